package app.party.ui;

import android.os.Bundle;
import android.view.View;

import app.database.util.DatabaseHelper;

import c.j.c.l.k0.f0;
import c.j.c.l.k0.j0;

import com.giphy.sdk.core.models.Media;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.party.messages.Message;

import u.p.c.i;

import y.a.a;

    /**
     * Opens the Giphy dialog and sends the selected GIF as a chat message
     */
    public final class GiphyClickListener implements View.OnClickListener {

        public final WatchPartyFragment fragment;

        public GiphyClickListener(WatchPartyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View it) {
            // The trailing 2044 is passed as given to the settings constructor.
            c.c.a.a.d gphSettings = new c.c.a.a.d(
                    c.c.a.a.x0.d.carousel, c.c.a.a.x0.c_2.Dark, null,
                    false, false, null,
                    null, null, false,
                    false, 0, 2044);

            gphSettings.n = false;
            gphSettings.o = true;
            c.c.a.a.a.n_2 gphDialog = new c.c.a.a.a.n_2();
            Bundle args = new Bundle();
            args.putParcelable("gph_giphy_settings", gphSettings);
            gphDialog.C0(args);
            // The dialog is shown before its listener is set, so the listener is attached only
            // after the dialog opens.
            gphDialog.S0(this.fragment.o(), "giphy_dialog");

            gphDialog.U0 = new c.c.a.a.a.n_2.a() {
                @Override
                public void c(String s) {
                    if (s == null) {
                        i.f("term");
                        throw null;
                    }
                }

                @Override
                public void a() {
                    a.d.a("Giphy Dismissed", new Object[0]);
                }

                @Override
                public void b(Media media, String query) {
                    a.d.a("ID: " + media.getId(), new Object[0]);
                    // Only a signed-in user can send; otherwise the selection is dropped.
                    c.j.c.l.s_2 user = FirebaseAuth.getInstance().f;

                    if (user != null) {
                        f0 userInfo = ((j0)user).g;
                        // The message carries the GIF id instead of text, under the "type_giphy"
                        // type.
                        Message message = new Message(
                                "type_giphy", userInfo.f,
                                userInfo.h, String.valueOf(user.R0()),
                                null, media.getId(), 16, null);

                        DatabaseHelper database = fragment.database;
                        String partyId = fragment.partyId;
                        // partyId must be set on the fragment, or this throws.
                        if (partyId == null) {
                            i.g("partyId");
                            throw null;
                        }
                        database.sendMessage(partyId, message);

                    }
                }
            };

        }
    }
