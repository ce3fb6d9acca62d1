/*
 * Builds an AppModule from a class name by reflection: the name is resolved with Class.forName,
 * its no-argument constructor is invoked, and the result is type-checked before the cast. Every
 * failure surfaces as an unchecked exception carrying the cause, and the context an instance holds
 * plays no part in the static parse.
 */
package app.glide.module;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * Class for loading {@link AppModule}s.
 */
@Deprecated
public final class ModuleLoader {

    public final Context context;

    public ModuleLoader(Context context) {
        this.context = context;
    }

    /**
     * Instantiates the named class through its no-argument constructor and checks that it is an
     * {@link AppModule}.
     */
    public static AppModule parseModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;
        try {
            // Each of the four reflective failures goes to throwInstantiationError, which always
            // throws, so execution continues past this block only with a constructed object.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
        }

        // A class that constructs but is not an AppModule fails here, with the instance's toString
        // in the message.
        if (!(module instanceof AppModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }


        return (AppModule) module;
    }

    /**
     * Declared void but never returns normally; the class appears in the message and the
     * reflective error is kept as the cause.
     */
    public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
