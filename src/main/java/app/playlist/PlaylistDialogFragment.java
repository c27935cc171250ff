/*
 * Shows one playlist, passed in as the "playlist" argument, inside a dialog through a child
 * PlaylistFragment, and turns a playlist selection into a new watch party. onCreate reads the
 * argument, onCreateView inflates the layout and binds its four required views, and onViewCreated
 * adds the child fragment to the container frame. The fragment is registered on the default event
 * bus only between onStart and onStop. A PlaylistSelectedEvent shows the loading overlay, deletes
 * the user's existing parties, writes a new party and opens WatchPartyActivity with its id.
 * Stopping the fragment dismisses it.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.database.util.DatabaseHelper;
import app.databinding.PlayerFrameBinding;
import app.event.PlaylistSelectedEvent;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.youtube.Playlist;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroy; onPlaylistSelected reads it to reach the
     * loading overlay.
     */
    public PlayerFrameBinding binding;
    /**
     * Filled in onCreate from the arguments and passed on to the child fragment in onViewCreated.
     */
    public Playlist playlist;

    /**
     * The dialog and its window must already exist, because the animation style is set on the
     * window before the layout is inflated; a null dialog throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {

        if (layoutInflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog!!");
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(window, "dialog!!.window!!");
        window.getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;

        View inflate = layoutInflater.inflate(R.layout.playlist_dialog_fragment, parent, false);
        // The variable i holds the id currently being looked up, so the exception below names the
        // first view that is missing. For example, if progress_bar is absent, i is
        // R.id.progress_bar when the throw runs.
        int i = R.id.container;
        FrameLayout frameLayout = inflate.findViewById(R.id.container);
        if (frameLayout != null) {
            i = R.id.loading_container;
            FrameLayout frameLayout2 = inflate.findViewById(R.id.loading_container);
            if (frameLayout2 != null) {
                i = R.id.progress_bar;
                LottieAnimationView lottieAnimationView = inflate.findViewById(R.id.progress_bar);
                if (lottieAnimationView != null) {
                    i = R.id.view;
                    View findViewById = inflate.findViewById(R.id.view);
                    if (findViewById != null) {
                        // The inflated root is cast to FrameLayout and becomes the binding root
                        // returned as this fragment's view.
                        binding = new PlayerFrameBinding((FrameLayout) inflate, frameLayout, frameLayout2, lottieAnimationView, findViewById);
                        return binding.getRoot();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * After binding is cleared here, a selection event that still arrives makes onPlaylistSelected
     * throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * STYLE_NORMAL with AppTheme makes the dialog draw with the app theme instead of a default
     * dialog theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        // Without a "playlist" argument the field stays null, and onViewCreated then throws when building the
        // child fragment.
        if(requireArguments().containsKey("playlist")){

            Bundle bundle2 = requireArguments();
            Intrinsics.checkExpressionValueIsNotNull(bundle2, "requireArguments()");

            Parcelable parcelable = bundle2.getParcelable("playlist");

            // A present key holding a null value throws here rather than leaving playlist unset.
            if (parcelable == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.playlist = (Playlist)parcelable;

            // The id and the name must both be non-null or creation fails; neither value is kept
            // beyond the playlist object itself.
            String id = this.playlist.getId();
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            String thumbnailUrl = this.playlist.getThumbnailUrl();
            String.valueOf(thumbnailUrl);

            String name = this.playlist.getName();
            if (name == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for events here and unregisters in onStop. Selection events are handled only
        // between these two callbacks.
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
        // dismissAllowingStateLoss runs after unregistering, so no event can be delivered while it executes.
        dismissAllowingStateLoss();
    }

    /**
     * Delivered on the main thread, so the view changes below happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPlaylistSelected(final PlaylistSelectedEvent event) {

        if (event == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter event");
            throw null;
        }

        // The view must still exist. Events reaching here after onDestroy has run throw.
        PlayerFrameBinding playerFrameBinding = binding;
        if (playerFrameBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FrameLayout rightFrame = playerFrameBinding.loadingContainer;
        rightFrame.startAnimation(AnimationUtils.loadAnimation(rightFrame.getContext(), R.anim.fade_in));
        rightFrame.setVisibility(View.VISIBLE);

        final DatabaseHelper database = new DatabaseHelper();
        // push() only generates a new unique child key under "parties" and writes nothing; that
        // key becomes the party id.
        DatabaseReference newPartyRef = database.db.child("parties").push();

        Intrinsics.checkExpressionValueIsNotNull(newPartyRef, "db.child(RTDConstants.PATH_PARTIES).push()");
        final String partyId = newPartyRef.getKey();

        // With a null key nothing further happens: no party is created and the overlay stays
        // visible.
        if (partyId != null) {

            String id;

            FirebaseAuth instance = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
            FirebaseUser firebaseUser = instance.getCurrentUser();

            if (firebaseUser != null) {
                id = firebaseUser.getUid();
            } else {
                id = null;
            }

            Timber.d(id);

            // Parties whose owner equals the user id: a start bound and an end bound on the same value
            // With no signed-in user, the id is null.
            Query userParties = database.db.child("parties").orderByChild("owner").equalTo(id);
            Intrinsics.checkExpressionValueIsNotNull(userParties, "db.child(RTDConstants.PA\u2026LD_OWNER).equalTo(userId)");
            // A single-value listener fires once, either with the current matching data or with a
            // cancellation.
            userParties.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override // com.google.firebase.database.ValueEventListener
                public void onCancelled(DatabaseError databaseError) {

                    if (databaseError == null) {
                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
                        throw null;
                    }

                    Timber.w(databaseError.getMessage());
                    PlaylistDialogFragment.this.dismiss();
                }

                @Override // com.google.firebase.database.ValueEventListener
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot == null) {
                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
                        throw null;
                    }

                    // Each party the user already owns is removed by writing null to it. These
                    // writes are not awaited, so createParty starts while they may still be
                    // pending.
                    if (dataSnapshot.exists()) {
                        for (final DataSnapshot child : dataSnapshot.getChildren()) {
                            Intrinsics.checkExpressionValueIsNotNull(child, "it");
                            child.getRef().setValue(null);
                        }
                    }

                    final String partyId1 = partyId;

                    String playlistId = event.playlistId;
                    if (playlistId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // createParty returns a task; success opens the party screen and failure
                    // closes this dialog.
                    database.createParty(partyId1, playlistId, event.playlistVideos)
                            .addOnSuccessListener(new OnSuccessListener<Void>() { // com.google.android.gms.tasks.OnSuccessListener
                                @Override // com.google.android.gms.tasks.OnSuccessListener
                                public void onSuccess(Void obj) {
                                    // The context is null once the fragment is detached, so the
                                    // analytics event is logged only while it is still attached.
                                    Context context = PlaylistDialogFragment.this.getContext();
                                    if (context != null) {
                                        FirebaseAnalytics.getInstance(context).logEvent("new_party_created", null);
                                    }
                                    // The intent carries the new key under "partyId".
                                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                    // WatchPartyActivity in the task to the front instead of
                                    // starting a second one.
                                    Intent intent = new Intent(PlaylistDialogFragment.this.getActivity(), WatchPartyActivity.class);
                                    intent.putExtra("partyId", partyId1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    PlaylistDialogFragment.this.startActivity(intent);
                                }
                            }).addOnFailureListener(new OnFailureListener() { // com.google.android.gms.tasks.OnFailureListener
                                @Override // com.google.android.gms.tasks.OnFailureListener
                                public final void onFailure(Exception e) {

                                    if (e == null) {
                                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter it");
                                        throw null;
                                    }
                                    Timber.d("Party Failed: " + e);
                                    PlaylistDialogFragment.this.dismiss();
                                }
                            });
                }
            });
        }

    }

    /**
     * Runs after onCreateView, so the container frame the child transaction targets already
     * exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }

        // The playlist must have been set from the arguments in onCreate; otherwise this throws.
        Playlist playlist = this.playlist;
        if (playlist == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist");
            throw null;
        }

        // A fresh bundle passes the same playlist object to the child under the same "playlist"
        // key.
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("playlist", playlist);

        PlaylistFragment playlistFragment = new PlaylistFragment();
        playlistFragment.setArguments(bundle2);

        // When the child fragment signals back navigation, the whole dialog closes.
        playlistFragment.backListener = new PlaylistFragment.NavigationListener() {
            @Override
            public void onNavigate() {
            PlaylistDialogFragment.this.dismiss();
             }
        };

        // The child fragment manager ties the playlist fragment's lifecycle to this dialog, so it
        // is removed along with it.
        FragmentManager fragMgr = getChildFragmentManager();
        if (fragMgr == null) {
            throw null;
        }
        FragmentTransaction beginTrans = fragMgr.beginTransaction();
        // The child fragment fills the "container" frame that onCreateView requires to exist.
        beginTrans.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        beginTrans.add(R.id.container, playlistFragment, "PlaylistFragment");
        beginTrans.commit();
    }

    /**
     * Only defers to the superclass; the binding is kept until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
