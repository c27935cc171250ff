/*
 * Lets the user pick a new profile picture and uploads it. A click opens the ImagePicker library
 * with compression and a size cap, and ResultHandler receives the picker's result code and Intent.
 * On success it shows the picked image as a circle in the avatar view, uploads it to Firebase
 * Storage under the user's id, continues the upload with TaskAwaiter and passes the outcome to
 * ProfilePhotoListener. On error or cancel it shows a toast. The preview is drawn before the
 * upload starts, so it appears even when no user is signed in.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.database.util.ProfilePhotoListener;
import app.database.util.TaskAwaiter;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.ixrator.watchparty.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarPickClickListener implements View.OnClickListener {
    /**
     * The fragment launches the picker, scopes the Glide load and supplies the Context for toasts;
     * avatarView shows the preview.
     */
    public final ProfileFragment fragment;
    public final ImageView avatarView;

    public AvatarPickClickListener(ProfileFragment fragment, ImageView avatarView) {
        this.fragment = fragment;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        // fragment is set once in the constructor, so a null here means the listener was built
        // with null; it fails before the picker opens.
        if(fragment == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter fragment");
            throw null;
        } else {
            ImagePicker.Builder imagePicker = ImagePicker.Companion.with(fragment);
            // compress takes a size limit in KB, so the picked image is reduced to about 50 KB or
            // less.
            imagePicker.compress(50);
            // Caps the result at 200 by 200 pixels, enough for a small round avatar.
            imagePicker.maxResultSize(200, 200);
            // The picker calls this back as a Kotlin function of (resultCode, data) that returns
            // Unit.
            final class ResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
                @Override
                public Unit invoke(Integer result, Intent intent) {
                    int resultCode = result.intValue();
                    char code = 64;
                    String message;
                    // 64 marks a picker error and any other code counts
                    // as a cancel.
                    if(resultCode == Activity.RESULT_OK) {
                        Uri data;
                        if(intent != null) {
                            data = intent.getData();
                        } else {
                            data = null;
                        }

                        // Without a picked Uri there is no preview or upload, but the file size is
                        // still logged.
                        if(data != null) {
                            // Show the picked image right away
                            Fragment hostFragment = AvatarPickClickListener.this.fragment;
                            // Glide.with(fragment) ties the load to the fragment's lifecycle, so
                            // it is cleared when the fragment is destroyed.
                            RequestManager requestManager = Glide.with(hostFragment);
                            RequestBuilder<Drawable> request = requestManager.load(data);
                            // The same circleCrop and fade_in transition are used for buddy photos
                            // in UserValueListener, so the avatar here looks like those rows.
                            RequestBuilder<Drawable> requestBuilder = request.apply(new RequestOptions().circleCrop());
                            requestBuilder.transition(GenericTransitionOptions.with(R.anim.fade_in));
                            requestBuilder.into(avatarView);

                            // Resolve the default storage bucket
                            // The bucket comes from the app options; without one the default
                            // instance is used.
                            FirebaseStorage storage = FirebaseStorage.getInstance();
                            Intrinsics.checkExpressionValueIsNotNull(storage, "FirebaseStorage.getInstance()");
                            // getReference gives the bucket root; the child path below is relative
                            // to it.
                            StorageReference storageRef = storage.getReference();
                            Intrinsics.checkExpressionValueIsNotNull(storageRef, "FirebaseStorage.getInstance().reference");
                            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                            Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
                            // getCurrentUser is null when nobody is signed in; the upload is then
                            // skipped, but the preview above stays.
                            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                            String userId;
                            if(currentUser != null) {
                                userId = currentUser.getUid();
                            } else {
                                userId = null;
                            }

                            // Upload the image to profilePics/<uid>
                            if(userId != null) {
                                String childPath = "profilePics/" + userId;
                                // A user id of abc123 gives profilePics/abc123, so each user has
                                // one file path and a new pick replaces the earlier image there.
                                StorageReference profileImageRef = storageRef.child(childPath);
                                Intrinsics.checkExpressionValueIsNotNull(profileImageRef, "storageRef.child(\"profilePics/${userId}\")");
                                // The upload runs on the storage executor once the task is queued.
                                UploadTask uploadTask = profileImageRef.putFile(data);
                                Intrinsics.checkExpressionValueIsNotNull(uploadTask, "userProfileImageRef.putFile(imageUri)");
                                // continueWithTask runs TaskAwaiter with the image reference once
                                // the upload finishes, and the task it returns completes only when
                                // the task from that continuation does.
                                Task continuationTask = uploadTask.continueWithTask(new TaskAwaiter<>(profileImageRef));
                                ProfilePhotoListener photoListener = ProfilePhotoListener.INSTANCE;
                                // addOnCompleteListener fires on success and on failure, so
                                // ProfilePhotoListener, one shared instance, sees every outcome;
                                // it returns the same task, which is only null-checked.
                                Task resultTask = continuationTask.addOnCompleteListener(photoListener);
                                Intrinsics.checkExpressionValueIsNotNull(resultTask, "uploadTask.continueWithT\u2026}\n            }\n        }");
                            }
                        }
                        String filePath;

                        if(intent != null) {
                           // The picker reports the saved file's path under the extra.file_path
                           // key, separately from the Uri in getData.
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

                        // File.length() is 0 for a path that does not exist, and with no path the
                        // text "null" is logged; a 40 KB file logs 40960.
                        message = String.valueOf(file != null ? Long.valueOf(file.length()) : null);
                        Timber.d(message);
                        if(intent != null) {
                            intent.getStringExtra("extra.file_path");
                        }

                    } else {
                        // Error branch: the picker's message from the extra.error key is shown, or
                        // a fixed fallback when the Intent or that extra is missing.
                        if(resultCode == code) {
                            Context context = AvatarPickClickListener.this.fragment.getContext();
                            String error;
                            if(intent != null) {
                                error = intent.getStringExtra("extra.error");
                            } else {
                                error = null;
                            }

                            if(error == null) {
                                error = "Unknown Error!";
                            }

                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        } else {
                            // Any code other than RESULT_OK (-1) and 64 comes here, for example
                            // RESULT_CANCELED (0) when the user backs out of the picker.
                            message = "Task Cancelled";
                            Toast.makeText(AvatarPickClickListener.this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The Function2 signature requires a return value, and Unit.INSTANCE is
                    // Kotlin's no-value result.
                    return Unit.INSTANCE;
                }

                ResultHandler() {
                    // Arity 2 tells Kotlin's Lambda base that invoke takes two parameters.
                    super(2);
                }
            }

            ResultHandler resultHandler = new ResultHandler();

            // start opens the picker and hands resultHandler the outcome after the user picks,
            // fails or cancels; onClick returns at once.
            imagePicker.start(resultHandler);
        }
    }
}
