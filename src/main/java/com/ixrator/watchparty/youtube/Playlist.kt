/*
 * Describes a playlist and makes it Parcelable by hand: writeToParcel writes the fields in a fixed
 * order and PlaylistCreator reads them back in that same order, so both must change together when
 * a field is added or moved.
 */
package com.ixrator.watchparty.youtube

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Playlist(
    var id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val trackCount: Int? = null,
    val thumbnailUrl: String? = null,
    val timestamp: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // Example: a trackCount of 12 writes 1 then 12, while null writes only 0, and the reader
        // then skips the value read.
        if (trackCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(trackCount)
        }
        parcel.writeString(thumbnailUrl)
        if (timestamp == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = PlaylistCreator()
    }

    class PlaylistCreator : Parcelable.Creator<Playlist> {

        override fun createFromParcel(parcel: Parcel): Playlist {
            // Each flag read decides whether the next int or long is read, so any order mismatch
            // with writeToParcel shifts every later field.
            return Playlist(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
