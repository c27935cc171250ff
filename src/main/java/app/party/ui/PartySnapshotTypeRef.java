package app.party.ui;

import c.j.c.n.s_2;

import com.ixrator.watchparty.youtube.Party;

    /**
     * Type reference used to map a party snapshot into Party.
     */
    public final class PartySnapshotTypeRef extends s_2<Party> {
    }
