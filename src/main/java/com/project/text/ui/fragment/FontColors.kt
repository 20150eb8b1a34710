/*
 * Builds the font colour panel once and reuses it. The first onCreateView inflates the layout,
 * seeds the opacity slider, the percentage label and the colour list from the current text
 * sticker, and attaches the slider listeners; later calls return the same root. A colour position
 * of -1 means no colour is chosen, so the opacity controls keep their default visibility and the
 * list is not scrolled.
 */
package com.project.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.project.text.data.model.TextStickerModel
import com.project.text.databinding.FragmentFontColorsBinding
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.elrodex.garden.photoframe.R
import kotlin.math.roundToInt

class FontColors: Hilt_Fonts(6) {

  private var colorAdapter:ColorRecyclerAdapter?=null
    var _binding: FragmentFontColorsBinding? = null
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Nothing in this class sets _binding back to null, so this block runs only on the first
        // call.
        if (_binding == null){
            val binding = FragmentFontColorsBinding.bind(
                inflater.inflate(R.layout.fragment_font_colors, container, false)
            )
            _binding = binding
            getTextStickerModel()?.let {
                binding.seekBar.value = it.fontColorOpacity
                // Opacity is a 0..1 fraction shown as a whole percent, so 0.35 becomes 35.
                binding.percentageTxt.text = it.fontColorOpacity.times(100).roundToInt().toString()
                val  adapter = ColorRecyclerAdapter(it.fontColorPosition,FontBgAdapterListener(2,this))
                colorAdapter = adapter
                adapter.addList(stickerTextViewModel.colorList)
                binding.recyclerView.adapter = adapter
                if(it.fontColorPosition != -1){
                    binding.seekBarLayout.visibility = View.VISIBLE
                    binding.recyclerView.scrollToPosition(it.fontColorPosition)
                }
            }
            binding.seekBar.addOnSliderTouchListener(FontBgSliderTouchListener(6))
            binding.seekBar.addOnChangeListener(FontBgChangeListener(1,this))

        }
        return _binding!!.root
    }

    private fun getTextStickerModel(): TextStickerModel? {
        return stickerTextViewModel.currentTextStickerModel
    }

}
