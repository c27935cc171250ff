/*
 * Type token that lets Firebase read a child snapshot as a FavoritePlaylistItem, as
 * FavoritesListener does.
 */
package app.favorite;

import com.google.firebase.database.GenericTypeIndicator;
import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

public final class FavoritePlaylistTypeRef extends GenericTypeIndicator<FavoritePlaylistItem> {

}
