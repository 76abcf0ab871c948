package app.bus;

import app.coroutines.AppScope;
import app.coroutines.CoroutineBuilders;
import app.functions.Action0;
import app.inject.Repository;
import app.jvm.LambdaBase;
import app.lang.Done;
import linije.repository.LinijeRepository;
import linije.repository.ResetAndReloadContinuation;
import app.log.Logger;
import app.station.repository.ResetRepositoryJob;
import app.station.repository.StationRepository;

import com.alrevia.lpp.FragmentDebug;

/**
 * Debug action that logs a manual refresh, then resets and reloads one data set. Kind 0 is brivolio,
 * 1 is postaje, and anything else is linije.
 */
public final class DebugRefreshAction extends LambdaBase implements Action0 {
    public final FragmentDebug debug;
    public final int kind;

    public DebugRefreshAction(FragmentDebug fragmentDebug, int i) {
        this.kind = i;
        this.debug = fragmentDebug;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Logger.log("FragmentDebug", "Manual refresh: brivolio");
                FragmentDebug fragmentDebug = this.debug;
                // Launched in AppScope rather than a scope owned by the fragment, with the same
                // start arguments as the other two branches.
                CoroutineBuilders.launch(AppScope.INSTANCE, null, null, new RefreshBrivolioJob(fragmentDebug, null), 3);
                break;
            case 1:
                Logger.log("FragmentDebug", "Manual refresh: postaje");
                Repository postajeRepository = this.debug.postajeRepository;
                // The repositories are fetched at click time, not when the action is built.
                StationRepository stationRepository = (StationRepository) postajeRepository.get();
                ResetRepositoryJob resetJob = new ResetRepositoryJob(stationRepository, null);
                CoroutineBuilders.launch(AppScope.INSTANCE, null, null, resetJob, 3);
                break;
            default:
                Logger.log("FragmentDebug", "Manual refresh: linije");
                Repository linijeRepository = this.debug.linijeRepository;
                LinijeRepository linijeRepo = (LinijeRepository) linijeRepository.get();
                ResetAndReloadContinuation reloadJob = new ResetAndReloadContinuation(linijeRepo, null);
                CoroutineBuilders.launch(AppScope.INSTANCE, null, null, reloadJob, 3);
                break;
        }
        return Done.INSTANCE;
    }
}
