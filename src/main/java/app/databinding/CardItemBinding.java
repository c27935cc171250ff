package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Every constructor argument is kept, so each view in this item layout can be reached later.
 * Nothing here checks for null.
 */
public final class CardItemBinding {
  public final ConstraintLayout root;

  public final ImageButton closeButton;

  public final ImageView imageView;

  public final MaterialCardView cardView;

  public final TextView titleView;

  public CardItemBinding(ConstraintLayout rootView, ImageButton cancelBtn,
      ImageView cardImg, MaterialCardView cardView, TextView cardlabel) {
    this.root = rootView;
    this.closeButton = cancelBtn;
    this.imageView = cardImg;
    this.cardView = cardView;
    this.titleView = cardlabel;
  }

}
