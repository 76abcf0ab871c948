/*
 * Runs the repository refresh at most once at a time, using loadingFlow as a lock that the finally
 * block releases.
 */
package app.station.repository

class ResetFlagJob(private val repository: StationRepository) {
    suspend fun run() {
        if (!repository.loadingFlow.compareAndSet(false, true)) {
            return
        }

        try {
            StationRepository.Companion.refresh(repository)
        } finally {
            repository.loadingFlow.value = false
        }
    }
}
