package app.ui;

import com.alrevia.lpp.bus.PostajeListViewModel;
import com.alrevia.lpp.viewmodels.SyvibexViewModel;

/**
 * Builds one of two view models, depending on variant.
 */
public final class ViewModelFactory implements i4.b_2 {
    public final j4.a_2 repoProvider;

    public final j4.a_2 handleProvider;

    public final int variant;

    public ViewModelFactory(i4.e_2 repoProvider, i4.e_2 handleProvider, int variant) {
        this.variant = variant;
        this.repoProvider = repoProvider;
        this.handleProvider = handleProvider;
    }

    @Override
    public Object get() {
        // Variant 0 resolves both providers through i4.a_2.b. Any other variant passes the second
        // provider's value directly as a lifecycle N_2.
        switch (variant) {
            case 0: {
                Y3.a_2 repo = i4.a_2.b(repoProvider);
                Y3.a_2 secondRepo = i4.a_2.b(handleProvider);
                return new PostajeListViewModel(repo, secondRepo);
            }
            default: {
                Y3.a_2 repo = i4.a_2.b(repoProvider);
                var handle = (androidx.lifecycle.N_2) handleProvider.get();
                return new SyvibexViewModel(repo, handle);
            }
        }
    }
}
