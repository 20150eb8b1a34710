/*
 * Base dialog fragment that wires in dependency injection. On attach, it wraps the host context in
 * a component-aware ContextWrapper and then injects fields once. getContext, the layout inflater
 * and the default view model factory all go through that wrapper or the lazily built
 * FragmentComponentManager. As a result, views and view models created here can reach the same
 * component. classId decides whether the injection call does anything.
 */
package com.elrodex.newflora.ui.activities.pro

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import dagger.hilt.android.flags.FragmentGetContextFix

abstract class Hilt_ProFragment(val classId: Int = 0) : DialogFragment(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var componentContext: ContextWrapper? = null

    /**
     * Builds the wrapper only on the first call, and records the get-context-fix flag at the same
     * moment. Later calls keep that same wrapper.
     */
    fun initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private var disableGetContextFix = false
    fun inject() {
        // The flag is set before injecting, so a second attach skips injection even when classId
        // is not 0.
        if (!injected) {
            injected = true
            // Only the pro screen (classId 0) has fields to inject; the coming-soon page (1) has none.
            if (classId == 0) (generatedComponent() as ProFragment_GeneratedInjector).injectProFragment(this as ProFragment)
        }
    }

    private val componentManagerLock = Any()

    private var injected = false

    fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun getContext(): Context? {
        // While unattached, the base context is null. Unless the fix is disabled, this then
        // reports null instead of building a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Hilt's helper wraps the fragment's default factory, so view models requested here go through
     * the component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Legacy attach callback; fails if the fragment is attached again to a different activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Only a wrapper left over from an earlier attach is checked. Its activity must be this
        // same activity.
        val wrapper = componentContext
        check(
            !(wrapper != null && FragmentComponentManager.findActivity(
                wrapper,
            ) !== activity),
        ) {
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        }
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned onto a component-aware wrapper, so views inflated by this
        // fragment see the fragment's component.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this,
            ),
        )
    }
}
