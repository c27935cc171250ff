/*
 * Handles a one-shot Firebase read of a playlist's tracks for a PlaylistQueueFragment. Each child
 * snapshot is mapped to a Video, the list is sorted by descending popularity and handed to the
 * fragment's adapter, then the loading animation fades out and the list fades in. After the next
 * layout it scrolls toward the party's current video, found by id. The fragment's adapter,
 * progressBar and recyclerView must already be set, which its onViewCreated does before starting
 * the read.
 */
package app.playlist;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import app.party.ui.PartyData;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.party.queue.PlaylistQueueAdapter;
import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Loads the playlist videos into the queue, sorted by popularity, and scrolls near the current video.
 */

public final class PlaylistLoadListener implements ValueEventListener {
    public final PlaylistQueueFragment fragment;

    public PlaylistLoadListener(PlaylistQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (databaseError != null) {
            Timber.e(databaseError.getMessage());
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }
    }


    @Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		if (dataSnapshot != null) {
			List<Video> videoList = new ArrayList<>();
			Iterable<DataSnapshot> children = dataSnapshot.getChildren();
			Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");
			Iterator<DataSnapshot> iterator = children.iterator();

			while(iterator.hasNext()) {
				DataSnapshot child = iterator.next();
				Intrinsics.checkExpressionValueIsNotNull(child, "child");
				// Children that map to null are skipped rather than added.
				Video video = child.getValue(new VideoListType());
				if (video != null) {
					videoList.add(video);
				}
			}

			// With no videos the whole update is skipped, so the loading animation keeps showing
			// and the list stays hidden.
			if (!videoList.isEmpty()) {
				// sortedWith returns a new list; the comparator puts higher popularity first.
				videoList = CollectionsKt.sortedWith(videoList, new PopularityComparator<>());
				PlaylistQueueAdapter adapter = this.fragment.adapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				} else {
					if (!videoList.isEmpty()) {
						adapter.videos = videoList;
						adapter.notifyDataSetChanged();
					}
					View progressBar = this.fragment.progressBar;
					if (progressBar == null) {
						Intrinsics.throwUninitializedPropertyAccessException("progressBar");
						throw null;
					} else {
						// The animation is attached before the visibility change so the fade plays
						// as the view is hidden.
						progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
						progressBar.setVisibility(View.GONE);
						PlaylistQueueFragment.getRecyclerView(this.fragment).setAnimation(AnimationUtils.loadAnimation(
								PlaylistQueueFragment.getRecyclerView(this.fragment).getContext(), R.anim.fade_in
							));
						PlaylistQueueFragment.getRecyclerView(this.fragment).setVisibility(View.VISIBLE);
						// Scrolling waits for a layout pass, since the list was hidden and has no
						// laid-out rows until then.
						PlaylistQueueFragment.getRecyclerView(this.fragment).getViewTreeObserver()
							.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									CustomPlayerUiController controller = PlaylistLoadListener.this.fragment.playerController;
									Integer current;
									// Without a controller or a current video id, current stays
									// null and no scroll happens.
									if (controller != null) {
										PartyData partyData = controller.partyData;
										String currentVideoId = partyData.videoId;
										if (currentVideoId != null) {
											int index = 0;
											try {
												// The queue is sorted by popularity, not in the
												// party's order, so the row is found by video id.
												List<String> videoIds = new ArrayList<>();
												for (Video video : PlaylistLoadListener.this.fragment.adapter.videos) {
													videoIds.add(video.getId());
												}
												Integer playlistIndex;
												if (videoIds != null) {
													// indexOf returns -1 when the current video is
													// missing from the queue, and the check below
													// then skips scrolling.
													playlistIndex = videoIds.indexOf(currentVideoId);
												} else {
													playlistIndex = null;
												}
												if (playlistIndex != null) {
													index = playlistIndex;
												}
											} catch (Exception e) {
												// If building the id list fails, the error is logged
												// and index keeps 0, so the list scrolls near the
												// top.
												Timber.e(e);
											}
											current = index;
										} else {
											current = null;
										}
									} else {
										current = null;
									}
									if (current != null && current >= 0) {
										// Aims three rows past the current one so some following
										// videos show too. Example: current 2 with 10 items gives
										// 5, and 5 < 9, so it scrolls to 5; current 7 gives 10,
										// not below 9, so it scrolls to 7.
										int desiredIndex = current + 3;
										PlaylistQueueAdapter adapter = PlaylistLoadListener.this.fragment.adapter;
										if (adapter == null) {
											Intrinsics.throwUninitializedPropertyAccessException("adapter");
											throw null;
										} else if (desiredIndex < adapter.getItemCount() - 1) {
											PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).smoothScrollToPosition(current + 3);
										} else {
											PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).smoothScrollToPosition(current);
										}
									}

									// The listener removes itself so the scroll runs once, not on
									// every later layout.
									PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
                                }


                            });
                    }

                }
            }

        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
    }
}
