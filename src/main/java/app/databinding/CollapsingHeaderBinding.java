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
 * Unlike the similar list bindings, this one keeps appbarLayout. toolbarLayout is still dropped,
 * and there is no rootView alias for the collapsing toolbar.
 */
public final class CollapsingHeaderBinding {
  public final CircularRevealCoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;

  public final MaterialButton authBtn;

  public final TextView authObj;

  public final ImageView authPortrait;

  public final RecyclerView blogList;

  public final FrameLayout frameImage;

  public final Toolbar toolbar;

  public CollapsingHeaderBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, MaterialButton authBtn,
      TextView authObj, ImageView authPortrait, RecyclerView blogList,
      FrameLayout frameImage, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    // Eight of the nine arguments are stored. Callers that need the CollapsingToolbarLayout have
    // to look it up from rootView or appbarLayout.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.authBtn = authBtn;
    this.authObj = authObj;
    this.authPortrait = authPortrait;
    this.blogList = blogList;
    this.frameImage = frameImage;
    this.toolbar = toolbar;
  }

}
