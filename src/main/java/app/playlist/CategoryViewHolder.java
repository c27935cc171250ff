/*
 * Holds one category row of a recycler list: a title text and a nested recycler for that
 * category's playlists. Each holder builds its own playlist adapter and database helper. The query
 * and listener fields start empty and are filled by the code that binds the row.
 */
package app.playlist;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.TextListBinding;

import com.google.firebase.database.Query;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView categoryTitle;
    public final PlaylistAdapter adapter;
    public final DatabaseHelper database;
    public final RecyclerView playlistsView;
    // The query this row listens to, and its listener, from bind until the row is recycled.
    public Query query;
    public PlaylistsListener listener;

    /**
     * Rejects a null activity, takes the title view and the nested recycler from the binding, and
     * builds the adapter with the activity.
     */
    public CategoryViewHolder(FragmentActivity activity, TextListBinding binding) {
        super(binding.getRoot());
        if (activity == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter activity");
            throw null;
        }
        TextView textView = binding.categoryTitle;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.categoryTitle");
        this.categoryTitle = textView;
        RecyclerView recyclerView = binding.rvPlaylists;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rvPlaylists");
        this.playlistsView = recyclerView;
        // Each row gets its own helper instance, so rows do not share database state through this
        // field.
        this.database = new DatabaseHelper();
        this.adapter = new PlaylistAdapter(activity);
    }
}
