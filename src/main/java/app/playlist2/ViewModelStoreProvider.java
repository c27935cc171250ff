package app.playlist2;

import o.p.b0;
import o.p.c0;

import u.p.b.a;
import u.p.c.j;

/**
 * Resolves the store lazily. The owner must implement c0, or the cast throws.
 */
public final class ViewModelStoreProvider extends j implements a<b0> {
    public final a ownerProducer;

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // u.p.b.a
    public b0 invoke() {
        // Invokes the owner producer on each call rather than caching its result.
        b0 v = ((c0) this.ownerProducer.invoke()).v();
        u.p.c.i.b(v, "ownerProducer().viewModelStore");
        return v;
    }
}
