package app.database.util;

import android.net.Uri;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.Map;

/**
 * After a photo upload, stores its download URL under the user and then triggers the photo-URL
 * update.
 */
public final class ProfilePhotoListener<TResult> implements c.j.a.b.n.d<Uri> {
    public static final ProfilePhotoListener INSTANCE = new ProfilePhotoListener<>();

    @Override
    public final void a(c.j.a.b.n.i<Uri> task) {
        String userId = null;
        if (task != null) {
            if (task.r()) {
                Uri downloadUri = task.n();
                // Failure, a null URL or no signed-in user end here with nothing written or
                // logged.
                if (downloadUri != null) {
                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    String uri = downloadUri.toString();
                    u.p.c.i.b(uri, "downloadUri.toString()");
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
                    s_2 user = instance.f;
                    if (user != null) {
                        userId = ((j0) user).g.f;
                    }
                    if (userId != null) {
                        c.j.c.n.n_2 ref = databaseHelper.root.m("users/" + userId);
                        Map singletonMap = Collections.singletonMap("photoUrl", uri);
                        u.p.c.i.b(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
                        ref.q(singletonMap).g(JobSuccessListener.INSTANCE);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        u.p.c.i.f("task");
        throw null;
    }
}
