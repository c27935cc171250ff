/*
 * Supplies the ViewModelStore that createViewModelLazy uses in CategoriesFragment. It calls the
 * wrapped owner function on each invoke() and returns that owner's store.
 */
package app.playlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves the store lazily. The owner must implement ViewModelStoreOwner, or the cast throws.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Called on each invoke(), so the store belongs to whatever owner this function returns at
     * that moment.
     */
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public ViewModelStore invoke() {
        // With FragmentOwnerProvider as the producer, the owner is the fragment itself and this
        // returns the fragment's own store.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
        return store;
    }
}
