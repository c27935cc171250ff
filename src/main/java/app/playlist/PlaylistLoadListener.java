package app.playlist;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import app.party.ui.PartyData;
import c.j.c.n.a0;
import c.j.c.n.i$a;
import c.j.c.n.i$a$a;
import c.j.c.n.j;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.party.queue.PlaylistQueueAdapter;
import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.List;

import u.p.c.i;

import y.a.a.d;

/**
 * Loads the playlist videos into the queue, sorted by popularity, and scrolls near the current video.
 */

public final class PlaylistLoadListener implements a0 {
    public final PlaylistQueueFragment fragment;

    public PlaylistLoadListener(PlaylistQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(j databaseError) {
        if (databaseError != null) {
            d.c(databaseError.b, new Object[0]);
        } else {
            i.f("p0");
            throw null;
        }
    }


    /**
     * Each child snapshot is converted to a Video, and entries that convert to null are skipped.
     */
    @Override
	public void d(c.j.c.n.i dataSnapshot) {
		if (dataSnapshot != null) {
			List<Video> videoList = new ArrayList<>();
			Iterable<c.j.c.n.i> children = dataSnapshot.b();
			i.b(children, "dataSnapshot.children");
			i$a$a iterator = new i$a$a((i$a) children);

			while(iterator.hasNext()) {
				c.j.c.n.i it = (c.j.c.n.i) iterator.next();
				i.b(it, "it");
				Video video = c.j.c.n.e0.y0.p.a.b(it.a_4.f.getValue(), new VideoListType());
				if (video != null) {
					videoList.add(video);
				}
			}

			// An empty result leaves the progress animation showing and the list hidden.
			if (!videoList.isEmpty()) {
				// Sorted with the most popular first.
				videoList = u.m.b.n(videoList, new PopularityComparator<>());
				PlaylistQueueAdapter adapter = this.fragment.adapter;
				if (adapter == null) {
					i.g("adapter");
					throw null;
				} else {
					if (!videoList.isEmpty()) {
						adapter.videos = videoList;
						adapter.f_3.b();
					}
					View progressBar = this.fragment.progressBar;
					if (progressBar == null) {
						i.g("progressBar");
						throw null;
					} else {
						progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
						progressBar.setVisibility(View.GONE);
						PlaylistQueueFragment.getRecyclerView(this.fragment).setAnimation(AnimationUtils.loadAnimation(
								PlaylistQueueFragment.getRecyclerView(this.fragment).getContext(), R.anim.fade_in
							));
						PlaylistQueueFragment.getRecyclerView(this.fragment).setVisibility(View.VISIBLE);
						// Scrolling waits for the first layout, because the list has no measured
						// items before then; the listener removes itself after one run.
						PlaylistQueueFragment.getRecyclerView(this.fragment).getViewTreeObserver()
							.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									CustomPlayerUiController controller = PlaylistLoadListener.this.fragment.playerController;
									Integer current;
									if (controller != null) {
										PartyData partyData = controller.partyData;
										String currentVideoId = partyData.currentVideoId;
										if (currentVideoId != null) {
											int index = 0;
											// Failures while reading the playlist are logged and
											// leave index at 0, so the list still scrolls to the
											// top region.
											try {
												List<String> playlist = partyData.party.getPlaylist();
												Integer playlistIndex;
												if (playlist != null) {
													// indexOf returns -1 when the current video is
													// missing from the playlist, and the check below
													// then skips scrolling.
													playlistIndex = playlist.indexOf(currentVideoId);
												} else {
													playlistIndex = null;
												}
												if (playlistIndex != null) {
													index = playlistIndex;
												}
											} catch (Exception e) {
												d.d(e);
											}
											current = index;
										} else {
											current = null;
										}
									} else {
										current = null;
									}
									if (current != null && current >= 0) {
										// Scrolls three rows past the current video so it sits
										// with some context. Example: current 5 in 20 items
										// scrolls to 8; current 18 in 20 items fails 21 < 19 and
										// scrolls to 18.
										int desiredIndex = current + 3;
										PlaylistQueueAdapter adapter = PlaylistLoadListener.this.fragment.adapter;
										if (adapter == null) {
											i.g("adapter");
											throw null;
										} else if (desiredIndex < adapter.h() - 1) {
											PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).n0(current + 3);
										} else {
											PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).n0(current);
										}
									}

									PlaylistQueueFragment.getRecyclerView(PlaylistLoadListener.this.fragment).getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
                                }


                            });
                    }

                }
            }

        } else {
            i.f("dataSnapshot");
            throw null;
        }
    }
}
