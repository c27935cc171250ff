/*
 * Zero-argument Kotlin function that, on each call, asks its owner producer for a store owner and
 * returns that owner's view model store, so the view model lookup resolves the store only when it
 * needs it.
 */
package com.ixrator.watchparty.favorite;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public ViewModelStoreProvider(Function0 ownerProducer) {
    // The argument 0 declares the function's arity to the Kotlin runtime.
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @NotNull
  @Override
  public ViewModelStore invoke() {
    // The cast throws if the producer returns something that is not a store owner; a fragment, as
    // FragmentProvider returns, is one.
    ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerProducer.invoke();
    ViewModelStore store = owner.getViewModelStore();
    return store;
  }

  public final Function0 ownerProducer;
}
