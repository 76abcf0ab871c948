/*
 * Invoking it from a coroutine suspends until the repository's resetAndReload finishes.
 */
package linije.repository

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The debug screen's "reset lines": LinijeRepository.resetAndReload as a coroutine block. */
class ResetAndReloadContinuation(private val repository: LinijeRepository, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.resetAndReload()
}
