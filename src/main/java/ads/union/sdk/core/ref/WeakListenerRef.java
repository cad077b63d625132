package ads.union.sdk.core.ref;

import java.lang.ref.WeakReference;

/** A weakly held listener; two refs are equal when they hold the same listener. */
public class WeakListenerRef<T> extends WeakReference<T> {
    public WeakListenerRef(T referent) {
        super(referent);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WeakListenerRef && ((WeakListenerRef<?>) o).get() == get();
    }

    @Override
    public int hashCode() {
        T t = get();
        return t != null ? System.identityHashCode(t) : 0;
    }
}
