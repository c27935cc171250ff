package app.playlist2;

import c.j.c.n.s_2;

import com.ixrator.watchparty.youtube.Playlist;

/**
 * Carries the Playlist generic type for snapshot conversion.
 */
public final class PlaylistTypeToken extends s_2<Playlist> {
}
