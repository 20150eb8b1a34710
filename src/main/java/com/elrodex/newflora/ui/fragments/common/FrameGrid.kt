package com.elrodex.newflora.ui.fragments.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.newflora.GetFeatureScreenQuery
import com.elrodex.newflora.GetMainScreenQuery
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.feature.adapter.FeatureRV
import com.example.ads.admobs.scripts.InlineBanner
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.repo.room.model.FavouriteModel
import com.project.common.repo.room.model.RecentsModel
import com.project.common.utils.enums.PurchaseTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows frames in a FeatureRV grid: the hearts come from the favourites table, a tap opens the
 * frame, and a heart tap adds the frame to the favourites or removes it.
 */
fun Fragment.showFrameGrid(list: RecyclerView, frames: List<GetFeatureScreenQuery.Frame>, screenName: String, categoryName: String) {
    val favourites = (requireActivity() as MainActivity).appDatabase.favouriteDao().getAll()
    favourites.observe(viewLifecycleOwner, object : Observer<List<FavouriteModel>> {
        override fun onChanged(value: List<FavouriteModel>) {
            favourites.removeObserver(this)
            showFrameGrid(list, frames, value.mapNotNull { it.frame }.toSet(), screenName, categoryName)
        }
    })
}

/** The same grid, with the favourites ([saved], as FavouriteTypeConverter JSON) already read. */
fun Fragment.showFrameGrid(list: RecyclerView, frames: List<GetFeatureScreenQuery.Frame>, saved: Set<String>, screenName: String, categoryName: String) {
    val activity = requireActivity() as MainActivity
    val adapter = FeatureRV(activity, ArrayList(), listOf(InlineBanner(), InlineBanner()),
        onFavouriteClick = { activity.toggleFavourite(it as FeatureRV.FrameModel) },
        onPurchaseTypeTagClick = {},
        onClick = { frame, _ -> activity.eventForCategoryClick(frame.toFrameObject(screenName, categoryName)) })
    frames.forEach { adapter.updateSingleItem(FeatureRV.FrameModel(it, FavouriteTypeConverter.toJson(it) in saved)) }
    list.adapter = adapter
}

/** Adds the frame to the favourites table, or removes it, as its heart now shows. */
fun MainActivity.toggleFavourite(model: FeatureRV.FrameModel) {
    val json = FavouriteTypeConverter.toJson(model.frame) ?: return
    lifecycleScope.launch(Dispatchers.IO) {
        if (model.isFavourite) appDatabase.favouriteDao().insert(FavouriteModel(frame = json))
        else appDatabase.favouriteDao().delete(json)
    }
}

/** Recently used is written one change at a time, in the order the frames were opened. */
private val recentsWriter = Dispatchers.IO.limitedParallelism(1)

/** Moves the opened frame to the top of Recently used, as FavouriteTypeConverter JSON. */
fun MainActivity.addToRecents(frameObject: FrameObject) {
    val frame = frameObject.frameBody as? GetFeatureScreenQuery.Frame ?: with(frameObject) {
        GetFeatureScreenQuery.Frame(id, name, thumb, thumbtype, "", false, 0, tags, null, baseUrl)
    }
    val json = FavouriteTypeConverter.toJson(frame) ?: return
    lifecycleScope.launch(recentsWriter) {
        appDatabase.recentsDao().delete(json)
        appDatabase.recentsDao().insert(RecentsModel(frame = json))
    }
}

fun GetFeatureScreenQuery.Frame.toFrameObject(screenName: String, categoryName: String) = FrameObject(
    id = id, name = title, screenName = screenName, categoryName = categoryName, tags = tags ?: "",
    baseUrl = baseUrl ?: "", thumb = thumb, thumbtype = thumbtype,
    rewardedAd = tags?.contains(PurchaseTag.REWARDED.tag) == true, frameBody = this, from = screenName,
)

/**
 * Shows one main-screen menu: its sub menus as single-select chips (the one titled [selected]
 * first) and the frames of the chosen sub menu in the grid.
 */
fun Fragment.showMenu(menu: GetMainScreenQuery.ChildCategory?, chips: RecyclerView, grid: RecyclerView, screenName: String, selected: String?) {
    val children = menu?.children.orEmpty()
    fun show(index: Int) = children.getOrNull(index)?.let { child ->
        showFrameGrid(grid, child.frames.orEmpty().map { it.toFeatureFrame() }, screenName, child.title)
    }
    lateinit var chipsAdapter: CategoriesRVAdapter
    chipsAdapter = CategoriesRVAdapter(children.map { it.title }) { _, index ->
        chipsAdapter.notifyItemChanged(chipsAdapter.mLastSelected)
        chipsAdapter.notifyItemChanged(index)
        show(index)
    }
    chipsAdapter.mSelected = children.indexOfFirst { it.title == selected }.coerceAtLeast(0)
    chips.adapter = chipsAdapter
    show(chipsAdapter.mSelected)
}

fun GetMainScreenQuery.Frame.toFeatureFrame() =
    GetFeatureScreenQuery.Frame(id, title, thumb, thumbtype, assettype, rembg, masks, tags, null, baseUrl)
