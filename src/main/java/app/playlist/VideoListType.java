/*
 * Type token telling Firebase to map each snapshot child to a Video.
 */
package app.playlist;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.youtube.Video;

public final class VideoListType extends GenericTypeIndicator<Video> {
    public VideoListType() {
    }

}
