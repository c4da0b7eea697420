/*
 * Stand-in for Play services' Task implementation: completes once, with a result or an
 * exception, wakes threads waiting on it and runs each failure listener on its executor.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class zzw {
    private final List<Runnable> onFailure = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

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
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            notifyAll();
            listeners = new ArrayList<>(onFailure);
            onFailure.clear();
        }
        if (e != null) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    public zzw addOnFailureListener(Executor executor, OnFailureListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onFailure(getException()));
        synchronized (this) {
            if (!complete) {
                onFailure.add(call);
                return this;
            }
        }
        if (getException() != null) {
            call.run();
        }
        return this;
    }
}
