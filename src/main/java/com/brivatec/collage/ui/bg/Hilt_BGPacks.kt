/*
 * Builds and keeps the dependency component for thirty kinds of fragment screen, picked by an
 * integer classId fixed when the fragment is made. On attach, onAttach wraps the host context,
 * then inject casts the component to the screen's injector type and copies singleton data stores
 * onto the fragment. componentManager, generatedComponent, getContext and onGetLayoutInflater all
 * go through one FragmentComponentManager and one FragmentContextWrapper per instance, each built
 * on first use. The manager sits behind a lock and a volatile field, and the injected flag stops
 * injection from running twice when the fragment is attached again.
 */
package com.brivatec.collage.ui.bg

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.brivatec.collage.ui.layouts.LayoutFragment
import com.brivatec.collage.ui.layouts.LayoutFragment_GeneratedInjector
import com.brivatec.collage.ui.layouts.childs.Layouts
import com.brivatec.collage.ui.layouts.childs.Layouts_GeneratedInjector
import com.project.blend_effect.ui.main.fragments.Base
import com.project.blend_effect.ui.main.fragments.Base_GeneratedInjector
import com.project.blend_effect.ui.main.fragments.BlendEditor
import com.project.blend_effect.ui.main.fragments.BlendEditor_GeneratedInjector
import com.project.blend_effect.ui.main.fragments.Gallery
import com.project.blend_effect.ui.main.fragments.Gallery_GeneratedInjector
import com.project.blend_effect.ui.main.fragments.Save
import com.project.blend_effect.ui.main.fragments.Save_GeneratedInjector
import com.project.crop.ui.main.fragment.Crop
import com.project.crop.ui.main.fragment.Crop_GeneratedInjector
import com.project.crop.ui.main.fragment.Rotate
import com.project.crop.ui.main.fragment.RotatePhotoEditor
import com.project.crop.ui.main.fragment.RotatePhotoEditor_GeneratedInjector
import com.project.crop.ui.main.fragment.Rotate_GeneratedInjector
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Adjust_GeneratedInjector
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.fragment.Filter_GeneratedInjector
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle_GeneratedInjector
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.FrameEditor_GeneratedInjector
import com.project.frame_placer.ui.main.fragments.GalleryForFrames
import com.project.frame_placer.ui.main.fragments.GalleryForFrames_GeneratedInjector
import com.project.frame_placer.ui.main.fragments.GreetingEditor
import com.project.frame_placer.ui.main.fragments.GreetingEditor_GeneratedInjector
import com.project.frame_placer.ui.main.fragments.PipEditor
import com.project.frame_placer.ui.main.fragments.PipEditor_GeneratedInjector
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal_GeneratedInjector
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle_GeneratedInjector
import com.project.photo_editor.ui.main.fragments.PhotoEditor
import com.project.photo_editor.ui.main.fragments.PhotoEditor_GeneratedInjector
import com.project.photo_editor.ui.main.fragments.SaveAndShare
import com.project.photo_editor.ui.main.fragments.SaveAndShare_GeneratedInjector
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC.FragmentCImpl

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Abstract, so each concrete screen extends it and passes its own id.
 * GeneratedComponentManager<Any> lets the dependency framework ask any instance for its component
 * through generatedComponent.
 */
abstract class Hilt_BGPacks : Fragment, GeneratedComponentManager<Any> {
    companion object {
        /**
         * These are the ids a subclass passes to the constructor, and both componentManager and
         * inject branch on them. They are grouped by feature, not listed in number order: 0 to 3
         * for this package and the layouts screens, 4 to 8 blending, 9 to 11 crop, 12 and 13
         * filter, 14 to 24 frame placer, 25 to 29 photo editor. Each value must stay unique,
         * because in a Kotlin when the first matching branch wins and a later branch with the same
         * value could never run.
         */
        private val BG_PACKS = 0
        private val BACKGROUNDS = 1
        private val LAYOUT_FRAGMENT  = 2
        private val LAYOUTS = 3

        // PHOTO EDITOR
        private val PHOTO_BASE = 25
        private val PHOTO_BASE_EFFECTS_HORIZONTAL = 26
        private val PHOTO_BASE_EFFECTS_VERTICAL = 27
        private val PHOTO_GALLERY = 28
        private val PHOTO_PHOTO_EDITOR = 29

        // FRAME PLACER
        private val FRAME_AND_BORDER_BASE = 14
        private val FRAME_AND_BORDER_BASE_FRAMES = 15
        private val FRAME_AND_BORDER_BASE_FRAMES_VERTICLE = 16
        private val FRAME_AND_BORDER_FRAME_EDITOR = 17
        private val FRAME_AND_BORDER_GALLERY = 18
        private val FRAME_AND_BORDER_GALLERY_AND_PREEDITOR = 19
        private val FRAME_AND_BORDER_GALLERY_FOR_FRAMES = 20
        private val FRAME_AND_BORDER_GREETING_EDITOR = 21
        private val FRAME_AND_BORDER_PIP_EDITOR = 22
        private val FRAME_AND_BORDER_SAVE = 23
        private val FRAME_AND_BORDER_SAVE_AND_SHARE = 24

        // BLENDING
        private val BLEND_BASE = 4
        private val BLEND_EDITOR = 5
        private val BLEND_GALLERY = 6
        private val BLEND_SAVE = 7
        private val BLEND_SAVE_AND_SHARE = 8

        // CROP TOOL
        private val CROP_CROP = 9
        private val CROP_ROTATE = 10
        private val CROP_ROTATE_PHOTO_EDITOR = 11

        // FILTER
        private val FILTER_ADJUST = 12
        private val FILTER_FILTER = 13
    }

    /**
     * Volatile so that the unlocked null check in each accessor sees a manager that another thread
     * has fully published. It is written only inside synchronized(componentManagerLock) blocks.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Set from the host context in initializeComponentContext. While it is false, getContext
     * returns null whenever the plain fragment has no context. The kept wrapper is never cleared,
     * so without this a detached fragment would still return it.
     */
    var disableGetContextFix = false
    /**
     * Monitor for the double-checked creation of componentManager. Every accessor below shares it,
     * so two threads can never each create a manager for the same instance.
     */
    val componentManagerLock = Any()
    /**
     * Each inject branch sets this to true before any cast or provider call, so a second onAttach
     * skips injection. If a cast then throws, the flag stays true and a later attach does not
     * retry.
     */
    var injected = false

    // Selects which of the merged fragment types this instance is.
    val classId: Int

    /**
     * Wrapper around the host context, created once in initializeComponentContext and never reset,
     * so it outlives a detach. onAttach(Activity) compares it with the activity being attached.
     */
    var componentContext: FragmentContextWrapper? = null

    /**
     * The id is fixed for the life of the instance, so a fragment that the framework recreates
     * must come back through a subclass that passes the same value.
     */
    constructor(classId: Int) : super() {
        this.classId = classId
    }

    /**
     * This is double-checked locking. The first null test skips the lock once the manager exists.
     * The second test, inside the lock, stops a thread that was waiting from replacing a manager
     * another thread has just made. Every accessor from here down to
     * photoPhotoEditorComponentManager has the same body over the same field, so whichever one
     * runs, an instance ends up with exactly one FragmentComponentManager.
     */
    private fun blendEffectBaseComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            // Returning inside the synchronized block reads the field while the lock is still
            // held. The return after the block runs only when the first check already found a
            // manager set.
            return componentManager!!
        }

        return componentManager!!
    }

    private fun blendEffectBlendEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun blendEffectGalleryComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun blendEffectSaveComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun blendEffectSaveAndShareComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun cropCropComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun cropRotateComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun cropRotatePhotoEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun filterAdjustComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun filterFilterComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameBaseComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameBaseFramesComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameBaseFramesVerticleComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameFrameEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameGalleryComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameGalleryAndPreEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameGalleryForFramesComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameGreetingEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun framePipEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameSaveComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun frameSaveAndShareComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun photoBaseComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun photoBaseEffectsHorizontalComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun photoBaseEffectsVerticleComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    private fun photoGalleryComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }

    /**
     * This is also the target of the else branch in componentManager, so any id outside the listed
     * constants shares this accessor.
     */
    private fun photoPhotoEditorComponentManager(): FragmentComponentManager {
        if (this.componentManager == null) synchronized(componentManagerLock) {
            if (this.componentManager == null) {
                componentManager = createComponentManager()
            }
            return componentManager!!
        }

        return componentManager!!
    }


    /**
     * Maps classId to its accessor. Ids 0 to 3 do the same lazy creation inline and read the field
     * after leaving the lock. Every other listed id goes to its own accessor, and any id outside 0
     * to 29 falls to the photo editor one. For example, classId 17 selects
     * frameFrameEditorComponentManager: the first call builds the manager and later calls return
     * the cached one. All branches touch the same field, so the returned manager does not depend
     * on which branch ran.
     */
    fun componentManager(): FragmentComponentManager {
        return when (classId) {
            BG_PACKS, BACKGROUNDS, LAYOUT_FRAGMENT, LAYOUTS -> {
                if (this.componentManager == null) synchronized(componentManagerLock) {
                    if (this.componentManager == null) {
                        componentManager = createComponentManager()
                    }

                }
                // Reached both by the thread that created the manager and by any thread whose
                // first check found it already set, so the non-null assertion holds here.
                componentManager!!
            }

            // Ids 4 to 29 each have a named accessor. Their bodies match, so choosing one over
            // another changes only the method name seen in a stack trace, not the result.
            BLEND_BASE -> blendEffectBaseComponentManager()

            BLEND_EDITOR -> blendEffectBlendEditorComponentManager()

            BLEND_GALLERY -> blendEffectGalleryComponentManager()

            BLEND_SAVE -> blendEffectSaveComponentManager()

            BLEND_SAVE_AND_SHARE -> blendEffectSaveAndShareComponentManager()

            CROP_CROP -> cropCropComponentManager()

            CROP_ROTATE -> cropRotateComponentManager()

            CROP_ROTATE_PHOTO_EDITOR -> cropRotatePhotoEditorComponentManager()

            FILTER_ADJUST -> filterAdjustComponentManager()

            FILTER_FILTER -> filterFilterComponentManager()

            FRAME_AND_BORDER_BASE -> frameBaseComponentManager()

            FRAME_AND_BORDER_BASE_FRAMES -> frameBaseFramesComponentManager()

            FRAME_AND_BORDER_BASE_FRAMES_VERTICLE -> frameBaseFramesVerticleComponentManager()

            FRAME_AND_BORDER_FRAME_EDITOR -> frameFrameEditorComponentManager()

            FRAME_AND_BORDER_GALLERY -> frameGalleryComponentManager()

            FRAME_AND_BORDER_GALLERY_AND_PREEDITOR -> frameGalleryAndPreEditorComponentManager()

            FRAME_AND_BORDER_GALLERY_FOR_FRAMES -> frameGalleryForFramesComponentManager()

            FRAME_AND_BORDER_GREETING_EDITOR -> frameGreetingEditorComponentManager()

            FRAME_AND_BORDER_PIP_EDITOR -> framePipEditorComponentManager()

            FRAME_AND_BORDER_SAVE -> frameSaveComponentManager()

            FRAME_AND_BORDER_SAVE_AND_SHARE -> frameSaveAndShareComponentManager()

            PHOTO_BASE -> photoBaseComponentManager()

            PHOTO_BASE_EFFECTS_HORIZONTAL -> photoBaseEffectsHorizontalComponentManager()

            PHOTO_BASE_EFFECTS_VERTICAL -> photoBaseEffectsVerticleComponentManager()

            PHOTO_GALLERY -> photoGalleryComponentManager()

            PHOTO_PHOTO_EDITOR -> photoPhotoEditorComponentManager()

            else ->
                photoPhotoEditorComponentManager()
        }
    }

    /**
     * Called only while holding componentManagerLock and only when the field is still null. The
     * new manager is bound to this fragment instance.
     */
    fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    /**
     * Final, so subclasses cannot swap the component. Each inject branch casts this value to its
     * screen's injector type. The first call made here creates the manager if nothing earlier has.
     */
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Returns null when the fragment has no host context and the fix flag is off. Otherwise it
     * makes sure the wrapper exists and returns it in place of the raw host context, so lookups
     * through getContext reach this fragment's component. For example, before attach
     * super.getContext() is null and disableGetContextFix is false, so the result is null. After
     * attach, the same call builds or reuses componentContext.
     */
    final override fun getContext(): Context? {
        return if (super.getContext() == null && !disableGetContextFix)
            null
        else {
            initializeComponentContext()
            return componentContext
        }
    }

    /**
     * Final so subclasses keep this route. The superclass factory and this fragment are passed to
     * DefaultViewModelFactories.getFragmentFactory, and its result is used as the default view model factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The body runs only once per instance, while componentContext is null. Both the wrapper and
     * the flag come from super.getContext(), which skips the override above, so there is no
     * recursion back into this method. onAttach calls it right after super.onAttach, when the host
     * context is available.
     */
    fun initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            // The flag is read only together with the first wrapper, so a later host does not
            // refresh it.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Every branch follows one pattern. It sets injected, casts generatedComponent() to the
     * screen's injector interface and casts this to the screen class. For some screens it then
     * reads a singleton through FragmentCImpl.singletonCImpl and assigns it to a field on the
     * fragment. A failed cast throws ClassCastException, so the id, the subclass and the component
     * type must agree. For example, classId 5 casts to BlendEditor and sets its billingDataStore
     * from billingDataStoreProvider.
     */
    fun inject() {
        when (classId) {
            BG_PACKS -> {
                if (!injected) {
                    injected = true
                    // Only the component and fragment types are checked; nothing is injected.
                    val fragment_bgPacks_generatedInjector = generatedComponent() as BGPacks_GeneratedInjector
                    val fragment_bgPacks = this as BGPacks
                }
            }

            BACKGROUNDS -> {
                if (!injected) {
                    injected = true
                    val fragment_backgrounds_generatedInjector = generatedComponent() as Backgrounds_GeneratedInjector
                    val fragment_backgrounds = this as Backgrounds
                }
            }

            LAYOUT_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val fragment_layoutFragment_generatedInjector =
                        generatedComponent() as LayoutFragment_GeneratedInjector
                    val fragment_layoutFragment = this as LayoutFragment
                }
            }

            LAYOUTS -> {
                if (!injected) {
                    injected = true
                    val fragment_layouts_generatedInjector = generatedComponent() as Layouts_GeneratedInjector
                    val fragment_layouts = this as Layouts
                }
            }

            // Base here is the blend_effect import. The frame placer and photo editor Base and
            // Gallery classes are written with their full package in later branches so the short
            // names do not clash.
            BLEND_BASE -> {
                if (!injected) {
                    injected = true
                    val fragment_blendEffect_base_generatedInjector =
                        generatedComponent() as Base_GeneratedInjector
                    val fragment_blendEffect_base = this as Base
                }
            }

            BLEND_EDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_blendEffect_base_generatedInjector =
                        generatedComponent() as BlendEditor_GeneratedInjector
                    val fragment_bgPacks = this as BlendEditor
                    fragment_bgPacks.billingDataStore =
                        (fragment_blendEffect_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }
            }

            BLEND_GALLERY -> {
                if (!injected) {
                    injected = true
                    val fragment_blendEffect_base_generatedInjector =
                        generatedComponent() as Gallery_GeneratedInjector
                    val fragment_bgPacks = this as Gallery
                    fragment_bgPacks.billingDataStore =
                        (fragment_blendEffect_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }
            }

            BLEND_SAVE ->  {
                if (!injected) {
                    injected = true
                    val fragment_blendEffect_base_generatedInjector =
                        generatedComponent() as Save_GeneratedInjector
                    val fragment_blendEffect_save = this as Save
                    fragment_blendEffect_save.billingDataStore =
                        (fragment_blendEffect_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }
            }

            BLEND_SAVE_AND_SHARE -> {
                if (!injected) {
                    injected = true
                    val fragment_blendEffect_base_generatedInjector =
                        generatedComponent() as SaveAndShare_GeneratedInjector
                    val fragment_blendEffect_save_and_share = this as SaveAndShare
                }
            }
            // Of the crop ids, only this one assigns a field. CROP_ROTATE and
            // CROP_ROTATE_PHOTO_EDITOR only check types.
            CROP_CROP -> {
                    if (!injected) {
                        injected = true
                        val fragment_crop_base_generatedInjector =
                            generatedComponent() as Crop_GeneratedInjector
                        val fragment_crop_crop = this as Crop
                        fragment_crop_crop.billingDataStore =
                            (fragment_crop_base_generatedInjector as FragmentCImpl)
                                .singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                    }
            }

            CROP_ROTATE -> {
                if (!injected) {
                    injected = true
                    val fragment_crop_base_generatedInjector =
                        generatedComponent() as Rotate_GeneratedInjector
                    val fragment_crop_rotate = this as Rotate
                }
            }
            CROP_ROTATE_PHOTO_EDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_crop_base_generatedInjector =
                        generatedComponent() as RotatePhotoEditor_GeneratedInjector
                    val fragment_crop_rotate_photo_editor = this as RotatePhotoEditor
                }
            }
            FILTER_ADJUST -> {
                if (!injected) {
                    injected = true
                    val fragment_filter_adjust_generatedInjector =
                        generatedComponent() as Adjust_GeneratedInjector
                    val fragment_filter_adjust = this as Adjust
                }
            }
            FILTER_FILTER -> {
                if (!injected) {
                    injected = true
                    val fragment_filter_filter_generatedInjector =
                        generatedComponent() as Filter_GeneratedInjector
                    val fragment_filter_filter = this as Filter
                    // The value comes from filterDataStoreProvider, with no cast on the provided
                    // value. FILTER_ADJUST, the other filter id, assigns nothing.
                    fragment_filter_filter.filterDataStore =
                        (fragment_filter_filter_generatedInjector as FragmentCImpl)
                        .singletonCImpl.filterDataStoreProvider.get()
                }
            }

            FRAME_AND_BORDER_BASE -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as com.project.frame_placer.ui.main.fragments.Base_GeneratedInjector
                    val fragment_frame_and_border_base = this as com.project.frame_placer.ui.main.fragments.Base
                }

            }
            // Ids 15 and 16 take identical paths: both cast to BaseFramesVerticle and assign
            // frameDataStore from frameDataStoreProvider.
            FRAME_AND_BORDER_BASE_FRAMES -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as BaseFramesVerticle_GeneratedInjector
                    val fragment_frame_and_border_base_frames = this as BaseFramesVerticle
                    fragment_frame_and_border_base_frames.frameDataStore =
                        (fragment_frame_and_border_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.frameDataStoreProvider.get()
                }

            }
            FRAME_AND_BORDER_BASE_FRAMES_VERTICLE -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as BaseFramesVerticle_GeneratedInjector
                    val fragment_frame_and_border_base_frames = this as BaseFramesVerticle
                    fragment_frame_and_border_base_frames.frameDataStore =
                        (fragment_frame_and_border_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.frameDataStoreProvider.get()
                }

            }
            FRAME_AND_BORDER_FRAME_EDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as FrameEditor_GeneratedInjector
                    val fragment_frame_and_border_base_frames = this as FrameEditor
                    // singletonCImpl is kept in a local so both providers below are read from the
                    // same singleton component.
                    val singletonCImpl =
                        (fragment_frame_and_border_base_generatedInjector as FragmentCImpl).singletonCImpl
                    // The billing client is resolved here but not kept by the fragment.
                    singletonCImpl.googleBillingProvider.get() as GoogleBilling
                    fragment_frame_and_border_base_frames.billingDataStore =
                        singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }

            }
            FRAME_AND_BORDER_GALLERY -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as com.project.frame_placer.ui.main.fragments.Gallery_GeneratedInjector
                    val fragment_frame_and_border_gallery = this as com.project.frame_placer.ui.main.fragments.Gallery
                }

            }
            // Ids 19 and 20 both cast to GalleryForFrames_GeneratedInjector and GalleryForFrames
            // and assign nothing.
            FRAME_AND_BORDER_GALLERY_AND_PREEDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as GalleryForFrames_GeneratedInjector
                    val fragment_frame_and_border_gallery_for_frames = this as GalleryForFrames
                }

            }
            FRAME_AND_BORDER_GALLERY_FOR_FRAMES -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as GalleryForFrames_GeneratedInjector
                    val fragment_frame_and_border_gallery_for_frames = this as GalleryForFrames
                }

            }
            FRAME_AND_BORDER_GREETING_EDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as GreetingEditor_GeneratedInjector
                    val fragment_frame_and_border_greeting_editor = this as GreetingEditor
                }

            }
            FRAME_AND_BORDER_PIP_EDITOR -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as PipEditor_GeneratedInjector
                    val fragment_frame_and_border_base_frames = this as PipEditor
                    // Follows the FrameEditor branch: of the two providers read, only
                    // billingDataStore is stored on the fragment.
                    val singletonCImpl =
                        (fragment_frame_and_border_base_generatedInjector as FragmentCImpl).singletonCImpl
                    singletonCImpl.googleBillingProvider.get() as GoogleBilling
                    fragment_frame_and_border_base_frames.billingDataStore =
                        singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }

            }
            FRAME_AND_BORDER_SAVE -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as Save_GeneratedInjector
                    val fragment_frame_and_border_save = this as Save
                    fragment_frame_and_border_save.billingDataStore =
                        (fragment_frame_and_border_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }

            }
            FRAME_AND_BORDER_SAVE_AND_SHARE -> {
                if (!injected) {
                    injected = true
                    val fragment_frame_and_border_base_generatedInjector =
                        generatedComponent() as SaveAndShare_GeneratedInjector
                    val fragment_frame_and_border_save_and_share = this as SaveAndShare
                    // The data store is resolved but not assigned.
                    (fragment_frame_and_border_base_generatedInjector as FragmentCImpl)
                        .singletonCImpl.frameDataStoreProvider.get()
                }
            }
            PHOTO_BASE -> {
                if (!injected) {
                    injected = true
                    val fragment_photo_base_generatedInjector =
                        generatedComponent() as com.project.photo_editor.ui.main.fragments.Base_GeneratedInjector
                    val fragment_photo_base = this as com.project.photo_editor.ui.main.fragments.Base
                }
            }
            // Both effect-list ids, 26 and 27, receive frameDataStore from the same
            // frameDataStoreProvider, each through its own injector cast.
            PHOTO_BASE_EFFECTS_HORIZONTAL -> {
                if (!injected) {
                    injected = true
                    val fragment_photo_base_generatedInjector =
                        generatedComponent() as BaseEffectsHorizontal_GeneratedInjector
                    val fragment_photo_base_effect_horizontal = this as BaseEffectsHorizontal
                    fragment_photo_base_effect_horizontal.frameDataStore =
                        (fragment_photo_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.frameDataStoreProvider.get()
                }
            }
            PHOTO_BASE_EFFECTS_VERTICAL -> {
                if (!injected) {
                    injected = true
                    val fragment_photo_base_generatedInjector =
                        generatedComponent() as BaseEffectsVerticle_GeneratedInjector
                    val fragment_photo_base_effect_verticle = this as BaseEffectsVerticle
                    fragment_photo_base_effect_verticle.frameDataStore =
                        (fragment_photo_base_generatedInjector as FragmentCImpl)
                            .singletonCImpl.frameDataStoreProvider.get()
                }
            }
            PHOTO_GALLERY -> {
                if (!injected) {
                    injected = true
                    val fragment_photo_base_generatedInjector =
                        generatedComponent() as com.project.photo_editor.ui.main.fragments.Gallery_GeneratedInjector
                    val fragment_photo_gallery = this as com.project.photo_editor.ui.main.fragments.Gallery
                }
            }
            // PHOTO_PHOTO_EDITOR and any other id
            else -> {
                if (!injected) {
                    injected = true
                    val fragment_photo_base_generatedInjector =
                        generatedComponent() as PhotoEditor_GeneratedInjector
                    // For an id outside 0 to 29, this cast throws ClassCastException unless the
                    // subclass really is PhotoEditor.
                    val fragment_photo_photo_editor = this as PhotoEditor
                    val singletonCImpl =
                        (fragment_photo_base_generatedInjector as FragmentCImpl).singletonCImpl
                    singletonCImpl.googleBillingProvider.get() as GoogleBilling
                    fragment_photo_photo_editor.billingDataStore =
                        singletonCImpl.billingDataStoreProvider.get() as BillingDataStore
                }
            }
        }
    }

    /**
     * Order matters here. super.onAttach gives the fragment its host context, which
     * initializeComponentContext reads. The wrapper is built before inject, so any getContext call
     * made during injection returns it. Injecting at attach puts the fields in place before the
     * fragment's onCreate runs.
     */
    override fun onAttach(context: Context) {
        // In AndroidX, this super call forwards to the Activity overload below when the host is an
        // activity. So the retained-fragment check runs while componentContext still holds any
        // wrapper from an earlier attach.
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Final. The inflater from super is cloned with a context that wraps it together with this
     * fragment, so views inflated through it get a context tied to this fragment's component
     * rather than only the activity's. A new clone is made on every call and none is cached.
     */
    final override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(bundle).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }
    }

    /**
     * The deprecated Activity overload calls super, which satisfies the framework's check that the
     * super method ran. The condition holds on the first
     * attach, when no wrapper exists yet, or when the existing wrapper resolves to the same
     * activity. It fails when a fragment that kept its wrapper is attached to a different
     * activity, which the message ties to retained fragments.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
    }
}
