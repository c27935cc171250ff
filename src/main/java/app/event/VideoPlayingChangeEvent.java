/*
 * Event whose identity is a nullable boxed video position in a public mutable field, compared and
 * hashed by that value alone.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the position given to the constructor; the no-argument form starts without one.
 */
public final class VideoPlayingChangeEvent {
    public Integer videoPosition = null;

    // The second argument is ignored.
    public VideoPlayingChangeEvent(Integer videoPosition, int defaults) {
        this.videoPosition = videoPosition;
    }

    public VideoPlayingChangeEvent() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoPlayingChangeEvent)) return false;
        VideoPlayingChangeEvent that = (VideoPlayingChangeEvent) o;
        // Integers are compared with equals, not identity, so two events holding 500 match even
        // when boxed separately, and two unset positions match too.
        return Intrinsics.areEqual(videoPosition, that.videoPosition);
    }

    @Override
    public int hashCode() {
        // An unset position and a position of 0 both hash to 0, though they are not equal.
        return videoPosition != null ? videoPosition.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "VideoPlayingChangeEvent(videoPosition=" + videoPosition + ")";
    }
}
