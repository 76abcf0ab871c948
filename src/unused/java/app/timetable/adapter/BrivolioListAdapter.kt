/*
 * Supplies the executor for background list diffing: the first caller creates a fixed pool of two
 * threads under ExecutorHolder.lock and every later caller gets that same pool.
 */
package app.timetable.adapter

// The shared diff executor of AsyncDifferConfig.Builder.build() (recyclerview library code), as it was
// inlined in app/timetable/adapter/BrivolioListAdapter.kt; the adapter now calls the real Builder.

import u0.ExecutorHolder
import java.util.concurrent.Executors

            run {
                // Shared diff executor, created on first use
                synchronized(ExecutorHolder.lock) {
                    // The null test sits inside the lock, so two threads arriving together still
                    // create only one pool.
                    if (ExecutorHolder.executor == null) {
                        ExecutorHolder.executor = Executors.newFixedThreadPool(2)
                    }
                }
                ExecutorHolder.executor
            },

// ListAdapter's own list listener (calls its onCurrentListChanged hook, which this adapter does not
// override), as it was added in BrivolioListAdapter's init block:
        differ.listeners.add(AdapterListListener(this))
