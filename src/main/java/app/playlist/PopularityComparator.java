/*
 * Orders videos by descending popularity, comparing second against first, so 90 sorts before 40;
 * every element must be a Video.
 */
package app.playlist;

import kotlin.comparisons.ComparisonsKt;

import com.ixrator.watchparty.youtube.Video;

import java.util.Comparator;

/**
 * Compares the popularity of the videos.
 */
public final class PopularityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Video) second).getPopularity(), ((Video) first).getPopularity());
    }
}
