/*
 * Shows a vertical list of categories read from the realtime database, fading out a progress image
 * once data arrives. onCreate() builds the CategoryAdapter, and onCreateView() inflates the layout
 * and checks each required child before building the binding. onViewCreated() installs the toolbar
 * and attaches the adapter to the list. onActivityCreated() gets a CategoriesViewModel stored in
 * this fragment, starts the database listener only when that view model has no LiveData yet, and
 * observes the LiveData with the view lifecycle so each update replaces the adapter's list.
 */
package app.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScrollListBinding;

import com.google.firebase.database.Query;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.ixrator.watchparty.R;

import java.util.List;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CategoriesFragment extends Fragment {
    /**
     * Set in onCreateView() and cleared in onDestroy(); read it through getBinding(), which throws
     * while it is null.
     */
    public ScrollListBinding binding;
    /**
     * Created once in onCreate() and kept when the view is recreated, so each new RecyclerView
     * gets the same adapter and the list it already holds.
     */
    public CategoryAdapter adapter;

    /**
     * Returns the binding, or throws a NullPointerException through Intrinsics.throwNpe() when it
     * is null.
     */
    public final ScrollListBinding getBinding() {
        ScrollListBinding scrollListBinding = this.binding;
        if (scrollListBinding != null) {
            return scrollListBinding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Supplies this fragment as the owner, so the view model lives in this fragment's own
        // store rather than the activity's.
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // createViewModelLazy returns a Lazy, and getValue() resolves it at once: the first call
        // creates the view model, and later calls for the same store return the stored instance.
        CategoriesViewModel viewModel = (CategoriesViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CategoriesViewModel.class), new ViewModelStoreProvider(ownerProducer), null).getValue();
        // Load the category list once per view model
        if (viewModel.categories == null) {
            // Assigned before the listener is attached because CategoriesListener posts nothing
            // while this field is null.
            viewModel.categories = new MutableLiveData<>();
            // Children of the categories node ordered by their index field; Firebase delivers them
            // in that order, so the posted list keeps it.
            Query query = viewModel.dbHelper.db.child("categories").orderByChild("index");
            Intrinsics.checkExpressionValueIsNotNull(query, "db.child(RTDConstants.PA\u2026RTDConstants.FIELD_INDEX)");
            CategoriesListener listener = new CategoriesListener(viewModel);
            // A persistent listener: it fires with the current data and again on every later
            // change under the query.
            query.addValueEventListener(listener);
        }
        // On a recreated view the LiveData may already hold a list, and observing it delivers that
        // list at once without a new database read.
        LiveData categories = viewModel.categories;
        if (categories == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Observing with the view lifecycle owner stops callbacks after onDestroyView(), so this
        // observer does not touch views of a destroyed hierarchy.
        categories.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Values come from CategoriesListener, which posts only non-empty lists of ready
                // categories.
                List list = (List) value;
                CategoryAdapter categoryAdapter = CategoriesFragment.this.adapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(list, "categories");
                // The list is replaced, not merged; notifyDataSetChanged() then makes the list
                // rebind its visible rows from the new list.
                categoryAdapter.categories = list;
                categoryAdapter.notifyDataSetChanged();
                ImageView progressBar = CategoriesFragment.this.getBinding().progressBar;
                // Runs on every update, not only the first; once the progress image is gone and
                // the container shown, repeating these steps leaves the same final state.
                progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
                FrameLayout container = CategoriesFragment.this.getBinding().rvPlaylistContainer;
                container.setAnimation(AnimationUtils.loadAnimation(container.getContext(), R.anim.fade_in));
                container.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity() throws if the fragment is not attached; onCreate() runs after
        // attachment, so an activity is present here.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Created before the view exists. onViewCreated() throws if the adapter is still unset.
        this.adapter = new CategoryAdapter(activity);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both parameters are checked as Kotlin non-null parameters are; a null menu is reported
        // before a null inflater, and a valid pair only empties the menu.
        if (menu == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter menu");
            throw null;
        } else if (inflater != null) {
            menu.clear();
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            View view = inflater.inflate(R.layout.categories_fragment, container, false);
            // missingId tracks the ID being checked, so the exception names the missing view.
            int missingId = R.id.appBarLayout;
            AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
            if (appBarLayout != null) {
                missingId = R.id.progress_bar;
                LottieAnimationView progressBar = view.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.rv_playlist_container;
                    NestedScrollView rvPlaylistContainer = view.findViewById(R.id.rv_playlist_container);
                    if (rvPlaylistContainer != null) {
                        missingId = R.id.rv_playlists;
                        RecyclerView rvPlaylists = view.findViewById(R.id.rv_playlists);
                        if (rvPlaylists != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                // The layout's root must be a CircularRevealCoordinatorLayout or
                                // this cast throws; it is passed twice, as the binding's first and
                                // last argument.
                                CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) view;
                                this.binding = new ScrollListBinding(root, appBarLayout, progressBar, rvPlaylistContainer, rvPlaylists, toolbar, root);
                                return getBinding().root;
                            }
                        }
                    }
                }
            }
            // Reached when any lookup fails; for example, a layout lacking the toolbar leaves
            // missingId at R.id.toolbar, so the message names that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding with the fragment. Observer callbacks reach it through getBinding() and
        // throw if it is already gone.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // onCreateView() has set the binding before this runs, so getBinding() returns it
            // here.
            Toolbar toolbar = getBinding().toolbar;
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbar");
            // The cast throws if the host is not an AppCompatActivity; a null activity only skips
            // installing the toolbar as the action bar.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                activity.setSupportActionBar(toolbar);
            }
            RecyclerView rvPlaylists = getBinding().rvPlaylists;
            Intrinsics.checkExpressionValueIsNotNull(rvPlaylists, "binding.rvPlaylists");
            // Lets the list skip re-measuring itself when its rows change, since its size does not
            // depend on its content.
            rvPlaylists.setHasFixedSize(true);
            rvPlaylists.setLayoutManager(new LinearLayoutManager(getContext()));
            rvPlaylists.setItemAnimator(new DefaultItemAnimator());
            CategoryAdapter categoryAdapter = this.adapter;
            if (categoryAdapter != null) {
                // The adapter from onCreate() is reused, so a recreated view shows the categories
                // it held before.
                rvPlaylists.setAdapter(categoryAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Recycles the rows, so each one stops listening to its category's playlists.
        getBinding().rvPlaylists.setAdapter(null);
    }
}
