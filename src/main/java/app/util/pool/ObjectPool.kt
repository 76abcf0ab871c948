/*
 * Keeps pooled objects in a fixed-size array used as a stack: acquire takes the newest entry and
 * clears its slot, while push and release add at index size. The bounded constructor checks its
 * capacity and sets mode 0; the default one uses 256 slots and mode 1.
 */
package app.util.pool

class ObjectPool<T: Any> {
    constructor(maxSize: Int) {
        // max should be > 0
        require(maxSize > 0) { "The max pool size must be > 0" }
        mode = 0; items = arrayOfNulls<Any>(maxSize)
    }

    constructor() {
        mode = 1; items = arrayOfNulls<Any>(256)
    }

    @Suppress("UNCHECKED_CAST")
    fun acquire(): T? {
        return when (mode) {
            0 -> {
                if (size > 0) {
                    val lastPooledItem = size - 1
                    val result = items[lastPooledItem] as T
                    items[lastPooledItem] = null
                    size = lastPooledItem
                    result
                } else {
                    null
                }
            }

            else -> {
                if (size > 0) {
                    val lastPooledItem = size - 1
                    val result = items[lastPooledItem] as T?
                    items[lastPooledItem] = null
                    size = lastPooledItem
                    result
                } else {
                    null
                }
            }
        }
    }

    // Release an instance to the pool.
    fun push(instance: T?) {
        // When the pool is full the instance is dropped silently, and no duplicate check is made.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    fun release(instance: T): Boolean {
        // Scans every slot by identity; acquire clears freed slots, so only pooled objects can
        // match. With capacity 2, releasing a and then b returns true twice, a third object
        // returns false, and releasing a again throws.
        if (items.all { item -> item !== instance })
        {
            if (size < items.size) {
                items[size] = instance
                size++
                return true
            }
            return false
        }
        else {
            throw IllegalStateException("Already in the pool!")
        }
    }

    val mode: Int
    val items: Array<Any?>
    var size = 0
}
