package app.party.ui;

import app.party.leave.LeavePartyDialog;

    /**
     * Leaves the party once the leave dialog reports its dismissal.
     */
    public final class SheetDismissListener implements LeavePartyDialog.LeaveListener {
        public final WatchPartyFragment fragment;

        public SheetDismissListener(WatchPartyFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Handles exiting the party activity
         */
        @Override
        public void onDismiss() {
            //Returns back to main activity page
            this.fragment.uiController = null;
            // The UI controller reference is dropped before leaving.
            this.fragment.returnToMainActivity();

        }


    }
