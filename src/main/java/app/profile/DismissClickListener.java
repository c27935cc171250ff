package app.profile;

import android.view.View;

/**
 * Closes the profile screen when clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public DismissClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the fragment (dismiss(), which does not allow state loss).
        this.fragment.dismiss();
    }
}
