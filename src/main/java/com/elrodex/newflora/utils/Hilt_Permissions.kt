/*
 * Backs several activities with one Hilt activity base, and classId picks the injection branch
 * each instance takes. The constructor registers a context-available listener that calls inject().
 * That obtains the activity component through a lazily built ActivityComponentManager, created
 * under componentManagerLock with double-checked locking and stored in one shared field. inject()
 * checks that the component and this activity have the expected types for the chosen branch, and
 * the default branch also copies two data stores from the singleton component into the activity.
 * The injected flag limits this work to once per instance.
 */
package com.elrodex.newflora.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity_GeneratedInjector
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity_GeneratedInjector
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.activity.FramePlacerActivity_GeneratedInjector
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity_GeneratedInjector
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC.ActivityCImpl
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
import com.elrodex.newflora.ui.activities.menu.MenuActivity
import com.elrodex.newflora.ui.activities.menu.MenuActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.save.SaveAndShareActivity
import com.elrodex.newflora.ui.activities.save.SaveAndShareActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.splash.SplashActivity
import com.elrodex.newflora.ui.activities.splash.SplashActivity_GeneratedInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Shared Hilt base for several activities; [classId] selects which activity this instance backs.
 */
public abstract class Hilt_Permissions(@JvmField val classId: Int) : AppCompatActivity(), GeneratedComponentManager<Any?> {
    /**
     * Volatile so that a manager written inside the lock is seen by other threads at the unlocked
     * first null check.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    /**
     * Per-instance lock used only to guard creation of componentManager.
     */
    @JvmField
    val componentManagerLock: Any = Any()

    /**
     * Set to true before the casts in inject(), so a second context-available callback does
     * nothing, even if the first one threw.
     */
    @JvmField
    var injected: Boolean = false

    init {
      // Runs during construction, so the listener is in place before the activity's context
      // becomes available and inject() can run.
      _initHiltInternal()
    }

    private fun photoEditorComponentManager(): ActivityComponentManager {
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner check stops two threads that both saw null from each creating one. The other helpers
      // and the classId 0–3 branch share the same field, so whichever runs first fixes the manager
      // for the instance.
      if (componentManager == null) {
        synchronized(componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager()
          }
        }
      }
      return componentManager!!
    }

    private fun menuComponentManager(): ActivityComponentManager {
      if (componentManager == null) {
        synchronized(componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager()
          }
        }
      }
      return componentManager!!
    }

    private fun saveAndShareComponentManager(): ActivityComponentManager {
      if (componentManager == null) {
        synchronized(componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager()
          }
        }
      }
      return componentManager!!
    }

    private fun splashComponentManager(): ActivityComponentManager {
      if (componentManager == null) {
        synchronized(componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager()
          }
        }
      }
      return componentManager!!
    }

    fun _initHiltInternal() {
      when (classId) {
        // Every branch, including else, registers the same listener, so classId has no effect on
        // this step.
        0 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        1 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        2 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        3 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        4 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        5 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        6 -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
        else -> addOnContextAvailableListener(OnContextAvailableListener { inject() })
      }
    }

    /**
     * Provides access to the generated {@link ActivityComponentManager}, which is used to create
     * the activity component.
     */
    fun componentManager(): ActivityComponentManager {
      // For example, classId 5 goes to menuComponentManager() and classId 9 goes to
      // splashComponentManager(). Both reach the same lazily created field as the 0–3 branch.
      return when (classId) {
        0, 1, 2, 3 -> {
          if (componentManager == null) {
            synchronized(componentManagerLock) {
              if (componentManager == null) {
                componentManager = createComponentManager()
              }
            }
          }
          componentManager!!
        }
        4 -> photoEditorComponentManager()
        5 -> menuComponentManager()
        6 -> saveAndShareComponentManager()
        else -> splashComponentManager()
      }
    }

    /**
     * Each call builds a new manager, and only the lazy getters above cache one. Calling this
     * directly does not reuse the stored instance.
     */
    fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

    final override
        /**
         * The manager creates the activity component on first request and returns it after that.
         */
        fun generatedComponent(): Any = componentManager().generatedComponent()

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
      // Wraps the superclass factory so that ViewModels can be resolved through Hilt, with the
      // superclass factory as the base.
      return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    open fun inject() {
      // The branches cover 1 through 6 only. classId 0, or any value above 6, takes the else
      // branch, which treats this instance as a SplashActivity.
      when (classId) {
        1 -> if (!injected) {
          injected = true
          // No members to inject; only the component and activity types are checked
          generatedComponent() as CrossPromoInterstitialAdsActivity_GeneratedInjector
          this as CrossPromoInterstitialAdsActivity
        }
        2 -> if (!injected) {
          injected = true
          // Each cast throws ClassCastException if the component or this activity is not the
          // expected type. The cast results are not kept.
          generatedComponent() as BlendEffectEditorActivity_GeneratedInjector
          this as BlendEffectEditorActivity
        }
        3 -> if (!injected) {
          injected = true
          generatedComponent() as FramePlacerActivity_GeneratedInjector
          this as FramePlacerActivity
        }
        4 -> if (!injected) {
          injected = true
          generatedComponent() as PhotoEditorActivity_GeneratedInjector
          this as PhotoEditorActivity
        }
        5 -> if (!injected) {
          injected = true
          generatedComponent() as MenuActivity_GeneratedInjector
          this as MenuActivity
        }
        6 -> if (!injected) {
          injected = true
          generatedComponent() as SaveAndShareActivity_GeneratedInjector
          this as SaveAndShareActivity
        }
        else -> if (!injected) {
          injected = true
          val injector = generatedComponent() as SplashActivity_GeneratedInjector
          val activity = this as SplashActivity
          // The component must be an ActivityCImpl here, because its singletonCImpl holds the
          // providers used below.
          val singletonCImpl: SingletonCImpl = (injector as ActivityCImpl).singletonCImpl
          singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
          // These assignments happen only after every cast above has succeeded. A failed cast
          // leaves both fields unset while injected stays true.
          activity.stickerDataStore = singletonCImpl.stickerDataStoreProvider.get()
          activity.filterDataStore = singletonCImpl.filterDataStoreProvider.get()
        }
      }
    }
}
