/*
 * Declares an empty interface; implementing it brings no methods or state.
 */
package com.project.photo_editor.ui.main.fragments;

public interface BaseEffectsVerticle_GeneratedInjector {
}
