/*
 * A suspend function value that claims loadingFlow, asks the service provider to refresh from the
 * service, and then releases the flag. It returns early without doing anything if loading is
 * already in progress.
 */
package app.station.repository

import app.logging.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetRepositoryJob(private val repository: StationRepository, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!repository.loadingFlow.compareAndSet(false, true)) {
            return
        }

        try {
            Logger.info("PostajeRepository", "Resetting and reloading ...")
            repository.serviceProvider.get().refreshFromService()
        } finally {
            repository.loadingFlow.value = false
        }

        // Launched only after the flag is cleared, since ResetFlagJob must win its own
        // compareAndSet; the job is not tied to scope.
        GlobalScope.launch {
            ResetFlagJob(repository).run()
        }
    }
}
