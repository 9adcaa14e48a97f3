package kotlinx.coroutines.debug.internal;

import java.util.Map;

/**
 * A key and value pair read out of the app's weak debug map; it cannot be changed.
 */
public final class c_2 implements Map.Entry<Object, Object> {
    public final Object a;
    public final Object b;

    public c_2(Object key, Object value) {
        this.a = key;
        this.b = value;
    }

    @Override
    public Object getKey() {
        return a;
    }

    @Override
    public Object getValue() {
        return b;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("not implemented");
    }
}
