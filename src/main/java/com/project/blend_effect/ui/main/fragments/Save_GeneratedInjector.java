/*
 * An empty interface body; it declares no methods or constants.
 */
package com.project.blend_effect.ui.main.fragments;

public interface Save_GeneratedInjector {}
