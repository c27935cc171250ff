// Stand-in for com.giphy.sdk.ui.themes.GPHTheme (Giphy SDK, not served here).
package com.giphy.sdk.ui.themes

enum class GPHTheme {
    Dark
}
