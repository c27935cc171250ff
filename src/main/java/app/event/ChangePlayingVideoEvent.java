/*
 * Event value holding one video id in a public mutable field, with equals, hashCode and toString
 * all derived from that id; the no-argument form leaves it null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePlayingVideoEvent {
    public String videoId = null;

    public ChangePlayingVideoEvent(String videoId) {
        this.videoId = videoId;
    }

    public ChangePlayingVideoEvent() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangePlayingVideoEvent)) return false;
        ChangePlayingVideoEvent that = (ChangePlayingVideoEvent) o;
        // Intrinsics.areEqual is null-safe, so two events that both have no id compare equal and
        // both hash to 0.
        return Intrinsics.areEqual(videoId, that.videoId);
    }

    @Override
    public int hashCode() {
        return videoId != null ? videoId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ChangePlayingVideoEvent(videoId=" + videoId + ")";
    }
}
