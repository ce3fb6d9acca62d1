package app.resources4;

public final class NonNullObserver implements androidx.lifecycle.Observer {

    public final ii.l_2 target;

    public NonNullObserver(ii.l_2 target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Null values are dropped and never reach target.
        if (value != null) {
            this.target.b(value);
        }
    }
}
