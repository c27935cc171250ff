/*
 * Receives party state pushed from the database: video, seek position, playing, playlist, playlist
 * id and controller changes.
 */
package app.party.ui;

import java.util.List;

    public interface PartyCallbacks {
        void loadVideo(String videoID);

        void seekTo(int position);

        void setPlaying(boolean playing);

        void setPlaylist(List<String> playlist);

        void setPlaylistId(String playlistID);

        void onControllerChanged();
    }
