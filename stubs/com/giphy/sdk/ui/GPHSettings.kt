// Stand-in for com.giphy.sdk.ui.GPHSettings (Giphy SDK, not served here): the settings GiphyDialogFragment
// keeps in its arguments; the stand-in dialog does not act on them.
package com.giphy.sdk.ui

import android.os.Parcel
import android.os.Parcelable
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

class GPHSettings(
    var gridType: GridType = GridType.waterfall,
    var theme: GPHTheme = GPHTheme.Automatic
) : Parcelable {

    var showConfirmationScreen: Boolean = false
    var showAttribution: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gridType.name)
        parcel.writeString(theme.name)
        parcel.writeInt(if (showConfirmationScreen) 1 else 0)
        parcel.writeInt(if (showAttribution) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GPHSettings> {
            override fun createFromParcel(parcel: Parcel): GPHSettings {
                val settings = GPHSettings(GridType.valueOf(parcel.readString()!!), GPHTheme.valueOf(parcel.readString()!!))
                settings.showConfirmationScreen = parcel.readInt() != 0
                settings.showAttribution = parcel.readInt() != 0
                return settings
            }

            override fun newArray(size: Int) = arrayOfNulls<GPHSettings>(size)
        }
    }
}
