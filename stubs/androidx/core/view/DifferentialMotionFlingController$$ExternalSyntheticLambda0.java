// Stands in for a D8-merged lambda of this name, which in this app (id 4) is the transport's
// schedule callback for FCM client events: the scheduling result is ignored.
package androidx.core.view;

public final class DifferentialMotionFlingController$$ExternalSyntheticLambda0
        implements com.google.android.datatransport.TransportScheduleCallback {

    public final int id;

    public DifferentialMotionFlingController$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public void onSchedule(Exception error) {
    }
}
