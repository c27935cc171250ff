/*
 * Fragment that lists a playlist's videos for the party. onCreateView inflates the layout and
 * builds the binding; onViewCreated creates the adapter from playerController, configures the
 * RecyclerView and starts a single Firebase read whose PlaylistLoadListener fills the adapter and
 * swaps the loading animation for the list. playlistId and playerController are plain fields the
 * creator must set before the view is created; either being null throws.
 */
package app.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AnimatedRecyclerBinding;
import app.database.util.DatabaseHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.party.queue.PlaylistQueueAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the videos of the party playlist in a queue, with a loading animation until they are loaded.
 */
public final class PlaylistQueueFragment extends Fragment {

	/**
	 * The Lottie loading animation, which PlaylistLoadListener fades out once videos arrive.
	 */
	public View progressBar;
	public PlaylistQueueAdapter adapter;
	public RecyclerView recyclerView;

	public String playlistId;
	public CustomPlayerUiController playerController;
	/**
	 * Source of the playlist tracks query run in onViewCreated.
	 */
	public final DatabaseHelper playlistStore = new DatabaseHelper();

	public AnimatedRecyclerBinding binding;
	public final AnimatedRecyclerBinding getBinding() {
		AnimatedRecyclerBinding animatedRecyclerBinding = this.binding;
		if (animatedRecyclerBinding != null) {
			return animatedRecyclerBinding;
		} else {
			Intrinsics.throwNpe();
			throw null;
		}
	}

	/**
	 * Clears the binding with the fragment; getBinding throws after this.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.binding = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
			throw null;
		}
		View view = inflater.inflate(R.layout.playlist_queue_fragment, container, false);
		// missingViewId tracks the lookup in progress, so the exception names the first required
		// view the layout lacks.
		int missingViewId = R.id.progress_bar;
		LottieAnimationView animation = view.findViewById(R.id.progress_bar);
		if (animation != null) {
			missingViewId = R.id.rv_playlist_videos;
			RecyclerView videoList = view.findViewById(R.id.rv_playlist_videos);
			if (videoList != null) {
				missingViewId = R.id.text;
				TextView text = view.findViewById(R.id.text);
				if (text != null) {
					missingViewId = R.id.view;
					View divider = view.findViewById(R.id.view);
					if (divider != null) {
						binding = new AnimatedRecyclerBinding((LinearLayout) view, animation, videoList, text, divider);
						return getBinding().root;
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingViewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{

		if (view == null) {
			Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
			throw null;
		}
		LottieAnimationView animation = this.getBinding().animation;
		Intrinsics.checkExpressionValueIsNotNull(animation, "binding.progressBar");
		this.progressBar = animation;
		CustomPlayerUiController playerController = this.playerController;
		if (playerController == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		adapter = new PlaylistQueueAdapter(playerController);
		// The adapter observes this fragment's lifecycle, so it receives its lifecycle callbacks.
		getLifecycle().addObserver(adapter);

		RecyclerView videoList = this.getBinding().recyclerView;
		Intrinsics.checkExpressionValueIsNotNull(videoList, "binding.rvPlaylistVideos");
		this.recyclerView = videoList;
		// Fixed size lets the RecyclerView skip relayout of itself when the adapter contents
		// change.
		videoList.setHasFixedSize(true);
		RecyclerView recyclerView = this.recyclerView;
		if (recyclerView != null) {
			Context context = this.getContext();
			recyclerView.setLayoutManager((new LinearLayoutManager(context)));
			RecyclerView recyclerView2 = this.recyclerView;
			if (recyclerView2 != null) {
				recyclerView2.setItemAnimator((new DefaultItemAnimator()));
				RecyclerView recyclerView3 = this.recyclerView;
				if (recyclerView3 != null) {
					PlaylistQueueAdapter adapterInstance = this.adapter;
					if (adapterInstance != null) {
						recyclerView3.setAdapter(adapterInstance);
						String playlistId = this.playlistId;
						if (playlistId == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						// A single-value listener reads the tracks once; later database changes do
						// not refresh the queue.
						this.playlistStore.playlistTracksQuery(playlistId)
							.addListenerForSingleValueEvent(new PlaylistLoadListener(this));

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


	/**
	 * Static accessor used by PlaylistLoadListener; it throws if onViewCreated has not assigned
	 * the list yet.
	 */
	public static final RecyclerView getRecyclerView(PlaylistQueueFragment fragment) {
		RecyclerView recyclerView = fragment.recyclerView;
		if (recyclerView != null) {
			return recyclerView;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
			throw null;
		}
	}


}
