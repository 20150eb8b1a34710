/*
 * Shows the save-quality picker. It lets the user choose low, medium or high output, shows pixel
 * labels and estimated file sizes for each, and on save works out the target dimensions and sends
 * a save request through the shared PhotoEditorViewModel. Medium and high can be locked: when the
 * billing store says resolutions are gated and the user is not pro, picking them opens a bottom
 * sheet. The save button's tag, "pro" or "free", decides whether saving goes ahead. The chosen
 * quality lives in the view model, while lastChecked and lastLayout track which views are
 * highlighted so each click can reset the previous row.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.text.ui.fragment.Hilt_Fonts
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.blend_effect.databinding.FragmentSaveBinding
import com.project.blend_effect.databinding.WaterMarkDialogBinding
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.isLowEndDevice
import com.project.common.utils.setDrawable
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.ui.main.intent.SaveIntent
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.project.photo_editor.utils.createOrShowSnackBar
import com.elrodex.garden.photoframe.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects billingDataStore when the fragment attaches, before onCreateView reads it.
 */
@AndroidEntryPoint
class Save : Hilt_Fonts(1) {
    /**
     * Stays non-null from the first onCreateView until onDestroy, which outlives the view. That is
     * why onCreateView skips setup when a binding already exists.
     */
    private var _binding: FragmentSaveBinding? = null
    /**
     * The back handler from the latest onCreateView, kept so that onDestroyView and onDestroy can
     * remove it.
     */
    private var callback: OnBackPressedCallback? = null

    @Inject
    lateinit var billingDataStore: BillingDataStore
    /**
     * Scoped to the activity, so currentQuality, the original size and the saving size outlive
     * this fragment and are shared with whoever handles saveIntent.
     */
    val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    /**
     * The check icon and row that currently show the selected state. Each quality click first
     * resets them to unchecked and plain, then points them at the new choice, so exactly one row
     * stays highlighted.
     */
    private var lastChecked: ImageView? = null
    private var lastLayout: LinearLayout? = null
    /**
     * True while medium and high are locked for this user. It is set from the billing store and
     * pro status and cleared after a rewarded ad. It decides whether picking those qualities opens
     * the dialog and whether the button tag becomes "pro".
     */
    private var showPremiumIcons = false
    /**
     * Estimates size at 2 bytes per pixel and divides by 1024 twice. For 1920×1080 that is
     * 2,073,600 px × 2 = 4,147,200 bytes, /1024 = 4050, /1024 ≈ 3.955, shown as "3.96MB". The two
     * arguments are only multiplied, so their order doesn't matter. Formatting uses the default
     * locale, so the decimal separator may be a comma.
     */
    fun calculateImageSize(height: Float, width: Float): String {
        val kilobytes = (height * width * 2) / 1024
        val mb = kilobytes / 1024
        val result = String.format("%.2f", mb)
        return result + "MB"
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup runs only when no binding exists. Because the binding survives onDestroyView,
        // coming back to this fragment reuses the old views and listeners instead of building them
        // again.
        if (_binding == null) {
            _binding = FragmentSaveBinding.inflate(inflater, container, false)
            // Any quality other than MEDIUM or LOW, HIGH included, maps to the high row.
            lastChecked = when (photoEditorViewModel.currentQuality) {
                SaveQuality.MEDIUM -> {
                    binding.checkMedium
                }

                SaveQuality.LOW -> {
                    binding.checkLow
                }

                else -> {
                    binding.checkHigh
                }
            }
            lastLayout = when (photoEditorViewModel.currentQuality) {
                SaveQuality.MEDIUM -> {
                    binding.medium
                }

                SaveQuality.LOW -> {
                    binding.low
                }

                else -> {
                    binding.high
                }
            }
            // Reads the billing store off the main thread and switches to Main for every view
            // change. When locked and not pro, the premium badges appear, and a medium or high
            // choice already in the view model gets the "pro" tag, so it can't be saved until
            // unlocked.
            lifecycleScope.launch(Dispatchers.IO) {
                if (billingDataStore.readAndShowResolutions() && !Constants.isProVersion()) {
                    showPremiumIcons = true
                    withContext(Dispatchers.Main) {
                        binding.premiumIconMedium.visibility = View.VISIBLE
                        binding.premiumIconHigh.visibility = View.VISIBLE
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    it.setDrawable(R.drawable.save_icon), null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "pro"

                        } else
                            binding.saveAndContinue.tag = "free"
                    }
                } else {
                    // Unlocked or pro: the badges are hidden with INVISIBLE, which keeps their
                    // layout space, and the tag is always "free".
                    withContext(Dispatchers.Main) {
                        showPremiumIcons = false
                        binding.premiumIconMedium.visibility = View.INVISIBLE
                        binding.premiumIconHigh.visibility = View.INVISIBLE
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    it.setDrawable(R.drawable.save_icon), null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "free"
                        } else
                            binding.saveAndContinue.tag = "free"
                    }
                }
            }
            // Labels show the short side in pixels for each quality. Low-end devices get a set one
            // step lower.
            if (context?.isLowEndDevice() == true) {
                binding.lowResolutionTxt.text = "480"
                binding.mediumResolutionTxt.text = "720"
                binding.highResolutionTxt.text = "1080"
            } else {
                binding.lowResolutionTxt.text = "720"
                binding.mediumResolutionTxt.text = "1080"
                binding.highResolutionTxt.text = "1440"
            }
            // Must run after lastChecked and lastLayout are assigned above, so the saved quality
            // starts highlighted.
            lastChecked?.setImageResource(R.drawable.checked_icon)
            lastLayout?.background = context?.setDrawable(R.drawable.stroke_5dp)
            // Does nothing if HIGH is already selected. Otherwise it moves the highlight, stores
            // HIGH in the view model and, when locked, opens the watermark dialog. The tag is then
            // set to "pro" when locked, so save stays blocked until the dialog path clears it.
            binding.high.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.HIGH) {
                    binding.checkHigh.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.setDrawable(R.drawable.rounded_5dp_with_color)
                    lastChecked = binding.checkHigh
                    lastLayout = binding.high
                    binding.high.background = context?.setDrawable(R.drawable.stroke_5dp)
                    photoEditorViewModel.currentQuality = SaveQuality.HIGH

                    if (showPremiumIcons)
                        createWaterMarkDialog()

                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"
                }
            }
            // Same steps as the high row, for MEDIUM.
            binding.medium.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.MEDIUM) {
                    binding.checkMedium.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.setDrawable(R.drawable.rounded_5dp_with_color)
                    lastChecked = binding.checkMedium
                    lastLayout = binding.medium
                    binding.medium.background = context?.setDrawable(R.drawable.stroke_5dp)
                    photoEditorViewModel.currentQuality = SaveQuality.MEDIUM

                    if (showPremiumIcons)
                        createWaterMarkDialog()

                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"
                }
            }

            // Low is never locked, so it shares performClickLow with the dialog, onResume and the
            // pro-status observer.
            binding.low.setOnSingleClickListener {
                performClickLow()
            }

            binding.crossImg.setOnSingleClickListener {
                backPress()
            }
            // Saving runs only when OpenCV reports it is loaded and the tag is "free" or empty. A
            // "pro" tag shows a snackbar instead.
            binding.saveAndContinue.setOnSingleClickListener {

                if (ConstantsCommon.isOpenCVSuccess()) {
                    if (binding.saveAndContinue.tag == "free" || binding.saveAndContinue.tag.toString().isEmpty()) {
                        // The target size is stored in the view model before SaveClick is sent
                        // from the same coroutine, so the receiver sees savingWidth and
                        // savingHeight already set.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The width follows the chosen quality, the height keeps the original aspect ratio
                            if (context?.isLowEndDevice() == true) {
                                // Low-end table: HIGH uses 1920 (1080 when square), MEDIUM uses
                                // 1280 (720 when square), LOW uses 854 (480 when square).
                                when (photoEditorViewModel.currentQuality) {
                                    SaveQuality.HIGH -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        // An exact 1:1 ratio gets the square size. For any other
                                        // ratio, height = 1920 / ratio and width = ratio × height,
                                        // which comes back to about 1920. Example: 3000×2000 gives
                                        // ratio 1.5, height 1280, width 1920. A 2000×3000 portrait
                                        // gives ratio ≈ 0.667, height 2880, width 1920.
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 1080
                                                photoEditorViewModel.savingWidth = 1080
                                            }

                                            else -> {
                                                val height = 1920 / ratio
                                                val width = ratio * height
                                                try {
                                                    // A zero original width or height makes the ratio 0,
                                                    // infinite or NaN, and then width or height comes
                                                    // out NaN. This check therefore leaves the previous
                                                    // saving size in place.
                                                    if (!width.isNaN() && !height.isNaN()) {
                                                        photoEditorViewModel.savingWidth = width.roundToInt()
                                                        photoEditorViewModel.savingHeight = height.roundToInt()
                                                    }
                                                } catch (e: Exception) {
                                                    Log.e("error", "gettingQuality: ", e)
                                                }
                                            }
                                        }
                                    }

                                    SaveQuality.MEDIUM -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 720
                                                photoEditorViewModel.savingWidth = 720
                                            }

                                            else -> {
                                                val height = 1280 / ratio
                                                val width = ratio * height
                                                if (!height.isNaN() && !width.isNaN()) {
                                                    photoEditorViewModel.savingWidth = width.roundToInt()
                                                    photoEditorViewModel.savingHeight = height.roundToInt()
                                                }
                                            }
                                        }
                                    }

                                    else -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        // Square images get 480×480 here. Other ratios keep a
                                        // width of 854 and take height as 854 / ratio.
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 480
                                                photoEditorViewModel.savingWidth = 480
                                            }

                                            else -> {
                                                val height = 854 / ratio
                                                val width = ratio * height
                                                if (!height.isNaN() && !width.isNaN()) {
                                                    photoEditorViewModel.savingWidth = width.roundToInt()
                                                    photoEditorViewModel.savingHeight = height.roundToInt()
                                                }
                                            }
                                        }

                                    }
                                }
                            } else {
                                // Regular devices use the same formula with HIGH 2560 (1440 when
                                // square), MEDIUM 1920 (1080) and LOW 1280 (720).
                                when (photoEditorViewModel.currentQuality) {
                                    SaveQuality.HIGH -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 1440
                                                photoEditorViewModel.savingWidth = 1440
                                            }

                                            else -> {
                                                val height = 2560 / ratio
                                                val width = ratio * height
                                                if (!height.isNaN() && !width.isNaN()) {
                                                    photoEditorViewModel.savingWidth = width.roundToInt()
                                                    photoEditorViewModel.savingHeight = height.roundToInt()
                                                }
                                            }
                                        }

                                    }

                                    SaveQuality.MEDIUM -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 1080
                                                photoEditorViewModel.savingWidth = 1080
                                            }

                                            else -> {
                                                val height = 1920 / ratio
                                                val width = ratio * height
                                                if (!height.isNaN() && !width.isNaN()) {
                                                    photoEditorViewModel.savingWidth = width.roundToInt()
                                                    photoEditorViewModel.savingHeight = height.roundToInt()
                                                }
                                            }
                                        }
                                    }

                                    else -> {
                                        val ratio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                        when (ratio) {
                                            1f -> {
                                                photoEditorViewModel.savingHeight = 720
                                                photoEditorViewModel.savingWidth = 720
                                            }

                                            else -> {
                                                val height = 1280 / ratio
                                                val width = ratio * height
                                                if (!height.isNaN() && !width.isNaN()) {
                                                    photoEditorViewModel.savingWidth = width.roundToInt()
                                                    photoEditorViewModel.savingHeight = height.roundToInt()
                                                }
                                            }
                                        }

                                    }

                                }
                            }


                            // saveIntent is nullable. When it is null, the saving size is still
                            // updated but no request is sent.
                            photoEditorViewModel.saveIntent?.send(
                                SaveIntent.SaveClick(
                                    photoEditorViewModel.currentQuality
                                )
                            )
                        }
                    } else {
                        activity?.createOrShowSnackBar("Premium quality")
                    }
                } else {
                    // OpenCV is not loaded, so saving is not possible
                    activity?.createOrShowSnackBar("Saving Failed!")
                }
            }
            // Size estimates use fixed dimensions rather than the real aspect ratio. A square
            // original uses the short side for both, and anything else uses long side × short
            // side. For example, high on a non-square image here is 1920×1080, shown as "3.96MB".
            if (context?.isLowEndDevice() == true) {
                val widthHigh = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1080f else 1920f
                val heightHigh = 1080f

                val widthMedium = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 720f else 1280f
                val heightMedium = 720f

                val widthLow = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 480f else 854f
                val heightLow = 480f

                binding.highSizeTxt.text =
                    calculateImageSize(widthHigh, heightHigh)

                binding.mediumSizeTxt.text =
                    calculateImageSize(widthMedium, heightMedium)

                binding.lowSizeTxt.text =
                    calculateImageSize(widthLow, heightLow)
            } else {
                // Example: high on a non-square image is 2560×1440 = 3,686,400 px × 2 = 7,372,800
                // bytes, /1024 = 7200, /1024 = 7.03125, shown as "7.03MB". A square 1440×1440
                // image gives "3.96MB".
                val widthHigh = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1440f else 2560f
                val heightHigh = 1440f

                val widthMedium = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1080f else 1920f
                val heightMedium = 1080f

                val widthLow = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 720f else 1280f
                val heightLow = 720f

                binding.highSizeTxt.text =
                    calculateImageSize(widthHigh, heightHigh)

                binding.mediumSizeTxt.text =
                    calculateImageSize(widthMedium, heightMedium)

                binding.lowSizeTxt.text =
                    calculateImageSize(widthLow, heightLow)
            }

        }
        // Registered on every onCreateView and tied to viewLifecycleOwner, so the dispatcher drops
        // it when the view is destroyed. It is also stored in callback for explicit removal.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        return binding.root
    }

    /**
     * Removes the back handler along with the view, so a handler from an old view never runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    /**
     * The binding is released here rather than in onDestroyView, which is what allows the cached
     * view to be reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * On returning to this screen, for example from the pro screen or an ad, a user who is still
     * locked and not pro is forced back to Low, so an unpaid medium or high choice does not
     * remain. Any exception from touching the views is only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!Constants.isProVersion() && showPremiumIcons && (_binding != null)) {
                performClickLow()
            }
        } catch (e: Exception) {
            Log.e("error", "onResume: ", e)
        }
    }

    /**
     * Throws if read before the first inflate or after onDestroy. onResume and the rewarded
     * callback check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Posts Back to the view model's save state for its observer to handle. Any failure is only
     * logged.
     */
    private fun backPress() {
        try {
            photoEditorViewModel._saveState.value = SaveViewState.Back
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    @SuppressLint("SetTextI18n")
    fun performClickLow() {
        if (photoEditorViewModel.currentQuality != SaveQuality.LOW) {
            binding.checkLow.setImageResource(R.drawable.checked_icon)
            lastChecked?.setImageResource(R.drawable.unchecked_icon)
            lastLayout?.background = context?.setDrawable(R.drawable.rounded_5dp_with_color)
            lastChecked = binding.checkLow
            lastLayout = binding.low
            binding.low.background = context?.setDrawable(R.drawable.stroke_5dp)
            photoEditorViewModel.currentQuality = SaveQuality.LOW
            binding.saveAndContinue.tag = "free"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observes pro status for the view's lifetime. Null or false forces Low. True hides the
        // badges, clears the lock and, if medium or high is selected, sets the tag to "free" so
        // that choice can be saved.
        Constants.isProVersion.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == null) {
                performClickLow()
            } else {
                if (isPremium) {
                    showPremiumIcons = false
                    binding.premiumIconMedium.visibility = View.INVISIBLE
                    binding.premiumIconHigh.visibility = View.INVISIBLE
                    showPremiumIcons = false
                    if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                        context?.let {
                            binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                it.setDrawable(R.drawable.save_icon), null, null, null
                            )
                        }
                        binding.saveAndContinue.tag = "free"
                    }
                } else {
                    performClickLow()

                }
            }

        }


    }

    /**
     * The bottom sheet can't be cancelled, so the user leaves only through its three buttons. Each
     * button dismisses it only while the fragment is visible and attached.
     */
    private fun createWaterMarkDialog() {
        context?.let {
            val waterDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            val dialogBinding =
                WaterMarkDialogBinding.inflate(
                    layoutInflater
                )
            waterDialog.setContentView(dialogBinding.root)
            waterDialog.setCancelable(false)
            waterDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Closing without choosing an unlock path reverts the selection to Low.
            dialogBinding.crossImg.setOnSingleClickListener {
                performClickLow()
                if (isVisible && !isDetached) {
                    if (waterDialog.isShowing) {
                        waterDialog.dismiss()
                    }
                }
            }
            // The dialog closes before the ad is shown. The first callback passed to showRewarded
            // stores the unlock on IO. If the binding still exists, it also clears the lock, hides
            // the badges and sets the tag to "free", so the current medium or high choice can be
            // saved. The second callback reverts to Low.
            dialogBinding.watchAd.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (waterDialog.isShowing) {
                        waterDialog.dismiss()
                    }
                }

                showRewarded(
                    activity,
                    {
                        if (!isDetached && _binding != null) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                billingDataStore.unlockPremiumIcons()
                            }
                            showPremiumIcons = false
                            binding.premiumIconMedium.visibility = View.INVISIBLE
                            binding.premiumIconHigh.visibility = View.INVISIBLE
                            binding.saveAndContinue.tag = "free"
                        }
                    },
                    {
                        performClickLow()
                    },
                )
            }
            // Opens a pro screen by class name, picked by an ads flag. runCatching swallows a
            // failure to start it. The medium or high choice and its "pro" tag stay until onResume
            // forces Low while still locked.
            dialogBinding.pro.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (waterDialog.isShowing) {
                        waterDialog.dismiss()
                    }
                }
                runCatching {
                    activity?.let {
                        it.startActivity(Intent().apply {
                            setClassName(
                                it.applicationContext, if (com.example.ads.Constants.showNewPro) {
                                    "com.elrodex.newflora.ui.activities.pro.ProActivityNew"
                                } else {
                                    "com.elrodex.newflora.ui.activities.pro.ProActivity"
                                }

                            )
                        })
                    }
                }
            }
            // Shown only when the fragment is visible and attached, and only if not already
            // showing.
            if (isVisible && !isDetached) {
                if (!waterDialog.isShowing) {
                    waterDialog.show()
                }
            }
        }
    }
}
