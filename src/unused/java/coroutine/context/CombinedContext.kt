/*
 * Stores a coroutine context as an immutable chain. Each node holds one element, and everything
 * added before it sits on its left side. Lookups walk from the newest element inward. Adding
 * replaces any element with the same key, and any continuation interceptor is kept outermost so
 * that a lookup finds it first.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
	private val left: CoroutineContext,
	private val element: Element,
) : CoroutineContext, Serializable {

	override fun <E : Element> get(key: Key<E>): E? {
		var cur = this
		// Iterating keeps deep chains off the call stack. The innermost left side is not a
		// combined node, so it is queried directly.
		while (true) {
			val res = cur.element[key]
			if (res != null) return res
			if (cur.left is CombinedContext) cur = cur.left
			else return cur.left[key]
		}
	}

	override fun <R> fold(acc: R, operation: (R, Element) -> R): R =
		operation(left.fold(acc, operation), element)

	override fun minusKey(key: Key<*>): CoroutineContext {
		// The plus path keeps keys unique, so a match here means dropping this node leaves exactly
		// the left side.
		if (element[key] != null) return left
		val newLeft = left.minusKey(key)
		return when {
			newLeft === left -> this
			newLeft === EmptyCoroutineContext -> element
			else -> CombinedContext(newLeft, element)
		}
	}

	private fun size(): Int {
		var cur = this
		// The count starts at two: this node's element plus the innermost left side, which is a
		// single element.
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	override fun plus(context: CoroutineContext): CoroutineContext {
		return if (context === EmptyCoroutineContext) this else
			context.fold<CoroutineContext>(this) { acc, element ->
				val removed = acc.minusKey(element.key)
				if (removed === EmptyCoroutineContext) element else {
					// Example: adding B to [A, Interceptor] strips the interceptor to leave [A],
					// then returns [A, B, Interceptor].
					val interceptor = removed[ContinuationInterceptor]
					if (interceptor == null) CombinedContext(removed, element) else {
						val left = removed.minusKey(ContinuationInterceptor)
						if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
						else
							CombinedContext(CombinedContext(left, element), interceptor)
					}
				}
			}
	}

	override fun toString(): String {
		return "[" + fold("") { acc, element ->
			if (acc.isEmpty()) element.toString() else "$acc, $element"
		} + "]"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CombinedContext) return false
		val otherSize = other.size()
		if (otherSize != size()) return false
		var cur: CombinedContext = this

		while (true) {
			// The sizes already match and the keys are unique, so finding every element of this
			// chain in other proves equality.
			if (other[cur.element.key] != cur.element) return false
			if (cur.left is CombinedContext) {
				cur = cur.left
				continue
			}

			// The innermost left side is always a single element.
			val last = cur.left as Element
			return other[last.key] == last
		}
	}

	override fun hashCode() = left.hashCode() + element.hashCode()
}
