// Stand-in for com.google.firebase.functions.HttpsCallableResult (Firebase Functions SDK, not served here):
// the data a callable function returned.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
