/*
 * Declares no members; implementing it adds no methods or state.
 */
package com.project.blend_effect.ui.main.fragments;

public interface SaveAndShare_GeneratedInjector {}
