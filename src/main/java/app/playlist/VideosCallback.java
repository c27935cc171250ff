/*
 * Receives the one-time result of the track query started in PlaylistFragment.onCreate and
 * publishes it into the PlaylistViewModel's LiveData. Each child of the snapshot is converted to a
 * Video, children that map to null are skipped, and the list is sorted by popularity before it is
 * set. A cancelled query is only logged.
 */
package app.playlist;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class VideosCallback implements ValueEventListener {
    public final PlaylistViewModel viewModel;

    public VideosCallback(PlaylistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (databaseError != null) {
            // After a cancellation the LiveData stays unset, so the fragment's list stays empty.
            Timber.e(databaseError.getMessage());
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList<Video> videos = new ArrayList<>();
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");
            Iterator<DataSnapshot> iterator = children.iterator();
            while (iterator.hasNext()) {
                DataSnapshot child = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(child, "child");
                // The anonymous GenericTypeIndicator subclass carries the Video type to Firebase's
                // mapper; any child that maps to null is left out.
                Video video = child.getValue(new GenericTypeIndicator<Video>() {
                });
                if (video != null) {
                    videos.add(video);
                }
            }
            // Most popular videos first
            List<Video> sorted = CollectionsKt.sortedWith(videos, new Comparator<Video>() {
                @Override
                public final int compare(Video t, Video t2) {
                    // The arguments are swapped to sort in descending order, so popularities 3, 9
                    // and 5 come out as 9, 5, 3; a null popularity counts as the lowest and ends
                    // up last.
                    return ComparisonsKt.compareValues(t2.getPopularity(), t.getPopularity());
                }
            });
            // An empty result sets nothing, so the observer never fires and the adapter keeps its
            // empty list; setValue can be called directly because Firebase delivers these
            // callbacks on the main thread.
            if (!videos.isEmpty()) {
                MutableLiveData<List<Video>> videosData = this.viewModel._videos;
                if (videosData != null) {
                    videosData.setValue(sorted);
                }
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
    }
}
