/*
 * Reacts to each received broadcast by checking the active network and running exactly one of two
 * callbacks that callers assign; both default to doing nothing.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver : BroadcastReceiver() {
	var onlineAction: () -> Unit = { }
	var offlineAction: () -> Unit = { }

	override fun onReceive(context: Context, intent: Intent) {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

		val networkInfo = connectivityManager.activeNetworkInfo

		// A missing active network counts as offline, the same as one that is present but not
		// connected.
		if (networkInfo == null || !networkInfo.isConnected) {
			offlineAction()
		}
		else {
			onlineAction()
		}
	}
}
