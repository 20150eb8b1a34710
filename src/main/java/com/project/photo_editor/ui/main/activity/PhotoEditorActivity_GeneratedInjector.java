/*
 * Declares an empty interface; it has no methods, so implementing it adds nothing.
 */
package com.project.photo_editor.ui.main.activity;

public interface PhotoEditorActivity_GeneratedInjector {
}
