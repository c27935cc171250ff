package app.playlist2;

import androidx.fragment.app.Fragment;

import u.p.b.a;
import u.p.c.j;

/**
 * Supplies this fragment as the owner whose view model store holds CategoriesViewModel.
 */
public final class FragmentOwnerProvider extends j implements a<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // u.p.b.a
    public Fragment invoke() {
        return this.fragment;
    }
}
