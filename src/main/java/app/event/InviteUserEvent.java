/*
 * Immutable event carrying one user id, whose equals, hashCode and toString depend on that id
 * alone; the no-argument constructor sets it to null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class InviteUserEvent {
    public final String userId;

    public InviteUserEvent(String userId) {
        this.userId = userId;
    }

    public InviteUserEvent() {
        userId = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InviteUserEvent)) return false;
        InviteUserEvent that = (InviteUserEvent) o;
        // Null-safe comparison, so two events with null ids are equal.
        return Intrinsics.areEqual(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "InviteUserEvent(userId=" + userId + ")";
    }
}
