/*
 * Immutable event wrapping a Playlist, posted to the EventBus by the favourites view holder when a
 * row is clicked; equality and hashing defer to Playlist's own equals and hashCode.
 */
package app.event;

import com.ixrator.watchparty.youtube.Playlist;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayPlaylistEvent {
    public final Playlist playlist;

    public DisplayPlaylistEvent(Playlist playlist) {
        this.playlist = playlist;
    }

    public DisplayPlaylistEvent() {
        // With no playlist, equals matches only another event whose playlist is also null, and
        // hashCode returns 0.
        this.playlist = null;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayPlaylistEvent)) return false;
        DisplayPlaylistEvent that = (DisplayPlaylistEvent) o;
        return Intrinsics.areEqual(playlist, that.playlist);
    }

    @Override
    public int hashCode() {
        return playlist != null ? playlist.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DisplayPlaylistEvent(playlist=" + playlist + ")";
    }
}
