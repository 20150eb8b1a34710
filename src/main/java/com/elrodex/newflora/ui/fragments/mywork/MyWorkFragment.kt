/*
 * Hosts the My Work screen: a ViewPager2 of pages from MyWorkPagerAdapter linked to a tab layout,
 * and a bottom banner for non-pro users. When the view is created it sends a GetDraft intent to
 * the activity-scoped DraftViewModel. The binding lives from onCreateView until onDestroyView, so
 * onResume and hideScreenAds reach it only through null-safe access. Once hideScreenAds has run,
 * visibleAd stays true and later resumes no longer show the banner container, though
 * onResumeBanner is still called.
 */
package com.elrodex.newflora.ui.fragments.mywork

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayoutMediator
import com.project.common.utils.eventDisplayAndBtnClick
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.elrodex.garden.photoframe.databinding.FragmentMyWorkBinding
import com.elrodex.newflora.ui.fragments.favourite.FavouriteFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.MyWorkPagerAdapter
import com.elrodex.newflora.utils.gone
import com.project.text.ui.fragment.Hilt_Fonts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.firebaseAnalytics

class MyWorkFragment : Hilt_Fonts(15) {
    private var _binding: FragmentMyWorkBinding? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private val draftViewModel: DraftViewModel by activityViewModels()
    /**
     * Registered on the pager in onCreateView and unregistered in onDestroyView. Its page-selected
     * handler does nothing.
     */
    private val myWorkPagerCallbackListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }
    private var visibleAd: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the host context is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The screen event is logged only when firebaseAnalytics is set, and again on every
        // onCreate.
        if (firebaseAnalytics != null) {

            "mywork".eventDisplayAndBtnClick("", false)

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMyWorkBinding.inflate(inflater, container, false)
        _binding = binding
        initObservers()
        binding.myworkPager.isVisible = true
        binding.myworkPager.adapter = MyWorkPagerAdapter(this@MyWorkFragment)
        // A limit of 1 keeps one page on each side of the current one created.
        binding.myworkPager.offscreenPageLimit = 1
        binding.myworkPager.isUserInputEnabled = true

        // Attaching the mediator keeps tab selection and pager position in step, with
        // MyWorkTabConfigurator setting up each tab.
        TabLayoutMediator(
            binding.myworkTabLayout, binding.myworkPager,
            MyWorkTabConfigurator(this@MyWorkFragment)
        ).attach()

        binding.myworkPager.registerOnPageChangeCallback(myWorkPagerCallbackListener)
        return _binding!!.root

    }

    private fun initObservers() {
        // Create the shared view model on the main thread before the IO coroutine uses it
        draftViewModel
        // The send runs in a coroutine on the IO dispatcher, tied to the fragment's
        // lifecycleScope. That scope is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            draftViewModel.draftIntent.send(DraftIntent.GetDraft)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The callback is unregistered before the binding is dropped, because the pager can only
        // be reached through the binding.
        _binding?.myworkPager?.unregisterOnPageChangeCallback(myWorkPagerCallbackListener)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The banner shows only for non-pro users when the bottom-banner flag is on. In every
        // other case the container is hidden.
        if (!Constants.isProVersion() && com.example.ads.Constants.showBannerOnBottom) {

            val binding = _binding
            if (binding != null) {
                // Once hideScreenAds has set visibleAd, the container is no longer shown again
                // here.
                if (!visibleAd) {
                    binding.bannerContainer?.show()
                }
                onResumeBanner(
                    mActivity,
                    binding.adBannerContainer,
                    binding.crossBannerIv,
                    binding.bannerLayout.adContainer,
                    binding.bannerLayout.shimmerViewContainer
                )
            }

        }else{
            _binding?.bannerContainer?.gone()
        }

    }

    fun hideScreenAds() {
        if (Constants.isProVersion()) {
            if (_binding?.myworkPager != null) {

                childFragmentManager.fragments.forEach {
                    if (it is FavouriteFragment) {
                        return@forEach
                    }
                }
            }
        }
        // Set whether or not the pro branch above ran. INVISIBLE hides the container but keeps its
        // layout space, and the flag stops onResume from showing it again.
        visibleAd = true
        _binding?.bannerContainer?.visibility = View.INVISIBLE
    }
}
