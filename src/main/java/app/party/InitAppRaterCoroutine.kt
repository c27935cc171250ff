package app.party

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.rating.RateAppHelper

import com.ixrator.watchparty.MainActivity
import com.ixrator.watchparty.R

import kotlinx.coroutines.delay

suspend fun InitAppRaterCoroutine(activity: MainActivity) {
    // Waits five seconds before checking, so the prompt never appears right at launch; cancelling
    // the calling scope during this wait skips the check.
    delay(5000);
    val helper = RateAppHelper.instance;
    with(helper) {
        // Get raterPrefs from the helper's own context.
        val raterPrefs = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);

        // Check all conditions to show the dialog.
        val showCondition =
            !alreadyRated && (
                raterPrefs.getBoolean("android_rate_is_agree_show_dialog", true) &&

                    raterPrefs.getInt("android_rate_launch_times", 0) >= launchesUntilPrompt &&

                    RateAppHelper.hasElapsedDays(
                        raterPrefs.getLong("android_rate_install_date", 0),
                        installDaysUntilPrompt,
                    ) && RateAppHelper.hasElapsedDays(
                raterPrefs.getLong("android_rate_remind_interval", 0),
                remindIntervalDays,
            ));
        // Show dialog if need.
        if (showCondition) {
            // A dialog must not be shown on a finishing activity, so a late resume after the delay
            // shows nothing.
            if (!activity.isFinishing) {
                val builder = AlertDialog.Builder(activity);
                builder.setMessage(R.string.rate_do_you_enjoy);
                if (config.showTitle) {
                    builder.setTitle(R.string.rate_feedback);
                }
                // Whether the dialog can be dismissed by back or outside touch follows
                // cancelable.
                builder.setCancelable(config.cancelable);
                // User selects "Yes"
                builder.setPositiveButton(
                    R.string.yes,
                ) { _, _ -> onRateYes(activity) };
                // The negative button exists only when showNopeButton is set; otherwise the user
                // can answer only yes.
                if (config.showNopeButton) {
                    // User selects "No, thanks"
                    builder.setNegativeButton(
                        R.string.no,
                    ) { _, _ -> onRateNo(activity) };
                }
                builder.create().show();
            }
        }
    }
}

// "Yes": stops asking and opens the app's page in the store.
private fun onRateYes(context: Context) {
    stopAsking(context);
    val storePage = Uri.parse("market://details?id=" + context.packageName);
    context.startActivity(Intent(Intent.ACTION_VIEW, storePage));
}

// "No, thanks": stops asking.
private fun onRateNo(context: Context) {
    stopAsking(context);
}

// The check above shows the dialog only while this flag is true (and alreadyRated is not set).
private fun stopAsking(context: Context) {
    context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
        .putBoolean("android_rate_is_agree_show_dialog", false).apply();
}
