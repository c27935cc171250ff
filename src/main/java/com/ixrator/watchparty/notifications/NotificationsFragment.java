package com.ixrator.watchparty.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.AuthKt;
import app.database.util.DatabaseHelper;
import app.databinding.CoordinatorListBinding;
import app.event.DisplayPlaylistEvent;
import app.notifications.NotificationAdapter;
import app.notifications.NotificationsCallback;
import app.notifications.NotificationsViewModel;
import app.playlist2.PlaylistDialogFragment;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;
import c.j.c.n.e0.s0;
import c.j.c.n.w_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.youtube.Playlist;

import java.util.Collection;
import java.util.List;

import o.b.k.t_2;
import o.p.q_2;
import o.p.r_2;
import o.p.z;

import org.greenrobot.eventbus.ThreadMode;

import u.p.c.i;
import u.p.c.n_2;
import u.p.c.p_2;

import x.a.a.m_2;

public final class NotificationsFragment extends Fragment {

    public CoordinatorListBinding binding;

    public View progressBar;
    public RecyclerView recyclerView;
    public NotificationAdapter recyclerAdapter;

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            i.f("inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.notifications_fragment, container, false);
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.empty_container;
            FrameLayout emptyContainer = (FrameLayout) view.findViewById(R.id.empty_container);
            if (emptyContainer != null) {
                missingId = R.id.progress_bar;
                LottieAnimationView progressView = (LottieAnimationView) view.findViewById(R.id.progress_bar);
                if (progressView != null) {
                    missingId = R.id.rv_favorite;
                    RecyclerView recycler = (RecyclerView) view.findViewById(R.id.rv_favorite);
                    if (recycler != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            // The inflated root doubles as the coordinator, so it is passed twice
                            // to the binding.
                            CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) view;
                            binding = new CoordinatorListBinding(root, appBarLayout, emptyContainer, progressView,
                                    recycler, toolbar, root);
                            // Each required child view is looked up in turn; missingId always
                            // holds the ID being checked, so the exception below names the first
                            // one absent from the layout.
                            return getBinding().getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the view is never returned half-bound.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void X() {
        // The binding is dropped with the view, so getBinding() throws from here until W runs
        // again.
        binding = null;
        J = true;
    }

    @Override
    public void Y() {
        J = true;
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        D0(true);
        // Signed-out users are sent to sign in, but the fragment still finishes creating itself.
        if (!AuthKt.isSignedIn()) {
            Intent intent = new Intent(q(), SignInActivity.class);
            I0(intent);
        }
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        if (view == null) {
            i.f("view");
            throw null;
        }

        Toolbar toolbar = getBinding().toolbar;
        i.b(toolbar, "binding.toolbar");
        o.b.k.h activity = (o.b.k.h) k();
        if (activity != null) {
            activity.K(toolbar);
        }

        progressBar = getBinding().animation;
        recyclerView = getBinding().recyclerView;
        recyclerAdapter = new NotificationAdapter();
        // Rows are fixed in size, letting the list skip relayout when the adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new o.w.d.o_2());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void M(Bundle savedInstanceState) {
        J = true;
        NotificationsViewModel notificationsViewModel =
                (NotificationsViewModel) ((z)t_2
                .M(this, n_2.a(
                        NotificationsViewModel.class),
                        new ViewModelStoreProvider(
                                new FragmentProvider(this)),
                        null))
                .getValue();
        // On first use, start listening to the first 30 notifications of the signed-in user
        if (notificationsViewModel.notifications == null) {
            notificationsViewModel.notifications = new q_2<>();
            DatabaseHelper databaseHelper = notificationsViewModel.databaseHelper;
            FirebaseAuth auth = FirebaseAuth.getInstance();
            s_2 user = auth.f;
            // With no signed-in user the uid is null and the path becomes "notifications/null".
            String uid = user != null ? ((j0) user).g.f : null;
            // Only the first 30 entries of the user's notifications node are requested.
            w_2 query = databaseHelper.db.m("notifications/" + uid).h().e(30);
            NotificationsCallback callback = new NotificationsCallback(notificationsViewModel);
            query.a(new s0(query.a_4, callback, query.d()));
        }
        LiveData notifications = notificationsViewModel.notifications;
        // Observing with F() ties the observer to the view's lifecycle, so updates stop when the
        // view is destroyed and no callback touches a null binding.
        notifications.e(F(), new r_2() {
            @Override
            public void a(Object value) {
                Collection notifications = (List) value;
                // A non-empty list fades the list in and hides both the spinner and the empty
                // frame; an empty list shows the empty frame instead.
                if (!notifications.isEmpty()) {
                    recyclerAdapter.setData(p_2.a(notifications));
                    recyclerView.setAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
                    progressBar.setVisibility(View.GONE);
                    FrameLayout frameLayout = getBinding().frame;
                    frameLayout.setAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.fade_out));
                    frameLayout.setVisibility(View.GONE);
                } else {
                    showEmptyState(NotificationsFragment.this);
                }
            }
        });
    }

    @Override
    public void o0() {
        J = true;
        // The event bus registration lasts only while the fragment is started, so playlist events
        // are not handled in the background.
        x.a.a.c_2.b().j(this);
    }

    @Override
    public void p0() {
        J = true;
        x.a.a.c_2.b().l(this);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public final void onDisplayPlaylist(DisplayPlaylistEvent event) {
        if (event == null) {
            i.f("event");
            throw null;
        }
        // Checking the tag first stops repeated events from stacking several playlist dialogs.
        if (o().I("PlaylistDialogFragment") == null) {
            Playlist playlist = event.getPlaylist();
            PlaylistDialogFragment bottomSheetDialogFragment = new PlaylistDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("playlist", playlist);
            bottomSheetDialogFragment.C0(bundle);
            bottomSheetDialogFragment.S0(o(), "PlaylistDialogFragment");
        }
    }

    /**
     * Mirror of the non-empty branch: frame shown, spinner and list hidden.
     */
    public static final void showEmptyState(NotificationsFragment fragment) {
        FrameLayout frameLayout = fragment.getBinding().frame;
        frameLayout.setAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.fade_in));
        frameLayout.setVisibility(View.VISIBLE);
        fragment.progressBar.setAnimation(AnimationUtils.loadAnimation(fragment.progressBar.getContext(), R.anim.fade_out));
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setAnimation(AnimationUtils.loadAnimation(fragment.recyclerView.getContext(), R.anim.fade_out));
        fragment.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Throws when called before W or after X, when no view binding exists.
     */
    public final CoordinatorListBinding getBinding() {
        CoordinatorListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            i.e();
            throw null;
        }
    }
}
