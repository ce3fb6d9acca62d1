/*
 * Forwards Glide's option, component-registration and manifest-parsing hooks to a single
 * ValdevelGlide instance, created when Glide builds this class. That instance's settings therefore
 * govern the whole app's image loading.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valdevel.component_design.image.ValdevelGlide;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's AppGlideModule, which Glide looks up
 * by this name when it starts: it hands Glide the app's ValdevelGlide (its OkHttp client and the
 * SVG decoder).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ValdevelGlide appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ValdevelGlide();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide modules declared in the manifest are also read is left to ValdevelGlide.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // The excluded set is empty, so no other registered Glide module is excluded.
    return Collections.emptySet();
  }
}
