/*
 * Wraps a suspending receiver block as a continuation that is started by resuming it. A label
 * tells the first resumption apart from the block's later completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that starts [block] on [receiver] when first resumed and afterwards
 * passes the resumed result through.
 */
internal class CoroutineInvoker<R, T>(
	completion: Continuation<T>,
	context: CoroutineContext,
	private val block: suspend R.() -> T,
	private val receiver: R,
) : ContinuationImpl(completion as Continuation<Any?>, context) {
	private var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		// Label 0 runs the block, which may suspend. Label 1 passes the block's result on. Any
		// further resumption is an error.
		return when (label) {
			0 -> {
				label = 1
				result.getOrThrow()
				(block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
			}
			1 -> {
				label = 2
				result.getOrThrow()
			}
			else -> error("This coroutine had already completed")
		}
	}
}
