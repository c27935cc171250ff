package app.playlist2;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import o.p.q_2;
import o.p.y_2;

public final class PlaylistViewModel extends y_2 {
    public final DatabaseHelper repository = new DatabaseHelper();
    /**
     * Null until the fragment sends the first query; non-null means the tracks were already
     * requested.
     */
    public q_2<List<Video>> _videos;
}
