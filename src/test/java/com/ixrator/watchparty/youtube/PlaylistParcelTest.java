/*
 * Writes a Playlist into a Parcel and reads it back through its CREATOR, then checks the copy
 * equals the original, once with every argument set and once with the last four left null.
 */
package com.ixrator.watchparty.youtube;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playlist travels to its dialog as a parcel: every field, the null numbers too, must come back. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistParcelTest {

    private static Playlist roundTrip(Playlist playlist) {
        Parcel parcel = Parcel.obtain();
        playlist.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound before the
        // CREATOR reads from the start.
        parcel.setDataPosition(0);
        Playlist copy = Playlist.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void fullPlaylistComesBackEqual() {
        Playlist playlist = new Playlist("p1", "Road trip", "Songs", 12, "http://thumb", 1700000000000L);
        assertEquals(playlist, roundTrip(playlist));
    }

    @Test
    public void missingNumbersStayMissing() {
        // The fourth and sixth arguments accept null, so those numbers are boxed, and the copy
        // must keep them null rather than zero.
        Playlist playlist = new Playlist("p2", "Empty", null, null, null, null);
        assertEquals(playlist, roundTrip(playlist));
    }
}
