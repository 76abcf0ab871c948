/*
 * Applies a caller's suspend function to the value taken from O_2.c(this, true). The function runs
 * in the given context, a hash check rejects a value changed in place, and only a result unequal
 * to the read value goes to g(new, true) before being returned. commitDataStoreValue fills the
 * transaction and result refs from the store and, when reading raises c_2, passes the
 * transaction's value to g instead.
 */
package app.cache

import Y.O_2
import Y.c_2


private suspend fun <T> commitDataStoreValue(
    result: Ref.IntRef,
    transaction: Ref.ObjectRef<T>,
    dataStore: O_2<T>
) {
    try {
        // Re-read the stored value and take the current version
        transaction.element = dataStore.f()
        result.element = dataStore.d().a()
    } catch (readException: c_2) {
        // Still unreadable, so the fallback value is written over it
        result.element = dataStore.g(transaction.element, true)
    }
}

suspend fun <T> O_2<T>.updateDataStoreState(
    context: CoroutineContext,
    applyFunction: suspend (current: T) -> T
): T {
    val current = O_2.c(this, true)

    val new: T = withContext(context) {
        applyFunction(current.b)
    }

    // The value's hash must still match the one recorded when it was read (null counts as 0); an
    // in-place change by applyFunction would otherwise make the equality test below see no
    // difference and skip the write.
    check((current.b?.hashCode() ?: 0) == current.c) { "Data in DataStore was mutated but DataStore is only compatible with Immutable types." }

    // Only a result unequal to the read value is written, so returning the input unchanged costs
    // no write.
    if (current.b != new) {
        g(new, true)
    }

    return new
}
