/*
 * Zero-argument producer that returns one of three TripSource results chosen by index: 0 calls
 * primary, 1 calls secondary, and any other value, negatives included, calls fallback.
 */
package app.ui;

import functions.Producer;
import runtime.LambdaBase;
import trips.TripSource;

public final class ProviderFunction extends LambdaBase implements Producer {

    public final int index;
    public final TripSource provider;

    public ProviderFunction(TripSource tripProvider, int i) {
        super(0);
        this.index = i;
        this.provider = tripProvider;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0 -> {
                return provider.primary();
            }
            case 1 -> {
                return provider.secondary();
            }
            default -> {
                return provider.fallback();
            }
        }
    }
}
