/*
 * Glide uses this class as the app module: it excludes no other modules and makes each request
 * manager a GlideRequests, which lets callers cast what Glide.with(...) returns.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.taldazo.core.adapter.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's module, which Glide loads by this name: every Glide.with(...) hands back a GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
