package app.playlist2;

import c.j.c.n.s_2;

import com.ixrator.watchparty.categories.Category;

/**
 * Carries the Category generic type for snapshot conversion.
 */
public final class CategoryTypeToken extends s_2<Category> {
}
