/*
 * Hosts a child gallery list in which the user picks an image, then passes that pick to the photo
 * editor view model for enhancement and saving, with a non-cancellable progress bottom sheet shown
 * while the work runs. onCreateView builds the binding once, observes the editor state, prepares
 * the dialog, takes a copy of the current paths in replace mode and attaches the list with this
 * fragment as its listener. A pick in onSelection sends a SingleImageEnhancementAndPlacing intent.
 * The UpdateImagePathsWithEnhancement state then sends SaveImages, and SaveComplete shows an
 * interstitial before it either returns a fragment result or navigates to the editor. The flags
 * gallerySaveTracker and clickable gate repeated picks and back presses.
 */
package com.project.photo_editor.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showInterstitialNew
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.createOrShowSnackBar
import com.project.common.model.ImagesModel
import com.project.frame_placer.databinding.BottomSheetProcessDialogBinding
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.databinding.FragmentGalleryBinding
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils
import com.elrodex.garden.photoframe.R

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.project.common.utils.firebaseAnalytics

import org.opencv.android.OpenCVLoader

@AndroidEntryPoint
class Gallery : Hilt_BGPacks(28), GalleryListDialogFragment.OnImageSelection {

    /**
     * Set only in onCreateView and never cleared in this class, so later onCreateView calls find
     * it non-null and reuse the same binding.
     */
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Throws when _binding is null, which is why onConfigurationChanged checks _binding before
     * using it.
     */
    private val binding get() = _binding!!
    /**
     * Becomes true after any configuration change and stays true; it is sent as "configChange" in
     * both the "replace" and "refresh" results.
     */
    private var configChanges = false

    /**
     * Set in onAttach and used for interstitials, navigation and finishing the host; it stays null
     * if the context was not an Activity.
     */
    private var activity: Activity? = null
    /**
     * Registered against the view lifecycle in onCreateView and removed in both onDestroyView and
     * onDestroy.
     */
    private var callback: OnBackPressedCallback? = null
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    /**
     * Filled from imageEnhancedPath only when args.replace is true; backPress copies it back, so
     * leaving a replace without saving restores the earlier list.
     */
    private val tempPathList = ArrayList<ImagesModel>()
    private val args by navArgs<GalleryArgs>()

    private var bottomSheetProcessDialog: BottomSheetDialog? = null
    private var bottomSheetProcessDialogBinding: BottomSheetProcessDialogBinding? = null
    /**
     * Checked by onSelection and backPress; cleared when a pick starts and set true again when its
     * save completes or fails.
     */
    private var gallerySaveTracker = true
    /**
     * Cleared when a selection starts so later taps are ignored; the SaveComplete and Error states
     * set it back to true.
     */
    private var clickable = true


    private var currentFragment : GalleryListDialogFragment? = null


    /**
     * Used after a save in replace mode: posts "replace" under "requestKey" to the parent fragment
     * manager and then pops this screen; failures are logged rather than thrown.
     */
    private fun navigateAfterReplace() {
        try {
            parentFragmentManager.setFragmentResult(
                "requestKey",
                bundleOf("replace" to true, "configChange" to configChanges)
            )
            findNavController().popBackStack()
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Shared by the system back callback and the list's back button, and does nothing while
     * gallerySaveTracker is false.
     */
    private fun backPress() {
        try {
            if (gallerySaveTracker) {
                // Replace mode restores the saved paths and tells the caller to refresh instead of
                // leaving the editor.
                if (args.replace) {
                    try {
                        photoEditorViewModel.imageEnhancedPath.clear()
                        photoEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                        parentFragmentManager.setFragmentResult(
                            "requestKey",
                            bundleOf("refresh" to true, "configChange" to configChanges)
                        )
                        findNavController().popBackStack()
                    } catch (e: Throwable) {

                    }

                } else {
                    // Outside replace mode both ad callbacks finish the host, but only when it is
                    // a PhotoEditorActivity that is not already finishing or destroyed.
                    showInterstitialNew(activity, loadedAction = {
                        try {
                            if (activity != null) {
                                val currentActivity = activity
                                if (currentActivity is PhotoEditorActivity) {
                                    if (!currentActivity.isFinishing && !currentActivity.isDestroyed){
                                        currentActivity.finish()
                                    }
                                }
                            }
                        } catch (e: Throwable) {

                        }
                    }, failedAction = {
                        try {
                            if (activity != null) {
                                val currentActivity = activity
                                if (currentActivity is PhotoEditorActivity) {
                                    if (!currentActivity.isFinishing && !currentActivity.isDestroyed){
                                        currentActivity.finish()
                                    }
                                }
                            }
                        } catch (e: Throwable) {

                        }
                    })
                }
            }
        }catch (e : Exception){
            Log.e("error", "backPress: ",e )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws for a context that is not an Activity; the error is only logged and
            // activity stays null, so every activity?. call later does nothing.
            activity = context as Activity
        }catch (e : Exception){
            Log.e("error", "onAttach: ",e )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            configChanges = true
            if (_binding != null) {
                context?.let {
                    // Re-applies the surface colour to the root view after a configuration change
                    // such as a switch between light and dark mode.
                    binding.rootView.setBackgroundColor(
                        it.getColorWithSafetyCheck(
                            R.color.surface_clr
                        )
                    )
                }
            }
        } catch (e: Throwable) {

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initDebug loads the OpenCV native library; a failure is only logged and the fragment
        // carries on.
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!")
        }

        // Resets the folder position shared through GalleryListDialogFragment so the list opens at
        // the first folder each time this fragment is created.
        GalleryListDialogFragment.selectedFolderPos = 0
        galleryViewModel.isFirstTime


    }


    override fun onSelection(path: String) {
        if (gallerySaveTracker && clickable) {
            gallerySaveTracker = false
            // Runs on IO because sending on effectIntent is done from a coroutine; errors inside
            // are logged, not rethrown.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    clickable = false
                    // In greeting mode new picks are appended to the existing paths instead of
                    // replacing them.
                    if (!args.forGreeting) {
                        photoEditorViewModel.imageEnhancedPath.clear()
                    }
                    // Appends an empty entry whose index is sent as position: after a clear the
                    // list holds one entry, so position is 0, and with two entries already kept in
                    // greeting mode it is 2.
                    photoEditorViewModel.imageEnhancedPath.add(ImagesModel())
                    photoEditorViewModel.effectIntent?.send(
                        EffectIntent.SingleImageEnhancementAndPlacing(
                            imagePath = path,
                            position = photoEditorViewModel.imageEnhancedPath.size - 1
                        )
                    )
                } catch (e : Exception){
                    Log.e("error", "onSelection: ",e )
                }
            }
        }
    }

    override fun onBackClick() {
        backPress()
    }

    /**
     * Multi-select and scroll hooks from the list are not used by this screen.
     */
    override fun onNextClick() = Unit

    override fun onNextClickFromButton(selectedImages: MutableList<ImagesModel>) = Unit

    override fun setRecyclerViewListener(view: RecyclerView) = Unit


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // All setup, including the observer, runs only while _binding is null; later calls return
        // the existing root without repeating it.
        if (_binding == null) {
            _binding = FragmentGalleryBinding.inflate(inflater, container, false)
            // Each state is handled on the Main dispatcher through lifecycleScope, except the save
            // request, which is sent on IO. The observer follows the fragment, not this first view,
            // so it still serves the view built again when the user comes back to this screen.
            photoEditorViewModel._state.asLiveData().observe(this) { state ->
                when (state) {
                    is FrameViewState.SaveLoading -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Shows the sheet only if it exists, is not already showing and the
                            // fragment is visible and attached, so a second loading state does not
                            // show it twice.
                            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog!!.isShowing && isVisible && !isDetached) bottomSheetProcessDialog?.show()
                        }
                    }

                    FrameViewState.Loading -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog!!.isShowing && isVisible && !isDetached) bottomSheetProcessDialog?.show()
                        }
                    }

                    is FrameViewState.SaveComplete -> {

                        lifecycleScope.launch(Dispatchers.Main) {
                            // Both interstitial callbacks run the same steps: allow saving again,
                            // reset the frame state so SaveComplete is not handled twice, hide the
                            // sheet, then either return the "replace" result or navigate from the
                            // gallery to the photo editor.
                            activity?.showInterstitial({
                                gallerySaveTracker = true
                                clickable = true
                                photoEditorViewModel.resetFrameState()

                                if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached
                                ) bottomSheetProcessDialog?.dismiss()
                                if (args.replace) {
                                    navigateAfterReplace()
                                } else {
                                    Utils.navigateFragment(
                                        activity,
                                        GalleryDirections.actionGalleryToPhotoEditor(),
                                        R.id.gallery
                                    )
                                }
                            }, {
                                gallerySaveTracker = true
                                clickable = true
                                photoEditorViewModel.resetFrameState()

                                if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached
                                ) bottomSheetProcessDialog?.dismiss()
                                if (args.replace) {
                                    navigateAfterReplace()
                                } else {
                                    Utils.navigateFragment(
                                        activity,
                                        GalleryDirections.actionGalleryToPhotoEditor(),
                                        R.id.gallery
                                    )
                                }
                            })
                        }

                    }

                    is FrameViewState.Error -> {

                        // Hides the sheet, shows the error message in a snackbar, resets the state
                        // and re-enables picks so the user can try again.
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached)
                                bottomSheetProcessDialog?.dismiss()
                            context?.let {
                                it.createOrShowSnackBar(binding.root, state.message)
                            }
                            photoEditorViewModel.resetFrameState()

                            gallerySaveTracker = true
                            clickable = true
                        }

                    }

                    FrameViewState.Idle -> {
                        Log.i("observeFrameData", "GalleryObserveFrameData: idle")
                    }

                    is FrameViewState.Success -> {

                        // Success only resets the frame state; navigation happens on SaveComplete.
                        lifecycleScope.launch(Dispatchers.Main) {
                            photoEditorViewModel.resetFrameState()
                        }
                    }

                    FrameViewState.UpdateImagePathsWithEnhancement -> {
                        Log.i("observeFrameData", "observeFrameData: GalleryUpdateImagePathsWithEnhancement")
                        // Once enhanced paths are updated, asks the view model to save the images
                        // with the current context; nothing is sent if the fragment has no
                        // context.
                        lifecycleScope.launch(Dispatchers.IO) {
                            context?.let {
                                photoEditorViewModel.effectIntent?.send(
                                    EffectIntent.SaveImages(
                                        it
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        Log.d("KIRAN", "observeData: ")

                    }
                }

            }

            firebaseAnalytics?.logEvent("new_gallery", null)
            Log.d("Kiran_Event", "new_gallery")
            // The dialog and its binding are created only when a context is present; every later
            // dialog call is null-safe for that reason.
            bottomSheetProcessDialog =
                context?.let { BottomSheetDialog(it, R.style.BottomSheetDialog) }
            bottomSheetProcessDialog?.let {
                bottomSheetProcessDialogBinding =
                    BottomSheetProcessDialogBinding.inflate(layoutInflater)
                bottomSheetProcessDialogBinding?.rootView?.let { root ->
                    it.setContentView(
                        root
                    )
                }
            }


            bottomSheetProcessDialogBinding?.textView7?.text = context?.getText(R.string.processing_please_wait)
            bottomSheetProcessDialogBinding?.imageView?.visibility = View.GONE
            // INVISIBLE hides the progress bar but keeps its space in the layout, unlike the GONE
            // image above.
            bottomSheetProcessDialogBinding?.progressBar?.visibility = View.INVISIBLE
            // Non-cancellable, so back or a tap outside cannot dismiss the sheet while processing
            // runs; only the state handlers dismiss it.
            bottomSheetProcessDialog?.setCancelable(false)
            bottomSheetProcessDialog?.window?.apply {
                // A transparent window lets the sheet's own layout background show instead of the
                // default window colour.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }


            // Taken before any pick changes imageEnhancedPath, so backPress can restore the list
            // as it was on entry.
            if (args.replace) tempPathList.addAll(photoEditorViewModel.imageEnhancedPath)




                val fragmentManager: FragmentManager = childFragmentManager
                try {
                    // Arguments for the list fragment, which hide its divider.
                    val args = bundleOf(
                        "showDivider" to false

                    )
                    currentFragment = GalleryListDialogFragment().apply {
                        arguments = args
                    }

                    // A list already registered under GALLERY_TAG is put back into the container
                    // at once; otherwise the new list is added and this fragment becomes its
                    // selection listener.
                    val existingFragment = fragmentManager.findFragmentByTag(GALLERY_TAG)

                    if (existingFragment != null ) {
                       (existingFragment as? GalleryListDialogFragment)?.myListener = this@Gallery

                       fragmentManager.commitNow(allowStateLoss = true) {
                            replace(binding.fragmentContainer.id, existingFragment)

                        }
                    } else {

                        currentFragment?.let {
                            // With allowStateLoss false the commit throws if state is already
                            // saved; the catch below logs it.
                            childFragmentManager.commit(allowStateLoss = false) {
                                add(binding.fragmentContainer.id, it, GALLERY_TAG)
                                it.myListener = this@Gallery
                            }

                        }
                    }
                } catch (e: Exception) {
                    Log.e("error", "navigate: ", e)
                }



        }
        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed; every
        // system back press goes to backPress.
        callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backPress()
        }
        return binding.root
    }

    companion object {
        /**
         * Tag used to look up an existing list fragment in the child fragment manager.
         */
        private const val GALLERY_TAG = "gallery"
    }

}
