/*
 * Shows frame packs as one vertical list with a tab per category, and turns the user's pick into
 * editor data for the screen this fragment returns to. onCreate sends FetchFrames, and each
 * category in the resulting state is appended to the adapter and gets a tab. A click in
 * onPackClick stores the selected id, shows a downloading dialog and calls apiViewModel.getFrame.
 * The frame observer then routes on the frame's editor string to one of the init*Editor methods,
 * which fill frameEditorViewModel, and pops back with a "requestKeyFrames" result.
 * ConstantsCommon.enableClicks is cleared while a pick is in flight, and fromUser keeps tab taps
 * and list scrolling from driving each other.
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.inapp.helpers.Constants
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.project.common.utils.createDownloadingDialog
import com.project.common.utils.onDismissDialog
import com.project.common.datastore.FrameDataStore
import com.project.common.model.ImgAttributeModel
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.databinding.BaseFramesVerticleFragmentBinding
import com.project.frame_placer.ui.main.adapters.FrameRecyclerAdapterVertical
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetFeatureScreenQuery
import com.elrodex.newflora.GetFrameQuery
import com.elrodex.newflora.GetMainScreenQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaseFramesVerticle : Hilt_BGPacks(16), FrameRecyclerAdapterVertical.OnItemClick {

    /**
     * The three view models are activity-scoped, so the selection, mask and frame data written
     * here outlive this fragment and are shared with the screen it pops back to.
     */
    private val framesViewModel: FrameViewModel by activityViewModels()
    private val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private val apiViewModel: ApiViewModel by activityViewModels()

    /**
     * Created on every new pick in onPackClick; the Success handler only prepares the editor when
     * this is non-null, and onPause dismisses it without clearing the reference.
     */
    private var downloadingDialog: BottomSheetDialog? = null
    private var _binding: BaseFramesVerticleFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding; nothing here resets _binding, so later
     * onCreateView calls reuse the first binding and its root view.
     */
    private val binding get() = _binding!!
    private var callback: OnBackPressedCallback? = null
    /**
     * Set in onAttach only when the context is an Activity; while null, onPackClick creates no
     * downloading dialog.
     */
    var mActivity: Activity? = null
    var recyclerAdapter: FrameRecyclerAdapterVertical? = null

    lateinit var frameDataStore: FrameDataStore
    /**
     * Scratch list shared by all init*Editor methods; each clears it first, so addFrameImageData
     * only ever receives the masks of the frame being opened.
     */
    private val list = ArrayList<ImgAttributeModel>()

    /**
     * Used for Solo, Dual and Multiplex frames; null file entries are skipped, every MASKS entry
     * becomes an ImgAttributeModel, and a FRAME entry sets the path and the original size, with
     * the last FRAME entry winning if several exist. The size is truncated, e.g. a width of
     * "1080.7" gives originalWidth 1080. fromDraft and isShape are only reset inside the loop, so
     * a frame with no files leaves them unchanged.
     */
    private fun initEditor(frame: GetFrameQuery.Frame) {
        list.clear()
        frame.files?.forEach { entry ->
            entry?.let {
                val key = it.key
                val rotation = it.rotation
                val xaxis = it.xaxis
                val yaxis = it.yaxis
                val height = it.height
                val width = it.width
                val file = it.file
                val baseUrl = it.baseUrl

                //add only masks in the list
                if (key.name == "MASKS")
                    // Each number goes through toString and toSafeFloat, so a null attribute,
                    // which prints as "null", becomes 0f instead of throwing.
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(xaxis.toString()), toSafeFloat(yaxis.toString()),
                            toSafeFloat(width.toString()),
                            toSafeFloat(height.toString()),
                            toSafeFloat(rotation.toString())
                        )
                    )

                frameEditorViewModel.fromDraft = false
                //handle frames data here
                if (key.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = toSafeFloat(width.toString()).toInt()
                    frameEditorViewModel.originalHeight = toSafeFloat(height.toString()).toInt()
                }

                frameEditorViewModel.isShape = false
            }
        }
        // Called once after the loop, with an empty list when the frame has no MASKS entries or no
        // files at all.
        frameEditorViewModel.addFrameImageData(list)
    }


    /**
     * Same mapping as initEditor, used for the "Greeting" editor; here fromDraft is also cleared
     * before the loop, so it is false even when the frame has no files.
     */
    private fun initGreetingEditor(frame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = false
        list.clear()
        frame.files?.forEach { entry ->
            entry?.let {
                val key = it.key
                val rotation = it.rotation
                val xaxis = it.xaxis
                val yaxis = it.yaxis
                val height = it.height
                val width = it.width
                val file = it.file
                val baseUrl = it.baseUrl

                //add only masks in the list
                if (key.name == "MASKS")
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(xaxis.toString()), toSafeFloat(yaxis.toString()),
                            toSafeFloat(width.toString()),
                            toSafeFloat(height.toString()),
                            toSafeFloat(rotation.toString())
                        )
                    )

                frameEditorViewModel.fromDraft = false
                //handle frames data here
                if (key.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = toSafeFloat(width.toString()).toInt()
                    frameEditorViewModel.originalHeight = toSafeFloat(height.toString()).toInt()
                }

                frameEditorViewModel.isShape = false
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }

    /**
     * Used for "Pip"; both flags are set before the loop, and each MASKS entry is also passed to
     * setMask as baseUrl plus file, so with several masks setMask is called once per mask in file
     * order.
     */
    private fun initPipEditor(frame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = false
        list.clear()
        frame.files?.forEach { entry ->
            entry?.let {
                val key = it.key
                val rotation = it.rotation
                val xaxis = it.xaxis
                val yaxis = it.yaxis
                val height = it.height
                val width = it.width
                val file = it.file
                val baseUrl = it.baseUrl

                //add only masks in the list
                if (key.name == "MASKS") {
                    frameEditorViewModel.setMask(baseUrl + file)
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(xaxis.toString()), toSafeFloat(yaxis.toString()),
                            toSafeFloat(width.toString()),
                            toSafeFloat(height.toString()),
                            toSafeFloat(rotation.toString())
                        )
                    )
                }

                //handle frames data here
                if (key.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = toSafeFloat(width.toString()).toInt()
                    frameEditorViewModel.originalHeight = toSafeFloat(height.toString()).toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }

    /**
     * Same walk as initPipEditor but sets isShape to true, used for the "Shape" editor; the mask
     * URL is also logged.
     */
    private fun initShapeEditor(frame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = true
        list.clear()
        frame.files?.forEach { entry ->
            entry?.let {
                val key = it.key
                val rotation = it.rotation
                val xaxis = it.xaxis
                val yaxis = it.yaxis
                val height = it.height
                val width = it.width
                val file = it.file
                val baseUrl = it.baseUrl

                //add only masks in the list
                if (key.name == "MASKS") {
                    Log.i("initShapeEditor", "initShapeEditorMask: ${baseUrl + file}")
                    frameEditorViewModel.setMask(baseUrl + file)
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(xaxis.toString()), toSafeFloat(yaxis.toString()),
                            toSafeFloat(width.toString()),
                            toSafeFloat(height.toString()),
                            toSafeFloat(rotation.toString())
                        )
                    )
                }

                //handle frames data here
                if (key.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = toSafeFloat(width.toString()).toInt()
                    frameEditorViewModel.originalHeight = toSafeFloat(height.toString()).toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }


    /**
     * A context that is not an Activity makes the cast throw; the exception is swallowed and
     * mActivity stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mActivity = context as Activity
        } catch (_: Exception) {
        }
    }

    /**
     * Converts attribute text to Float without throwing: "12.5" gives 12.5f, while "", "abc" or
     * "null" give 0f, the last two because toFloat throws NumberFormatException.
     */
    private fun toSafeFloat(str: String): Float {
        return if (str.isNotEmpty()) {
            try {
                str.toFloat()
            } catch (e: Exception) {
                0f
            }
        } else
            0f
    }


    /**
     * On a configuration change the fragment reports configChanges=true under "requestKeyFrames"
     * and pops itself; runCatching swallows failures such as no NavController being found.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            setFragmentResult("requestKeyFrames", bundleOf("configChanges" to true))
            findNavController().popBackStack()
        }
    }

    /**
     * True only while the user is dragging the list, and reset to true after each tab selection;
     * set false while categories are being added so the tab listener does not scroll.
     */
    var fromUser: Boolean = true

    /**
     * The fetch is sent once per fragment instance, not per view, which matches the view being
     * built only the first time onCreateView runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch(Dispatchers.IO) {
            framesViewModel.frameIntent.send(FrameIntent.FetchFrames())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views, listeners and observers are only set up when the binding is first created
        if (_binding == null) {
            val view = inflater.inflate(
                R.layout.base_frames_verticle_fragment,
                container,
                false
            )
            // The binding is assembled by hand; a missing recycler or tab view fails at once with
            // the resource name in the message.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
                )
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout)
                )
            _binding = BaseFramesVerticleFragmentBinding(
                view as ConstraintLayout,
                recyclerView,
                tabLayout,
                0
            )

            // Handing over the stored selectedId keeps the previously picked frame marked when the
            // list is rebuilt.
            recyclerAdapter = FrameRecyclerAdapterVertical(this).apply {
                selectedId = frameEditorViewModel.selectedId
            }
            binding.recyclerView.adapter = recyclerAdapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any state other than dragging, such as settling or idle, sets fromUser to
                    // false.
                    fromUser = newState == RecyclerView.SCROLL_STATE_DRAGGING
                }
            })


            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // A tab's index is used directly as the adapter position, so tab N scrolls
                        // to item N; selections made while fromUser is false do not scroll, and
                        // the flag is set back to true afterwards.
                        if (fromUser)
                            binding.recyclerView.scrollToPosition(it.position)
                    }
                    fromUser = true
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            try {
                // Receives the result of apiViewModel.getFrame; Loading is ignored, Success
                // prepares the editor, and Error re-enables clicks and closes the dialog.
                apiViewModel.frame.observe(viewLifecycleOwner) { frame ->
                    when (frame) {
                        is Response.Loading -> {}
                        is Response.Success -> {
                            // Success work only runs when a downloading dialog exists; it goes in
                            // the block passed with the dialog to Streams.onDismissDialog and runs
                            // on IO. With no dialog, clicks are simply re-enabled.
                            downloadingDialog?.let {
                                onDismissDialog(it) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        ConstantsCommon.enableClicks = false
                                        ConstantsCommon.currentFrameMain = frame.data.frame
                                        ConstantsCommon.currentFrameFeature = null
                                        // The frame is read from the response into
                                        // currentFrameMain before clearFrame is called.
                                        apiViewModel.clearFrame()
                                        ConstantsCommon.currentFrameMain?.let {
                                            // The editor string picks the init method; a value
                                            // matching none of the branches leaves the editor view
                                            // model untouched, but the fragment still posts its
                                            // result and pops back.
                                            it.editor.let { editor ->
                                                when (editor) {
                                                    "Pip" -> {
                                                        initPipEditor(it)
                                                    }

                                                    "Dual" -> {
                                                        initEditor(it)
                                                    }

                                                    "Solo" -> {
                                                        initEditor(it)
                                                    }

                                                    "Shape" -> {
                                                        initShapeEditor(it)
                                                    }

                                                    "Greeting" -> {
                                                        initGreetingEditor(it)
                                                    }

                                                    "Multiplex" -> {
                                                        initEditor(it)
                                                    }
                                                }
                                            }
                                        } ?: kotlin.run {
                                            ConstantsCommon.currentFrameFeature
                                                ?.let { featureFrame ->
                                                featureFrame.editor.let { editor ->
                                                    when (editor) {
                                                        "Pip" -> {
                                                            initPipEditor(featureFrame)
                                                        }

                                                        "Dual" -> {
                                                            initEditor(featureFrame)
                                                        }

                                                        "Solo" -> {
                                                            initEditor(featureFrame)
                                                        }

                                                        "Shape" -> {
                                                            initShapeEditor(featureFrame)
                                                        }

                                                        "Greeting" -> {
                                                            initGreetingEditor(featureFrame)
                                                        }

                                                        "Multiplex" -> {
                                                            initEditor(featureFrame)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Fragment results and navigation are done on Main; when
                                        // the fragment is detached and context is null, both are
                                        // skipped.
                                        context?.let {
                                            withContext(Dispatchers.Main) {
                                                runCatching {
                                                    setFragmentResult(
                                                        "requestKeyFrames",
                                                        bundleOf("refresh" to true)
                                                    )
                                                    this@BaseFramesVerticle.findNavController()
                                                        .popBackStack()
                                                }
                                            }
                                        }
                                    }
                                }
                            } ?: run {
                                ConstantsCommon.enableClicks = true
                            }

                        }

                        is Response.Error -> {
                            // Only changes the flag when clicks are currently disabled, and
                            // re-enables them when the error carries a message; the dialog is then
                            // passed to Streams.onDismissDialog with an empty block.
                            if (!ConstantsCommon.enableClicks)
                                ConstantsCommon.enableClicks = frame.errorMessage != ""

                            downloadingDialog?.let {
                                onDismissDialog(it) {}
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }


            // Builds the list and tabs from the fetched categories, and handles unlocking of the
            // selected frame through RemovePro.
            framesViewModel.state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is FrameFetchingViewState.Idle -> Unit

                    is FrameFetchingViewState.FramesListWithCategory -> {
                        // Each category adds its frames to the adapter's list and one tab titled
                        // with its name; the tab is selected only when it is the first one
                        // (tabCount == 0).
                        state.list.forEachIndexed { index, frames ->
                            // Cleared before addTab so the selection of the first tab does not
                            // trigger a scroll.
                            fromUser = false
                            recyclerAdapter?.let {
                                it.myList.addAll(frames.frames)
                                it.notifyItemRangeInserted(0, frames.frames.size)
                            }

                            binding.tabLayout.let {
                                it.addTab(
                                    it.newTab().apply {
                                        this.text = frames.title
                                    }, it.tabCount == 0
                                )
                            }
                            // After the last category, the scroll to the adapter's
                            // selectedPosition is posted to the next animation frame so it runs
                            // once the new items are laid out.
                            if (index == state.list.size - 1)
                                try {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.recyclerView.postOnAnimation {
                                            recyclerAdapter?.let {
                                                binding.recyclerView.scrollToPosition(it.selectedPosition)
                                            }
                                        }
                                    }
                                } catch (_: Exception) {
                                }
                        }
                        // Nothing above clears the adapter or tabs, so if this state were
                        // delivered again every category and tab would be appended a second time.
                        framesViewModel.resetState()
                    }

                    // The editor that the list goes back to asks to unlock a locked frame.
                    is FrameFetchingViewState.ShowProLayout -> Unit
                    is FrameFetchingViewState.RemovePro -> {
                        // The selected id is recorded as unlocked both in the in-memory list and,
                        // on IO, through frameDataStore, so it stays unlocked after a restart.
                        ConstantsCommon.notifyAdapterForRewardedAssets = true
                        ConstantsCommon.rewardedAssetsList.add(frameEditorViewModel.selectedId.toInt())
                        lifecycleScope.launch(Dispatchers.IO) {
                            frameDataStore.writeUnlockedId(frameEditorViewModel.selectedId.toInt())
                        }

                        // Pro users get a full refresh; otherwise only the selected row is
                        // refreshed, and failures such as a null selectedPosition are swallowed.
                        if (Constants.isProVersion())
                            recyclerAdapter?.notifyDataSetChanged()
                        else {
                            try {
                                recyclerAdapter?.notifyItemChanged(recyclerAdapter?.selectedPosition!!)
                            } catch (_: Exception) {
                            }
                        }
                    }

                }

            }
        }
        // A new enabled callback is registered on each onCreateView and tied to
        // viewLifecycleOwner; it only logs, so the system back press does not leave this screen.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.i("BaseFramesVerticle", "handleOnBackPressed: ")
            }
        }
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, callback!!)

        // Returns the same root view each time, because the binding is created only once.
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    /**
     * Clicks are disabled at once. On IO, the position is stored and the pack id is compared with
     * selectedId: picking the current frame again re-enables clicks and returns without a fetch.
     * Otherwise the id is stored, a downloading dialog is built on Main from the pack's baseUrl
     * and thumb, and the frame is requested; the result reaches the frame observer in
     * onCreateView.
     */
    override fun onPackClick(position: Int, pack: Any?, tagTitle: String) {
        ConstantsCommon.enableClicks = false
        lifecycleScope.launch(Dispatchers.IO) {
            BaseFrames.selectedPosition = position
            when (pack) {
                is GetMainScreenQuery.Frame -> {
                    if (frameEditorViewModel.selectedId == pack.id.toLong()) {
                        ConstantsCommon.enableClicks = true
                        return@launch
                    }
                    frameEditorViewModel.selectedId = pack.id.toLong()

                    withContext(Dispatchers.Main) {
                        // Stays null when mActivity is null, and in that case the Success handler
                        // only re-enables clicks and does not open the editor.
                        downloadingDialog = mActivity?.let { mainAct ->
                            pack.let {
                                createDownloadingDialog(
                                    mainAct,
                                    it.baseUrl,
                                    it.thumb
                                )
                            }
                        }
                    }
                    apiViewModel.getFrame(pack.id, true)
                }

                is GetFeatureScreenQuery.Frame -> {
                    if (frameEditorViewModel.selectedId == pack.id.toLong()) {
                        ConstantsCommon.enableClicks = true
                        return@launch
                    }

                    frameEditorViewModel.selectedId = pack.id.toLong()

                    withContext(Dispatchers.Main) {
                        downloadingDialog = mActivity?.let { mainAct ->
                            pack.let {
                                createDownloadingDialog(
                                    mainAct,
                                    it.baseUrl,
                                    it.thumb
                                )
                            }
                        }
                    }
                    apiViewModel.getFrame(pack.id, true)
                    // After a feature-screen pick, currentFrameMain is cleared; the Success
                    // handler then sets it again from the response.
                    ConstantsCommon.currentFrameMain = null
                }
            }
        }
    }


    /**
     * Closes a visible downloading dialog when the fragment pauses; the field keeps its value, so
     * a later Success still sees a non-null dialog.
     */
    override fun onPause() {
        super.onPause()
        if (downloadingDialog != null) {
            if (downloadingDialog?.isShowing == true)
                downloadingDialog?.dismiss()
        }
    }
}
