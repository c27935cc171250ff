/*
 * Keeps the playlist's track LiveData across fragment recreation; _videos stays null until the
 * fragment starts the single track query.
 */
package app.playlist;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PlaylistViewModel extends ViewModel {
    public final DatabaseHelper repository = new DatabaseHelper();
    public MutableLiveData<List<Video>> _videos;
}
