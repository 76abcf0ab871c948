/*
 * Context-available listener that the BusActivity constructor registers to run the activity's
 * one-time injection. kind selects the task, and only 0 does anything. For 0 it takes the
 * activity's component and fills two ActivityBus fields with lazy app-component providers.
 * busInitialized ensures repeated callbacks change nothing.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.DoubleCheck;

import app.bus.AppComponentImpl;
import app.bus.ViewModelFactoriesBuilder;

import com.alrevia.lpp.bus.ActivityBus;

public final class StartupTask implements OnContextAvailableListener {
    /**
     * Any value other than 0 makes onContextAvailable do nothing.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public StartupTask(BusActivity busActivity, int n) {
        kind = n;
        activity = busActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0 -> {
                BusActivity busActivity = (BusActivity) activity;
                if (!busActivity.busInitialized) {
                    busActivity.busInitialized = true;
                    // generatedComponent creates the component manager on first use. The cast
                    // requires its component to be a ViewModelFactoriesBuilder.
                    ViewModelFactoriesBuilder component = (ViewModelFactoriesBuilder) busActivity.generatedComponent();
                    ActivityBus bus = (ActivityBus) busActivity;
                    AppComponentImpl appComponent = ((ViewModelFactoriesBuilder) component).appComponent;
                    bus.brivolioAutoSaveUseCase = DoubleCheck.lazy(appComponent.stationViewModelFactory);
                    bus.linijeRepository = DoubleCheck.lazy(appComponent.scheduleProvider);
                }
            }
        }
    }
}
