package app.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import app.database.util.ProfilePhotoListener;
import app.database.util.TaskAwaiter;

import c.j.a.b.n.i0;
import c.j.a.b.n.k;
import c.j.c.c0.a0;
import c.j.c.c0.c0;
import c.j.c.c0.h0;
import c.j.c.l.k0.j0;
import c.j.c.l.s_2;
import c.j.c.n.z;

import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;

import java.io.File;
import java.io.UnsupportedEncodingException;

import u.l;
import u.p.b.p_2;
import u.p.c.i;
import u.p.c.j;

/**
 * Opens the image picker for the profile photo, shows the chosen image and uploads it to storage.
 */
public final class AvatarPickClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final ImageView avatarView;

    public AvatarPickClickListener(ProfileFragment fragment, ImageView avatarView) {
        this.fragment = fragment;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        if(fragment == null) {
            i.f("fragment");
            throw null;
        } else {
            c.d.a.a.a imagePicker = new c.d.a.a.a(fragment);
            // Picker limits: at most 50 KB (50 * 1024 = 51200 bytes) and 200 x 200 pixels.
            imagePicker.f = 50L * 1024L;
            imagePicker.d = 200;
            imagePicker.e = 200;
            final class ResultHandler extends j implements p_2<Integer, Intent, l> {
                @Override
                public Object f(Object o1, Object o2) {
                    int resultCode = ((Number)o1).intValue();
                    Intent intent = (Intent)o2;
                    char code = 64;
                    String message;
                    // -1 is Activity.RESULT_OK; 64 marks a picker error and any other code counts
                    // as a cancel.
                    if(resultCode == -1) {
                        Uri data;
                        if(intent != null) {
                            data = intent.getData();
                        } else {
                            data = null;
                        }

                        // Without a picked Uri there is no preview or upload, but the file path is
                        // still logged.
                        if(data != null) {
                            // Show the picked image right away
                            Fragment hostFragment = AvatarPickClickListener.this.fragment;
                            c.g.a.i requestManager = c.g.a.c_2.c(hostFragment.k()).g(hostFragment);
                            if(requestManager == null) {
                                throw null;
                            }
                            // Glide request for the picked Uri, shown with the same fade-in as the
                            // other avatars.
                            c.g.a.h request = new c.g.a.h(requestManager.a_4, requestManager, Drawable.class, requestManager.b);
                            request.K = data;
                            request.N = true;
                            c.g.a.h requestBuilder = request.b(new c.g.a.q.e().c());
                            requestBuilder.A(c.g.a.b.c(R.anim.fade_in));
                            requestBuilder.x(avatarView);

                            // Resolve the default storage bucket
                            c.j.c.d firebaseApp = c.j.c.d.c();
                            c.h.j.n.b.n(true, "You must call FirebaseApp.initialize() first.");
                            c.h.j.n.b.n(true, "Null is not a valid value for the FirebaseApp.");
                            firebaseApp.a();
                            // The bucket comes from the app options; without one the default
                            // instance is used.
                            String bucket = firebaseApp.c_4.f;
                            c.j.c.c0.b storage;
                            if(bucket == null) {
                                storage = c.j.c.c0.b.a(firebaseApp, null);
                            } else {
                                try {
                                    firebaseApp.a();
                                    storage = c.j.c.c0.b.a(firebaseApp, z.g0(firebaseApp, "gs://" + firebaseApp.c_4.f));
                                } catch(UnsupportedEncodingException e) {
                                    Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                                }
                            }
                            i.b(storage, "FirebaseStorage.getInstance()");
                            // Uploading needs a bucket name; without one this fails instead of
                            // writing to an unknown location.
                            if(TextUtils.isEmpty(storage.c_4)) {
                                throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
                            }
                            Uri rootUri = new Uri.Builder().scheme("gs").authority(storage.c_4).path("/").build();
                            c.h.j.n.b.x(rootUri, "uri must not be null");
                            String bucketName = storage.c_4;
                            c.h.j.n.b.n(TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName),
                                    "The supplied bucketname does not match the storage bucket of the current instance.");
                            c.j.c.c0.i storageRef = new c.j.c.c0.i(rootUri, storage);
                            i.b(storageRef, "FirebaseStorage.getInstance().reference");
                            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                            i.b(firebaseAuth, "FirebaseAuth.getInstance()");
                            s_2 currentUser = firebaseAuth.f;
                            String userId;
                            if(currentUser != null) {
                                userId = ((j0)currentUser).g.f;
                            } else {
                                userId = null;
                            }

                            // Upload the image to profilePics/<uid>
                            if(userId != null) {
                                String childPath = c.f.a.a.a.f("profilePics/", userId);
                                c.h.j.n.b.n(!TextUtils.isEmpty(childPath), "childName cannot be null or empty");
                                String normalizedPath = z.h0(childPath);
                                // The path is normalised and encoded before it is appended to the
                                // root Uri.
                                Uri childUri = storageRef.f.buildUpon().appendEncodedPath(z.n0(normalizedPath)).build();
                                c.j.c.c0.i profileImageRef = new c.j.c.c0.i(childUri, storageRef.g);
                                i.b(profileImageRef, "storageRef.child(\"profilePics/${userId}\")");
                                c.h.j.n.b.n(true, "uri cannot be null");
                                a0 uploadTask = new h0(profileImageRef, null, data, null);
                                // The upload runs on the storage executor only when the task can
                                // move into its queued state.
                                if(uploadTask.K(2, false)) {
                                    c0 scheduler = c0.a_4;
                                    Runnable runnable = () -> a0.A(uploadTask);
                                    c0.e.execute(runnable);
                                }
                                i.b(uploadTask, "userProfileImageRef.putFile(imageUri)");
                                // Once the upload finishes, TaskAwaiter follows up on the uploaded
                                // file, and ProfilePhotoListener gets that result.
                                c.j.a.b.n.i continuationTask = uploadTask.u(null, new TaskAwaiter<>(profileImageRef));
                                ProfilePhotoListener photoListener = ProfilePhotoListener.INSTANCE;
                                i0 resultTask = (i0)continuationTask;
                                if(resultTask == null) {
                                    throw null;
                                }
                                resultTask.d(k.a, photoListener);
                                i.b(resultTask, "uploadTask.continueWithT\u2026}\n            }\n        }");
                            }
                        }
                        String filePath;

                        if(intent != null) {
                           filePath = intent.getStringExtra("extra.file_path");
                        } else {
                            filePath = null;
                        }

                        File file;
                        if(filePath != null) {
                            file = new File(filePath);
                        } else {
                            file = null;
                        }

                        // Logs the size of the picked file, or "null" when the picker returned no
                        // path.
                        message = String.valueOf(file != null ? Long.valueOf(file.length()) : null);
                        Object[] logArgs = new Object[0];
                        y.a.a.d.a(message, logArgs);
                        if(intent != null) {
                            intent.getStringExtra("extra.file_path");
                        }

                    } else {
                        if(resultCode == code) {
                            Context context = AvatarPickClickListener.this.fragment.q();
                            String error;
                            if(intent != null) {
                                error = intent.getStringExtra("extra.error");
                            } else {
                                error = null;
                            }

                            // A missing error text is shown as a generic message.
                            if(error == null) {
                                error = "Unknown Error!";
                            }

                            Toast.makeText(context, error, 0).show();
                        } else {
                            message = "Task Cancelled";
                            Toast.makeText(AvatarPickClickListener.this.fragment.q(), message, 0).show();
                        }
                    }

                    return l.a;
                }

                ResultHandler() {
                    super(2);
                }
            }

            ResultHandler resultHandler = new ResultHandler();

            // When both sources are offered, a chooser dialog picks between camera and gallery;
            // otherwise the picker starts directly.
            if(imagePicker.b == c.d.a.a.f.a.BOTH) {
                Activity activity = imagePicker.h;
                c.d.a.a.b listener = new c.d.a.a.b(imagePicker, resultHandler);
                if(activity == null) {
                    i.f("context");
                    throw null;
                }

                View customView = LayoutInflater.from(activity).inflate(c.d.a.a.d.dialog_choose_app, null);
                o.b.k.g.a builder = new o.b.k.g.a(activity);
                builder.b(c.d.a.a.e.title_choose_image_provider);
                AlertController.b params = builder.a;
                params.t = customView;
                params.s = 0;
                // The chooser cannot be dismissed by tapping outside it; only the cancel button or
                // a choice closes it.
                params.u = false;
                c.d.a.a.i.a pickPhotoListener = new c.d.a.a.i.a(listener);
                builder.a.n = pickPhotoListener;
                int cancelText = c.d.a.a.e.action_cancel;
                c.d.a.a.i.b cancelListener = new c.d.a.a.i.b(listener);
                params = builder.a;
                params.k = params.a.getText(cancelText);
                builder.a.l = cancelListener;
                Dialog dialog = builder.a();
                dialog.show();
                i.b(customView, "customView");
                ((LinearLayout)customView.findViewById(c.d.a.a.c_2.lytCameraPick)).setOnClickListener(new unnamed.e(0, listener, dialog));
                ((LinearLayout)customView.findViewById(c.d.a.a.c_2.lytGalleryPick)).setOnClickListener(new unnamed.e(1, listener, dialog));
            } else {
                imagePicker.b(resultHandler);
            }
        }
    }
}
