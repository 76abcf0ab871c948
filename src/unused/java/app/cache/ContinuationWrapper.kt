package app.cache

import Y.P_2
import Y.S_2
import Y.Z
import Y.c0_2

// ContinuationWrapper kind 2: DataStore library internals (a state of its SingleProcessDataStore)
            2 -> {
                // S_2 rethrows its stored throwable and e_2 emits its value. The other states are
                // treated as impossible.
                when (val state = value as Z) {
                    is S_2 -> throw state.b
                    is Y.e_2 -> defaultEmit.emit(state.b)
                    is P_2, is c0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
