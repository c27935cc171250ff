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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.PlayerControlsBinding;
import c.j.c.l.j0.a.h0;
import c.j.c.l.j0.a.m1;
import c.j.c.l.k0.j0;
import c.j.c.l.s_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;

import o.w.d.o_2;

import u.p.c.i;

/**
 * Dialog fragment showing the signed-in user's photo, display name and recent buddies. The binding
 * is valid only from W() until X() clears it.
 */
public final class ProfileFragment extends o.m.d.c_2 {
    public PlayerControlsBinding binding;
    public RecyclerView recyclerView;
    public final DatabaseHelper connectionHelper = new DatabaseHelper();
    public BuddyAdapter adapter;
    public View progressBar;

    /**
     * Gives helper classes access to the binding. It throws in the same cases as getBinding(), so
     * call it only while the view exists.
     */
    public static final PlayerControlsBinding access$getBinding$p(ProfileFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        D0(true);
        FirebaseAuth instance = FirebaseAuth.getInstance();
        i.b(instance, "FirebaseAuth.getInstance()");
        s_2 currentUser = instance.f;
        // A signed-in user is required. With none, creation throws here instead of failing later
        // with a half-built screen.
        if (currentUser == null) {
            i.e();
            throw null;
        }
        // Reload the signed-in user's data from the auth backend
        FirebaseAuth userAuth = FirebaseAuth.getInstance(currentUser.Y0());
        if (userAuth == null) {
            throw null;
        }
        FirebaseAuth.c_2 userCallback = userAuth.new c_2();
        c.h.j.n.b.A(currentUser);
        c.j.c.l.j0.a.h authApi = userAuth.e;
        c.j.c.d firebaseApp = userAuth.a;
        if (authApi == null) {
            throw null;
        }
        // The reload request is sent and its result is never awaited. Photo and name read in q0()
        // may therefore still be the values from before the reload.
        m1 request = new h0();
        request.c(firebaseApp);
        request.d(currentUser);
        request.f(userCallback);
        request.e(userCallback);
        i.b(authApi.b(request).k(new c.j.c.l.j0.a.g(authApi, request)), "FirebaseAuth.getInstance().currentUser!!.reload()");
        this.g0 = 0;
        this.h0 = R.style.AppTheme;
    }

    /**
     * Throws if called before W() creates the view or after X() clears it. This includes a late
     * asynchronous callback.
     */
    public final PlayerControlsBinding getBinding() {
        PlayerControlsBinding playerControlsBinding = this.binding;
        if (playerControlsBinding != null) {
            return playerControlsBinding;
        }
        i.e();
        throw null;
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // A null inflater, dialog or window each throws. The fragment must be shown as a dialog,
        // because the window is read before anything is inflated.
        if (inflater != null) {
            Dialog dialog = this.m0;
            if (dialog != null) {
                i.b(dialog, "dialog!!");
                Window window = dialog.getWindow();
                if (window != null) {
                    i.b(window, "dialog!!.window!!");
                    // Set before inflating, so this showing of the sheet uses the bottom-sheet
                    // animation.
                    window.getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;
                    View inflate = inflater.inflate(R.layout.profile_fragment, container, false);
                    // i always holds the ID being looked up, so the exception below names the
                    // first view the layout lacks.
                    int i = R.id.appBarLayout;
                    AppBarLayout appBarLayout = (AppBarLayout) inflate.findViewById(R.id.appBarLayout);
                    if (appBarLayout != null) {
                        i = R.id.btn_change_profile_pic;
                        ImageButton btnChangeProfilePic = (ImageButton) inflate.findViewById(R.id.btn_change_profile_pic);
                        if (btnChangeProfilePic != null) {
                            i = R.id.btn_edit_name;
                            ImageButton btnEditName = (ImageButton) inflate.findViewById(R.id.btn_edit_name);
                            if (btnEditName != null) {
                                i = R.id.display_name;
                                TextView displayName = (TextView) inflate.findViewById(R.id.display_name);
                                if (displayName != null) {
                                    i = R.id.divider;
                                    View divider = inflate.findViewById(R.id.divider);
                                    if (divider != null) {
                                        i = R.id.empty_container;
                                        FrameLayout emptyContainer = (FrameLayout) inflate.findViewById(R.id.empty_container);
                                        if (emptyContainer != null) {
                                            i = R.id.imageButton;
                                            ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.imageButton);
                                            if (imageButton != null) {
                                                i = R.id.img_profile;
                                                ImageView imgProfile = (ImageView) inflate.findViewById(R.id.img_profile);
                                                if (imgProfile != null) {
                                                    i = R.id.name;
                                                    TextView name = (TextView) inflate.findViewById(R.id.name);
                                                    if (name != null) {
                                                        i = R.id.progress_bar;
                                                        LottieAnimationView progressBar = (LottieAnimationView) inflate.findViewById(R.id.progress_bar);
                                                        if (progressBar != null) {
                                                            i = R.id.recent;
                                                            TextView recent = (TextView) inflate.findViewById(R.id.recent);
                                                            if (recent != null) {
                                                                i = R.id.rv_buddies;
                                                                RecyclerView rvBuddies = (RecyclerView) inflate.findViewById(R.id.rv_buddies);
                                                                if (rvBuddies != null) {
                                                                    i = R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        // The inflated root is passed twice: as the binding
                                                                        // root and as the last view argument.
                                                                        CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) inflate;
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
                    // Reached only when profile_fragment lacks one of the required views.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                }
                i.e();
                throw null;
            }
            i.e();
            throw null;
        }
        i.f("inflater");
        throw null;
    }

    @Override
    public void X() {
        // Dropping the binding here keeps no view references past the view's life. Anything
        // running afterwards must not call getBinding().
        this.J = true;
        this.binding = null;
    }

    @Override
    public void j0(Menu menu) {
        // Empties whatever the host added, so no host menu actions appear over the profile.
        if (menu != null) {
            menu.clear();
        } else {
            i.f("menu");
            throw null;
        }
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        if (view != null) {
            Toolbar toolbar = getBinding().toolbar;
            i.b(toolbar, "binding.toolbar");
            o.b.k.h activity = (o.b.k.h) k();
            if (activity != null) {
                activity.K(toolbar);
            }
            if (activity != null) {
                o.b.k.a actionBar = activity.G();
                if (actionBar != null) {
                    actionBar.m(true);
                }
            }
            toolbar.setNavigationOnClickListener(new ProfileFragment$onViewCreated$1(this));
            ImageView imageView = getBinding().imgProfile;
            i.b(imageView, "binding.imgProfile");
            // Load the signed-in user's profile photo into the header image
            FirebaseAuth instance = FirebaseAuth.getInstance();
            i.b(instance, "FirebaseAuth.getInstance()");
            s_2 user = instance.f;
            c.g.a.i requestManager = c.g.a.c_2.c(k()).g(this);
            // With no user the photo URI is null and the image load has no source.
            Uri photoUri = user != null ? user.R0() : null;
            if (requestManager == null) {
                throw null;
            }
            c.g.a.h request = new c.g.a.h(requestManager.a_4, requestManager, Drawable.class, requestManager.b);
            request.K = photoUri;
            request.N = true;
            c.g.a.h photoRequest = request.b(new c.g.a.q.e().c());
            photoRequest.A(c.g.a.b.c(R.anim.fade_in));
            photoRequest.x(imageView);
            TextView textView = getBinding().displayName;
            i.b(textView, "binding.displayName");
            FirebaseAuth instance2 = FirebaseAuth.getInstance();
            i.b(instance2, "FirebaseAuth.getInstance()");
            s_2 currentUser = instance2.f;
            // Signed out, the text is set to null and the name view stays empty.
            textView.setText(currentUser != null ? ((j0) currentUser).g.h : null);
            getBinding().btnChangeProfilePic.setOnClickListener(new ProfileFragment$onViewCreated$2(this, imageView));
            getBinding().btnEditName.setOnClickListener(new ProfileFragment$onViewCreated$3(this));
            // A new adapter is made for every view creation, so buddy rows from an earlier view
            // are not reused.
            this.adapter = new BuddyAdapter();
            View view2 = getBinding().progressBar;
            i.b(view2, "binding.progressBar");
            this.progressBar = view2;
            RecyclerView recyclerView2 = getBinding().rvBuddies;
            i.b(recyclerView2, "binding.rvBuddies");
            this.recyclerView = recyclerView2;
            recyclerView2.setHasFixedSize(true);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setLayoutManager(new LinearLayoutManager(q()));
                RecyclerView recyclerView4 = this.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.setItemAnimator(new o_2());
                    RecyclerView recyclerView5 = this.recyclerView;
                    if (recyclerView5 != null) {
                        BuddyAdapter buddyAdapter = this.adapter;
                        if (buddyAdapter != null) {
                            recyclerView5.setAdapter(buddyAdapter);
                            // The buddy list fills asynchronously from the recent-buddies query.
                            // Until the first result it stays empty.
                            this.connectionHelper.recentBuddiesQuery().b(new ProfileFragment$onViewCreated$valueEventListener$1(this));
                            return;
                        }
                        i.g("adapter");
                        throw null;
                    }
                    i.g("recyclerView");
                    throw null;
                }
                i.g("recyclerView");
                throw null;
            }
            i.g("recyclerView");
            throw null;
        }
        i.f("view");
        throw null;
    }

    @Override
    public void Y() {
        super.Y();
    }
}
