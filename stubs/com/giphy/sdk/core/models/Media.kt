// Stand-in for com.giphy.sdk.core.models.Media (Giphy SDK, not served here): a GIF, known by its id.
package com.giphy.sdk.core.models

class Media(val id: String)
