/*
 * Holds a ConstraintLayout root with a remove button, an image, a card and a title text, all final
 * and set once by the constructor.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {
  public final ConstraintLayout root;

  public final ImageButton btnRemoveFavorite;

  public final ImageView imageView;

  public final MaterialCardView cardView;

  public final TextView titleView;

  /**
   * Field names differ from parameter names: playlistThumbnail becomes imageView and title becomes
   * titleView.
   */
  public CardItemBinding(ConstraintLayout rootView, ImageButton btnRemoveFavorite,
      ImageView playlistThumbnail, MaterialCardView cardView, TextView title) {
    this.root = rootView;
    this.btnRemoveFavorite = btnRemoveFavorite;
    this.imageView = playlistThumbnail;
    this.cardView = cardView;
    this.titleView = title;
  }

}
