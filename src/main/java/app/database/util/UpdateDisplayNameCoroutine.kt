package app.database.util

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay

suspend fun updateUserDisplayName() {
    // Waits three seconds before reading the current user, so the caller is suspended at least
    // that long.
    delay(3000L)

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val user = auth.currentUser!!

    // Refresh the cached profile of the signed-in user
    user.reload()
}
