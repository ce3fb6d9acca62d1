/*
 * Declares a single release callback, which ModuleBase implements as a no-op.
 */
package app.glide.module;

@Deprecated
public interface Callback {

    void release();
}
