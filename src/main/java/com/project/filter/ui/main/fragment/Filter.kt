/*
 * Shows the screen for picking a filter pack and applying it to one image or to all images being
 * edited. onCreateView builds the view binding by hand, wires the close, tick and all-images
 * controls, reads the image count, index and path from the arguments, and starts a background job
 * that restores the last state. onViewCreated loads the filter list from the online or offline
 * source depending on the network and observes the pack list and image updates. Picking a pack
 * goes through setFilter into the activity-scoped FilterAndAdjustmentViewModel, and both close
 * paths cancel the pending filter before popping the fragment.
 */
package com.project.filter.ui.main.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.Slider
import com.project.common.utils.setOnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.databinding.FragmentAdjustBinding
import com.project.filter.datastore.FilterDataStore
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.sticker.ui.fragment.observeOnce
import com.elrodex.garden.photoframe.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Filter : Hilt_BGPacks(13) {

    var _binding: FragmentAdjustBinding? = null
    /**
     * Kept so onDestroyView can remove the back handler registered in onViewCreated.
     */
    var callback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity; the stored
        // activity is later used for the network check.
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // _binding is cleared only in onDestroy, so when the view is recreated from the back stack
        // the existing view tree and its listeners are returned as they are, not rebuilt.
        if (_binding == null) {
            val view = inflater.inflate(R.layout.fragment_filter, container, false)

            // Finds a required child of the inflated layout or fails with its resource name
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            // Each lookup throws with the resource name if the inflated layout lacks that id, so a
            // layout change fails here rather than at first use.
            val checkBox = requireChild<MaterialCheckBox>(R.id.check_box)
            val crossImg = requireChild<ImageView>(R.id.cross_img)
            val filerBackV = requireChild<View>(R.id.filer_back_V)
            val rootLayout = view as ConstraintLayout
            val percentageTxt = requireChild<TextView>(R.id.percentage_txt)
            val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
            val seekBar = requireChild<Slider>(R.id.seek_bar)
            val seekBarLayout = requireChild<ConstraintLayout>(R.id.seek_bar_layout)
            val shimmerView = requireChild<ShimmerFrameLayout>(R.id.shimmer_view)
            val textView = requireChild<TextView>(R.id.textView)
            val textView2 = requireChild<TextView>(R.id.textView2)
            val tickImg = requireChild<ImageView>(R.id.tick_img)
            _binding = FragmentAdjustBinding(
                rootLayout, checkBox, crossImg, filerBackV, percentageTxt, percentageTxt,
                recyclerView, seekBar, seekBarLayout, shimmerView, textView, textView2, tickImg
            )

            // classId 0 makes the listener treat its fragment as a Filter and write the value into
            // the percentage text.
            sliderChangeListener = SliderChangeListener(0, this)
            onTouchListener = OpacitySliderTouchListener(this)
            seekBar.addOnSliderTouchListener(onTouchListener!!)
            sliderChangeListener?.let { _binding!!.tickImg.addOnChangeListener(it) }
            (_binding!!.divL as MaterialCheckBox).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // forAllImages widens later setFilter calls to allImagesCount images;
                    // fromChecked is never reset, so backPress still cancels across all images
                    // after the box is unchecked.
                    forAllImages = true
                    fromChecked = true
                    // If no pack has been picked yet, checking the box applies nothing.
                    lastSelectedPack?.let {
                        setFilter(it.positionInList, it.colorList)
                    }
                } else {
                    // The count passed is allImagesCount, e.g. 5, while the box covers all images,
                    // otherwise the single index; forAllImages is reset only in the callback,
                    // after the view model has cancelled.
                    filterAndAdjustmentViewModel.updateCancelFilter(
                        forAllImages,
                        if (forAllImages) allImagesCount else imagesIndexOrLimit,
                        false
                    ) {
                        forAllImages = false
                    }
                }
            }

            _binding?.crossImg?.setOnSingleClickListener {
                // Cancels the pending filter before removing the fragment, the same as the system
                // back handler below.
                backPress()
                activity?.supportFragmentManager?.popBackStack()
            }
            // The tick commits a free pack and closes; a locked one shows the premium message.
            _binding?.resetImg?.setOnSingleClickListener {
                ResetClickLambda(this).invoke()
                if (binding.resetImg.tag == "free") activity?.supportFragmentManager?.popBackStack()
            }
            _binding?.rootView?.setOnSingleClickListener {
                // swallows clicks on the root so they do not reach the views behind it
            }

            _binding!!.adjustCatRecycler.adapter = null

            allImagesCount = arguments?.getInt("allImagesCount", 0) ?: 0
            // With 0 or 1 image there is nothing to share the filter with, so the checkbox is
            // hidden; with 3 images it is shown.
            _binding?.divL?.setVisibility(if (allImagesCount in 0..1) View.GONE else View.VISIBLE)
            imagesIndexOrLimit =
                arguments?.getInt("imagesIndexOrLimit", 0) ?: 0
            val imagePath = arguments?.getString("imagePath", "") ?: ""
            // Held in job so onDestroyView can cancel the restore if the view goes away first.
            job = lifecycleScope.async(Dispatchers.IO) {
                LoadLastStateLambda(this@Filter, imagePath).invoke(this)
            }
        }
        return _binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.let {
            // The listeners are detached before the binding is dropped so the slider holds no
            // reference back to this fragment.
            sliderChangeListener?.let { listener ->
                it.tickImg.removeOnChangeListener(listener)
            }
            onTouchListener?.let { listener ->
                it.tickImg.removeOnSliderTouchListener(listener)
            }
            _binding = null
        }
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view even though the binding itself survives until
        // onDestroy.
        recyclerAdapter = null
        callback?.remove()
        job?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A missing activity counts as offline, so the offline filter list is used.
            val networkAvailable = mActivity?.isNetworkAvailable() ?: false
            try {
                if (networkAvailable)
                    // Only the first answer is taken, from the online or offline source; it
                    // becomes the filter list that the pack list is built from.
                    apiViewModel.filters.observeOnce(viewLifecycleOwner, FilterOnViewCreatedFirstHandler(this))
                else {
                    apiViewModel.offlineFilters.observeOnce(viewLifecycleOwner, FilterOnViewCreatedSecondHandler(this))
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        // The pack list (the adapter is made by the last-state step) and the editor's image changes.
        filterViewModel._filtersLiveData.observe(viewLifecycleOwner, FilterObserveDataStateHandler(this))
        filterAndAdjustmentViewModel.updateStateLiveData.observe(viewLifecycleOwner, FilterObserveUpdateStateHandler(this))
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        callback = backPressCallback
        // Registered against the view's lifecycle, so it is removed automatically when the view is
        // destroyed, as well as explicitly in onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Once the all-images box has been checked (fromChecked), cancelling covers allImagesCount
     * images, e.g. 5 images rather than index 2.
     */
    internal fun backPress() {
        filterAndAdjustmentViewModel.updateCancelFilter(
            fromChecked,
            if (fromChecked) allImagesCount else imagesIndexOrLimit,
            true,
            FilterBackPressCallback
        )
    }

    var recyclerAdapter: EffectsPacksAdapter? = null

    var filterDataStore: FilterDataStore? = null

    /** A pack unlocked by a reward stays unlocked across restarts. */
    suspend fun doAfterRewardPro(id: Int) {
        // If filterDataStore has not been set, the write is skipped and the unlock is not stored.
        filterDataStore?.writeUnlockedId(id)
    }

    /**
     * Throws if read before onCreateView has built the binding or after onDestroy has cleared it.
     */
    val binding get() = _binding!!

    var filterUpdateJob: Job? = null
    var opacityUpdateJob: Job? = null
    var job: Deferred<Unit>? = null


    fun setFilter(position: Int, colorList: FloatArray) {
        // Cancelling the earlier job means that when packs are tapped quickly, only the most
        // recent selection reaches the view model if the earlier one has not started yet.
        filterUpdateJob?.cancel()
        filterUpdateJob = lifecycleScope.launch(Dispatchers.IO) {
            // Check if the job is still active before updating the UI
            if (isActive) {
                // The view model update runs on the main thread; the IO launch only serves as a
                // cancellable hop.
                withContext(Dispatchers.Main) {
                    filterAndAdjustmentViewModel.updateFilterBitmap(
                        allForImages = forAllImages,
                        allImagesCount = if (forAllImages) allImagesCount else imagesIndexOrLimit,
                        isUpdate = false,
                        colorArray = colorList,
                        position = position
                    )
                }
            }
        }
    }

    /**
     * These view models are scoped to the activity, so their state outlives this fragment and is
     * shared with other screens of the same activity.
     */
    val filterViewModel by activityViewModels<FilterViewModel>()
    private val apiViewModel by activityViewModels<ApiViewModel>()
    val filterAndAdjustmentViewModel by activityViewModels<FilterAndAdjustmentViewModel>()


    var sliderChangeListener: SliderChangeListener? = null
    var onTouchListener: Slider.OnSliderTouchListener? = null
    var forAllImages: Boolean = false
    var allImagesCount = 0
    var imagesIndexOrLimit = 0
    var lastSelectedPack: EffectsSpecificCategoryDataModel? = null

    var fromChecked = false


    var mActivity: Activity? = null

    companion object {
        /**
         * Exposed as a static field and shared by every instance, so its contents last as long as
         * the process.
         */
        @JvmField
        val rewardedAssetList = arrayListOf<Int>()
    }
}
