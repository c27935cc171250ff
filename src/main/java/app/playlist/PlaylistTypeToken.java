/*
 * Type token that lets Firebase getValue() build Playlist objects.
 */
package app.playlist;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.youtube.Playlist;

public final class PlaylistTypeToken extends GenericTypeIndicator<Playlist> {
}
