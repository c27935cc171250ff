/*
 * Type token that lets Firebase read a snapshot as Party.
 */
package app.party.ui;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.youtube.Party;

public final class PartyUpdateTypeRef extends GenericTypeIndicator<Party> {
}
