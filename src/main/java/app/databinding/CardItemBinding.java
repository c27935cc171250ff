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
  public final ConstraintLayout rootView;

  public final ImageButton cancelBtn;

  public final ImageView cardImg;

  public final MaterialCardView cardView;

  public final TextView cardlabel;

  public CardItemBinding(ConstraintLayout rootView, ImageButton cancelBtn,
      ImageView cardImg, MaterialCardView cardView, TextView cardlabel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cardImg = cardImg;
    this.cardView = cardView;
    this.cardlabel = cardlabel;
  }

}
