/*
 * Backs the text background tab and holds listeners shared with the other colour tabs. FontBg
 * fills the slider, percent label and palette from StickerTextViewModel's current text sticker,
 * then wires the slider to FontBgChangeListener. That listener branches on the fragment it was
 * given. It stores the opacity in the current model, updates the label through that fragment's
 * _binding, and posts the value times 255 on the shared update live data.
 */
package com.project.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.elrodex.garden.photoframe.R
import com.google.android.material.slider.Slider
import com.project.text.databinding.FragmentFontColorsBinding
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import kotlin.math.roundToInt

/** The text background tab: the palette for the background behind the text, and its opacity. */
class FontBg : Hilt_Fonts(5) {
    /**
     * Public and nullable so FontBgChangeListener can reach the label; it is null outside the
     * view's lifetime.
     */
    var _binding: FragmentFontColorsBinding? = null
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFontColorsBinding.bind(inflater.inflate(R.layout.fragment_font_colors, container, false))
        _binding = binding
        // With no current sticker, the slider and palette keep their defaults and no adapter is
        // attached.
        stickerTextViewModel.currentTextStickerModel?.let {
            binding.seekBar.value = it.textBgColorOpacity
            // Shows the stored fraction as a whole percent; for example, 0.456 becomes "46".
            binding.percentageTxt.text = it.textBgColorOpacity.times(100).roundToInt().toString()
            binding.recyclerView.adapter = ColorRecyclerAdapter(it.textBgColorPosition, FontBgAdapterListener(0, this))
                .apply { addList(stickerTextViewModel.colorList) }
            // -1 marks that no background colour is picked: the opacity row then keeps its layout
            // visibility, and the list stays at its start.
            if (it.textBgColorPosition != -1) {
                binding.seekBarLayout.visibility = View.VISIBLE
                binding.recyclerView.scrollToPosition(it.textBgColorPosition)
            }
        }
        binding.seekBar.addOnSliderTouchListener(FontBgSliderTouchListener(5))
        binding.seekBar.addOnChangeListener(FontBgChangeListener(0, this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/** Hands a colour list's picks to [fragment] (FontBg, FontColors or BorderColorFragment). */
class FontBgAdapterListener(private val id: Int, override val fragment: Fragment) : ColorRecyclerAdapter.OnItemClick

/** The colour tabs' opacity sliders act on each change, so a touch's start and end need nothing. */
class FontBgSliderTouchListener(private val id: Int) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) = Unit
}

/** An opacity slider of [fragment]: the text colour's (FontColors) or the text background's (FontBg). */
class FontBgChangeListener(private val id: Int, private val fragment: Fragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // For example, a value of 0.5 shows "50" and posts an alpha of 127.5.
        val percent = (value * 100).roundToInt().toString()
        // For a fragment that is neither FontColors nor FontBg, nothing happens.
        when (fragment) {
            is FontColors -> fragment.apply {
                stickerTextViewModel.currentTextStickerModel?.fontColorOpacity = value
                _binding?.percentageTxt?.text = percent
                stickerTextViewModel._stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFontColorOpacity(value * 255f)
            }
            is FontBg -> fragment.apply {
                stickerTextViewModel.currentTextStickerModel?.textBgColorOpacity = value
                _binding?.percentageTxt?.text = percent
                stickerTextViewModel._stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateBgColorOpacity(value * 255f)
            }
        }
    }
}
