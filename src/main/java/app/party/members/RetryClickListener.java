package app.party.members;

import android.view.View;

/**
 * Calls {@code dismiss()} of the {@link MembersFragment} when the view is
 * pressed or clicked.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final MembersFragment fragment;

    public RetryClickListener(MembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss button does the same thing as an error or an empty list: it calls dismiss() on
        // the fragment.
        fragment.dismiss();
    }
}
