package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.helper.GlideRequestManager;
import lv.lmt.straume.helper.StraumeGlideModule;

/**
 * What Glide's annotation processor makes from the app's AppGlideModule, and Glide loads by this
 * name: StraumeGlideModule's options and components, and request managers of the app's own
 * GlideRequestManager class (the one TvHelpers.getGlideComponent casts to).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final StraumeGlideModule appGlideModule = new StraumeGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
