/*
 * Orders favourite items newest first by comparing the second item's timestamp against the
 * first's; any element that is not a FavoritePlaylistItem fails the cast with ClassCastException.
 */
package app.favorite;

import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TimestampComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        FavoritePlaylistItem item1 = (FavoritePlaylistItem) a;
        FavoritePlaylistItem item2 = (FavoritePlaylistItem) b;
        // compareValues ranks null below any value, so with the arguments swapped, items without a
        // timestamp sort last.
        return ComparisonsKt.compareValues(item2.getTimestamp(), item1.getTimestamp());
    }
}
