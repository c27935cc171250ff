package app.party.ui;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.youtube.Party;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Data structure to hold party sessions state
     */
    public final class PartyData {
        /**
         * The party id of the party this state maps to
         */
        public final String partyId;
        /**
         * The repository that this party state is associated to
         */
        public final DatabaseHelper repository;
        /**
         * The party whose state maps to [partyId]
         */
        public final Party party;
        public String videoId;

        /**
         * Party may be null; only the id is required.
         */
        public PartyData(String partyId, Party party) {
            if (partyId == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter partyId");
                throw null;
            }
            this.partyId = partyId;
            this.party = party;
            // Each instance gets its own DatabaseHelper.
            this.repository = new DatabaseHelper();
        }
    }
