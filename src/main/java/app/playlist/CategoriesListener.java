/*
 * Receives each snapshot of the categories query, turns every child into a Category and keeps
 * those whose ready flag is true, in delivered order. The result is posted to the view model's
 * LiveData only when it is not empty, so the previous list stays on screen otherwise. Errors are
 * only logged.
 */
package app.playlist;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.ixrator.watchparty.categories.Category;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesListener implements ValueEventListener {
    /**
     * The view model whose categories LiveData receives results; nothing is written while that
     * field is null.
     */
    public final CategoriesViewModel viewModel;

    public CategoriesListener(CategoriesViewModel categoriesViewModel) {
        this.viewModel = categoriesViewModel;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList readyCategories = new ArrayList<>();
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");
            Iterator<DataSnapshot> iterator = children.iterator();
            while (iterator.hasNext()) {
                DataSnapshot child = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(child, "it");
                // A GenericTypeIndicator subclass tells getValue() to build a Category from the
                // child's fields.
                CategoryTypeToken typeToken = new CategoryTypeToken();
                // getValue() returns null for a child with no data, and the check below skips such
                // a child.
                Category category = child.getValue(typeToken);
                // Only categories marked ready are shown
                if (category != null && category.getReady()) {
                    readyCategories.add(category);
                }
            }
            // If no category is ready or the node is empty, nothing is posted and observers keep
            // the last list; in CategoriesFragment the progress image then stays until a ready
            // category appears.
            if (!readyCategories.isEmpty()) {
                MutableLiveData categories = this.viewModel.categories;
                if (categories != null) {
                    // setValue() must run on the main thread; Firebase delivers value events there
                    // on Android.
                    categories.setValue(readyCategories);
                }
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError error) {
        if (error != null) {
            // Logged at debug level only; the LiveData keeps its last value.
            Timber.d("ERROR: " + error.getMessage());
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
        throw null;
    }
}
