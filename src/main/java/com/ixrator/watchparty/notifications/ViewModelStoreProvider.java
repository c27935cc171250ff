package com.ixrator.watchparty.notifications;

import o.p.b0;
import o.p.c0;

import u.p.b.a;
import u.p.c.i;
import u.p.c.j;

/**
 * Resolves the view model store on demand from whatever owner the wrapped provider returns.
 */
public final class ViewModelStoreProvider extends j implements a<b0> {

    public final a provider;

    @Override
    public Object invoke() {
        // The provider must return an object implementing c0, or this cast fails.
        c0 owner = (c0) this.provider.invoke();
        b0 viewModelStore = owner.v();
        i.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(a provider) {
        super(0);
        this.provider = provider;
    }
}
