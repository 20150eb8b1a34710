package com.elrodex.newflora.ui.activities.splash;

/**
 * Declares no members; it is an empty marker type.
 */
public interface SplashActivity_GeneratedInjector {
}
