/*
 * Stands in for androidx.core.view.NestedScrollingParentHelper where the merged flag loader
 * used that class as a record (the real class has no such form): how a flag snapshot was
 * obtained. One value is the status of a shared-file attempt; two are the source of the flags
 * (3 defaults, 4 local file, 5 shared file) and a detail.
 */
package androidx.core.view;

public final class NestedScrollingParentStatus {

    public final int status;
    public final int detail;

    public NestedScrollingParentStatus(int status) {
        this(status, 0);
    }

    public NestedScrollingParentStatus(int source, int detail) {
        this.status = source;
        this.detail = detail;
    }
}
