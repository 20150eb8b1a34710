/*
 * Declares an empty public interface: a marker type with no methods.
 */
package com.project.frame_placer.ui.main.activity;

public interface FramePlacerActivity_GeneratedInjector {
}
