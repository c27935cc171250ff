/*
 * Holds a LinearLayout root with a title text and a RecyclerView; recyclerView is stored as
 * rvPlaylists, and getRoot returns the rootView field.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextListBinding {
  public final LinearLayout rootView;

  public final TextView categoryTitle;

  public final RecyclerView rvPlaylists;

  public TextListBinding(LinearLayout rootView, TextView categoryTitle,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.rvPlaylists = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

}
