/*
 * Hosts a tab bar over a four-page pager, plus a cross icon and a tick icon, keeping the inflated
 * views in a TooltipPopup holder in _binding that later code reaches by casting its members.
 * Changing page swaps the cross icon's drawable, and selecting a tab recolors that tab's text
 * through setColor. Cross and tick clicks, and system back, all go to collageViewModel. An
 * "Update" value on updateUiLiveData makes updateUi apply the theme colors again. onAttach must
 * run before onCreateView, because the tab titles come from mContext, and onDestroyView
 * unregisters the page callback.
 */
package com.brivatec.collage.ui.layouts

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipPopup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.layouts.adapter.ViewPagerAdapterLayouts
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.elrodex.garden.photoframe.R

class LayoutFragment : Hilt_BGPacks(2) {

    /**
     * Null until onCreateView fills it, so every access uses ?. and casts its members to the view
     * types they hold.
     */
    var _binding: TooltipPopup? = null
    var mActivity: AppCompatActivity? = null
    var mContext: Context? = null

    val collageViewModel: CollageViewModel by activityViewModels()

    /**
     * One callback instance is shared, so the same object is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    val layoutsPagerCallbackListener = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            try {
                (_binding?.mContentView as ImageView?)?.also {
                    // The drawable is set on the next global layout pass, and a new listener is
                    // added on every page change. A listener removes itself only after a pass in
                    // which both binding and context exist, so otherwise it stays registered and
                    // tries again on later passes.
                    it.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                        override fun onGlobalLayout() {
                            if (_binding != null && mContext != null) {
                                // For example, page 0 shows hidden, page 1 shows br_width, and
                                // pages 2 and 3 both show tick. Any other position changes nothing
                                // but still removes the listener.
                                when (position) {
                                    0 -> it.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            mContext!!, R.drawable.hidden
                                        )
                                    )

                                    1 -> it.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            mContext!!, R.drawable.br_width
                                        )
                                    )

                                    2 -> it.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            mContext!!, R.drawable.tick
                                        )
                                    )

                                    3 -> it.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            mContext!!, R.drawable.tick
                                        )
                                    )
                                }
                                it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
            } catch (_: Throwable) {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // This cast throws ClassCastException unless the host is an AppCompatActivity. mActivity
        // is read later only for the back dispatcher.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_layout, container, false)
        // Each lookup throws a NullPointerException naming the resource when the id is missing
        // from fragment_layout, so a layout mismatch fails at once during inflation.
        val crossImg = ViewBindings.findChildViewById<ImageView>(view, R.id.cross_img)
            ?: throw missingViewException(view, R.id.cross_img)
        val root = view as ConstraintLayout
        val shimmerView = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_view)
            ?: throw missingViewException(view, R.id.shimmer_view)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            ?: throw missingViewException(view, R.id.tab_layout)
        val tickImg = ViewBindings.findChildViewById<ImageView>(view, R.id.tick_img)
            ?: throw missingViewException(view, R.id.tick_img)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            ?: throw missingViewException(view, R.id.view_pager)
        // The same ConstraintLayout is passed in two argument positions.
        _binding = TooltipPopup(root, crossImg, root, shimmerView, tabLayout, tickImg, viewPager)
        collageViewModel.getLastStateCollageModel().also {
            _binding?.apply {
                (mTmpAppPos as ViewPager2).isUserInputEnabled = false
                (mTmpAppPos as ViewPager2).adapter = null
                // When mContext is null, no adapter, mediator or tab listener is set up, so the
                // pager stays empty and has no tabs.
                this@LayoutFragment.mContext?.let {
                    listOf(
                        it.getString(R.string.layout_text),
                        it.getString(R.string.border_size),
                        it.getString(R.string.border_color),
                        it.getString(R.string.bg)
                    )?.also { tabsList ->
                        (mTmpAppPos as ViewPager2).adapter =
                            ViewPagerAdapterLayouts(tabsList.size, this@LayoutFragment)
                        // The adapter must already be set, because attach builds one tab per
                        // adapter page and titles each from tabsList by position.
                        TabLayoutMediator(
                            mTmpDisplayFrame as TabLayout,
                            mTmpAppPos as ViewPager2,
                            LayoutFragmentCallback(tabsList)
                        ).attach()
                        (mTmpDisplayFrame as TabLayout).addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            // Selection and unselection recolor only the tab text. updateUi later
                            // applies the same two colors to every tab.
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                setColor(R.color.selected_color, tab)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                setColor(R.color.tab_txt_clr, tab)
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }
                        })
                        (mTmpAppPos as ViewPager2).registerOnPageChangeCallback(
                            layoutsPagerCallbackListener
                        )
                    }
                }

                (mContentView as ImageView).setOnSingleClickListener { collageViewModel.back() }
                (mTmpAnchorPos as ImageView).setOnSingleClickListener { collageViewModel.tick(true) }

                // Observing with viewLifecycleOwner ends delivery when the view is destroyed. Any
                // value other than "Update" is ignored.
                collageViewModel.updateUiLiveData.observe(viewLifecycleOwner) {
                    if (it == "Update") {
                        updateUi()
                    }
                }
            }

            // The callback is enabled from the start and tied to the view lifecycle, so while the
            // view exists, system back always calls collageViewModel.back() in place of the
            // default back handling.
            mActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    collageViewModel.back()
                }
            })
        }
        return _binding!!.root
    }

    // Same failure the generated view binding reports when a child view is missing
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Reapplies the bar, surface and icon colors, then recolors each tab's text by whether it is
     * selected. Each tab is wrapped in its own try, so one failing tab does not stop the rest. An
     * outer catch discards any other error.
     */
    private fun updateUi() {
        try {
            _binding?.let { bi ->
                context?.let { context ->
                    (bi.mMessageView as ConstraintLayout).setBackgroundColor(
                        context.getColorWithSafetyCheck(
                            R.color.editor_bar_clr
                        )
                    )
                    (bi.mTmpAnchorPos as ImageView).imageTintList = ColorStateList.valueOf(
                        context.getColorWithSafetyCheck(
                            R.color.selected_txt_clr
                        )
                    )
                    (bi.mTmpAppPos as ViewPager2).background = null
                    (bi.mTmpAppPos as ViewPager2).setBackgroundColor(
                        context.getColorWithSafetyCheck(
                            R.color.surface_clr
                        )
                    )

                    (bi.mContentView as ImageView).imageTintList = ColorStateList.valueOf(
                        context.getColorWithSafetyCheck(
                            R.color.btn_icon_clr
                        )
                    )

                    (bi.mTmpDisplayFrame as TabLayout).apply {
                        // The background drawable is cleared before the color is set, so only the
                        // plain editor_bar_clr shows.
                        background = null
                        setBackgroundColor(
                            context.getColorWithSafetyCheck(
                                R.color.editor_bar_clr
                            )
                        )
                        for (i in 0 until tabCount) {
                            try {
                                //Retrieve the tab at position i from TabLayout
                                val tab = getTabAt(i)
                                if (tab != null) {
                                    // Get the parent of the tab
                                    val parent = tab.parent
                                    //Check if the tab is not attached to a TabLayout, if so, throw IllegalArgumentException
                                    require(parent != null) { "Tab not attached to a TabLayout" }
                                    // Retrieve the current selected tab position
                                    val selectedPosition = parent.selectedTabPosition
                                    //If there's a selected tab and the current tab is the selected one
                                    if (selectedPosition != -1 && selectedPosition == tab.position) {
                                        // For example, with four tabs and tab 2 selected, tab 2
                                        // gets selected_color and tabs 0, 1 and 3 get tab_txt_clr.
                                        // When selectedTabPosition is -1, every tab gets
                                        // tab_txt_clr.
                                        setColor(R.color.selected_color, tab)
                                    } else {
                                        setColor(R.color.tab_txt_clr, tab)
                                    }
                                }
                            } catch (_: Throwable) {
                            }
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The shared page callback is unregistered before the view goes away, so page changes no
     * longer reach it.
     */
    override fun onDestroyView() {
        _binding?.apply {
            (mTmpAppPos as ViewPager2?)?.unregisterOnPageChangeCallback(layoutsPagerCallbackListener)
        }
        super.onDestroyView()
    }

    /**
     * Colors the child at index 1 of the tab's view when that child is a TextView, and does
     * nothing otherwise. Calls with a null tab or no context are skipped, and any error is
     * swallowed.
     */
    fun setColor(color: Int, tab: TabLayout.Tab?) {
        try {
            context?.also { context ->
                tab?.also {
                    (it.view.getChildAt(1) as? TextView)?.setTextColor(
                        context.getColor(
                            color
                        )
                    )
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Calls tick(false) on the view model and then makes the tab bar and both icons visible. If
     * _binding is null, only the view-model call takes effect.
     */
    fun showTabLayout() {
        collageViewModel.tick(false)
        (_binding?.mTmpDisplayFrame as TabLayout?)?.setVisibility(View.VISIBLE)
        (_binding?.mTmpAnchorPos as ImageView?)?.setVisibility(View.VISIBLE)
        (_binding?.mContentView as ImageView?)?.setVisibility(View.VISIBLE)
    }

}
