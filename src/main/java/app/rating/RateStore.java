/*
 * Stores the rate prompt can target; RateAppConfig defaults to GOOGLEPLAY.
 */
package app.rating;

public enum RateStore {
    GOOGLEPLAY, AMAZON;
}
