/*
 * Type token that lets Firebase read a snapshot as a Playlist, as PlaylistDataListener does.
 */
package app.favorite;

import com.google.firebase.database.GenericTypeIndicator;
import com.ixrator.watchparty.youtube.Playlist;

public final class PlaylistTypeRef extends GenericTypeIndicator<Playlist> {

}
