package app.favorite;

import c.j.c.n.s_2;

import com.ixrator.watchparty.youtube.Playlist;

/**
 * A concrete subclass keeps Playlist in its generic superclass, where reflection can read it at
 * runtime.
 */
public final class PlaylistTypeRef extends s_2<Playlist> {

}
