/*
 * Shows the just-saved image with a shimmer placeholder until the image is laid out, then reveals
 * a success panel with buttons to go home, open the pro screen or share the file. The binding is
 * inflated once and kept until onDestroy, so later onCreateView calls reuse the same views and
 * click listeners. The home button and system back both finish a hosting PhotoEditorActivity with
 * RESULT_OK and a "backpress" extra. Analytics events mark the screen's display and each button
 * click.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.text.ui.fragment.Hilt_Fonts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.google.firebase.analytics.logEvent
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.databinding.SaveShareUiFragmentBinding
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.fragments.SaveAndShareArgs
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.elrodex.garden.photoframe.R
import com.project.common.utils.firebaseAnalytics

class SaveAndShare : Hilt_Fonts(2) {

    /**
     * Kept past onDestroyView and cleared only in onDestroy, so a recreated view reuses this same
     * view tree instead of inflating again.
     */
    private var _binding: SaveShareUiFragmentBinding? = null

    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()

    /**
     * Both are set in onAttach, where the cast means the host context must be an Activity or
     * attaching throws a ClassCastException.
     */
    private var mActivity: Activity? = null
    private var mContext: Context? = null

    /**
     * imagePath is used three ways: as the Glide load source, as an extra for the pro panel, and
     * parsed as the share stream URI.
     */
    private val args: SaveAndShareArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as Activity
    }

    /**
     * The views are not reinflated on a configuration change, so theme colours are reapplied here
     * by hand. Nothing changes while the fragment has no context.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            _binding?.apply {
                val context = context ?: return@apply
                root.setBackgroundColor(
                    context.getColorWithSafetyCheck(R.color.container_clr_activity)
                )
                saveSuccesTxt.setTextColor(
                    context.getColorWithSafetyCheck(R.color.tab_txt_clr)
                )
                childSaveSuccessLayout.backgroundTintList = ColorStateList.valueOf(
                    context.getColorWithSafetyCheck(R.color.drawer_surface_clr)
                )
                textView12.setTextColor(
                    context.getColorWithSafetyCheck(R.color.tab_txt_clr)
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics?.logEvent("save_and_share") {
            param("action", "displayed")
        }

        runCatching {
            // The pro panel opens at first creation only (a restored screen has it already) when
            // the user is not pro, saveSession is not 2 and the ads flag allows it. runCatching
            // swallows any launch failure.
            if (savedInstanceState == null && !Constants.isProVersion() && ConstantsCommon.saveSession != 2 && com.example.ads.Constants.showProPanelInSave) {
                mActivity?.let {
                    val intent = Intent()
                    intent.putExtra("image_path", args.imagePath)
                    intent.setClassName(it.applicationContext, "com.elrodex.newflora.ui.activities.pro.ProNewActivity")
                    startActivity(intent)
                }
            }
        }
    }

    private var callback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Skipping this block on a recreated view avoids reinflating the views and adding
        // duplicate listeners and analytics events.
        if (_binding == null) {
            _binding = SaveShareUiFragmentBinding.inflate(inflater, container)

            firebaseAnalytics?.logEvent("new_save", null)

            // The shimmer takes the editor's frameRatio, so the placeholder has the same shape as
            // the saved image.
            _binding?.apply {

                (shimmerView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    photoEditorViewModel.frameRatio
                shimmerView.visibility = View.VISIBLE
                shimmerView.startShimmer()


                context?.let { context ->
                    Glide.with(context)
                        .load(args.imagePath)
                        .into(savedImage)


                    // Observe size of the ImageView to hide progress
                    savedImage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // Layout passes can run before Glide has delivered the image. The 50 px
                        // check keeps the shimmer up until then: a 0x0 pass leaves it showing,
                        // while a later 1080x1080 pass swaps it for the success panel and removes
                        // the listener so this happens once.
                        override fun onGlobalLayout() {
                            // Inside the apply block below, this would mean the binding, so the
                            // listener is captured first for removal.
                            val listener = this
                            _binding?.apply {
                                if (savedImage.height > 50 && savedImage.width > 50) {
                                    savedImage.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                                    shimmerView.visibility = View.GONE
                                    shimmerView.stopShimmer()
                                    saveSuccessLayout.show()
                                }
                            }
                        }
                    })
                }

            }

            // The okay button and a tap on the overlay itself both dismiss the success panel.
            _binding?.apply {

                // Set click listeners
                okay.setOnSingleClickListener {
                    saveSuccessLayout.hide()
                }

                saveSuccessLayout.setOnSingleClickListener {
                    saveSuccessLayout.hide()
                }


                backToHomeBtn.setOnSingleClickListener {
                    firebaseAnalytics?.logEvent("save_and_share") {
                        param("action", "clicked")
                        param("button", "home")
                    }
                    // The flag is set before the host type is checked, so it is set even when the
                    // activity is not finished.
                    ConstantsCommon.setSavedScreenHomeClicked(true)
                    try {
                        activity?.let { activity ->
                            if (activity is PhotoEditorActivity || activity is FramePlacerActivity || activity is BlendEffectEditorActivity) {
                                ConstantsCommon.setSavedScreenHomeClicked(true)
                                val result = Intent()
                                result.putExtra("backpress", true)
                                // RESULT_OK with a "backpress" extra goes back to whatever started
                                // the activity for result, then the activity closes.
                                activity.setResult(Activity.RESULT_OK, result)
                                activity.finish()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                proBtn.setOnSingleClickListener {
                    runCatching {
                        firebaseAnalytics?.logEvent("save_and_share") {
                            param("action", "clicked")
                            param("button", "pro")
                        }
                        activity?.let {
                            val intent = Intent()
                            // The target is named only by a class string, so a wrong name fails
                            // only at run time, inside runCatching.
                            intent.setClassName(it.applicationContext, "com.elrodex.newflora.ui.activities.pro.ProActivity")
                            it.startActivity(intent)
                        }
                    }
                }
                shareBtn.setOnSingleClickListener {
                    try {
                        // Sharing needs both mContext and mActivity, which are available only
                        // after onAttach. Otherwise the tap does nothing.
                        mContext?.let {
                            firebaseAnalytics?.logEvent("save_and_share") {
                                param("action", "clicked")
                                param("button", "share")
                            }
                            mActivity?.let { activity ->
                                try {
                                    val share = Intent(Intent.ACTION_SEND)
                                    share.setType("image/*")
                                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(args.imagePath))
                                    share.putExtra(
                                        Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " "
                                                + "https://play.google.com/store/apps/details?id=" + activity.packageName
                                    )
                                    // This grants the receiving app read access when imagePath is
                                    // a content URI.
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    // The chooser lets the user pick the target app each time,
                                    // with no saved default.
                                    activity.startActivity(Intent.createChooser(share, "Share via"))
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

        }

        // Back mirrors the home button, so both exits return the same result to the caller.
        val onBackPress = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    activity?.let {
                        if (it is PhotoEditorActivity) {
                            ConstantsCommon.setSavedScreenHomeClicked(true)
                            val result = Intent()
                            result.putExtra("backpress", true)
                            it.setResult(Activity.RESULT_OK, result)
                            it.finish()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        callback = onBackPress
        // Because it is tied to viewLifecycleOwner, the dispatcher drops the callback when the
        // view is destroyed, and each new view registers a fresh one.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, onBackPress)

        // proBtn is hidden only when the value becomes true and never shown again. INVISIBLE keeps
        // its layout space, so the other buttons do not shift.
        Constants.isProVersion.observe(viewLifecycleOwner) {
            try {
                if (it == true) {
                    _binding?.proBtn?.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
            }
        }

        // Non-null here, since either this call or an earlier one inflated it and only onDestroy
        // clears it.
        return _binding!!.root
    }

    /**
     * This is the only place the binding is released, which ends the reuse across view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

}
