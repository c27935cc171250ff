/*
 * Immutable event pairing a playlist id with the list of its videos. The id may be null but the
 * list may not, which the constructor checks. Equality compares both fields, and the hash combines
 * them with the usual multiplier of 31.
 */
package app.event;

import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSelectedEvent {
    public final String playlistId;
    public final List<Video> playlistVideos;

    public PlaylistSelectedEvent(String playlistId, List<Video> playlistVideos) {
        // A null list throws NullPointerException before either field is assigned.
        if (playlistVideos == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistVideos");throw null; }
        this.playlistId = playlistId;
        this.playlistVideos = playlistVideos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaylistSelectedEvent)) return false;
        PlaylistSelectedEvent that = (PlaylistSelectedEvent) o;
        return Intrinsics.areEqual(playlistId, that.playlistId) &&
                Intrinsics.areEqual(playlistVideos, that.playlistVideos);
    }

    @Override
    public int hashCode() {
        int result = playlistId != null ? playlistId.hashCode() : 0;
        // Example: an id hashing to h and a list hashing to L give 31*h + L; a null id contributes
        // 0, leaving just L.
        result = 31 * result + (playlistVideos != null ? playlistVideos.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlaylistSelectedEvent(playlistId=" + playlistId +
                ", playlistVideos=" + playlistVideos + ")";
    }
}
