/*
 * Builds the profile dialog in three steps: onCreate() requests a refresh of the signed-in user
 * and applies the app theme, and onCreateView() sets the dialog window's animation and builds the
 * binding after checking every required child view. onViewCreated() then installs the toolbar,
 * fills the photo and name, sets click listeners and starts a one-time buddies query. The click
 * listeners and BuddiesValueListener receive this fragment; the buddy adapter, list and progress
 * view are kept in public fields.
 */
package app.profile;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.PlayerControlsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixrator.watchparty.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment showing the signed-in user's photo, display name and recent buddies. The binding
 * is valid only from onCreateView() until onDestroy() clears it.
 */
public final class ProfileFragment extends DialogFragment {
    public PlayerControlsBinding binding;
    /**
     * The buddy list taken from the binding in onViewCreated(); null before that.
     */
    public RecyclerView recyclerView;
    /**
     * Supplies recentBuddiesQuery(), which is read once per onViewCreated().
     */
    public final DatabaseHelper databaseHelper = new DatabaseHelper();
    /**
     * Created anew in each onViewCreated() and attached to the buddy list there.
     */
    public BuddyAdapter adapter;
    /**
     * The binding's progress view, kept as a plain View; set in onViewCreated().
     */
    public View progressBar;

    /**
     * Static accessor that takes the fragment explicitly; it throws like getBinding() when the
     * binding is null.
     */
    public static final PlayerControlsBinding getBindingOf(ProfileFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options menu callbacks, which lets onPrepareOptionsMenu() empty the menu while
        // this fragment is shown.
        setHasOptionsMenu(true);
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // With no signed-in user this throws a NullPointerException, so the fragment must only be
        // opened after sign-in.
        if (currentUser == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Reload the signed-in user's data from the auth backend
        // The reload request is sent and its result is never awaited. Photo and name read in
        // onViewCreated() may therefore still be the values from before the reload.
        Intrinsics.checkExpressionValueIsNotNull(currentUser.reload(), "FirebaseAuth.getInstance().currentUser!!.reload()");
        // setStyle must run before the dialog is created, which DialogFragment does after
        // onCreate(), so calling it here takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    /**
     * Throws if called before onCreateView() creates the view or after onDestroy() clears it. This
     * includes a late asynchronous callback.
     */
    public final PlayerControlsBinding getBinding() {
        PlayerControlsBinding playerControlsBinding = this.binding;
        if (playerControlsBinding != null) {
            return playerControlsBinding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // DialogFragment builds its dialog before asking for the view; getDialog() is null
            // only when the fragment is not shown as a dialog.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog!!");
                Window window = dialog.getWindow();
                if (window != null) {
                    Intrinsics.checkExpressionValueIsNotNull(window, "dialog!!.window!!");
                    // Set on the window attributes before the dialog is shown, so the animation
                    // applies to its entry and exit.
                    window.getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;
                    // Inflated with attachToRoot false; DialogFragment puts the returned view into
                    // the dialog itself.
                    View view = inflater.inflate(R.layout.profile_fragment, container, false);
                    // resId always holds the ID being looked up, so the exception below names the
                    // first view the layout lacks.
                    int resId = R.id.appBarLayout;
                    AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
                    if (appBarLayout != null) {
                        resId = R.id.btn_change_profile_pic;
                        ImageButton btnChangeProfilePic = view.findViewById(R.id.btn_change_profile_pic);
                        if (btnChangeProfilePic != null) {
                            resId = R.id.btn_edit_name;
                            ImageButton btnEditName = view.findViewById(R.id.btn_edit_name);
                            if (btnEditName != null) {
                                resId = R.id.display_name;
                                TextView displayName = view.findViewById(R.id.display_name);
                                if (displayName != null) {
                                    resId = R.id.divider;
                                    View divider = view.findViewById(R.id.divider);
                                    if (divider != null) {
                                        resId = R.id.empty_container;
                                        FrameLayout emptyContainer = view.findViewById(R.id.empty_container);
                                        if (emptyContainer != null) {
                                            resId = R.id.imageButton;
                                            ImageButton imageButton = view.findViewById(R.id.imageButton);
                                            if (imageButton != null) {
                                                resId = R.id.img_profile;
                                                ImageView imgProfile = view.findViewById(R.id.img_profile);
                                                if (imgProfile != null) {
                                                    resId = R.id.name;
                                                    TextView name = view.findViewById(R.id.name);
                                                    if (name != null) {
                                                        resId = R.id.progress_bar;
                                                        LottieAnimationView progressBar = view.findViewById(R.id.progress_bar);
                                                        if (progressBar != null) {
                                                            resId = R.id.recent;
                                                            TextView recent = view.findViewById(R.id.recent);
                                                            if (recent != null) {
                                                                resId = R.id.rv_buddies;
                                                                RecyclerView rvBuddies = view.findViewById(R.id.rv_buddies);
                                                                if (rvBuddies != null) {
                                                                    resId = R.id.toolbar;
                                                                    Toolbar toolbar = view.findViewById(R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        // The root must be a CircularRevealCoordinatorLayout
                                                                        // or the cast throws; it is passed twice, as the
                                                                        // binding's first and last argument.
                                                                        CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) view;
                                                                        this.binding = new PlayerControlsBinding(root, appBarLayout, btnChangeProfilePic, btnEditName, displayName, divider, emptyContainer, imageButton, imgProfile, name, progressBar, recent, rvBuddies, toolbar, root);
                                                                        return getBinding().root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // For example, a layout without rv_buddies leaves resId at R.id.rv_buddies,
                    // and the message names that resource.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
                }
                // Reached when the dialog has no window; nothing is inflated in that case.
                Intrinsics.throwNpe();
                throw null;
            }
            // Reached when getDialog() is null, for example when the fragment is added without
            // being shown as a dialog.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy(), not onDestroyView(), so the views stay reachable between those
        // two calls; any getBinding() call after this throws.
        this.binding = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Removes every item each time the menu is prepared, so no options appear while this
            // fragment takes part in the menu.
            menu.clear();
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter menu");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // onCreateView() has set the binding before this runs, so getBinding() returns it.
            Toolbar toolbar = getBinding().toolbar;
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbar");
            // The cast throws if the host is not an AppCompatActivity; a null host skips both
            // action bar steps.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                activity.setSupportActionBar(toolbar);
            }
            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    // Shows the up arrow, whose clicks reach the navigation listener set on the
                    // toolbar below.
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
            // Navigation icon clicks go to DismissClickListener, which is given this fragment.
            toolbar.setNavigationOnClickListener(new DismissClickListener(this));
            ImageView imageView = getBinding().imgProfile;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "binding.imgProfile");
            // Load the signed-in user's profile photo into the header image
            FirebaseAuth instance = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
            // Unlike onCreate(), a missing user does not throw here: Glide then gets a null photo
            // URI and the name text becomes null.
            FirebaseUser user = instance.getCurrentUser();
            // Glide.with(this) ties the request to this fragment's lifecycle, so it stops with the
            // fragment.
            RequestManager requestManager = Glide.with(this);
            Uri photoUri = user != null ? user.getPhotoUrl() : null;
            RequestBuilder<Drawable> request = requestManager.load(photoUri);
            // circleCrop() crops the loaded photo to a circle, and the fade_in animation plays
            // when it is set on the view.
            RequestBuilder<Drawable> photoRequest = request.apply(new RequestOptions().circleCrop());
            photoRequest.transition(GenericTransitionOptions.with(R.anim.fade_in));
            photoRequest.into(imageView);
            TextView textView = getBinding().displayName;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.displayName");
            FirebaseAuth instance2 = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance2, "FirebaseAuth.getInstance()");
            FirebaseUser currentUser = instance2.getCurrentUser();
            textView.setText(currentUser != null ? currentUser.getDisplayName() : null);
            // AvatarPickClickListener receives this fragment and the photo view;
            // EditNameClickListener receives only the fragment.
            getBinding().btnChangeProfilePic.setOnClickListener(new AvatarPickClickListener(this, imageView));
            getBinding().btnEditName.setOnClickListener(new EditNameClickListener(this));
            // A new adapter on each view creation; the list receives it only after its layout
            // manager and item animator are set.
            this.adapter = new BuddyAdapter();
            View progressView = getBinding().progressBar;
            Intrinsics.checkExpressionValueIsNotNull(progressView, "binding.progressBar");
            // Stored in a public field so it can be reached without going through the binding.
            this.progressBar = progressView;
            RecyclerView recyclerView2 = getBinding().rvBuddies;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.rvBuddies");
            this.recyclerView = recyclerView2;
            recyclerView2.setHasFixedSize(true);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
                RecyclerView recyclerView4 = this.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.setItemAnimator(new DefaultItemAnimator());
                    RecyclerView recyclerView5 = this.recyclerView;
                    if (recyclerView5 != null) {
                        BuddyAdapter buddyAdapter = this.adapter;
                        if (buddyAdapter != null) {
                            recyclerView5.setAdapter(buddyAdapter);
                            // Reads recent buddies once, after the adapter is attached; later
                            // database changes do not reach the list, and BuddiesValueListener
                            // receives this fragment with the result.
                            this.databaseHelper.recentBuddiesQuery().addListenerForSingleValueEvent(new BuddiesValueListener(this));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
