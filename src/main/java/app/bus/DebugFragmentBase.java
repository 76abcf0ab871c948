/*
 * Injection base of the debug fragment. The first attach wires six lazy dependencies from the
 * application component into the fragment's fields.
 */
package app.bus;

import android.content.Context;

import com.alrevia.lpp.FragmentDebug;
import com.alrevia.lpp.FragmentDebug_GeneratedInjector;

import dagger.internal.DoubleCheck;

/**
 * Hilt's base of FragmentDebug: on attach it fills the fragment's six lazies from the application
 * component.
 */
public abstract class DebugFragmentBase extends BaseFragment {
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }

    @Override
    public final void injectFragment() {
        // The flag makes injection run once per instance, so attaching the same fragment again
        // keeps the lazies it already has.
        if (!injected) {
            injected = true;
            AppComponentImpl appComponent = ((FragmentComponentImpl) generatedComponent()).appComponent;
            // This cast limits the base to FragmentDebug; any other subclass fails here with
            // ClassCastException.
            FragmentDebug debug = (FragmentDebug) this;
            // DoubleCheck.lazy calls each provider at most once, on the first get, and reuses that
            // value. Nothing is created at attach time.
            debug.postajeRepository = DoubleCheck.lazy(appComponent.trackerProvider);
            debug.linijeRepository = DoubleCheck.lazy(appComponent.scheduleProvider);
            debug.urnikRepository = DoubleCheck.lazy(appComponent.busProvider);
            debug.brivolioFileManager = DoubleCheck.lazy(appComponent.cacheFileResolverProvider);
            debug.brivolioCacheManager = DoubleCheck.lazy(appComponent.useCaseProvider);
            debug.favouritesProvider = DoubleCheck.lazy(appComponent.repositoryProvider);
        }
    }
}
