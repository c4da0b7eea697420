// Stands in for appcompat's private TwilightManager.TwilightState (not reachable from outside
// appcompat): the cached day/night answer of the twilight manager.
package androidx.appcompat.app;

public final class TwilightManagerState {

    public boolean isNight;
    public long nextUpdate;
}
