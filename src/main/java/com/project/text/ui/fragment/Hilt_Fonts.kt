/*
 * Gives a family of fragments their Hilt dependency-injection plumbing from one abstract Fragment
 * base, and the integer classId decides which concrete fragment type an instance is treated as. On
 * attach, onAttach(Context) runs the parent attach, then initializeComponentContext() wraps the
 * host context, then inject() fills fields. inject() gets its component from generatedComponent(),
 * which goes through the lazily created FragmentComponentManager from componentManager().
 * getContext(), defaultViewModelProviderFactory and onGetLayoutInflater() all route the framework
 * through the Hilt wrapper and factory. The fields componentManager, componentContext,
 * disableGetContextFix and injected hold this state, and each is filled once per instance.
 */
package com.project.text.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.common.datastore.FrameDataStore
import com.project.filter.datastore.FilterDataStore
import com.project.photo_editor.ui.main.fragments.Save
import com.project.photo_editor.ui.main.fragments.SaveAndShare
import com.project.photo_editor.ui.main.fragments.SaveAndShare_GeneratedInjector
import com.project.photo_editor.ui.main.fragments.Save_GeneratedInjector
import com.project.sticker.datastore.StickerDataStore
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.fragment.StickerPacks
import com.project.sticker.ui.fragment.StickerPacks_GeneratedInjector
import com.project.sticker.ui.fragment.Sticker_GeneratedInjector
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC.FragmentCImpl
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
import com.elrodex.newflora.ui.fragments.favourite.FavouriteFragment
import com.elrodex.newflora.ui.fragments.favourite.FavouriteFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.feature.FeaturedFragment
import com.elrodex.newflora.ui.fragments.feature.FeaturedFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.feature.pager.childs.ForYouFragment
import com.elrodex.newflora.ui.fragments.feature.pager.childs.ForYouFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.feature.pager.childs.MostUsedFragment
import com.elrodex.newflora.ui.fragments.feature.pager.childs.MostUsedFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.feature.pager.childs.TodaySpecialFragment
import com.elrodex.newflora.ui.fragments.feature.pager.childs.TodaySpecialFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.frames.FramesFragment
import com.elrodex.newflora.ui.fragments.frames.FramesFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.home.HomeFragmentFlora
import com.elrodex.newflora.ui.fragments.home.HomeFragmentFlora_GeneratedInjector
import com.elrodex.newflora.ui.fragments.mywork.MyWorkFragment
import com.elrodex.newflora.ui.fragments.mywork.MyWorkFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.DraftFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.DraftFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.RecentlyUsedFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.RecentlyUsedFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.SavedFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.SavedFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.search.SearchFragment
import com.elrodex.newflora.ui.fragments.search.SearchFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.search.SearchFrameFragment
import com.elrodex.newflora.ui.fragments.search.SearchFrameFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.styles.StylesFragment
import com.elrodex.newflora.ui.fragments.styles.StylesFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.template.TemplatesFragment
import com.elrodex.newflora.ui.fragments.template.TemplatesFragment_GeneratedInjector
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager

// Shared Hilt base for several fragments; classId selects which fragment kind this instance is.
abstract class Hilt_Fonts(val classId: Int): Fragment(), GeneratedComponentManager<Any> {
  @Volatile
  var componentManager: FragmentComponentManager? = null

  /**
   * Stays false until initializeComponentContext() reads it from FragmentGetContextFix for the
   * host context. When true, getContext() keeps returning the cached wrapper after the parent
   * context has become null, for example after detach; when false it returns null in that case.
   */
  var disableGetContextFix: Boolean = false

  /**
   * Created once by initializeComponentContext() and then reused, so getContext() returns the same
   * wrapper object on every call. onAttach(Activity) also reads it to find which activity the
   * instance was first attached to.
   */
  var componentContext: FragmentContextWrapper? = null

  /**
   * A dedicated monitor for building componentManager, so the lazy creation never locks on the
   * fragment itself or on any object that other code can reach.
   */
  val componentManagerLock: Any = Any()

  /**
   * Set to true before any lookup in inject(), so when onAttach(Context) runs again on the same
   * instance the injection body is skipped and fields keep their first values.
   */
  var injected: Boolean = false

  /**
   * Returns the single FragmentComponentManager of this instance and creates it on first use.
   * Every branch applies the same double-checked pattern, so once the manager exists each call
   * returns that same object. For example, classId 9 goes to featuredFragmentComponentManager(),
   * which finds the field non-null after the first call and returns it without locking. Classes 0
   * to 3 run the pattern inline; the others call private helpers.
   */
  fun componentManager(): FragmentComponentManager = when (classId) {
      0 -> {
        // This unlocked first check lets every call after the first return without entering the
        // monitor.
        if (componentManager == null) {
          // Only the thread holding componentManagerLock may create the manager.
          synchronized(componentManagerLock) {
            // Checked again under the lock because two threads can both see null above. Without
            // this check each would call createComponentManager(), and the second manager would
            // overwrite the first after it may already have been handed out.
            if (componentManager == null) {
              componentManager = createComponentManager()
            }
          }
        }
        // Inside this class the field is only ever assigned the non-null result of
        // createComponentManager(), so after the block above it holds a manager.
        componentManager!!
      }
      1 -> {
        // Same lazy creation as class 0, and it shares the same field and lock.
        if (componentManager == null) {
          synchronized(componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager()
            }
          }
        }
        componentManager!!
      }
      2 -> {
        // Class 2 follows the identical pattern, and the manager it builds is the one
        // generatedComponent() uses for the injection of class 2.
        if (componentManager == null) {
          synchronized(componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager()
            }
          }
        }
        componentManager!!
      }
      3 -> {
        // Class 3 is the last inline branch. From class 4 onward the same logic sits in the
        // private helpers below.
        if (componentManager == null) {
          synchronized(componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager()
            }
          }
        }
        componentManager!!
      }
      // Class 4 uses its own helper, but it reads and writes the same componentManager field as
      // every other branch.
      4 -> stickerPacksComponentManager()
      // Classes 5 to 7 map one to one onto the next three helpers.
      5 -> fontBgComponentManager()
      6 -> fontColorsComponentManager()
      7 -> textBaseComponentManager()
      // Classes 8 through 21 continue the one-to-one mapping, and each helper body is the same
      // double-checked creation.
      8 -> favouriteFragmentComponentManager()
      9 -> featuredFragmentComponentManager()
      10 -> forYouFragmentComponentManager()
      11 -> mostUsedFragmentComponentManager()
      12 -> todaySpecialFragmentComponentManager()
      13 -> framesFragmentComponentManager()
      14 -> homeFragmentFloraComponentManager()
      15 -> myWorkFragmentComponentManager()
      16 -> draftFragmentComponentManager()
      17 -> recentlyUsedFragmentComponentManager()
      18 -> savedFragmentComponentManager()
      19 -> searchFragmentComponentManager()
      20 -> searchFrameFragmentComponentManager()
      // Class 21 is the last explicit value. Any classId above 21, or any negative value, falls to
      // the else branch and the templates helper.
      21 -> stylesFragmentComponentManager()
      else -> templatesFragmentComponentManager()
  }

  /**
   * Builds or returns the manager for class 4. The double-checked creation is the same as in the
   * inline branches, so the result is the same object as any other branch would return for this
   * instance.
   */
  private fun stickerPacksComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          // The manager is created under the lock so that only one thread can run
          // createComponentManager() for this instance.
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 5. The first caller creates the manager under componentManagerLock and
   * later callers read the volatile field.
   */
  private fun fontBgComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 6, which shares the field and lock with every other class.
   */
  private fun fontColorsComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 7, built with the same two null checks.
   */
  private fun textBaseComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 8. The outer check skips the lock once the manager exists.
   */
  private fun favouriteFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 9, which is the path traced in the comment on componentManager().
   */
  private fun featuredFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 10. It runs for the first time from inject() during onAttach(Context),
   * by way of generatedComponent().
   */
  private fun forYouFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 11, built with the same double-checked creation.
   */
  private fun mostUsedFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 12. Its manager serves the injection of class 12, which reads two
   * providers from one singleton component.
   */
  private fun todaySpecialFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 13, identical to the helpers above it.
   */
  private fun framesFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 14.
   */
  private fun homeFragmentFloraComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 15.
   */
  private fun myWorkFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 16.
   */
  private fun draftFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 17.
   */
  private fun recentlyUsedFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 18.
   */
  private fun savedFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 19.
   */
  private fun searchFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 20.
   */
  private fun searchFrameFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter for class 21, the last explicit classId.
   */
  private fun stylesFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Lazy getter reached by the else branch of componentManager(), so it also serves any classId
   * outside 0 to 21.
   */
  private fun templatesFragmentComponentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  /**
   * Builds a new FragmentComponentManager bound to this fragment, and every branch builds it the
   * same way. It is meant to be called only from the locked sections of the lazy getters. A direct
   * call makes a second manager that is never stored in componentManager.
   */
  fun createComponentManager(): FragmentComponentManager = when (classId) {
      // The fragment passes itself, so the manager is tied to this instance and its host.
      0 -> FragmentComponentManager(this)
      1 -> FragmentComponentManager(this)
      2 -> FragmentComponentManager(this)
      3 -> FragmentComponentManager(this)
      4 -> FragmentComponentManager(this)
      5 -> FragmentComponentManager(this)
      6 -> FragmentComponentManager(this)
      7 -> FragmentComponentManager(this)
      8 -> FragmentComponentManager(this)
      9 -> FragmentComponentManager(this)
      10 -> FragmentComponentManager(this)
      11 -> FragmentComponentManager(this)
      12 -> FragmentComponentManager(this)
      13 -> FragmentComponentManager(this)
      14 -> FragmentComponentManager(this)
      15 -> FragmentComponentManager(this)
      16 -> FragmentComponentManager(this)
      17 -> FragmentComponentManager(this)
      18 -> FragmentComponentManager(this)
      19 -> FragmentComponentManager(this)
      20 -> FragmentComponentManager(this)
      21 -> FragmentComponentManager(this)
      else -> FragmentComponentManager(this)
  }

  /**
   * Returns the Hilt component for this fragment by way of the lazily created manager, with the
   * same delegation on every branch. inject() casts the result to the injector interface of its
   * class and then to FragmentCImpl to reach singletonCImpl.
   */
  final override fun generatedComponent(): Any = when (classId) {
      // Calling componentManager() here, rather than reading the field, makes sure the manager
      // exists before the component is requested.
      0 -> componentManager().generatedComponent()
      1 -> componentManager().generatedComponent()
      2 -> componentManager().generatedComponent()
      3 -> componentManager().generatedComponent()
      4 -> componentManager().generatedComponent()
      5 -> componentManager().generatedComponent()
      6 -> componentManager().generatedComponent()
      7 -> componentManager().generatedComponent()
      8 -> componentManager().generatedComponent()
      9 -> componentManager().generatedComponent()
      10 -> componentManager().generatedComponent()
      11 -> componentManager().generatedComponent()
      12 -> componentManager().generatedComponent()
      13 -> componentManager().generatedComponent()
      14 -> componentManager().generatedComponent()
      15 -> componentManager().generatedComponent()
      16 -> componentManager().generatedComponent()
      17 -> componentManager().generatedComponent()
      18 -> componentManager().generatedComponent()
      19 -> componentManager().generatedComponent()
      20 -> componentManager().generatedComponent()
      21 -> componentManager().generatedComponent()
      else -> componentManager().generatedComponent()
  }

  /**
   * Returns the Hilt wrapper instead of the raw host context, so code calling getContext() sees
   * the component-aware context. Trace: before attach the parent context is null and
   * disableGetContextFix is false, so the result is null. After attach the wrapper is created once
   * and returned. After detach with the flag true, the cached wrapper is still returned.
   */
  final override fun getContext(): Context? {
    when (classId) {
      0 -> {
        // Returns null when the fragment has no parent context, unless the context fix is
        // disabled, in which case the cached wrapper is used.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        // Creates the wrapper if it does not exist yet. A getContext() call that comes before
        // onAttach(Context) can therefore still build the wrapper from a non-null parent context.
        initializeComponentContext()
        return componentContext
      }
      1 -> {
        // Same null rule as class 0, and the same rule holds for every branch below.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      2 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      3 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      4 -> {
        // Class 4 returns the shared componentContext, like every other branch.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      5 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      6 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      7 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      8 -> {
        // For class 8 the same wrapper that initializeComponentContext() built is handed back.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      9 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      10 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      11 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      12 -> {
        // Class 12 follows the same two-step rule: a null check on the parent context, then the
        // lazily built wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      13 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      14 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      15 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      16 -> {
        // Class 16 uses the same logic. The return can still be null only if the parent context is
        // null and the fix is disabled before any wrapper exists.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      17 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      18 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      19 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      20 -> {
        // Class 20 uses the same path as every other class.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      21 -> {
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
      else -> {
        // The else branch covers classId 22 and above and negative values, with the same
        // behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
          return null
        }
        initializeComponentContext()
        return componentContext
      }
    }
  }

  /**
   * Wraps the parent default factory so that ViewModels requested by this fragment can be built
   * through Hilt. Every classId gets the same wrapping, and the parent factory is passed through
   * as the fallback argument.
   */
  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = when (classId) {
      // A new factory object is obtained on each read of the property, built from this fragment
      // and the current parent factory.
      0 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      1 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      2 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      3 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      4 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      5 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      6 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      7 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      8 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      9 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      10 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      11 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      12 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      13 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      14 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      15 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      16 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      17 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      18 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      19 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      20 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      21 -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
      else -> DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

  /**
   * Builds the Hilt context wrapper once per instance and records the context-fix flag. It assumes
   * super.getContext() is non-null, which holds when called from onAttach(Context) after
   * super.onAttach, or from getContext() after its null check.
   */
  fun initializeComponentContext() {
    when (classId) {
      0 -> {
        if (componentContext == null) {
          // Uses super.getContext() rather than this class's getContext(). The override calls back
          // into this method while componentContext is still null, so calling it here would
          // recurse without end.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          // Read only when the wrapper is first created, so the value stays fixed for the life of
          // this instance.
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      1 -> {
        // Same single creation as class 0. The null check makes repeated calls from getContext()
        // and onAttach(Context) cheap.
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      2 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      3 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      4 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      5 -> {
        if (componentContext == null) {
          // Class 5 builds the wrapper and flag from the same host context.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      6 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      7 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      8 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      9 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      10 -> {
        if (componentContext == null) {
          // Class 10 builds the wrapper the same way. The wrapper must exist before inject() runs
          // for class 10.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      11 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      12 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      13 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      14 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      15 -> {
        if (componentContext == null) {
          // Class 15 uses the same one-time creation.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      16 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      17 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      18 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      19 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      20 -> {
        if (componentContext == null) {
          // Class 20 uses the same one-time creation.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      21 -> {
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
      else -> {
        if (componentContext == null) {
          // The else branch builds the wrapper for any classId without an explicit case.
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
      }
    }
  }

  /**
   * Performs field injection once per instance. Each branch casts the component to the injector
   * interface of its class and casts this fragment to that class. When classId does not match the
   * real subclass, the cast throws ClassCastException. Fields are assigned only for classIds 1, 3,
   * 10, 21 and the else branch, each from a provider on singletonCImpl.
   */
  fun inject() {
    when (classId) {
      0 -> {
        // The injected flag keeps the body from running again when onAttach(Context) is called a
        // second time.
        if (!injected) {
          // The flag is set before the casts, so a second attach skips this block whatever
          // happened during the first one.
          injected = true
          // Class 0 checks that the component implements Fonts_GeneratedInjector and that this
          // instance is a Fonts.
          val injector = generatedComponent() as Fonts_GeneratedInjector
          val fonts = this as Fonts
        }
      }
      1 -> {
        if (!injected) {
          injected = true
          // generatedComponent() goes through componentManager(), which creates the manager on
          // first use.
          val injector = generatedComponent() as Save_GeneratedInjector
          val save = this as Save
          // Reaches the singleton-scoped provider by casting the injector to FragmentCImpl and
          // reading its singletonCImpl field.
          val store = (injector as FragmentCImpl).singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
          // Save receives its BillingDataStore here, so that field is filled only after
          // onAttach(Context) has run.
          save.billingDataStore = store
        }
      }
      2 -> {
        if (!injected) {
          injected = true
          // Class 2 casts to the SaveAndShare injector and type before reading the frame store
          // provider.
          val injector = generatedComponent() as SaveAndShare_GeneratedInjector
          val share = this as SaveAndShare
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      3 -> {
        if (!injected) {
          injected = true
          // Class 3 follows the same route as class 1, but through the sticker data store
          // provider.
          val injector = generatedComponent() as Sticker_GeneratedInjector
          val sticker = this as Sticker
          val store = (injector as FragmentCImpl).singletonCImpl.stickerDataStoreProvider.get() as StickerDataStore
          // Sticker's stickerDataStore is assigned here, so it is available only after attach.
          sticker.stickerDataStore = store
        }
      }
      4 -> {
        if (!injected) {
          injected = true
          // Classes 4 to 7 only cast the component and the instance, and they assign no field.
          val injector = generatedComponent() as StickerPacks_GeneratedInjector
          val packs = this as StickerPacks
        }
      }
      5 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as FontBg_GeneratedInjector
          val bg = this as FontBg
        }
      }
      6 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as FontColors_GeneratedInjector
          val colors = this as FontColors
        }
      }
      7 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as TextBase_GeneratedInjector
          val base = this as TextBase
        }
      }
      8 -> {
        if (!injected) {
          injected = true
          // Class 8 casts to the FavouriteFragment injector and reads the frame store provider.
          val injector = generatedComponent() as FavouriteFragment_GeneratedInjector
          val fragment = this as FavouriteFragment
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      9 -> {
        if (!injected) {
          injected = true
          // Class 9 only casts the component and the instance.
          val injector = generatedComponent() as FeaturedFragment_GeneratedInjector
          val fragment = this as FeaturedFragment
        }
      }
      10 -> {
        if (!injected) {
          injected = true
          // The next line assigns ForYouFragment.frameDataStore in one expression. It fails with
          // ClassCastException if this instance is not a ForYouFragment.
          val injector = generatedComponent() as ForYouFragment_GeneratedInjector
          (this as ForYouFragment).frameDataStore = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      11 -> {
        if (!injected) {
          injected = true
          // Class 11 casts to the MostUsedFragment injector and reads the frame store provider.
          val injector = generatedComponent() as MostUsedFragment_GeneratedInjector
          val fragment = this as MostUsedFragment
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      12 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as TodaySpecialFragment_GeneratedInjector
          val fragment = this as TodaySpecialFragment
          // The singleton component is looked up once and then reused for both provider reads
          // below.
          val singletonCImpl: SingletonCImpl = (injector as FragmentCImpl).singletonCImpl
          val store = singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
          // Class 12 is the only branch that reads the filter data store provider.
          val filterStore = singletonCImpl.filterDataStoreProvider.get() as FilterDataStore
        }
      }
      13 -> {
        if (!injected) {
          injected = true
          // Class 13 reads the frame store provider through FramesFragment's injector.
          val injector = generatedComponent() as FramesFragment_GeneratedInjector
          val fragment = this as FramesFragment
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      14 -> {
        if (!injected) {
          injected = true
          // Class 14 casts to HomeFragmentFlora and reads the same frame store provider.
          val injector = generatedComponent() as HomeFragmentFlora_GeneratedInjector
          val flora = this as HomeFragmentFlora
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      15 -> {
        if (!injected) {
          injected = true
          // Classes 15 to 19 only cast the component and the instance.
          val injector = generatedComponent() as MyWorkFragment_GeneratedInjector
          val fragment = this as MyWorkFragment
        }
      }
      16 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as DraftFragment_GeneratedInjector
          val fragment = this as DraftFragment
        }
      }
      17 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as RecentlyUsedFragment_GeneratedInjector
          val fragment = this as RecentlyUsedFragment
        }
      }
      18 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as SavedFragment_GeneratedInjector
          val fragment = this as SavedFragment
        }
      }
      19 -> {
        if (!injected) {
          injected = true
          val injector = generatedComponent() as SearchFragment_GeneratedInjector
          val fragment = this as SearchFragment
        }
      }
      20 -> {
        if (!injected) {
          injected = true
          // Class 20 reads the frame store provider after casting to SearchFrameFragment.
          val injector = generatedComponent() as SearchFrameFragment_GeneratedInjector
          val fragment = this as SearchFrameFragment
          val store = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      21 -> {
        if (!injected) {
          injected = true
          // The next line assigns StylesFragment.frameDataStore from the singleton frame store
          // provider.
          val injector = generatedComponent() as StylesFragment_GeneratedInjector
          (this as StylesFragment).frameDataStore = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
      else -> {
        if (!injected) {
          injected = true
          // The else branch treats any other classId as TemplatesFragment, so an unexpected
          // classId fails at this cast.
          val injector = generatedComponent() as TemplatesFragment_GeneratedInjector
          (this as TemplatesFragment).frameDataStore = (injector as FragmentCImpl).singletonCImpl.frameDataStoreProvider.get() as FrameDataStore
        }
      }
    }
  }

  /**
   * Returns the parent inflater cloned with a Hilt context wrapper, so views this fragment
   * inflates get a context tied to its component. The wrapper is built fresh on each call around
   * the given inflater, and it is not cached in componentContext.
   */
  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = when (classId) {
      // cloneInContext leaves the parent inflater unchanged and returns a new inflater that uses
      // the wrapper.
      0 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      1 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      2 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      3 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      4 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      5 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      6 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      7 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      8 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      9 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      // Class 10 wraps its inflater the same way. Every branch is identical.
      10 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      11 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      12 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      13 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      14 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      15 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      16 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      17 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      18 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      19 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      20 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      // Class 21 uses the same wrapping, and so does the else branch below.
      21 -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
      else -> super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
    }

  /**
   * Rejects a second attach to a different activity. The androidx Fragment.onAttach(Context) calls
   * this method inside its parent call, so it runs before initializeComponentContext() on the
   * first attach, when componentContext is still null. Example: a retained instance re-attached to
   * a new activity after a configuration change finds the old activity through its cached wrapper,
   * and the check throws IllegalStateException.
   */
  final override fun onAttach(activity: Activity) {
    // The parent attach runs first, so its own attach logic happens before the activity check.
    super.onAttach(activity)
    val componentContext: FragmentContextWrapper? = this.componentContext
    // A null wrapper means no earlier attach produced one, so the check passes. Otherwise the
    // identity comparison requires the exact same activity object.
    val sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity
    check(sameActivity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
  }

  /**
   * Order matters here. The parent attach sets the host, so super.getContext() is non-null for the
   * wrapper, and the fragment is attached before inject() causes the component to be built.
   */
  public override fun onAttach(context: Context) {
    // This parent call also triggers onAttach(Activity) above when the host is an activity.
    super.onAttach(context)
    // The wrapper must exist before inject(), and it is created from the now non-null parent
    // context.
    initializeComponentContext()
    // inject() runs on every attach, but the injected flag lets only the first call assign fields.
    inject()
  }
}
