package com.elrodex.newflora.ui.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.elrodex.garden.photoframe.R
import dagger.hilt.android.AndroidEntryPoint

/** Asks the user to rate the app; choosing stars closes it, as do back and a swipe down. */
@AndroidEntryPoint
class RatingDialog : Hilt_RatingDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rating_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RatingBar>(R.id.rating_bar)!!.setOnRatingBarChangeListener { _, _, fromUser ->
            if (fromUser) dismiss()
        }
    }
}
