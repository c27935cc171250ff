package app.party.ui;

import c.j.c.n.s_2;

import com.ixrator.watchparty.youtube.Party;

/**
 * Type reference used to map live party updates into Party.
 */
public final class PartyUpdateTypeRef extends s_2<Party> {
}
