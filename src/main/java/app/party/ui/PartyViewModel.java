package app.party.ui;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.youtube.Party;

import o.p.q_2;
import o.p.y_2;

public final class PartyViewModel extends y_2 {
    /**
     * Starts null; updates are dropped until something assigns it.
     */
    public q_2<Party> partyLiveData;
    public final DatabaseHelper repository = new DatabaseHelper();
}
