package app.database.util

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay

suspend fun updateUserPhotoUrl() {
    // Waits three seconds before reloading; callers stay suspended for that time.
    delay(3000L)

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val user = auth.currentUser!!

    // Refresh the cached profile of the signed-in user
    user.reload()
}
