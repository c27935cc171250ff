// Stand-in for com.giphy.sdk.ui.themes.GridType (Giphy SDK, not served here).
package com.giphy.sdk.ui.themes

enum class GridType {
    carousel
}
