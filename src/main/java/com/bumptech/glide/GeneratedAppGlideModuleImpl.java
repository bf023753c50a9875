package com.bumptech.glide;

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
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }

    static final class GeneratedRequestManagerFactory
            implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
        @Override
        public RequestManager build(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                com.bumptech.glide.manager.RequestManagerTreeNode treeNode, android.content.Context context) {
            return new GlideRequests(glide, lifecycle, treeNode, context);
        }
    }
}
