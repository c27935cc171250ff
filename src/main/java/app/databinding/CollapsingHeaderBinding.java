package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

/**
 * Unlike the similar list bindings, this one keeps appBar. toolbarLayout is still dropped,
 * and there is no root alias for the collapsing toolbar.
 */
public final class CollapsingHeaderBinding {
  public final CircularRevealCoordinatorLayout root;

  public final AppBarLayout appBar;

  public final MaterialButton button;

  public final TextView titleView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final FrameLayout thumbnailContainer;

  public final Toolbar toolbar;

  public CollapsingHeaderBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appBar, MaterialButton btnPlayPlaylist,
      TextView playlistName, ImageView playlistThumbnail, RecyclerView rvPlaylistVideos,
      FrameLayout thumbnailContainer, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    // Eight of the nine arguments are stored. Callers that need the CollapsingToolbarLayout have
    // to look it up from root or appBar.
    this.root = rootView;
    this.appBar = appBar;
    this.button = btnPlayPlaylist;
    this.titleView = playlistName;
    this.imageView = playlistThumbnail;
    this.recyclerView = rvPlaylistVideos;
    this.thumbnailContainer = thumbnailContainer;
    this.toolbar = toolbar;
  }

}
