/*
 * Stand-in for androidx core's scroll feedback provider interface (not in core 1.6.0): receives
 * scroll progress and scroll-limit events of an input device so that it can give feedback.
 */
package androidx.core.view;

public interface ScrollFeedbackProviderCompat$ScrollFeedbackProviderImpl {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
