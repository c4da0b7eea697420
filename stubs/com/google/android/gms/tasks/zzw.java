/*
 * Stand-in for Play services' Task implementation: completes once, with a result or an
 * exception, wakes threads waiting on it and runs each listener on its executor.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class zzw {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null while the task is still running or after it has failed. Play services'
     * Task.getResult instead throws IllegalStateException when the task is not complete, and a
     * RuntimeExecutionException wrapping the failure when it has failed.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public zzw addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        return whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
    }

    public zzw addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenComplete(() -> {
            Exception e = getException();
            if (e != null) {
                executor.execute(() -> listener.onFailure(e));
            }
        });
    }

    /** Runs call once the task is complete: now, or when it completes. */
    private zzw whenComplete(Runnable call) {
        synchronized (this) {
            if (!complete) {
                listeners.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }
}
