package com.ixrator.watchparty.notifications;

import androidx.fragment.app.Fragment;

import u.p.b.a;
import u.p.c.j;

/**
 * Supplies the fragment itself as the owner for a lazily created view model store.
 */
public final class FragmentProvider extends j implements a<Fragment> {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
