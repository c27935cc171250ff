package app.party.ui;

import android.app.Activity;

import app.database.util.DatabaseHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Session of a party: follows the party in the database and lets the
     * controlling user update the playing state
     */
    public final class PartySession {
        /**
         * The party id
         */
        public final String partyId;
        /**
         * The user who controls the session
         */
        public String controllerId;
        /**
         * The currently logged in user
         */
        public final FirebaseUser currentUser;
        /**
         * Controller listener to handle changes on party state
         */
        public ValueEventListener listener;
        /**
         * An implementation of the PartyCallbacks interface
         */
        public PartyCallbacks callbacks;
        /**
         * Activity hosting the party
         */
        public final Activity activity;
        /**
         * The database helper used to reach the party [partyId]
         */
        public DatabaseHelper repository;

        /**
         * Updates the playing state of the player
         */
        public final void setPlaying(boolean isPlaying) {
            // Only the controlling user writes the playing flag; everyone else's call is ignored.
            if (this.isController() && this.partyId != null) {
                // Controller changed playing state
                DatabaseReference partyRef = this.repository.db.child("parties").child(this.partyId);
                // Only the "playing" child is written, so the party's other fields stay untouched.
                Map<String, Object> map = Collections.<String, Object>singletonMap("playing", isPlaying);
                Intrinsics.checkExpressionValueIsNotNull(map, "java.util.Collections.si…(pair.first, pair.second)");
                partyRef.updateChildren(map);

            }
        }

        public final boolean isController() {
            // A signed-out user compares as null against a non-null controller id, so never counts
            // as controller.
            return Intrinsics.areEqual(this.controllerId, this.currentUser != null ? this.currentUser.getUid() : null);
        }

        /**
         * Attaches the listener to the party node again (onStart). The constructor has already
         * attached it, so any registration is removed first and the listener runs once per change.
         */
        public final void addChangeListener() {
            this.repository.partyRef(this.partyId).removeEventListener(this.listener);
            this.repository.partyRef(this.partyId).addValueEventListener(this.listener);
        }

        /**
         * Detaches the listener from the party node (onStop).
         */
        public final void removeChangeListener() {
            this.repository.partyRef(this.partyId).removeEventListener(this.listener);
        }

        /**
         * Both ids are required; null throws before any listener is attached.
         */
        public PartySession(Activity activity, String partyId, String controllerId) {
            if (partyId == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter partyId");
                throw null;
            }
            if (controllerId == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter controllerId");
                throw null;
            }

            this.activity = activity;
            this.partyId = partyId;
            this.controllerId = controllerId;

            this.repository = new DatabaseHelper();
            this.currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // The listener is created last, once every field it reads is set, and then attached to
            // the party node.
            this.listener = new PartyStateListener(this);

            DatabaseHelper database = this.repository;
            String id = this.partyId;
            database.partyRef(id).addValueEventListener(this.listener);
        }

    }
