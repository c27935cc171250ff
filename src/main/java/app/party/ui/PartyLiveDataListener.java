/*
 * Copies each new value of the watched database node into the view model's partyLiveData, read as
 * a Party, so observers of that LiveData always see the latest party. Errors leave the LiveData
 * unchanged.
 */
package app.party.ui;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.youtube.Party;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * This is to update our livedata object
 * and have data live updated in our app
 */
public final class PartyLiveDataListener implements ValueEventListener {
    public final PartyViewModel viewModel;

    public PartyLiveDataListener(PartyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        if (error == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
            throw null;
        }

        // Errors are only logged.
        Timber.e(error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }

        // getValue gives null when the node has no data, so a deleted party is published to
        // observers as null.
        Party party = dataSnapshot.getValue(new PartyUpdateTypeRef());
        MutableLiveData<Party> liveData = this.viewModel.partyLiveData;
        // partyLiveData starts out null in PartyViewModel; updates that arrive before something
        // assigns it are dropped. setValue requires the main thread, which is where Firebase
        // delivers listener callbacks.
        if (liveData != null) {
            liveData.setValue(party);
        }
    }

}
