/*
 * Zero-argument action for the debug screen. invoke() logs which data set is being refreshed,
 * starts one coroutine that resets and reloads it, and returns Unit without waiting for that
 * coroutine. The repositories come from the fragment's dagger Lazy fields, so the first refresh
 * may be the call that creates the repository.
 */
package app.bus;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import dagger.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import linije.repository.LinijeRepository;
import linije.repository.ResetAndReloadContinuation;
import logging.Logger;
import app.station.repository.ResetRepositoryJob;
import app.station.repository.StationRepository;

import com.alrevia.lpp.FragmentDebug;

/**
 * Debug action that logs a manual refresh, then resets and reloads one data set. Kind 0 is brivolio,
 * 1 is postaje, and anything else is linije.
 */
public final class DebugRefreshAction extends Lambda implements Function0 {
    public final FragmentDebug debug;
    public final int kind;

    public DebugRefreshAction(FragmentDebug fragmentDebug, int i) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.debug = fragmentDebug;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Logger.log("FragmentDebug", "Manual refresh: brivolio");
                FragmentDebug fragmentDebug = this.debug;
                // Launched in GlobalScope rather than a scope owned by the fragment, with the same
                // start arguments as the other two branches.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshBrivolioJob(fragmentDebug, null));
                break;
            case 1:
                Logger.log("FragmentDebug", "Manual refresh: postaje");
                // Dagger's Lazy returns the same instance on every get(), so repeated taps reset
                // one shared repository.
                Lazy postajeRepository = this.debug.postajeRepository;
                StationRepository stationRepository = (StationRepository) postajeRepository.get();
                ResetRepositoryJob resetJob = new ResetRepositoryJob(stationRepository, null);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetJob);
                break;
            default:
                Logger.log("FragmentDebug", "Manual refresh: linije");
                Lazy linijeRepository = this.debug.linijeRepository;
                LinijeRepository linijeRepo = (LinijeRepository) linijeRepository.get();
                ResetAndReloadContinuation reloadJob = new ResetAndReloadContinuation(linijeRepo, null);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reloadJob);
                break;
        }
        // Returned immediately. The launched job keeps running after invoke returns, since
        // GlobalScope does not cancel it when the fragment goes away.
        return Unit.INSTANCE;
    }
}
