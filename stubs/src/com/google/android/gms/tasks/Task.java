// Stand-in for Play services' Task (not served here): the stand-ins hand out tasks that are
// already complete, holding their result.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /**
     * This never blocks or throws, whereas Play services throws IllegalStateException while a task
     * is incomplete.
     */
    public TResult getResult() {
        return result;
    }
}
