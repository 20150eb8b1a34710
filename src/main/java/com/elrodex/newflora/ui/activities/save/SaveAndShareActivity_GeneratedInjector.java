package com.elrodex.newflora.ui.activities.save;

/**
 * Declares no members; it is an empty marker type.
 */
public interface SaveAndShareActivity_GeneratedInjector {
}
