package app.ui;

import app.bus.AppComponentImpl;
import app.bus.ViewModelFactoriesBuilder;

import com.alrevia.lpp.bus.ActivityBus;

/**
 * Callback registered by BusActivity. kind 0 performs injection; any other kind takes the default
 * branch.
 */
public final class StartupTask implements c.b_2 {
    public final int kind;
    public final g.i_2 activity;

    public StartupTask(BusActivity busActivity, int n) {
        kind = n;
        activity = busActivity;
    }

    @Override // c.b_2
    public final void a() {
        switch (kind) {
            case 0 -> {
                BusActivity busActivity = (BusActivity) activity;
                // busInitialized makes injection run once even if the callback fires again.
                if (!busActivity.busInitialized) {
                    busActivity.busInitialized = true;
                    ActivityBusInjector component = (ActivityBusInjector) busActivity.c();
                    // The cast requires the activity to be an ActivityBus.
                    ActivityBus bus = (ActivityBus) busActivity;
                    AppComponentImpl appComponent = ((ViewModelFactoriesBuilder) component).appComponent;
                    bus.ignoredAdapterSlot = i4.a_2.a(appComponent.stationViewModelFactory);
                    bus.ignoredMenuSlot = i4.a_2.a(appComponent.scheduleProvider);
                }
            }
            default -> {
                g.i_2 host = activity;
                g.p_2 delegate = host.v();
                delegate.c();
                ((n.s_2) host.l.c).c("androidx:appcompat");
                delegate.e();
            }
        }
    }
}
