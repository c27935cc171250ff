/*
 * Shows one playlist passed in the "playlist" argument and lets the user play it or mark it as a
 * favourite. onCreate reads the argument, gets a PlaylistViewModel scoped to this fragment and
 * starts a one-time track query whose result reaches recyclerAdapter through LiveData.
 * onCreateView inflates the layout into binding, and onViewCreated wires the toolbar, header, play
 * button and list to that binding. The favourite menu item keeps a database record and a local
 * flag in the "_" shared preferences side by side. Signed-out users who tap play or favourite are
 * sent to SignInActivity.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.AuthKt;
import app.database.util.DatabaseHelper;
import app.databinding.CollapsingHeaderBinding;
import app.event.PlaylistSelectedEvent;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ServerValue;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.youtube.Playlist;
import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one playlist from the "playlist" argument: a collapsing header with the thumbnail and
 * name, the track list, a play button and a favourite toggle. The binding exists only between
 * onCreateView and onDestroy.
 */
public final class PlaylistFragment extends Fragment {
    /**
     * Required: it is set from the playlist argument in onCreate, and every later use throws if it
     * is still null.
     */
    public String playlistId;
    public String playlistName;
    /**
     * Built with String.valueOf, so a playlist whose thumbnail URL is null stores the text "null"
     * rather than leaving this field null.
     */
    public String thumbnailUrl;
    /**
     * Set by the host; while it is null, taps on the toolbar's navigation icon have no effect.
     */
    public NavigationListener backListener;
    /**
     * Holds the views found in onCreateView; it is null before that call and again after
     * onDestroy.
     */
    public CollapsingHeaderBinding binding;
    public RecyclerView recyclerView;
    /**
     * Receives the track list from the LiveData observer set up in onCreate, and the play button
     * posts whatever list it holds at the moment of the tap.
     */
    public VideoAdapter recyclerAdapter;
    /**
     * Removes favourites through removeFavourite; adding one writes through its db reference
     * directly in onOptionsItemSelected.
     */
    public DatabaseHelper favouriteRepository = new DatabaseHelper();

    /**
     * Throws if called before onCreateView has run or after onDestroy has cleared the binding, so view code must stay
     * inside the view's lifetime.
     */
    public final CollapsingHeaderBinding getBinding() {
        CollapsingHeaderBinding b = binding;
        if (b == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return b;
    }

    /**
     * Static accessor used by the app bar offset listener in onViewCreated; it throws the same way
     * getBinding does once the binding is gone.
     */
    public static final CollapsingHeaderBinding bindingOf(PlaylistFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu or onPrepareOptionsMenu, so the
        // favourite item would not appear.
        setHasOptionsMenu(true);

        // If the key is missing, playlistId stays null and the end of this method throws, so
        // callers must always supply the argument.
        if (requireArguments().containsKey("playlist")) {
            Bundle args = requireArguments();
            Intrinsics.checkExpressionValueIsNotNull(args, "requireArguments()");

            // A missing parcelable, or a playlist with a null id or name, ends in a
            // NullPointerException before any field is set.
            Parcelable parcelable = args.getParcelable("playlist");
            if (parcelable == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(parcelable, "args.getParcelable<Playlist>(KEY_PLAYLIST)!!");

            final Playlist playlist = (Playlist) parcelable;
            String id = playlist.getId();
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            playlistId = id;
            thumbnailUrl = String.valueOf(playlist.getThumbnailUrl());
            String name = playlist.getName();
            if (name == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            playlistName = name;
        }
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return PlaylistFragment.this;
            }
        };
        // The store comes from this fragment, so the view model lives as long as the fragment
        // does, including across configuration changes, and is shared by each onCreate of the same
        // fragment; getValue creates it at once instead of lazily.
        PlaylistViewModel viewModel = (PlaylistViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore store = ownerProducer.invoke().getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
                return store;
            }
        }, null).getValue();

        String idToLoad = playlistId;
        if (idToLoad != null) {
            if (idToLoad == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                throw null;
            }
            // The tracks are requested only once per view model
            if (viewModel._videos == null) {
                // The live data is created before the query is sent, so a second onCreate on the same
                // view model sees it non-null and sends no second query.
                viewModel._videos = new MutableLiveData<>();
                viewModel.repository.playlistTracksQuery(idToLoad).addListenerForSingleValueEvent(new VideosCallback(viewModel));
            }
            // The live data is non-null here on every path, because the branch above creates it
            // whenever it was missing.
            LiveData<List<Video>> videosData = viewModel._videos;
            if (videosData == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // With the fragment as lifecycle owner, updates arrive only while the fragment is at
            // least started, and the observer is removed when the fragment is destroyed.
            videosData.observe(this, new Observer<List<Video>>() {
                public void onChanged(List<Video> videos) {
                    VideoAdapter recyclerAdapter = PlaylistFragment.this.recyclerAdapter;
                    if (recyclerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(videos, "videos");
                    // An empty list keeps the adapter's earlier tracks but still redraws the list.
                    if (!videos.isEmpty()) {
                        recyclerAdapter.videos = videos;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playlistId");
            throw null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter menu");
            throw null;
        } else if (inflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        } else {
            // Clearing first removes items added by the activity or other fragments, so only this
            // fragment's menu is shown.
            menu.clear();
            inflater.inflate(R.menu.playlists_frag_menu, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned root itself.
        View view = inflater.inflate(R.layout.playlist_fragment, container, false);
        // id always names the view being looked up, so a failed lookup reports that view below;
        // for example, a layout with no toolbar gets past the six earlier lookups and fails with
        // id set to R.id.toolbar.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.btn_play_playlist;
            MaterialButton playButton = view.findViewById(R.id.btn_play_playlist);
            if (playButton != null) {
                id = R.id.playlist_name;
                TextView nameView = view.findViewById(R.id.playlist_name);
                if (nameView != null) {
                    id = R.id.playlistThumbnail;
                    ImageView thumbnailView = view.findViewById(R.id.playlistThumbnail);
                    if (thumbnailView != null) {
                        id = R.id.rv_playlist_videos;
                        RecyclerView videoList = view.findViewById(R.id.rv_playlist_videos);
                        if (videoList != null) {
                            id = R.id.thumbnailContainer;
                            FrameLayout thumbnailContainer = view.findViewById(R.id.thumbnailContainer);
                            if (thumbnailContainer != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.toolbar_layout;
                                    CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.toolbar_layout);
                                    if (toolbarLayout != null) {
                                        // The cast requires the layout's top view to be a
                                        // CircularRevealCoordinatorLayout.
                                        binding = new CollapsingHeaderBinding((CircularRevealCoordinatorLayout) view, appBarLayout, playButton, nameView, thumbnailView, videoList, thumbnailContainer, toolbar, toolbarLayout);
                                        return getBinding().root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception message carries the full resource name of the first missing view, which
        // makes a broken layout easy to find.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding here means the offset listener and click handlers must not run
        // after the fragment is destroyed, or getBinding throws.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for any item other than the favourite one lets the activity or other
        // fragments handle it.
        if (item == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter item");
            throw null;
        } else if (item.getItemId() != R.id.add_to_favorite) {
            return false;
        } else if (!AuthKt.isSignedIn()) {
            // Favourites belong to a user, so a signed-out tap opens sign-in, as play does.
            startActivity(new Intent(getContext(), SignInActivity.class));
            return true;
        } else {
            // The boolean stored under the playlist id in the "_" preferences decides whether this
            // tap removes or adds the favourite; a missing key reads as false and leads to an add.
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            String currentId = playlistId;
            if (currentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                throw null;
            } else if (currentId == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                throw null;
            } else if (context.getSharedPreferences("_", Context.MODE_PRIVATE).getBoolean(currentId, false)) {
                // Removal goes through the helper, and then the local key is deleted, so the next
                // read of the flag gives false and the outlined heart.
                DatabaseHelper databaseHelper = favouriteRepository;
                String removedId = playlistId;
                if (removedId != null) {
                    databaseHelper.removeFavourite(removedId);
                    Context prefsContext = requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(prefsContext, "requireContext()");
                    String unmarkedId = playlistId;
                    if (unmarkedId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                        throw null;
                    } else if (unmarkedId == null) {
                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                        throw null;
                    } else {
                        prefsContext.getSharedPreferences("_", Context.MODE_PRIVATE).edit().remove(unmarkedId).apply();
                        // The icon is switched on this item at once instead of waiting for
                        // onPrepareOptionsMenu.
                        item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_favorite_border_24));
                        Context toastContext = requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(toastContext, "requireContext()");
                        String message = getString(R.string.removed_from_favorite);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.removed_from_favorite)");
                        Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                    throw null;
                }
            } else {
                // The add branch writes the record first, then sets the local flag, so the icon
                // and the preference change only after the write has been issued.
                DatabaseHelper databaseHelper = favouriteRepository;
                String addedId = playlistId;
                if (addedId != null) {
                    if (databaseHelper == null) {
                        throw null;
                    } else if (addedId == null) {
                        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                        throw null;
                    } else {
                        // The user id for the database path comes from the current FirebaseAuth
                        // user.
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(auth, "FirebaseAuth.getInstance()");
                        // ServerValue.TIMESTAMP in the record below is filled in by the database
                        // server, so the stored time does not depend on the device clock.
                        FirebaseUser user = auth.getCurrentUser();
                        // Writes to favourite_playlists/<user id>/<playlist id>.
                        databaseHelper.db.child("favourite_playlists/" + (user != null ? user.getUid() : null) + "/" + addedId).setValue(MapsKt.mapOf(new Pair[]{new Pair<>("playlistId", addedId), new Pair<>("timestamp", ServerValue.TIMESTAMP)}));
                        Context prefsContext = requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(prefsContext, "requireContext()");
                        String markedId = playlistId;
                        if (markedId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                            throw null;
                        } else if (markedId == null) {
                            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                            throw null;
                        } else {
                            // Favourite state is also kept locally to pick the menu icon
                            prefsContext.getSharedPreferences("_", Context.MODE_PRIVATE).edit().putBoolean(markedId, true).apply();
                            item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_favorite_24));
                            Context toastContext = requireContext();
                            Intrinsics.checkExpressionValueIsNotNull(toastContext, "requireContext()");
                            String message = getString(R.string.added_to_favourite);
                            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.added_to_favourite)");
                            Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
                            // Both branches report the favourite item as handled.
                            return true;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                    throw null;
                }
            }
            return true;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The framework calls this before the menu is shown, so the icon reflects the stored
            // flag: true gives the filled heart, and an absent or false value gives the outlined
            // one.
            MenuItem favoriteItem = menu.findItem(R.id.add_to_favorite);
            Intrinsics.checkExpressionValueIsNotNull(favoriteItem, "menu.findItem(R.id.add_to_favorite)");
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            String currentId = playlistId;
            if (currentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                throw null;
            } else if (currentId != null) {
                // The icon is picked from the same local flag that onOptionsItemSelected toggles, so the two stay
                // consistent only while both use the "_" preferences.
                favoriteItem.setIcon(context.getSharedPreferences("_", Context.MODE_PRIVATE).getBoolean(currentId, false) ? ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_favorite_24) : ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_favorite_border_24));
            } else {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter menu");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // onViewCreated runs after onCreateView, so the binding is present here.
            Toolbar toolbar = getBinding().toolbar;
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbar");
            // The cast requires the host to be an AppCompatActivity; a null activity, or an action
            // bar that is null at any of the three reads below, ends in a NullPointerException.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                // The toolbar must be set as the action bar before getSupportActionBar() can return it for the
                // settings below.
                activity.setSupportActionBar(toolbar);
            }
            ActionBar actionBar = activity != null ? activity.getSupportActionBar() : null;
            if (actionBar != null) {
                // The title is hidden because the playlist name is shown in the collapsing header
                // instead.
                actionBar.setDisplayShowTitleEnabled(false);
                ActionBar actionBar2 = activity.getSupportActionBar();
                if (actionBar2 != null) {
                    actionBar2.setDisplayHomeAsUpEnabled(true);
                    ActionBar actionBar3 = activity.getSupportActionBar();
                    if (actionBar3 != null) {
                        actionBar3.setDisplayShowHomeEnabled(true);
                        // Taps on the up icon go through NavigationClickListener to backListener.
                        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
                        getBinding().appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Fades the header thumbnail out as the app bar collapses
                                FrameLayout frameLayout = PlaylistFragment.bindingOf(PlaylistFragment.this).thumbnailContainer;
                                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "binding.thumbnailContainer");
                                Intrinsics.checkExpressionValueIsNotNull(appBarLayout, "appBarLayout");
                                // verticalOffset runs from 0 when expanded down to minus the total
                                // scroll range when collapsed; with a range of 300, an offset of
                                // -150 gives an alpha of (300 - 150) / 300 = 0.5, and -300 gives
                                // 0.
                                frameLayout.setAlpha(((float) (appBarLayout.getTotalScrollRange() + verticalOffset)) / ((float) appBarLayout.getTotalScrollRange()));
                            }
                        });
                        TextView textView = getBinding().titleView;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.playlistName");
                        String name = playlistName;
                        if (name != null) {
                            // The header text comes from the playlist argument and does not wait
                            // for the track query.
                            textView.setText(name);
                            ImageView imageView = getBinding().imageView;
                            RequestManager requestManager = Glide.with(imageView);
                            String url = thumbnailUrl;
                            if (url != null) {
                                // The header thumbnail loads asynchronously with the fade_in
                                // animation, and Glide.with(imageView) ties the request to that
                                // view.
                                RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
                                requestBuilder.transition(GenericTransitionOptions.with(R.anim.fade_in));
                                requestBuilder.into(imageView);
                                // A signed-in tap posts the playlist id with whatever tracks the
                                // adapter holds at that moment, which is an empty list until the
                                // query has returned; a signed-out tap opens sign-in instead.
                                getBinding().button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View clicked) {
                                        if (AuthKt.isSignedIn()) {
                                            EventBus eventBus = EventBus.getDefault();
                                            PlaylistFragment fragment = PlaylistFragment.this;
                                            String selectedId = fragment.playlistId;
                                            if (selectedId == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("playlistId");
                                                throw null;
                                            }
                                            VideoAdapter adapter = fragment.recyclerAdapter;
                                            if (adapter == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                                                throw null;
                                            }
                                            List<Video> videos = adapter.videos;
                                            eventBus.post(new PlaylistSelectedEvent(selectedId, videos));
                                        } else {
                                            Fragment fragment = PlaylistFragment.this;
                                            Context context = PlaylistFragment.this.getContext();
                                            fragment.startActivity(new Intent(context, SignInActivity.class));
                                        }
                                    }
                                });
                                RecyclerView recyclerView2 = getBinding().recyclerView;
                                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.rvPlaylistVideos");
                                // The list view is also kept in a field, and each step below reads
                                // it again from that field.
                                this.recyclerView = recyclerView2;
                                if (recyclerView2 != null) {
                                    // A fixed size lets RecyclerView skip re-measuring itself when
                                    // the adapter's contents change.
                                    recyclerView2.setHasFixedSize(true);
                                    RecyclerView recyclerView3 = this.recyclerView;
                                    if (recyclerView3 != null) {
                                        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
                                        RecyclerView recyclerView4 = this.recyclerView;
                                        if (recyclerView4 != null) {
                                            recyclerView4.setItemAnimator(new DefaultItemAnimator());
                                            // The adapter is made with the first view and kept for
                                            // later ones, since the observer from onCreate delivers
                                            // the tracks only once. If tracks arrive before this
                                            // line has run, that observer throws.
                                            if (this.recyclerAdapter == null) {
                                                this.recyclerAdapter = new VideoAdapter();
                                            }
                                            RecyclerView recyclerView5 = this.recyclerView;
                                            if (recyclerView5 != null) {
                                                VideoAdapter videoAdapter = this.recyclerAdapter;
                                                if (videoAdapter != null) {
                                                    // Attaching the retained adapter to a new view shows
                                                    // the tracks it already holds without another query.
                                                    recyclerView5.setAdapter(videoAdapter);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("playlistThumbnailUrl");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playlistName");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }
    }

    /**
     * Implemented by the host to handle the toolbar's up or back navigation.
     */
    public interface NavigationListener {
        void onNavigate();
    }
}
