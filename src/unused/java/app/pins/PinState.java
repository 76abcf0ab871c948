/*
 * Pairs a set of pins with an optional Logger in final fields, with equality and hashing over
 * both. EMPTY is built once at class load from an empty ArrayList passed through i_2.c0 and a null
 * logger.
 */
package app.pins;

import java.util.ArrayList;
import java.util.Set;

import diagnostics.Logger;
import l4.i_2;
import runtime.Intrinsics;

public final class PinState {
	
	public final Set pins;
	public final Logger source;
	
	public static final PinState EMPTY;
	
	public PinState(Set pins, Logger logger) {
		Intrinsics.checkNotNullParameter(pins, "pins");
		this.pins = pins;
		this.source = logger;
	}
	
	@Override
	public boolean equals(Object o0) {
		if(o0 instanceof PinState) {
			PinState pinState = (PinState) o0;
			return Intrinsics.areEqual(pinState.pins, pins)
				&& Intrinsics.areEqual(pinState.source, source);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// For example, a pins hash of 0 and a null source give (0 + 1517) * 41 + 0 = 62197.
		int i = (pins.hashCode() + 1517) * 41;
		Logger logger = source;
		return i + (logger == null ? 0 : logger.hashCode());
	}
	
	static {
		ArrayList arrayList = new ArrayList();
		EMPTY = new PinState(
			i_2.c0(arrayList), (Logger) null);
	}
}
