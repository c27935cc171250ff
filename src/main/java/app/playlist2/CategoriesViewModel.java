package app.playlist2;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.categories.Category;

import java.util.List;

import o.p.q_2;
import o.p.y_2;

/**
 * categories stays null until the first fragment creation attaches the query, which then fills it.
 */
public final class CategoriesViewModel extends y_2 {
    public q_2<List<Category>> categories;
    public final DatabaseHelper dbHelper = new DatabaseHelper();
}
