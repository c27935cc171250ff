package app.favorite;

import c.j.c.n.s_2;

import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

/**
 * A concrete subclass keeps FavoritePlaylistItem in its generic superclass, where reflection can
 * read it at runtime.
 */
public final class FavoritePlaylistTypeRef extends s_2<FavoritePlaylistItem> {

}
