package app.playlist;

import c.j.c.n.s_2;

import com.ixrator.watchparty.youtube.Video;

/**
 * Type token so the snapshot converter can produce Video instances.
 */
public final class VideoListType extends s_2<Video> {
    public VideoListType() {
    }

}
