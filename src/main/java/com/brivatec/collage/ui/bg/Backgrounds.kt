/*
 * Fragment that shows background categories as tabbed pages and hands confirm or cancel actions to
 * the shared collage view model. When its view is created, it restores the collage model's last
 * state and inflates the layout once, wiring the button handlers. It then observes the
 * activity-scoped API view model's background data. When a success response carries parent
 * categories, it stores the data in ConstantsCommon, hides the shimmer, rebuilds the pager and
 * tabs, and resets the collage view state.
 */
package com.brivatec.collage.ui.bg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.adapters.BGViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment
import com.project.common.utils.setOnSingleClickListener
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.elrodex.garden.photoframe.databinding.FragmentBackgroundsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Backgrounds : Hilt_BGPacks(1){
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var _binding: FragmentBackgroundsBinding? =null
    private val apiViewModel: ApiViewModel by activityViewModels()
    val collageViewModel: CollageViewModel by activityViewModels()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be an AppCompatActivity, otherwise this cast throws.
        mActivity = context as AppCompatActivity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This runs on every view creation, before the binding check.
        collageViewModel.getLastStateCollageModel()

        // The binding is never cleared, so a recreated view reuses the same root, and handlers are
        // attached only the first time.
        if (_binding == null) {
            _binding = FragmentBackgroundsBinding.inflate(inflater, container, false)
            _binding!!.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
            _binding!!.rewardTxt.setOnSingleClickListener {
            }

            _binding!!.tickImg.setOnSingleClickListener {
                // Tick and cross delegate to the activity-scoped collage view model, which is
                // shared with the activity and sibling fragments.
                collageViewModel.tick(true)

            }
            _binding!!.crossImg.setOnSingleClickListener {
                collageViewModel.back()
            }
        }
        try {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Loading
            // and Error do nothing, so the shimmer keeps showing until a success arrives.
            apiViewModel.backgrounds.observe(viewLifecycleOwner) {
                when (it) {
                    is Response.Loading -> {}
                    is Response.Success -> {
                        ConstantsCommon.backgroundsList = it.data

                        ConstantsCommon.backgroundsList?.parentCategories?.let { parentCategories ->
                            _binding!!.shimmerView.stopShimmer()
                            _binding!!.shimmerView.visibility = View.GONE
                            // The old adapter is detached before the new one is set.
                            _binding!!.viewPager.adapter = null
                            // Null categories are dropped so pages and tabs line up; for example
                            // [A, null, B] gives two tabs, A and B.
                            val categories = parentCategories.filterNotNull()
                            _binding!!.viewPager.adapter =
                                BGViewPagerAdapter(this@Backgrounds,categories)
                            TabLayoutMediator(_binding!!.tabLayout,_binding!!.viewPager){tab,position ->
                                if (position in categories.indices){
                                    tab.text = categories[position].title
                                }
                            }.attach()

                            collageViewModel.resetViewState()
                        }

                    }

                    is Response.Error -> {


                    }
                }

            }
        } catch (e: Exception) {
        }

        // This enabled callback removes itself on the first back press and hands that press on to
        // the next callback. It is also removed when the view's lifecycle ends.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                mActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        mActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        return _binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
