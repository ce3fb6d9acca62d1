package app.glide.module;

import com.valdevel.component_design.image.ValdevelGlide;

public abstract class ModuleBase extends BaseModule implements Callback {

    /**
     * No-op here; a subclass that holds something to free must override this.
     */
    @Override
    public void release() {

    }

    /**
     * Returns false only for the {@link ValdevelGlide} subclass.
     */
    public boolean isGenericModule() {
        return !(this instanceof ValdevelGlide);
    }
}
