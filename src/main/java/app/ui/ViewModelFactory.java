/*
 * A Dagger Factory whose variant picks the view model to build. Variant 0 builds a
 * PostajeListViewModel from two lazily resolved providers. Any other variant builds a
 * SyvibexViewModel from a lazy first provider and a SavedStateHandle taken from the second.
 */
package app.ui;

import com.alrevia.lpp.bus.PostajeListViewModel;
import com.alrevia.lpp.viewmodels.SyvibexViewModel;

import androidx.lifecycle.SavedStateHandle;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<Object> {
    public final Provider repoProvider;

    public final Provider handleProvider;

    /**
     * Only 0 is singled out, so any other value gives a SyvibexViewModel.
     */
    public final int variant;

    public ViewModelFactory(Provider repoProvider, Provider handleProvider, int variant) {
        this.variant = variant;
        this.repoProvider = repoProvider;
        this.handleProvider = handleProvider;
    }

    @Override
    public Object get() {
        // Variant 0 wraps both providers in DoubleCheck.lazy. Any other variant passes the second
        // provider's value directly as a SavedStateHandle.
        switch (variant) {
            case 0: {
                // DoubleCheck.lazy asks the provider on the first get only and then returns the
                // cached value.
                Lazy repo = DoubleCheck.lazy(repoProvider);
                Lazy secondRepo = DoubleCheck.lazy(handleProvider);
                return new PostajeListViewModel(repo, secondRepo);
            }
            default: {
                Lazy repo = DoubleCheck.lazy(repoProvider);
                // The handle is fetched here, on each call to get, rather than lazily.
                var handle = (SavedStateHandle) handleProvider.get();
                return new SyvibexViewModel(repo, handle);
            }
        }
    }
}
