package app.playlist2;

import c.j.c.n.a0;
import c.j.c.n.i$a$a;

import com.ixrator.watchparty.categories.Category;

import java.util.ArrayList;

import o.p.q_2;

/**
 * Turns the categories snapshot into the list of ready categories and publishes it to the view
 * model.
 */
public final class CategoriesListener implements a0 {
    public final CategoriesViewModel viewModel;

    public CategoriesListener(CategoriesViewModel categoriesViewModel) {
        this.viewModel = categoriesViewModel;
    }

    @Override // c.j.c.n.a0
    public void d(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList arrayList = new ArrayList<>();
            Iterable<c.j.c.n.i> children = dataSnapshot.b();
            u.p.c.i.b(children, "dataSnapshot.children");
            i$a$a iterator = new i$a$a((c.j.c.n.i$a) children);
            while (iterator.hasNext()) {
                c.j.c.n.i child = (c.j.c.n.i) iterator.next();
                u.p.c.i.b(child, "it");
                CategoryTypeToken typeToken = new CategoryTypeToken();
                // Children that convert to null are skipped rather than failing the whole list.
                Category category = c.j.c.n.e0.y0.p.a.b(child.a_4.f.getValue(), typeToken);
                // Only categories marked ready are shown
                if (category != null && category.getReady()) {
                    arrayList.add(category);
                }
            }
            // An empty result leaves the previous value, so the shown list never shrinks to empty.
            if (!arrayList.isEmpty()) {
                q_2 categories = this.viewModel.categories;
                if (categories != null) {
                    categories.j(arrayList);
                }
            }
        } else {
            u.p.c.i.f("dataSnapshot");
            throw null;
        }
    }

    @Override // c.j.c.n.a0
    public void c(c.j.c.n.j error) {
        if (error != null) {
            // Errors are only logged. The screen keeps its current state and the spinner stays if
            // nothing loaded yet.
            String message = c.f.a.a.a.l("ERROR: ").append(error.b).toString();
            Object[] objArr = new Object[0];
            y.a.a.d.a(message, objArr);
            return;
        }
        u.p.c.i.f("p0");
        throw null;
    }
}
