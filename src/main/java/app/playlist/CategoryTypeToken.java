/*
 * Type token that lets Firebase getValue() build Category objects.
 */
package app.playlist;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.categories.Category;

public final class CategoryTypeToken extends GenericTypeIndicator<Category> {
}
