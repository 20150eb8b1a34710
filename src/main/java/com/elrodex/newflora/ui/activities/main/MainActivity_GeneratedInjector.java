/*
 * Empty interface named for MainActivity's injector; it declares no members.
 */
package com.elrodex.newflora.ui.activities.main;

public interface MainActivity_GeneratedInjector {
}
