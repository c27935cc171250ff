/*
 * Shows the signed-in user's notifications in a list, with a loading animation and an empty-state
 * panel. onCreateView inflates the layout and builds the view binding, checking each required
 * child view; onViewCreated then installs the toolbar and sets up the RecyclerView from that
 * binding. onActivityCreated gets the view model from this fragment's own ViewModelStore, attaches
 * a Firebase query listener on first use, and observes the notifications LiveData to switch
 * between the list and the empty state. Between onStart and onStop the fragment is registered on
 * the default EventBus, where a DisplayPlaylistEvent opens a playlist dialog.
 */
package com.ixrator.watchparty.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.AuthKt;
import app.database.util.DatabaseHelper;
import app.databinding.CoordinatorListBinding;
import app.event.DisplayPlaylistEvent;
import app.notifications.NotificationAdapter;
import app.notifications.NotificationsCallback;
import app.notifications.NotificationsViewModel;
import app.playlist.PlaylistDialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.Query;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.youtube.Playlist;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * progressBar, recyclerView and recyclerAdapter are set in onViewCreated, and both the LiveData
 * observer and showEmptyState read them, so neither may run before that.
 */
public final class NotificationsFragment extends Fragment {

    /**
     * Null until onCreateView succeeds and again after onDestroy; read it through getBinding,
     * which throws while it is null.
     */
    public CoordinatorListBinding binding;

    public View progressBar;
    public RecyclerView recyclerView;
    public NotificationAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // throwJavaNpe throws a NullPointerException with this message, so the throw null after it
        // is not reached.
        if (inflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.notifications_fragment, container, false);
        // missingId always holds the id of the view currently being looked up, so when a lookup
        // returns null the error names that view. Example: if the recycler is absent, missingId is
        // R.id.rv_favorite when the nested checks fall through to the throw.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.empty_container;
            FrameLayout emptyContainer = view.findViewById(R.id.empty_container);
            if (emptyContainer != null) {
                missingId = R.id.progress_bar;
                LottieAnimationView progressView = view.findViewById(R.id.progress_bar);
                if (progressView != null) {
                    missingId = R.id.rv_favorite;
                    RecyclerView recycler = view.findViewById(R.id.rv_favorite);
                    if (recycler != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            // The inflated root must be a CircularRevealCoordinatorLayout or this
                            // cast throws ClassCastException. The same root is passed as both the
                            // first and the last constructor argument.
                            CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) view;
                            binding = new CoordinatorListBinding(root, appBarLayout, emptyContainer, progressView,
                                    recycler, toolbar, root);
                            return getBinding().getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // The binding is dropped with the fragment, so getBinding() throws from here until
        // onCreateView runs again.
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to call this fragment's options menu callbacks.
        setHasOptionsMenu(true);
        // SignInActivity is started on top, but this fragment is neither removed nor finished, so
        // its lifecycle carries on.
        if (!AuthKt.isSignedIn()) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }

        // The binding exists here because onViewCreated runs only after onCreateView has returned
        // its view.
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbar");
        // getActivity can return null when the fragment is detached, and then the toolbar is not
        // installed as the action bar; a host that is not an AppCompatActivity fails the cast.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
        }

        progressBar = getBinding().animation;
        recyclerView = getBinding().recyclerView;
        recyclerAdapter = new NotificationAdapter();
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip asking
        // its parent for a new layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a null factory, createViewModelLazy uses the default factory. The store comes from
        // ViewModelStoreProvider, which asks FragmentProvider for this fragment, so the view model
        // is scoped to this fragment. getValue creates or fetches it at once.
        NotificationsViewModel notificationsViewModel =
                (NotificationsViewModel) FragmentViewModelLazyKt
                .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
                        NotificationsViewModel.class),
                        new ViewModelStoreProvider(
                                new FragmentProvider(this)),
                        null)
                .getValue();
        // On first use, start listening to the first 30 notifications of the signed-in user
        if (notificationsViewModel.notifications == null) {
            // Assigning the LiveData before the listener is attached marks the view model as
            // started, so a recreated view reuses the same LiveData and adds no second listener.
            notificationsViewModel.notifications = new MutableLiveData<>();
            DatabaseHelper databaseHelper = notificationsViewModel.databaseHelper;
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser user = auth.getCurrentUser();
            String uid = user != null ? user.getUid() : null;
            // Ordering by key and then limitToFirst(30) keeps the 30 children with the lowest keys
            // under this user's path.
            Query query = databaseHelper.db.child("notifications/" + uid).orderByKey().limitToFirst(30);
            NotificationsCallback callback = new NotificationsCallback(notificationsViewModel);
            // addValueEventListener keeps the callback subscribed and fires again on each change
            // under the query, unlike a single-value read.
            query.addValueEventListener(callback);
        }
        LiveData notifications = notificationsViewModel.notifications;
        // Observing with getViewLifecycleOwner() ties the observer to the view's lifecycle, so
        // updates stop when the view is destroyed and no callback touches a null binding.
        notifications.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // A non-empty list replaces the adapter data, fades the list in, and fades out and
                // hides both the progress bar and the empty panel; an empty list goes to
                // showEmptyState.
                Collection notifications = (List) value;
                if (!notifications.isEmpty()) {
                    recyclerAdapter.setData(TypeIntrinsics.asMutableList(notifications));
                    recyclerView.setAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
                    progressBar.setVisibility(View.GONE);
                    FrameLayout emptyContainer = getBinding().emptyContainer;
                    emptyContainer.setAnimation(AnimationUtils.loadAnimation(emptyContainer.getContext(), R.anim.fade_out));
                    emptyContainer.setVisibility(View.GONE);
                } else {
                    // showEmptyState is static, so the enclosing fragment is passed in explicitly.
                    showEmptyState(NotificationsFragment.this);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so playlist events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the dialog transaction below
     * has to be made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDisplayPlaylist(DisplayPlaylistEvent event) {
        if (event == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter event");
            throw null;
        }
        // The tag lookup keeps a second dialog from opening when the event arrives again while one
        // with this tag is already in the child fragment manager.
        if (getChildFragmentManager().findFragmentByTag("PlaylistDialogFragment") == null) {
            Playlist playlist = event.getPlaylist();
            PlaylistDialogFragment dialog = new PlaylistDialogFragment();
            Bundle bundle = new Bundle();
            // The playlist is passed as a Parcelable argument under the key playlist, so the
            // fragment manager can recreate the dialog with it.
            bundle.putParcelable("playlist", playlist);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "PlaylistDialogFragment");
        }
    }

    /**
     * Mirrors the non-empty branch of the observer: the empty panel fades in and becomes visible
     * while the progress bar and list fade out and become GONE. It reads progressBar and
     * recyclerView, so it only works after onViewCreated.
     */
    public static final void showEmptyState(NotificationsFragment fragment) {
        FrameLayout emptyContainer = fragment.getBinding().emptyContainer;
        emptyContainer.setAnimation(AnimationUtils.loadAnimation(emptyContainer.getContext(), R.anim.fade_in));
        emptyContainer.setVisibility(View.VISIBLE);
        fragment.progressBar.setAnimation(AnimationUtils.loadAnimation(fragment.progressBar.getContext(), R.anim.fade_out));
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setAnimation(AnimationUtils.loadAnimation(fragment.recyclerView.getContext(), R.anim.fade_out));
        fragment.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Throws when called before onCreateView or after onDestroy, when no view binding exists.
     */
    public final CoordinatorListBinding getBinding() {
        // Reads the field into a local once, so the null check and the returned value refer to the
        // same reference.
        CoordinatorListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
