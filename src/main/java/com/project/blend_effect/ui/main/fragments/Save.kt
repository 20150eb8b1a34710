/*
 * Lets the user pick a LOW, MEDIUM or HIGH save quality for the edited image, stores that choice
 * and the output pixel size on the activity-scoped view model, and then sends a save request
 * through it. The view is inflated once in onCreateView and reused for the fragment's whole life.
 * Every selection path (the row clicks, performClickLow, the pro observer) must update
 * lastChecked, lastLayout and currentQuality together. Premium gating uses showPremiumIcons and
 * the text tag on the save button: "pro" refuses to save and "free" allows it. Medium and high are
 * unlocked by the pro observer or by a rewarded ad in the bottom sheet; otherwise onResume and the
 * observer fall back to LOW.
 */
package com.project.blend_effect.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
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
import com.project.blend_effect.databinding.WaterMarkDialogBinding as SheetRewardBinding
import com.project.blend_effect.ui.main.intent.SaveIntent
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.blend_effect.utils.Utils
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.isLowEndDevice
import com.project.common.utils.setOnSingleClickListener
import com.elrodex.garden.photoframe.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects billingDataStore while the fragment attaches, so it is ready before onCreateView
 * launches the coroutine that reads it.
 */
@AndroidEntryPoint
class Save : Hilt_BGPacks(7) {

    /**
     * Scoped to the activity, so currentQuality, savingWidth and savingHeight written here outlive
     * this fragment and keep their last values between visits.
     */
    val photoEditorViewModel: BlendEffectViewModel by activityViewModels()
    private var callback: OnBackPressedCallback? = null
    /**
     * Cleared only in onDestroy, not in onDestroyView. A recreated view therefore reuses the same
     * inflated layout, and onCreateView skips all setup when this is non-null.
     */
    private var _binding: FragmentSaveBinding? = null
    /**
     * Throws if read before the first onCreateView or after onDestroy. The rewarded-ad callback
     * and onResume check _binding before they use it.
     */
    private val binding: FragmentSaveBinding get() = _binding!!

    lateinit var billingDataStore: BillingDataStore

    /**
     * Check icon and row of the selected quality. A new selection unchecks and restyles these
     * first, then points them at the new row.
     */
    private var lastChecked: ImageView? = null
    private var lastLayout: LinearLayout? = null
    /**
     * True while medium and high are locked. It decides whether picking them opens the reward
     * sheet and whether the save button is tagged "pro".
     */
    private var showPremiumIcons: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // All listeners, labels and the initial selection are set only here, on first creation; a
        // reused binding already carries them.
        if (_binding == null) {
            _binding = FragmentSaveBinding.inflate(inflater, container, false)


            // Any quality other than LOW or MEDIUM, HIGH included, maps to the high row; the same
            // mapping is used for lastLayout below.
            lastChecked = when (photoEditorViewModel.currentQuality) {
                SaveQuality.LOW -> binding.checkLow
                SaveQuality.MEDIUM -> binding.checkMedium
                else -> binding.checkHigh
            }

            lastLayout = when (photoEditorViewModel.currentQuality) {
                SaveQuality.LOW -> binding.low
                SaveQuality.MEDIUM -> binding.medium
                else -> binding.high
            }

            // Reads the stored flag off the main thread and switches to Main for view changes.
            // Medium and high are locked only when the flag is set and the user is not pro.
            lifecycleScope.launch(Dispatchers.IO) {
                if (billingDataStore.readAndShowResolutions() && !Constants.isProVersion()) {
                    showPremiumIcons = true
                    withContext(Dispatchers.Main) {
                        binding.premiumIconMedium.visibility = View.VISIBLE
                        binding.premiumIconHigh.visibility = View.VISIBLE
                        // If the current pick is already a locked one, the button is tagged "pro",
                        // so saving is refused until the user unlocks or picks LOW.
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    Utils.setDrawable(
                                        it, R.drawable.save_icon
                                    ),
                                    null,
                                    null,
                                    null
                                )
                            }
                            binding.saveAndContinue.tag = "pro"
                        } else {
                            binding.saveAndContinue.tag = "free"
                        }
                    }
                } else {
                    // Unlocked path: the icons are hidden and the button is tagged "free" whatever
                    // quality is selected.
                    withContext(Dispatchers.Main) {
                        showPremiumIcons = false
                        binding.premiumIconMedium.visibility = View.INVISIBLE
                        binding.premiumIconHigh.visibility = View.INVISIBLE
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    Utils.setDrawable(
                                        it, R.drawable.save_icon
                                    ),
                                    null,
                                    null,
                                    null
                                )
                            }
                            binding.saveAndContinue.tag = "free"
                        } else {
                            binding.saveAndContinue.tag = "free"
                        }
                    }
                }
            }



            // Marks the preselected row before any click. Later clicks rely on lastChecked and
            // lastLayout pointing at this row so they can restyle it back.
            lastChecked?.setImageResource(R.drawable.checked_icon)
            lastLayout?.background = context?.let {
                Utils.setDrawable(
                    it, R.drawable.stroke_5dp
                )
            }


            // Tapping the row that is already selected does nothing, so the reward sheet opens
            // once per switch and not on every tap.
            binding.high.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.HIGH) {
                    binding.checkHigh.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let {
                        Utils.setDrawable(
                            it, R.drawable.rounded_5dp_with_color
                        )
                    }
                    // Must be updated here so that the next selection unchecks this row rather
                    // than the previous one.
                    lastChecked = binding.checkHigh
                    lastLayout = binding.high
                    binding.high.background = context?.let {
                        Utils.setDrawable(
                            it, R.drawable.stroke_5dp
                        )
                    }
                    photoEditorViewModel.currentQuality = SaveQuality.HIGH
                    // For a locked quality the reward sheet offers an unlock. The "pro" tag set
                    // below stays until the sheet's ad path, the pro observer or a LOW fallback
                    // replaces it.
                    if (showPremiumIcons) {
                        createWaterMarkDialog()
                    }
                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"
                }
            }



            binding.medium.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.MEDIUM) {
                    binding.checkMedium.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let {
                        Utils.setDrawable(
                            it, R.drawable.rounded_5dp_with_color
                        )
                    }
                    lastChecked = binding.checkMedium
                    lastLayout = binding.medium
                    binding.medium.background = context?.let {
                        Utils.setDrawable(
                            it, R.drawable.stroke_5dp
                        )
                    }
                    photoEditorViewModel.currentQuality = SaveQuality.MEDIUM
                    if (showPremiumIcons) {
                        createWaterMarkDialog()
                    }
                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"

                }
            }

            // LOW is never locked, so the click shares performClickLow with the fallback paths.
            binding.low.setOnSingleClickListener {
                performClickLow()
            }

            // Leaving is signalled by putting Back on the view model's save state. The back-press
            // callback also routes here through performClick. Any exception is only logged.
            binding.crossImg.setOnSingleClickListener {
                try {
                    photoEditorViewModel._saveState.value = SaveViewState.Back
                } catch (e: Exception) {
                    Log.e("error", "backPress: ", e)
                }
            }

            binding.saveAndContinue.setOnSingleClickListener {

                // Nothing is saved unless isOpenCVSuccess returns true; otherwise a "Saving
                // Failed!" snackbar is shown.
                if (ConstantsCommon.isOpenCVSuccess()) {

                    // A "free" or empty tag passes. Any other tag shows "Premium quality" and
                    // stops, including "pro" and a tag that was never set, whose string form is
                    // "null".
                    if (binding.saveAndContinue.tag != "free" && binding.saveAndContinue.tag.toString().isNotEmpty()) {
                        activity?.let { act ->
                            Utils.createOrShowSnackBar(
                                act, "Premium quality"
                            )
                        }
                        return@setOnSingleClickListener
                    }
                    // saving function
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Low-end devices get a smaller width ladder (LOW 854, MEDIUM 1280, HIGH
                        // 1920; squares 480, 720, 1080). Other devices get 1280, 1920 and 2560,
                        // with squares 720, 1080 and 1440.
                        if (context?.let { ctx ->
                                ctx.isLowEndDevice()
                            } == true) {
                            when (photoEditorViewModel.currentQuality) {

                                SaveQuality.MEDIUM -> {
                                    // Example: a 2000x1000 original gives aspect 2.0, height 1280
                                    // / 2 = 640 and width 640 * 2 = 1280, so 1280x640. A 1000x2000
                                    // original gives aspect 0.5, so 1280x2560. The width always
                                    // lands at 1280 and the height follows the aspect.
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    // Uses exact float equality, so only originals whose width
                                    // divided by height is exactly 1 get the square size.
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 720
                                        photoEditorViewModel.savingHeight = 720
                                    } else {
                                        val fixedHeight = 1280 / aspectRatio
                                        val calculatedWidth = fixedHeight * aspectRatio
                                        // If originalHeight is 0, the aspect is infinite or NaN
                                        // and the width comes out NaN, and roundToInt throws on
                                        // NaN. The write is then skipped, so savingWidth and
                                        // savingHeight keep the values they held before.
                                        if (!calculatedWidth.isNaN() && !fixedHeight.isNaN()) {
                                            photoEditorViewModel.savingWidth = calculatedWidth.roundToInt()
                                            photoEditorViewModel.savingHeight = fixedHeight.roundToInt()
                                        }
                                    }
                                }

                                SaveQuality.HIGH -> {
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 1080
                                        photoEditorViewModel.savingHeight = 1080
                                    } else {
                                        // Same shape with width 1920: a 3000x2000 original, aspect
                                        // 1.5, gets height 1280 and width 1920.
                                        val height = 1920 / aspectRatio
                                        val width = height * aspectRatio

                                        try {
                                            if (!width.isNaN() && !height.isNaN()) {
                                                photoEditorViewModel.savingWidth = width.roundToInt()
                                                photoEditorViewModel.savingHeight = height.roundToInt()
                                            }
                                        } catch (e: Exception) {
                                            // Only logs; a failure leaves the previous saving size
                                            // in place and the save request below is still sent.
                                            Log.e("error", "gettingQuality: ", e)
                                        }
                                    }
                                }

                                else -> {
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 480
                                        photoEditorViewModel.savingHeight = 480
                                    } else {
                                        // Example: a 1600x900 original has aspect about 1.778, so
                                        // the height is 854 / 1.778 ≈ 480.4, which rounds to 480,
                                        // and the width rounds back to 854.
                                        val fixedWidth = 854
                                        val fixedHeight = fixedWidth / aspectRatio

                                        val calculatedWidth = fixedHeight * aspectRatio
                                        if (!calculatedWidth.isNaN() && !fixedHeight.isNaN()) {
                                            photoEditorViewModel.savingWidth = calculatedWidth.roundToInt()
                                            photoEditorViewModel.savingHeight = fixedHeight.roundToInt()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Devices that are not low-end, or when the fragment has no context,
                            // take this larger ladder.
                            when (photoEditorViewModel.currentQuality) {

                                SaveQuality.MEDIUM -> {
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 1080
                                        photoEditorViewModel.savingHeight = 1080
                                    } else {
                                        // Example: a 1920x1080 original keeps 1920x1080, and a
                                        // 1080x1920 original becomes 1920x3413.
                                        val height = 1920 / aspectRatio
                                        val width = height * aspectRatio
                                        if (!width.isNaN() && !height.isNaN()) {
                                            photoEditorViewModel.savingWidth = width.roundToInt()
                                            photoEditorViewModel.savingHeight = height.roundToInt()
                                        }
                                    }
                                }

                                SaveQuality.HIGH -> {
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 1440
                                        photoEditorViewModel.savingHeight = 1440
                                    } else {
                                        // Example: a 4000x3000 original, aspect about 1.333, gets
                                        // height 1920 and width 2560.
                                        val height = 2560 / aspectRatio
                                        val width = height * aspectRatio
                                        if (!width.isNaN() && !height.isNaN()) {
                                            photoEditorViewModel.savingWidth = width.roundToInt()
                                            photoEditorViewModel.savingHeight = height.roundToInt()
                                        }
                                    }
                                }

                                else -> {
                                    val aspectRatio =
                                        photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight
                                    if (aspectRatio == 1f) {
                                        photoEditorViewModel.savingWidth = 720
                                        photoEditorViewModel.savingHeight = 720
                                    } else {
                                        // Example: a 3000x2000 original, aspect 1.5, gets height
                                        // about 853 and width 1280.
                                        val height = 1280 / aspectRatio
                                        val width = height * aspectRatio
                                        if (!width.isNaN() && !height.isNaN()) {
                                            photoEditorViewModel.savingWidth = width.roundToInt()
                                            photoEditorViewModel.savingHeight = height.roundToInt()
                                        }
                                    }
                                }
                            }
                        }

                        // Sent only after savingWidth and savingHeight are written in this same
                        // coroutine, so the request follows the size update. Nothing is sent when
                        // saveIntent is null.
                        photoEditorViewModel.saveIntent?.send(
                            SaveIntent.SaveClick(
                                photoEditorViewModel.currentQuality
                            )
                        )
                    }

                } else {
                    activity?.let { context -> Utils.createOrShowSnackBar(context, "Saving Failed!") }
                }
            }

            // Size labels are estimates from fixed dimension pairs. The original's aspect matters
            // only in telling an exact square (equal width and height) from everything else, and
            // the device test matches the one used when saving.
            if (context?.let { ctx -> ctx.isLowEndDevice() } == true) {
                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(1080f, 1080f)
                    else Pair(1920f, 1080f)
                ) {
                    // Example: 1920x1080 gives 1920 * 1080 * 2 bytes, about 3.96 MiB, shown as
                    // "3.96MB".
                    binding.highSizeTxt.text = calculateImageSize(first, second)
                }

                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(720f, 720f)
                    else Pair(1280f, 720f)
                ) {
                    binding.mediumSizeTxt.text = calculateImageSize(first, second)
                }

                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(480f, 480f)
                    else Pair(854f, 480f)
                ) {
                    binding.lowSizeTxt.text = calculateImageSize(first, second)
                }


            } else {
                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(1440f, 1440f)
                    else Pair(2560f, 1440f)
                ) {
                    binding.highSizeTxt.text = calculateImageSize(first, second)
                }

                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(1080f, 1080f)
                    else Pair(1920f, 1080f)
                ) {
                    binding.mediumSizeTxt.text = calculateImageSize(first, second)
                }

                with(
                    if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) Pair(720f, 720f)
                    else Pair(1280f, 720f)
                ) {
                    binding.lowSizeTxt.text = calculateImageSize(first, second)
                }
            }


            // Resolution labels repeat the ladder figures on which the size estimates above are
            // based.
            if (context?.let { ctx -> ctx.isLowEndDevice() } == true) {
                binding.lowResolutionTxt.text = "480"
                binding.mediumResolutionTxt.text = "720"
                binding.highResolutionTxt.text = "1080"
            } else {
                binding.lowResolutionTxt.text = "720"
                binding.mediumResolutionTxt.text = "1080"
                binding.highResolutionTxt.text = "1440"
            }
        }

        // Back is routed through the cross button so both leave by the same Back state. The
        // callback is registered with viewLifecycleOwner on every onCreateView, reused view
        // included.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.crossImg.performClick()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback!!
        )

        return binding.rootView
    }

    /**
     * The binding is dropped here rather than in onDestroyView, which is what allows the inflated
     * view to be reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed when the view goes, before the next onCreateView registers a new
        // one.
        callback?.remove()
    }

    /**
     * Returning to the screen while medium and high are still locked drops the selection back to
     * LOW, for example after the pro screen or an ad, so a locked quality is not left selected.
     */
    override fun onResume() {
        super.onResume()
        try {
            // performClickLow dereferences binding, hence the _binding check; any exception is
            // logged rather than thrown.
            if (!Constants.isProVersion() && showPremiumIcons && _binding != null) {
                performClickLow()
            }
        } catch (e: Exception) {
            Log.e("error", "onResume: ", e)
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers the current value as soon as the view is started, and again on every
        // change. A true value unlocks this screen; false or null resets the selection to LOW.
        Constants.isProVersion.observe(viewLifecycleOwner) { isProUser ->
            if (isProUser == true) {
                showPremiumIcons = false
                binding.premiumIconMedium.visibility = View.INVISIBLE
                binding.premiumIconHigh.visibility = View.INVISIBLE
                showPremiumIcons = false
                // The button tag is changed only when MEDIUM or HIGH is selected, because LOW
                // already carries "free".
                if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                    context?.let {
                        binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            Utils.setDrawable(
                                it, R.drawable.save_icon
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    binding.saveAndContinue.tag = "free"
                }
            } else {
                performClickLow()
            }
        }
    }

    /**
     * Selects LOW and tags the button "free". It does nothing when LOW is already selected, so
     * callers such as onResume, the pro observer and the reward sheet can call it repeatedly.
     * Needs a live binding.
     */
    fun performClickLow() {
        if (photoEditorViewModel.currentQuality != SaveQuality.LOW) {
            binding.checkLow.setImageResource(R.drawable.checked_icon)
            lastChecked?.setImageResource(R.drawable.unchecked_icon)
            lastLayout?.background = context?.let {
                Utils.setDrawable(
                    it, R.drawable.rounded_5dp_with_color
                )
            }
            lastChecked = binding.checkLow
            lastLayout = binding.low
            binding.low.background = context?.let {
                Utils.setDrawable(
                    it, R.drawable.stroke_5dp
                )
            }
            photoEditorViewModel.currentQuality = SaveQuality.LOW
            binding.saveAndContinue.tag = "free"

        }
    }

    /**
     * Assumes 2 bytes per pixel, divides by 1024 * 1024 and formats to two decimals. Example:
     * 720x720 gives 1,036,800 bytes, shown as "0.99MB". String.format without a locale uses the
     * default one, so the decimal separator may be a comma.
     */
    fun calculateImageSize(width: Float, height: Float): String {
        val imageSizeBytes = width * height * 2
        val imageSizeMB = imageSizeBytes / (1024 * 1024)
        val sizeFormatted = String.format("%.2f", imageSizeMB)
        return "$sizeFormatted" + "MB"
    }

    /**
     * Shows a non-cancelable sheet, so the user must pick one of its three actions. Each action
     * dismisses the sheet only while the fragment is visible and attached, and the sheet itself is
     * shown only under the same condition.
     */
    private fun createWaterMarkDialog() {
        context?.let { ctx ->
            val bottomSheetDialog = BottomSheetDialog(ctx, R.style.BottomSheetDialog)
            val sheetRewardBinding = SheetRewardBinding.inflate(layoutInflater)
            bottomSheetDialog.setContentView(sheetRewardBinding.root)
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Closing the sheet without unlocking reverts to LOW, so the locked quality does not
            // stay selected.
            sheetRewardBinding.crossImg.setOnSingleClickListener {
                performClickLow()
                if (isVisible && !isDetached) {
                    if (bottomSheetDialog.isShowing) {
                        bottomSheetDialog.dismiss()
                    }
                }
            }

            sheetRewardBinding.watchAd.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (bottomSheetDialog.isShowing) {
                        bottomSheetDialog.dismiss()
                    }
                }
                // The first callback persists the unlock through hideResolutions off the main
                // thread and then unlocks this screen. It is guarded by _binding because the ad
                // can finish after the view is gone. The second callback falls back to LOW.
                showRewarded(activity, {
                    if (!isDetached && _binding != null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            billingDataStore.unlockPremiumIcons()
                        }
                        showPremiumIcons = false
                        binding.premiumIconMedium.visibility = View.INVISIBLE
                        binding.premiumIconHigh.visibility = View.INVISIBLE
                        binding.saveAndContinue.tag = "free"
                    }
                }, {
                    performClickLow()
                })
            }

            // Starts one of two activities by class name, chosen by showNewPro; runCatching
            // swallows any failure to start. The tag stays "pro", so onResume or the pro observer
            // settles the selection on return.
            sheetRewardBinding.pro.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (bottomSheetDialog.isShowing) {
                        bottomSheetDialog.dismiss()
                    }
                }
                runCatching {
                    activity?.let {
                        it.startActivity(Intent().setClassName(
                            it.applicationContext,
                            if (!com.example.ads.Constants.showNewPro) "com.elrodex.newflora.ui.activities.pro.ProActivity"
                            else "com.elrodex.newflora.ui.activities.pro.ProActivityNew"
                        ))
                    }
                }
            }


            if (isVisible && !isDetached) {
                if (!bottomSheetDialog.isShowing) {
                    bottomSheetDialog.show()
                }
            }
        }
    }
}
