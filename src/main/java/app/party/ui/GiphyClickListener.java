/*
 * When clicked, opens the Giphy picker dialog as a child of the fragment. A GIF picked there is
 * sent to the fragment's party as a chat message of type "type_giphy" carrying the GIF's id. The
 * message holds the signed-in user's uid, display name and photo URL, and nothing is sent when no
 * user is signed in.
 */
package app.party.ui;

import android.view.View;

import app.database.util.DatabaseHelper;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.themes.GPHTheme;
import com.giphy.sdk.ui.themes.GridType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixrator.watchparty.party.messages.Message;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

    /**
     * Opens the Giphy dialog and sends the selected GIF as a chat message
     */
    public final class GiphyClickListener implements View.OnClickListener {

        /**
         * The fragment supplies the fragment manager, the database helper and the party id; the
         * last two are read when a GIF is picked, not when the button is clicked.
         */
        public final WatchPartyFragment fragment;

        public GiphyClickListener(WatchPartyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Only the grid type and the theme are given; the other settings keep their defaults.
            GPHSettings gphSettings = new GPHSettings(GridType.carousel, GPHTheme.Dark);

            // With no confirmation screen, a tap on a GIF goes straight to onGifSelected.
            gphSettings.setShowConfirmationScreen(false);
            gphSettings.setShowAttribution(true);
            GiphyDialogFragment gphDialog = GiphyDialogFragment.Companion.newInstance(gphSettings);
            gphDialog.show(this.fragment.getChildFragmentManager(), "giphy_dialog");

            // Attaching the listener just after show still works, because show only commits a
            // fragment transaction and the dialog can't deliver a selection before it is on
            // screen.
            gphDialog.setGifSelectionListener(new GiphyDialogFragment.GifSelectionListener() {
                @Override
                public void didSearchTerm(String term) {
                    if (term == null) {
                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter term");
                        throw null;
                    }
                }

                @Override
                public void onDismissed() {
                    Timber.d("Giphy Dismissed");
                }

                @Override
                public void onGifSelected(Media media, String query) {
                    Timber.d("ID: " + media.getId());
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    if (user != null) {
                        // String.valueOf turns a missing photo URL into the text "null" rather
                        // than a null field.
                        Message message = new Message(
                                "type_giphy", user.getUid(),
                                user.getDisplayName(), String.valueOf(user.getPhotoUrl()),
                                null, media.getId());

                        DatabaseHelper database = fragment.database;
                        String partyId = fragment.partyId;
                        // An unset partyId throws UninitializedPropertyAccessException inside the
                        // selection callback, and no message is sent.
                        if (partyId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("partyId");
                            throw null;
                        }
                        database.sendMessage(partyId, message);

                    }
                }
            });

        }
    }
