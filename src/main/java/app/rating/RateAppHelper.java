package app.rating;

import android.content.Context;

import java.util.Date;

/**
 * Holds the thresholds for showing a rate prompt.
 */
public final class RateAppHelper {

    public static RateAppHelper instance = null;

    public final RateAppConfig config = new RateAppConfig();

    public final Context context;

    public int installDaysUntilPrompt = 10;

    public int launchesUntilPrompt = 10;

    public int remindIntervalDays = 1;

    public boolean alreadyRated = false;

    public RateAppHelper(Context context) {
        super();
        // The application context is kept so an activity is not held alive by the static instance.
        this.context = context.getApplicationContext();
    }

    /**
     * True once the given number of whole days have passed since timestamp; one day is 86400000 ms.
     */
    public static boolean hasElapsedDays(long timestamp, int days) {
        long cutoff = new Date().getTime() - days * 24L * 60 * 60 * 1000;
        return cutoff - timestamp >= 0;
    }
}
