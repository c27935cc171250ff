/*
 * Forwards clicks on the playlist toolbar's navigation icon to the fragment's backListener, which
 * is read at click time, and does nothing while that listener is null.
 */
package app.playlist;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    @Override
    public final void onClick(View view) {
        PlaylistFragment.NavigationListener listener = fragment.backListener;
        if (listener != null) {
            listener.onNavigate();
        }
    }

    public NavigationClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
}
