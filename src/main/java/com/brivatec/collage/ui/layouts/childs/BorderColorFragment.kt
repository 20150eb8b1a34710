/*
 * Shows a border-color picker for the collage, with a color list from resources in a RecyclerView
 * and a slider for border opacity. onAttach stores the context, and onCreate reads the color array
 * with it. onCreateView then binds both controls to the border model held by the activity-scoped
 * CollageViewModel. Each pick or slider change mutates that shared model in place and passes it
 * back through setCurrentCollageBordersModel.
 */
package com.brivatec.collage.ui.layouts.childs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.databinding.FragmentBorderColorBinding
import com.google.android.material.slider.Slider
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.project.text.ui.fragment.FontBgAdapterListener
import com.elrodex.garden.photoframe.R

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.roundToInt

@AndroidEntryPoint
class BorderColorFragment : Fragment() {
    val collageViewModel: CollageViewModel by activityViewModels()
    var _binding: FragmentBorderColorBinding? = null
    private var colorAdapter: ColorRecyclerAdapter? = null
    /**
     * Becomes null if no context was stored before onCreate, because every step of the resource
     * read is a safe call.
     */
    private var colorList: List<Int>? = emptyList()
    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having run first, which the fragment lifecycle ensures.
        colorList = mContext?.resources?.getIntArray(R.array.colorNewList)?.toList()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentBorderColorBinding.inflate(inflater, container, false)
        collageViewModel.lastStateCollageModel
        val currentBorder =  collageViewModel.currentCollageBordersModel
        // With no current border model, the list gets no adapter and the slider edits nothing.
        currentBorder?.let {
            // Set before the change listener below is registered, so showing the saved opacity
            // does not write it back to the view model.
            binding.borderColorSeekBar.value = it.borderBgColorOpacity
            // Opacity is a 0..1 fraction shown as a whole percent. For example, 0.456 becomes 45.6
            // and rounds to 46.
            val alpha = (it.borderBgColorOpacity * 100).roundToInt()
            binding.borderColorPercentageTxt.text = alpha.toString()

            colorAdapter = ColorRecyclerAdapter(it.borderBgColorPosition, FontBgAdapterListener(3, this))
            colorList?.let { list -> colorAdapter?.addList(list.toMutableList()) }
            binding.recyclerView.adapter = colorAdapter
            // A saved color keeps the slider visible and scrolls the list so the chosen swatch is
            // on screen.
            if (currentBorder.borderBgColorPosition != -1) {
                binding.borderColorSeekBar.visibility = View.VISIBLE
                binding.recyclerView.scrollToPosition(currentBorder.borderBgColorPosition)
            }
        }
        binding.borderColorSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {}
        })
        binding.borderColorSeekBar.addOnChangeListener { _, value, _ ->
            binding.borderColorPercentageTxt.text = (value * 100).roundToInt().toString()
            currentBorder?.let { border -> colorList?.getOrNull(border.borderBgColorPosition)?.let { border.borderBgColor = it } }
            currentBorder?.borderBgColorOpacity = value
            currentBorder?.let {
                collageViewModel.setCurrentCollageBordersModel(it)
            }
        }
        return binding.root
    }

    /** A palette colour at [position], or none (-1), for the border. */
    fun pickColor(position: Int) {
        val currentBorder = collageViewModel.currentCollageBordersModel ?: return
        if (position != -1) {
            currentBorder.borderBgColorPosition = position
            currentBorder.borderBgColor = colorList!![position]
            binding.borderColorSeekBar.value = 1.0f
            binding.borderColorPercentageTxt.text = "100"
            currentBorder.borderBgColorOpacity = 1.0f
            collageViewModel.setCurrentCollageBordersModel(currentBorder)
            binding.borderColorSeekBar.visibility = View.VISIBLE
        } else {
            binding.borderColorSeekBar.value = 0f
            binding.borderColorPercentageTxt.text = "0"
            currentBorder.borderBgColor = Color.TRANSPARENT
            currentBorder.borderBgColorPosition = -1
            currentBorder.borderBgColorOpacity = 0f
            collageViewModel.setCurrentCollageBordersModel(currentBorder)
            binding.borderColorSeekBar.visibility = View.GONE
        }
    }

    /**
     * Valid only after onCreateView assigns _binding, and earlier access throws
     * NullPointerException.
     */
    val binding get() = _binding!!

}
