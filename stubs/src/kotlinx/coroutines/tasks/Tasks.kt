// Stand-in for kotlinx-coroutines-play-services' Task.await (not on the class path): the stand-in
// tasks are complete when handed out, so this returns the result at once.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

@Suppress("RedundantSuspendModifier")
suspend fun <T> Task<T>.await(): T = result
