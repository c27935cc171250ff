package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Keeps all four views. The TextView is named top, and this binding uses that name as it stands.
 */
public final class CardImageBinding {
  public final ConstraintLayout rootView;

  public final ImageView authPortrait;

  public final MaterialCardView cardView;

  public final TextView top;

  public CardImageBinding(ConstraintLayout rootView, ImageView authPortrait,
      MaterialCardView cardView, TextView top) {
    this.rootView = rootView;
    this.authPortrait = authPortrait;
    this.cardView = cardView;
    this.top = top;
  }

}
