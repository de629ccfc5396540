// Stand-in for Google Play services' Task: an already finished result, successful or not.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public TResult getResult() {
        // Play services throws RuntimeExecutionException for a failed task; this throws
        // IllegalStateException.
        if (result == null) {
            throw new IllegalStateException("Task was not successful");
        }
        return result;
    }
}
