/*
 * Turns the category list into rows, each showing a title and a horizontal list of that category's
 * playlists. onCreateViewHolder() inflates a row and checks its two required children.
 * onBindViewHolder() sets the title, opens a persistent query for that category's newest playlists
 * and stores the query and its PlaylistsListener on the holder, which fills the holder's own
 * adapter. onViewRecycled() removes that listener again, and CategoriesFragment replaces the
 * categories field before calling notifyDataSetChanged().
 */
package app.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.TextListBinding;

import com.google.firebase.database.Query;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.categories.Category;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every CategoryViewHolder this adapter creates.
     */
    public final FragmentActivity activity;
    /**
     * Replaced as a whole by CategoriesFragment, which calls notifyDataSetChanged() after
     * assigning it.
     */
    public List<Category> categories;

    public CategoryAdapter(FragmentActivity activity) {
        this.activity = activity;
        // Starts with an empty list, so getItemCount() reports 0 rows before any data arrives.
        this.categories = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categories.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false);
            int missingId = R.id.category_title;
            TextView categoryTitle = view.findViewById(R.id.category_title);
            if (categoryTitle != null) {
                missingId = R.id.rv_playlists;
                RecyclerView rvPlaylists = view.findViewById(R.id.rv_playlists);
                if (rvPlaylists != null) {
                    // The row layout's root must be a LinearLayout or this cast throws.
                    TextListBinding binding = new TextListBinding((LinearLayout) view, categoryTitle, rvPlaylists);
                    Intrinsics.checkExpressionValueIsNotNull(binding, "CategoryItemBinding.infl\u2026.context), parent, false)");
                    return new CategoryViewHolder(this.activity, binding);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // For example, a row layout without the title view throws with the category_title
            // resource name, because missingId still holds that ID.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder2 = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder2 != null) {
            // position comes from RecyclerView and stays below getItemCount(), the size of this
            // same list.
            Category category = this.categories.get(position);
            if (category != null) {
                categoryViewHolder2.categoryTitle.setText(category.getName());
                DatabaseHelper database = categoryViewHolder2.database;
                String id = category.getId();
                // A category without an id throws here, since the id forms the database path.
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Listen for the latest playlists of this category
                Query query = database.db.child("categories_playlists/" + id).orderByChild("timestamp").limitToLast(20);
                Intrinsics.checkExpressionValueIsNotNull(query, "db.child(\"${RTDConstants\u2026         .limitToLast(20)");
                PlaylistsListener listener = new PlaylistsListener(categoryViewHolder2);
                query.addValueEventListener(listener);
                // Stored so onViewRecycled() removes exactly this listener from exactly this
                // query.
                categoryViewHolder2.query = query;
                categoryViewHolder2.listener = listener;
                RecyclerView recyclerView = categoryViewHolder2.playlistsView;
                recyclerView.setHasFixedSize(true);
                // Horizontal, so playlists scroll sideways inside the vertical
                // category list.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(categoryViewHolder2.adapter);
                // With nested scrolling off, this inner list does not pass nested scroll events to
                // the enclosing scroll container.
                ViewCompat.setNestedScrollingEnabled(categoryViewHolder2.playlistsView, false);
                return;
            }
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter category");
            throw null;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");
        throw null;
    }

    /**
     * A recycled row stops listening to the category it showed, so it shows no other category's
     * playlists once it is bound again.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // A holder whose query is already null is skipped, so a second call for the same holder
        // does nothing.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        if (holder.query != null) {
            holder.query.removeEventListener(holder.listener);
            holder.query = null;
        }
    }
}
