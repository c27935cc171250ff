// Stand-in for com.giphy.sdk.ui.GPHSettings (Giphy SDK, not served here): the settings the caller gives
// GiphyDialogFragment; the stand-in dialog does not act on them.
package com.giphy.sdk.ui

import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

class GPHSettings(gridType: GridType, theme: GPHTheme) {

    var showConfirmationScreen: Boolean = false
    var showAttribution: Boolean = false
}
