/*
 * Wraps one non-null value as a resource. The constructor rejects null through the precondition
 * check, get returns that value, the reported size is always 1, and recycling does nothing.
 */
package app.resource2;


import com.bumptech.glide.util.Preconditions;
import engine.Resource;

public class ValueResource<T> implements Resource<T> {
    public final T value;

    public ValueResource(T value2) {
        Preconditions.checkNotNull(value2);
        this.value = value2;
    }

    @Override
    public final Class<T> getResourceClass() {
        return (Class<T>) this.value.getClass();
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
