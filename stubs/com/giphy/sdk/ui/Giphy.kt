// Stand-in for com.giphy.sdk.ui.Giphy (Giphy SDK; its service can't be had here). configure() has nothing to set
// up: the stand-in dialog and media view load nothing from the network.
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    fun configure(context: Context, apiKey: String, verificationMode: Boolean) {
    }
}
