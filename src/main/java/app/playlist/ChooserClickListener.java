/*
 * Routes clicks in the playlist chooser by action code. 0 dismisses the owning dialog and 1 opens
 * a CategoriesFragment in it, so owner must be a PlaylistChooserDialog.
 */
package app.playlist;

import android.view.View;

/**
 * Ui click listener.
 */
public final class ChooserClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ChooserClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ((PlaylistChooserDialog) this.owner).dismiss();
                return;
            }
            case 1: {
                PlaylistChooserDialog.openFragment((PlaylistChooserDialog)this.owner, new CategoriesFragment());
                return;
            }
            default:
                // Any other action code throws a NullPointerException on click.
                throw null;
        }
    }

}
