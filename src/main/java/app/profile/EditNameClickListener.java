/*
 * Opens EditNameDialog from the profile screen and updates the shown display name when the dialog
 * reports a saved name. The dialog is shown in the fragment's child FragmentManager under the tag
 * EditNameDialog. The anonymous NameListener writes the saved name into the fragment's displayName
 * view.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class EditNameClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public EditNameClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditNameDialog dialog = new EditNameDialog();
        EditNameDialog.NameListener nameListener = new EditNameDialog.NameListener() {
            @Override
            public void onNameSaved(String name) {
                TextView displayName = ProfileFragment.getBindingOf(fragment).displayName;
                Intrinsics.checkExpressionValueIsNotNull(displayName, "binding.displayName");
                displayName.setText(name);
            }
        };
        // The child manager attaches the dialog to this fragment instead of to the activity.
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
        dialog.showDialog(fragmentManager, "EditNameDialog", nameListener);
    }
}
