/*
 * Builds a binding for the video_item layout: inflate creates the view tree, finds the artist,
 * track and thumbnail children by id, and wraps them together with the root. The constructor only
 * stores views, renaming them to artistView, trackView and thumbnailView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrator.watchparty.R;

public final class VideoItemBinding {
  public final ConstraintLayout root;

  public final TextView artistView;

  public final TextView trackView;

  public final ImageView thumbnailView;

  public VideoItemBinding(ConstraintLayout rootView, TextView artistName,
      TextView trackName, ImageView videoThumbnail) {
    this.root = rootView;
    this.artistView = artistName;
    this.trackView = trackName;
    this.thumbnailView = videoThumbnail;
  }

  public static VideoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; when
    // attachToParent is true the view is added just after, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in a fixed order and stop at the first miss; if trackName and video_thumbnail
    // are both absent, id still holds trackName when the block is left, so only trackName is
    // reported.
    missingId: {
      id = R.id.artistName;
      TextView artistName = root.findViewById(R.id.artistName);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.trackName;
      TextView trackName = root.findViewById(R.id.trackName);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = root.findViewById(R.id.video_thumbnail);
      if (videoThumbnail == null) {
        break missingId;
      }

      return new VideoItemBinding((ConstraintLayout) root, artistName, trackName,
          videoThumbnail);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
