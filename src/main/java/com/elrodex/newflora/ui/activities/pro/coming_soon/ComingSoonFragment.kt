/*
 * Shows a screen with a Lottie animation, a close button and a title, where the close button
 * navigates up. onCreateView inflates the layout and checks each required child in a fixed order.
 * If all three are found, it wires the close button and returns the root. Otherwise it throws,
 * naming the first child that is absent.
 */
package com.elrodex.newflora.ui.activities.pro.coming_soon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.pro.Hilt_ProFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

class ComingSoonFragment : Hilt_ProFragment(1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is unused, so this call only matters for the exception it raises when no
        // navigation controller can be found.
        findNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_comming_soon, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
        if (animationView != null) {
            // missingId is moved forward before each lookup so the error names the lookup that
            // failed; for example, if animationView is found but close_btn is not, the message
            // reports close_btn.
            missingId = R.id.close_btn
            val closeBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close_btn)
            if (closeBtn != null) {
                missingId = R.id.title_tv
                val titleTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title_tv)
                if (titleTv != null) {
                    closeBtn.setOnClickListener { findNavController().navigateUp() }
                    // The root of the layout must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return view as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
