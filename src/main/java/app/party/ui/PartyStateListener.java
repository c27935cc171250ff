/*
 * Applies each snapshot of a party node to the given PartySession. It reads the node as a Party
 * and passes the position, playing state, current video, playlist and playlist id to the session's
 * PartyCallbacks, in that order. It then stores a changed controller id and reports the change.
 * When the node no longer exists, it opens MainActivity and finishes the hosting activity. While
 * the callbacks are null, those values are dropped, yet a new controller id is still stored on the
 * session.
 */
package app.party.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.youtube.Party;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

    /**
     * Listener for party state changes
     * This class is required to accept live updates from the database
     */
    public final class PartyStateListener implements ValueEventListener {
        /**
         * The session whose callbacks receive the party updates
         */
        public final PartySession session;

        /**
         * The session is shared with PartySession, so callbacks set on it later are used from the
         * next change onward.
         */
        public PartyStateListener(PartySession session) {
            this.session = session;
        }

        @Override
        public void onCancelled(DatabaseError error) {
            if (error == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
                throw null;
            }
            Timber.d(error.getMessage());
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
                throw null;
            }

            if (dataSnapshot.exists()) {
                // A node that exists but can't be read as a Party gives null, and the update is
                // ignored.
                Party party = dataSnapshot.getValue(new PartySnapshotTypeRef());

                if (party != null) {
                    long position = party.getPosition();
                    if (this.session.callbacks != null) {
                        PartyCallbacks partyCallback = this.session.callbacks;
                        // Seek and playing are passed on every change, even when some other field
                        // changed. The long position is narrowed to int, so a value above
                        // 2147483647 wraps to a negative number.
                        partyCallback.seekTo((int) position);
                    }

                    boolean isPlaying = party.getPlaying();
                    if (this.session.callbacks != null) {
                        PartyCallbacks partyCallback = this.session.callbacks;
                        partyCallback.setPlaying(isPlaying);
                    }

                    String currentVideoID = party.getCurrentVideoID();
                    // A null video id, playlist or playlist id is skipped, and the callbacks keep
                    // their previous value.
                    if (currentVideoID != null) {
                        if (this.session.callbacks != null) {
                            PartyCallbacks partyCallback = this.session.callbacks;
                            partyCallback.loadVideo(currentVideoID);
                        }
                    }

                    List<String> playlist = party.getPlaylist();
                    if (playlist != null) {
                        if (this.session.callbacks != null) {
                            PartyCallbacks partyCallback = this.session.callbacks;
                            partyCallback.setPlaylist(playlist);
                        }
                    }

                    String playlistId = party.getPlaylistId();
                    if (playlistId != null) {
                        if (this.session.callbacks != null) {
                            PartyCallbacks partyCallback = this.session.callbacks;
                            partyCallback.setPlaylistId(playlistId);
                        }
                    }

                    String controller = party.getController();
                    if (controller != null) {
                        // onControllerChanged runs only when the id really differs. controllerId
                        // is written first, so isController() called from that callback already
                        // reflects the new controller.
                        if (!Intrinsics.areEqual(controller, this.session.controllerId)) {
                            this.session.controllerId = controller;
                            if (this.session.callbacks != null) {
                                PartyCallbacks partyCallback = this.session.callbacks;
                                partyCallback.onControllerChanged();
                            }
                        }
                    }
                }
            } else {
                // The party has been deleted
                // So lets redirect to the main activity
                Intent intent = new Intent(this.session.activity, MainActivity.class);
                // Firebase calls a value listener once with the current data when it is attached,
                // so this branch also runs at once if the party node is already gone.
                this.session.activity.startActivity(intent);
                this.session.activity.finish();
                Toast.makeText(this.session.activity, "Party terminated by owner", Toast.LENGTH_SHORT).show();
            }
        }

    }
