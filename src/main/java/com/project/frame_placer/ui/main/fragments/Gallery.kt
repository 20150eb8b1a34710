/*
 * Hosts an image-picking screen in the frame editor flow. It embeds a GalleryListDialogFragment as
 * a child, receives the picked path through onSelection, and passes it to the shared
 * FrameEditorViewModel as an enhancement-and-placing intent. The view model's state is observed
 * from onCreateView: loading states show a progress bottom sheet, UpdateImagePathsWithEnhancement
 * triggers a SaveImages intent, and SaveComplete shows an interstitial before leaving. Where it
 * goes next depends on the navigation args: replace pops back with a fragment result, while
 * forGreeting and the default case each navigate to a different editor.
 */
package com.project.frame_placer.ui.main.fragments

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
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
import com.project.common.databinding.GalleryOrChipBinding
import com.project.common.model.ImagesModel
import com.project.frame_placer.databinding.BottomSheetProcessDialogBinding
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.elrodex.garden.photoframe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader

class Gallery : Hilt_BGPacks(18), GalleryListDialogFragment.OnImageSelection {
    /**
     * Inflation happens only while this is null, so later onCreateView calls return the same root
     * instead of inflating again.
     */
    private var _binding: GalleryOrChipBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: GalleryOrChipBinding get() = _binding!!
    /**
     * Created in onCreateView and added as a child only when no child tagged "gallery" is found.
     */
    private var currentFragment: GalleryListDialogFragment? = null
    /**
     * Set in onAttach and used for interstitials, finishing the activity and
     * Utils.navigateFragment; while it is null those paths do nothing.
     */
    var mActivity: Activity? = null
    /**
     * Shown for the Loading and SaveLoading states and dismissed on Error or SaveComplete; it is
     * null if there was no context when the view was created.
     */
    private var bottomSheetProcessDialog: BottomSheetDialog? = null
    /**
     * Becomes true on any configuration change and is sent as "configChange" in every result
     * bundle, so the receiver can tell the screen was reconfigured.
     */
    private var configChanges: Boolean = false


    private var bottomSheetProcessDialogBinding: BottomSheetProcessDialogBinding? = null
    private var callback: OnBackPressedCallback? = null
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val frameEditorViewModel by activityViewModels<FrameEditorViewModel>()
    private val args: GalleryArgs by navArgs()
    /**
     * Snapshot of imageEnhancedPath taken at view creation when args.replace is set, so backPress
     * can put the original list back.
     */
    private val tempPathList = arrayListOf<ImagesModel>()
    /**
     * backPress and onSelection do nothing unless this is true; SaveComplete sets it back to true
     * before leaving.
     */
    private var gallerySaveTracker = true
    /**
     * Cleared when a selection starts and set again only on Error, so after a pick further taps
     * are ignored until processing fails or the screen leaves.
     */
    private var clickable = true


    /**
     * Backing out needs no interstitial in replace mode but does in the other modes; all failures
     * are caught and logged so a back press never crashes.
     */
    private fun backPress() {
        try {
            if (gallerySaveTracker) {
                if (args.replace) {
                    // Undoes any placeholder added by onSelection. Example: opened in replace mode
                    // with 3 images, a non-greeting tap clears the list to 1 placeholder, and this
                    // restores all 3.
                    frameEditorViewModel.imageEnhancedPath.clear()
                    frameEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                    try {
                        // Uses "refresh" instead of the "replace" key sent after a save, so the
                        // caller can tell a cancel from a finished replacement.
                        setFragmentResult(
                            "requestKey",
                            bundleOf("refresh" to true, "configChange" to configChanges)
                        )
                        findNavController().popBackStack()
                    } catch (ignored: Throwable) {
                    }
                } else {
                    // Both interstitial callbacks run the same finish logic, so the host activity
                    // closes however the ad flow ends.
                    mActivity?.let { activityContext ->
                        showInterstitialNew(activityContext, {
                            try {
                                val currentActivity = mActivity
                                // Finishes only a FramePlacerActivity that is not already
                                // finishing or destroyed.
                                if (currentActivity != null && currentActivity is FramePlacerActivity && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                    currentActivity.finish()
                                }
                            } catch (ignored: Throwable) {
                            }
                        }) {
                            try {
                                val currentActivity = mActivity
                                if (currentActivity != null && currentActivity is FramePlacerActivity && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                    currentActivity.finish()
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }


    override fun setRecyclerViewListener(view: RecyclerView) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an Activity the cast throws; the error is logged and mActivity
            // stays null.
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Recorded before the binding check, so the flag is set even when no view exists.
            configChanges = true
            if (_binding != null) {
                // Reloads the root background from the color resource so it follows the new
                // configuration.
                context?.let {
                    // Changing view background color
                    _binding!!.root.setBackgroundColor(
                        it.getColorWithSafetyCheck(R.color.surface_clr)
                    )
                }

            }
        } catch (ignored: Throwable) {
        }
    }
    override fun onSelection(path: String) {
        if (gallerySaveTracker && clickable) {
            clickable = false
            // The list update and intent send run on the IO dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Greeting mode collects images across picks; other modes keep a single image.
                    if (!args.forGreeting) {
                        frameEditorViewModel.imageEnhancedPath.clear()
                    }
                    // An empty ImagesModel reserves the slot that the enhancement result will
                    // fill.
                    frameEditorViewModel.imageEnhancedPath.add(
                        ImagesModel()
                    )
                    // The index is the placeholder's position. Example: forGreeting with 2 images
                    // already gives size 3 and index 2, and a non-greeting pick gives size 1 and
                    // index 0.
                    frameEditorViewModel.frameIntent?.send(
                        FrameIntent.SingleImageEnhancementAndPlacing(
                            path, frameEditorViewModel.imageEnhancedPath.size - 1
                        )
                    )
                } catch (e: Exception) {
                    Log.e("error", "onSelection: ", e)
                }
            }
        }
    }

    override fun onBackClick() {
        // The child list's back button goes through the same logic as the system back press.
        backPress()
    }

    override fun onNextClickFromButton(selectedImages: List<ImagesModel>) {

    }

    override fun onNextClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed OpenCV load is only logged, and creation carries on.
        if (!OpenCVLoader.initDebug()) {
            // Handle initialization error
            Log.e("OpenCV", "Unable to load OpenCV!")
        }
        // Resets the shared static folder position and the gallery view model's shared data so
        // each new Gallery starts fresh.
        GalleryListDialogFragment.selectedFolderPos = 0
        galleryViewModel.clearSharedData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = GalleryOrChipBinding.inflate(inflater, container)
            // Tied to the fragment, like the binding, so it still holds when the view is made
            // again from the back stack; updates arrive only while the fragment is started.
            frameEditorViewModel.state.asLiveData().observe(this) {
                when (it) {
                    is FrameViewState.Loading -> {
                        // Shows the sheet only if it is not already showing and the fragment is
                        // visible and attached, which avoids showing it twice or over a hidden
                        // screen.
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.apply {
                                if (!isShowing && this@Gallery.isVisible && !this@Gallery.isDetached) {
                                    this.show()
                                }
                            }
                        }

                    }

                    is FrameViewState.Success -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Nothing is done on Success here except resetting the view model's
                            // frame state.
                            frameEditorViewModel.resetFrameState()
                        }
                    }

                    is FrameViewState.UpdateFrame -> {
                        Log.d("ALEX", "observeData: ")
                    }

                    is FrameViewState.Error -> {
                        // On failure the sheet closes, the message is shown in a snackbar, the
                        // state is reset and taps are enabled again so the user can pick another
                        // image.
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.apply {
                                if (this@Gallery.isVisible && isShowing && !this@Gallery.isDetached) {
                                    this.dismiss()
                                }
                            }
                            context?.let { contextIt ->
                                contextIt.createOrShowSnackBar(binding.root, it.message)
                            }
                            frameEditorViewModel.resetFrameState()
                            clickable = true

                        }

                    }

                    FrameViewState.Idle -> {
                        Log.i("observeFrameData", "GalleryObserveFrameData: idle")
                    }

                    is FrameViewState.UpdateImage -> {
                        Log.d("ALEX", "observeData: ")
                    }

                    is FrameViewState.UpdateImageFromDraft -> {
                        Log.d("ALEX", "observeData: ")
                    }

                    is FrameViewState.UpdateImagePathsWithEnhancement -> {
                        Log.i(
                            "observeFrameData",
                            "observeFrameData: GalleryUpdateImagePathsWithEnhancement"
                        )
                        // Once enhanced paths are ready, saving is requested; the sheet stays up
                        // through SaveLoading until SaveComplete dismisses it.
                        lifecycleScope.launch(Dispatchers.IO) {
                            context?.let { ctx ->
                                frameEditorViewModel.frameIntent?.send(
                                    FrameIntent.SaveImages(ctx)
                                )
                            }
                        }

                    }

                    FrameViewState.SaveLoading -> {
                        // Uses the same show guard as Loading.
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.apply {
                                if (!isShowing && this@Gallery.isVisible && !this@Gallery.isDetached) {
                                    this.show()
                                }
                            }
                        }
                    }

                    FrameViewState.SaveComplete -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Both interstitial callbacks run identical exit logic; if mActivity
                            // is null nothing happens and the sheet stays up.
                            mActivity?.let { activityContext ->
                                activityContext.showInterstitial(
                                    {
                                        // Re-enables backPress and onSelection, then resets the
                                        // state so this completion is not handled again.
                                        gallerySaveTracker = true
                                        frameEditorViewModel.resetFrameState()
                                        bottomSheetProcessDialog?.apply {
                                            if (isShowing && this@Gallery.isVisible && !this@Gallery.isDetached) {
                                                this.dismiss()
                                            }
                                        }
                                        // Replace mode returns to the previous screen with a
                                        // "replace" result; otherwise the flow moves forward to an
                                        // editor.
                                        if (args.replace) {
                                            try {
                                                setFragmentResult(
                                                    "requestKey",
                                                    bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            } catch (e: Exception) {
                                                Log.e("error", "backPress: ", e)
                                            }
                                        } else if (args.forGreeting) {

                                            // R.id.gallery is passed along with the direction to
                                            // Utils.navigateFragment.
                                            Utils.navigateFragment(
                                                mActivity,
                                                GalleryDirections.actionGalleryToGreetingEditor(),
                                                R.id.gallery
                                            )
                                        } else {

                                            // The default, non-greeting and non-replace case,
                                            // opens the PIP editor.
                                            Utils.navigateFragment(
                                                mActivity,
                                                GalleryDirections.actionGalleryToPipEditor(),
                                                R.id.gallery
                                            )
                                        }


                                    },{
                                        // Same exit sequence as the first callback.
                                        gallerySaveTracker = true
                                        frameEditorViewModel.resetFrameState()
                                        bottomSheetProcessDialog?.apply {
                                            if (isShowing && this@Gallery.isVisible && !this@Gallery.isDetached) {
                                                this.dismiss()
                                            }
                                        }
                                        if (args.replace) {
                                            try {
                                                setFragmentResult(
                                                    "requestKey",
                                                    bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            } catch (e: Exception) {
                                                Log.e("error", "backPress: ", e)
                                            }
                                        } else if (args.forGreeting) {

                                            Utils.navigateFragment(
                                                mActivity,
                                                GalleryDirections.actionGalleryToGreetingEditor(),
                                                R.id.gallery
                                            )
                                        } else {

                                            Utils.navigateFragment(
                                                mActivity,
                                                GalleryDirections.actionGalleryToPipEditor(),
                                                R.id.gallery
                                            )
                                        }

                                    })
                            }
                        }


                    }

                    else -> {
                        Log.d("ALEX", "observeData: ")
                    }
                }
            }

            Log.d("Alex_Event","new_gallery")

            // Built with the app's bottom sheet style; with no context it stays null and every
            // later call on it is skipped.
            bottomSheetProcessDialog = context?.let {
                BottomSheetDialog(it, R.style.BottomSheetDialog)
            }
            bottomSheetProcessDialog?.apply {
                // Inflated with the fragment's layoutInflater and used as the dialog's content.
                bottomSheetProcessDialogBinding = BottomSheetProcessDialogBinding.inflate(this@Gallery.layoutInflater)
                bottomSheetProcessDialogBinding?.rootView?.let { setContentView(it) }
            }
            bottomSheetProcessDialogBinding?.textView7?.text =
                context?.getText(R.string.processing_please_wait)
            // The image is hidden entirely, while the progress bar is invisible but keeps its
            // space.
            bottomSheetProcessDialogBinding?.imageView?.visibility = View.GONE
            bottomSheetProcessDialogBinding?.progressBar?.visibility = View.INVISIBLE

            // Not cancelable, so the user can't dismiss it while processing runs.
            bottomSheetProcessDialog?.setCancelable(false)
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Taken once, before any selection changes the list.
            if (args.replace) {
                tempPathList.addAll(frameEditorViewModel.imageEnhancedPath)
            }
            try {
                currentFragment = GalleryListDialogFragment().apply {
                    arguments = bundleOf(
                        "showDivider" to false
                    )
                }
                // An existing child tagged "gallery" is put back in the container right away;
                // otherwise the new list fragment is added and this fragment becomes its listener.
                childFragmentManager.apply {
                    val tag = "gallery"
                    val f: Fragment? = this.findFragmentByTag(tag)
                    if (f != null) {
                        beginTransaction()
                            .replace(binding.content.id, f, null)
                            .commitNowAllowingStateLoss()
                    } else {
                        currentFragment?.let { fragment ->
                            beginTransaction()
                                .add(binding.content.id, fragment)
                                .commit()
                            fragment.myListener = this@Gallery
                        }
                    }
                }


            } catch (e: Exception) {
                Log.e("error", "navigate: ", e)
            }
        }

        // Enabled from the start so the system back button runs backPress instead of the default
        // pop.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }

        activity?.apply {
            // Registered with viewLifecycleOwner, so it is removed when the view is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback!!)
        }


        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback explicitly as well as through the lifecycle owner.
        callback?.remove()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()

    }


}
