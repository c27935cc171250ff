package app.party.ui;

import app.party.leave.LeavePartyDialog;

    /**
     * Leaves the party once the user confirms in the leave dialog.
     */
    public final class LeavePartyListener implements LeavePartyDialog.LeaveListener {
        /**
         * Read when the user confirms, so leaving acts on whatever state the fragment holds at
         * that moment.
         */
        public final WatchPartyFragment fragment;

        public LeavePartyListener(WatchPartyFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Handles exiting the party activity
         */
        @Override
        public void onLeave() {
            // The UI controller reference is dropped before leaving.
            this.fragment.uiController = null;
            //Returns back to main activity page
            this.fragment.returnToMainActivity();

        }


    }
