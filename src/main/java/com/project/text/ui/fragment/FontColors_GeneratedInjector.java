/*
 * Declares no members; implementing it adds no methods to any class.
 */
package com.project.text.ui.fragment;

public interface FontColors_GeneratedInjector {
}
