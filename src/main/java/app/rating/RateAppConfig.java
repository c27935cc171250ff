/*
 * Mutable settings for the rate-app prompt: which buttons and title are shown, whether it can be
 * cancelled, the target store and the label string resources. Package name, store URL and feedback
 * email details all default to null.
 */
package app.rating;

import com.ixrator.watchparty.R;

public final class RateAppConfig {

	public boolean showNopeButton = true;

	public boolean showLaterButton = true;

    public boolean showTitle = true;

	public boolean cancelable = false;

	public RateStore store = RateStore.GOOGLEPLAY;

	public int titleRes = R.string.rate_app_title;

    public int sureButtonRes = R.string.rate_app_action_sure;

    public int laterButtonRes = R.string.rate_app_action_later;

    public int nopeButtonRes = R.string.rate_app_action_nope;

    public String packageName = null;

    public String storeUrl = null;

    public String feedbackEmail = null;

    public String feedbackSubject = null;
}
