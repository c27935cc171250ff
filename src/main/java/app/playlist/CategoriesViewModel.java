/*
 * Holds the category LiveData, left null until CategoriesFragment creates it, and the database
 * helper its query runs on.
 */
package app.playlist;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.categories.Category;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CategoriesViewModel extends ViewModel {
    public MutableLiveData<List<Category>> categories;
    public final DatabaseHelper dbHelper = new DatabaseHelper();
}
