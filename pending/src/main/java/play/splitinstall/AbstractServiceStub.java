/*
 * Abstract base for local split-install service implementations, built as a binder stub with a
 * null interface descriptor.
 */
package play.splitinstall;

public abstract class AbstractServiceStub extends ServiceStub implements SplitInstallService {
    public static final int NO_FLAGS = 0;

    protected AbstractServiceStub() {
        super(null);
    }
}
