/*
 * Declares the single call that injects a ProFragment instance.
 */
package com.elrodex.newflora.ui.activities.pro

interface ProFragment_GeneratedInjector {
    fun injectProFragment(proFragment: ProFragment)
}
