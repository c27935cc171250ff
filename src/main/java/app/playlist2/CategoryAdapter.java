package app.playlist2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.TextListBinding;

import c.j.c.n.e0.p_2;
import c.j.c.n.e0.s0;
import c.j.c.n.w_2;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.categories.Category;

import java.util.List;

import u.p.c.i;

/**
 * Outer list with one row per category. Each row holds a horizontal list of that category's
 * playlists.
 */
public final class CategoryAdapter extends RecyclerView.e {
    public final o.m.d.e activity;
    public List<Category> categories;

    public CategoryAdapter(o.m.d.e activity) {
        this.activity = activity;
        // Starts with an empty list, so h() reports 0 rows before any data arrives.
        this.categories = u.m.d.f;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int h() {
        return this.categories.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.a0 u(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false);
            // missingId tracks the view being checked, so the exception names the one missing from
            // category_item.
            int missingId = R.id.category_title;
            TextView categoryTitle = (TextView) view.findViewById(R.id.category_title);
            if (categoryTitle != null) {
                missingId = R.id.rv_playlists;
                RecyclerView rvPlaylists = (RecyclerView) view.findViewById(R.id.rv_playlists);
                if (rvPlaylists != null) {
                    TextListBinding inflate = new TextListBinding((LinearLayout) view, categoryTitle, rvPlaylists);
                    i.b(inflate, "CategoryItemBinding.infl\u2026.context), parent, false)");
                    return new CategoryViewHolder(this.activity, inflate);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        i.f("parent");
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void s(RecyclerView.a0 viewHolder, int position) {
        CategoryViewHolder categoryViewHolder2 = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder2 != null) {
            // position must be below categories.size(). The list is replaced as a whole and
            // followed by a full notify, which keeps the two in step.
            Category category = this.categories.get(position);
            if (category != null) {
                categoryViewHolder2.categoryTitle.setText(category.getName());
                DatabaseHelper database = categoryViewHolder2.database;
                String id = category.getId();
                // A category without an id cannot be queried, so binding it throws.
                if (id == null) {
                    i.e();
                    throw null;
                }
                // Listen for the latest playlists of this category
                w_2 m = database.root.m("categories_playlists/" + id).g("timestamp").f(20);
                i.b(m, "db.child(\"${RTDConstants\u2026         .limitToLast(20)");
                PlaylistsListener listener = new PlaylistsListener(categoryViewHolder2);
                p_2 repo = m.a_4;
                c.j.c.n.e0.z0.k querySpec = m.d();
                m.a(new s0(repo, listener, querySpec));
                RecyclerView recyclerView = categoryViewHolder2.playlistsView;
                recyclerView.setHasFixedSize(true);
                recyclerView.getContext();
                // Orientation 0 is horizontal, so playlists scroll sideways inside the vertical
                // category list.
                recyclerView.setLayoutManager(new LinearLayoutManager(0, false));
                recyclerView.setAdapter(categoryViewHolder2.adapter);
                o.i.m.m_2.e0(categoryViewHolder2.playlistsView, false);
                return;
            }
            i.f("category");
            throw null;
        }
        i.f("holder");
        throw null;
    }
}
