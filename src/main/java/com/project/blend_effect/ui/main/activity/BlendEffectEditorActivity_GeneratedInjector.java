/*
 * An empty interface with no methods, constants or supertypes declared.
 */
package com.project.blend_effect.ui.main.activity;

public interface BlendEffectEditorActivity_GeneratedInjector {}
