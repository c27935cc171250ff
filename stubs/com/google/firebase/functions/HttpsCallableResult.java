// Stand-in for com.google.firebase.functions.HttpsCallableResult (Firebase Functions SDK, not served here):
// what a callable function returned; the stand-in's functions return no data, and no caller reads it.
package com.google.firebase.functions;

/**
 * Unlike Firebase, this stub has no getData().
 */
public class HttpsCallableResult {
    HttpsCallableResult() {
    }
}
