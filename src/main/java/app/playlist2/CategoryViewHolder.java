package app.playlist2;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.TextListBinding;

import com.google.firebase.database.Query;

/**
 * Holds one category row: its title, its own playlist list view, and an adapter and database
 * helper built per holder.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView categoryTitle;
    public final PlaylistAdapter adapter;
    public final DatabaseHelper database;
    public final RecyclerView playlistsView;
    // The query this row listens to, and its listener, from bind until the row is recycled.
    public Query query;
    public PlaylistsListener listener;

    public CategoryViewHolder(FragmentActivity activity, TextListBinding binding) {
        super(binding.getRoot());
        // A null activity is rejected before any field is assigned, so no holder exists without an
        // adapter.
        if (activity == null) {
            u.p.c.i.f("activity");
            throw null;
        }
        TextView textView = binding.categoryTitle;
        u.p.c.i.b(textView, "binding.categoryTitle");
        this.categoryTitle = textView;
        RecyclerView recyclerView = binding.rvPlaylists;
        u.p.c.i.b(recyclerView, "binding.rvPlaylists");
        this.playlistsView = recyclerView;
        // Every holder creates its own helper and adapter. Binding many rows therefore builds one
        // of each per row, not a shared instance.
        this.database = new DatabaseHelper();
        this.adapter = new PlaylistAdapter(activity);
    }
}
