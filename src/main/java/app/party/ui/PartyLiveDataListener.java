package app.party.ui;

import c.j.c.n.a0;
import c.j.c.n.j;

import o.p.q_2;

import u.p.c.i;

import y.a.a;

/**
 * This is to update our livedata object
 * and have data live updated in our app
 */
public final class PartyLiveDataListener implements a0 {
    public final PartyViewModel viewModel;

    public PartyLiveDataListener(PartyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void c(j p0) {
        if (p0 == null) {
            i.f("p0");
            throw null;
        }

        // Errors are logged at a different log level than the other listeners use.
        a.d.c(p0.b, new Object[0]);
    }

    @Override
    public void d(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot == null) {
            i.f("dataSnapshot");
            throw null;
        }

        // The value is pushed even when null, which is the case for a deleted party.
        Object party = c.j.c.n.e0.y0.p.a.b((dataSnapshot).a_4.f.getValue(), new PartyUpdateTypeRef());
        q_2 liveData = this.viewModel.partyLiveData;
        // Updates are skipped while the live data has not been set.
        if (liveData != null) {
            liveData.j(party);
        }
    }

}
