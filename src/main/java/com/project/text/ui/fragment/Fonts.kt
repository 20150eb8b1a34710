/*
 * Hosts the font picker. The first onCreateView after the view is created builds a FontsAdapter
 * from the current text sticker's font position and the view model's font list. It passes itself
 * through InitAdapterListener, so the adapter can report a chosen font to the shared view model.
 * onDestroyView clears the binding, so the next onCreateView builds a new binding and adapter.
 */
package com.project.text.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.project.text.data.model.TextStickerModel
import com.project.text.databinding.FragmentFontsBinding
import com.project.text.ui.adapters.FontsAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.elrodex.garden.photoframe.R

class Fonts: Hilt_Fonts(0) {
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    private var _binding: FragmentFontsBinding? = null
    private var fontsAdapter: FontsAdapter? = null
    var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // A configuration change before the view exists or after detach does nothing;
            // otherwise every row is rebound, and any throw is ignored.
            if (_binding == null || context == null) {
                return
            } else {
                fontsAdapter?.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (_binding == null){
            val binding = FragmentFontsBinding.bind(
                inflater.inflate(R.layout.fragment_fonts, container, false)
            )
            _binding = binding
            getTextStickerModel()?.let {
                fontsAdapter = FontsAdapter(
                    it.fontPosition,
                    InitAdapterListener(this)
                )
                fontsAdapter?.addList(stickerTextViewModel.fontList)
                binding.recyclerView.adapter = fontsAdapter
                // At position 0 the palatino_linotype font is pushed to the view model with its
                // resource id and no typeface, the same form the adapter uses for offline rows.
                if(it.fontPosition == 0){
                    stickerTextViewModel.updateFont("Palatino Lino Type",0,R.font.palatino_linotype,null)
                }
            }

        }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    private fun getTextStickerModel(): TextStickerModel? {
        return stickerTextViewModel.currentTextStickerModel
    }

    // Gives the fonts adapter access to the fragment that owns it
    class InitAdapterListener(val fonts: Fonts)
}
