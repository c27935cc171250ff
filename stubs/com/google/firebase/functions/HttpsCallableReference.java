// Stand-in for com.google.firebase.functions.HttpsCallableReference (Firebase Functions SDK, not served here):
// a named callable function; call(data) runs it in process (see FirebaseFunctions).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return functions.call(name, data);
    }
}
