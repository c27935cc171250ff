/*
 * Builds a binding for the playlist_item layout: inflate creates the view tree, looks up three
 * required children by id and wraps them together with the root. The constructor on its own only
 * stores views it is given. A missing child stops inflate with a NullPointerException that names
 * the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ixrator.watchparty.R;

/**
 * Keeps all four views. The TextView is named title, after the id it binds.
 */
public final class CardImageBinding {
  public final ConstraintLayout root;

  public final ImageView playlistThumbnail;

  public final MaterialCardView playlistThumbnailContainer;

  public final TextView title;

  public CardImageBinding(ConstraintLayout rootView, ImageView playlistThumbnail,
      MaterialCardView playlistThumbnailContainer, TextView title) {
    this.root = rootView;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistThumbnailContainer = playlistThumbnailContainer;
    this.title = title;
  }

  /**
   * Inflates playlist_item the same way VideoItemBinding.inflate inflates video_item. If
   * attachToParent is true, parent must not be null.
   */
  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set just before each lookup, so a break out of the block leaves it holding the id of
    // the view that was not found; lookups stop at the first miss.
    int id;
    missingId: {
      id = R.id.playlistThumbnail;
      ImageView playlistThumbnail = root.findViewById(R.id.playlistThumbnail);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.playlist_thumbnail_container;
      MaterialCardView playlistThumbnailContainer =
          root.findViewById(R.id.playlist_thumbnail_container);
      if (playlistThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = root.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of playlist_item is not a ConstraintLayout;
      // it runs only after all three lookups succeed.
      return new CardImageBinding((ConstraintLayout) root, playlistThumbnail,
          playlistThumbnailContainer, title);
    }
    // getResourceName turns the numeric id into its package-qualified name, in the form
    // package:id/name, so the message shows a readable id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
