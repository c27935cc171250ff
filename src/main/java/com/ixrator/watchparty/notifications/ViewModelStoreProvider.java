/*
 * Adapts a producer of a ViewModelStoreOwner into a function returning that owner's
 * ViewModelStore, the store producer that createViewModelLazy takes. Each invoke calls the
 * producer again and reads the owner's current store.
 */
package com.ixrator.watchparty.notifications;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Function0 provider;

    @Override
    public ViewModelStore invoke() {
        // The provider must return a ViewModelStoreOwner, or this cast fails.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // Throws if the owner returns a null store.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
