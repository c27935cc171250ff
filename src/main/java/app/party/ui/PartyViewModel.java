/*
 * Holds a party LiveData, null until assigned, and its own DatabaseHelper, both kept alive with
 * the ViewModel.
 */
package app.party.ui;

import app.database.util.DatabaseHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrator.watchparty.youtube.Party;

public final class PartyViewModel extends ViewModel {
    public MutableLiveData<Party> partyLiveData;
    public final DatabaseHelper repository = new DatabaseHelper();
}
