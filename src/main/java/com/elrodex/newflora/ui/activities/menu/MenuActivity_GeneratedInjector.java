/*
 * Empty interface named for MenuActivity's injector; it declares no members.
 */
package com.elrodex.newflora.ui.activities.menu;

public interface MenuActivity_GeneratedInjector {
}
