/*
 * Serves fixed content from the app's own assets: a home screen listing ten frames, one filter
 * category, one emoji sticker category, and the layout of each frame, all built as literal query
 * Data objects. Each suspend loader first reads its own MutableLiveData and returns at once if it
 * holds Loading or Success. Otherwise the loader moves to Dispatchers.IO, posts Loading, builds
 * the literal, and posts Success, or Error if construction throws. Callers observe the read-only
 * LiveData getters. Home screen frame ids are the keys getFrame switches on, and a loaded frame
 * blocks later loads until clearFrame resets it.
 */
package com.project.common.repo.offline

import android.content.Context
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.project.common.repo.api.apollo.helper.Response
import com.elrodex.newflora.GetFiltersQuery
import com.elrodex.newflora.GetFrameQuery
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery
import com.elrodex.newflora.GetStickersQuery
import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.elrodex.newflora.type.FramesFramesAssettypeChoices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
class OfflineHomeDataRepo(private val context:Context) : OfflineService {


    /**
     * Starts with no value, which passes the guard in getHomeScreenOffline, so the first call
     * builds the screen. No method here resets this field, so once Success is stored every later
     * call returns without posting anything.
     */
    private val _homeScreen =
        MutableLiveData<Response<GetHomeScreenOnlineDataQuery.Data>>()
    /**
     * Observers read the home screen state here. The loader's guard inspects the same backing
     * value to decide whether to build.
     */
    val homeScreen: LiveData<Response<GetHomeScreenOnlineDataQuery.Data>>
        get() = _homeScreen


    /**
     * Holds the last frame that getFrame built, or Error("") after clearFrame. The state held here
     * decides whether getFrame builds anything; the id passed to getFrame does not.
     */
    private val _frame =
        MutableLiveData<Response<GetFrameQuery.Data>>()

    /**
     * A Success here holds the frame that was built last. An Error with an empty message most
     * often comes from clearFrame. It can also come from a failed build whose exception message
     * was an empty string.
     */
    val frame : LiveData<Response<GetFrameQuery.Data>>
        get() = _frame

    /**
     * Moves from null to Loading to Success like the other fields. Like _homeScreen and _filters,
     * nothing in this class ever sets it back.
     */
    private val _stickers =
        MutableLiveData<Response<GetStickersQuery.Data>>()

    /**
     * Filled once by getFilters. Any later call finds Success and posts nothing.
     */
    private val _filters =
        MutableLiveData<Response<GetFiltersQuery.Data>>()

    /**
     * After a successful load, observers receive one ParentCategory that holds four effects.
     */
    val filters: LiveData<Response<GetFiltersQuery.Data>> get() = _filters

    /**
     * Builds the home screen only when _homeScreen holds null or Error. The two categories and
     * their ten frame ids are the same ids that getFrame accepts. Home frame ids are Int, matching
     * getFrame's parameter, while the Frame that getFrame builds carries its id as a String such
     * as "7".
     */
    override suspend fun getHomeScreenOffline(){
        // Skip while a load is running or the data is already there
        if(_homeScreen.value !is Response.Loading && _homeScreen.value !is Response.Success)
        {
            // This first Loading is posted from the caller's thread, before the switch to IO.
            // postValue does not change value right away, so the guard above reads Loading only
            // after the main thread has handled this post.
            _homeScreen.postValue(Response.Loading())
        // withContext suspends the caller until the block ends, so getHomeScreenOffline returns
        // only after Success or Error has been posted. Nothing in the block opens a file: the
        // asset paths are only strings at this point.
        withContext(Dispatchers.IO){
            // This second Loading comes from the IO thread. If several posts are pending before
            // the main thread runs, LiveData sends only the newest one. Observers may therefore
            // see a single Loading, or none if Success follows quickly.
            _homeScreen.postValue(Response.Loading())
            // Only building the literal sits inside try, so a throw from any constructor becomes
            // an Error state instead of leaving the coroutine. In the literal, category "1" has
            // the same title and apioption ("Solo"), but category "2" has title "Dual" and
            // apioption "Couple". Code matching on one of these fields will not find the other's
            // text.
            try {
                // One Screen, id "100", with two categories. Category "1" holds frame ids 1 to 5
                // (Solo) and category "2" holds 6 to 10 (Dual). Every frame id here has a case in getFrame, and each
                // cover is the same path as that id's COVER file there; for example, id 7 uses
                // dual/cover2.webp. A frame id added here without a getFrame case opens frame 1's
                // data instead.
                val offlineHomeScreen = GetHomeScreenOnlineDataQuery.Data(
                    listOf(
                        GetHomeScreenOnlineDataQuery.Screen(
                            id = "100",
                            title = "HomeOffline",
                            categories = listOf(
                                GetHomeScreenOnlineDataQuery.Category(
                                    id = "1",
                                    title = "Solo",
                                    apioption = "Solo",
                                    frames = listOf(
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 1,
                                            title = "Solo 1",
                                            thumb = "file:///android_asset/offline_data/solo_frame/cover1.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 1,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 2,
                                            title = "Solo 2",
                                            thumb = "file:///android_asset/offline_data/solo_frame/cover2.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 1,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 3,
                                            title = "Solo 3",
                                            thumb = "file:///android_asset/offline_data/solo_frame/cover3.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 1,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 4,
                                            title = "Solo 4",
                                            thumb = "file:///android_asset/offline_data/solo_frame/cover4.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 1,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 5,
                                            title = "Solo 5",
                                            thumb = "file:///android_asset/offline_data/solo_frame/cover5.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 1,
                                            tags = "Free",
                                            baseUrl = ""
                                        )
                                    )
                                ),
                                GetHomeScreenOnlineDataQuery.Category(
                                    id = "2",
                                    title = "Dual",
                                    apioption = "Couple",
                                    frames = listOf(
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 6,
                                            title = "Dual 6",
                                            thumb = "file:///android_asset/offline_data/dual/cover1.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 2,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 7,
                                            title = "Dual 7",
                                            thumb = "file:///android_asset/offline_data/dual/cover2.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 2,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 8,
                                            title = "Dual 8",
                                            thumb = "file:///android_asset/offline_data/dual/cover3.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 2,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 9,
                                            title = "Dual 9",
                                            thumb = "file:///android_asset/offline_data/dual/cover4.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 2,
                                            tags = "Free",
                                            baseUrl = ""
                                        ),
                                        GetHomeScreenOnlineDataQuery.Frame(
                                            id = 10,
                                            title = "Dual 10",
                                            thumb = "file:///android_asset/offline_data/dual/cover5.webp",
                                            thumbtype = "portrait",
                                            assettype = "FRAME",
                                            rembg = false,
                                            masks = 2,
                                            tags = "Free",
                                            baseUrl = ""
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
                // Success replaces Loading. From then on the guard stops every later call before
                // it posts, so this instance keeps this one screen, id "100", for its lifetime.
                _homeScreen.postValue(Response.Success(offlineHomeScreen))
            }
            catch (e : Exception){
                // e.message is nullable, and calling toString on a null message gives the text
                // "null", so the Error payload is never a null reference. An Error passes the
                // guard, so the next call builds again.
                _homeScreen.postValue(Response.Error(e.message.toString()))
            }

        }
        }
    }

    /**
     * This is the only public read of the sticker state. It is declared here, after
     * getHomeScreenOffline, but it reads _stickers just like the other getters read their fields.
     */
    val stickers: LiveData<Response<GetStickersQuery.Data>> get() = _stickers

    /**
     * Unlike getHomeScreenOffline and getFrame, this loader posts no Loading before the switch to
     * Dispatchers.IO. Its only Loading is posted from the IO thread.
     */
    override suspend fun getFilters() {
        // This if has no braces, so it guards only the withContext call, which holds the whole
        // body. When the value is Loading or Success, the method returns without posting. With
        // null, Error or any other state, the load runs.
        if(_filters.value!is Response.Loading&&_filters.value!is Response.Success)
            // The caller stays suspended here until Success or Error has been posted from inside
            // the block.
            withContext(Dispatchers.IO){
        // This Loading and the Success posted soon after it may both be pending at the same time.
        // In that case LiveData dispatches only the Success, so observers may never see Loading.
        _filters.postValue(Response.Loading())
        try {
            // There is one ParentCategory, id "338", tagged "Free". Its effects are listed in the
            // order 148, 150, 149, 151, with titles Euro 1, Euro 3, Euro 2, Euro 4, so list
            // position follows neither id nor title. Each effect string has 20 comma-separated
            // numbers. In all four strings the 5th, 10th and 15th numbers are equal, and the last
            // five are 0.0,0.0,0.0,1.0,0.0.
            val offlineFilters = GetFiltersQuery.Data(
                listOf(
                    GetFiltersQuery.ParentCategory(
                        id = "338",
                        title = "Euro",
                        tag = GetFiltersQuery.Tag("Free"),
                        effects = listOf(
                            GetFiltersQuery.Effect(
                                id = "148",
                                title = "Euro 1",
                                effect = "1.0124,0.1539,0.2501,0.1022,-21.5900,0.1569,1.2597,-0.0002,0.0594,-21.5900,-0.0353,0.4494,1.0023,0.0381,-21.5900,0.0,0.0,0.0,1.0,0.0",
                                cover = "",
                                baseUrl = "",
                                tags = listOf(GetFiltersQuery.Tag1("Free"))
                            ),
                            GetFiltersQuery.Effect(
                                id = "150",
                                title = "Euro 3",
                                effect = "1.2427,0.3042,-0.0341,-0.0410,-7.1144,0.0418,1.4344,0.0365,-0.0180,-7.1144,0.0960,0.2208,1.1960,-0.0064,-7.1144,0.0,0.0,0.0,1.0,0.0",
                                cover = "",
                                baseUrl = "",
                                tags = listOf(GetFiltersQuery.Tag1("Free"))
                            ),
                            GetFiltersQuery.Effect(
                                id = "149",
                                title = "Euro 2",
                                effect = "0.8430,0.1547,0.3673,0.0514,-5.4748,0.1612,1.2372,-0.0847,0.0239,-5.4748,-0.0843,0.6884,0.8112,0.0102,-5.4748,0.0,0.0,0.0,1.0,0.0",
                                cover = "",
                                baseUrl = "",
                                tags = listOf(GetFiltersQuery.Tag1("Free"))
                            ),
                            GetFiltersQuery.Effect(
                                id = "151",
                                title = "Euro 4",
                                effect = "1.1926,0.1693,0.0783,0.0326,-38.0561,0.0990,1.2401,0.1011,0.0177,-38.0561,0.1165,0.1425,1.1812,0.0103,-38.0561,0.0,0.0,0.0,1.0,0.0",
                                cover = "",
                                baseUrl = "",
                                tags = listOf(GetFiltersQuery.Tag1("Free"))
                            ),
                        )
                    )
                )
            )

            // Stored once. _filters is never reset here, so later calls stop at the guard and
            // observers keep this same list.
            _filters.postValue(Response.Success(offlineFilters))
        } catch (e: Exception) {
            // A null message becomes the text "null" through toString. Because Error passes the
            // guard, the next getFilters call tries again.
            _filters.postValue(Response.Error(e.message.toString()))
        }
            }
    }
    
    /**
     * Builds the layout for one frame id. Order of calls matters: after getFrame(3) succeeds,
     * getFrame(7) returns at the guard and frame still holds frame 3. Callers that switch frames
     * therefore call clearFrame between the two. Ids 1 to 5 give Solo layouts and 6 to 10 give
     * Dual layouts. Any other Int, such as 0, 11 or -1, takes the else branch.
     */
    override suspend fun getFrame(id : Int) {
        // A loaded frame stays until clearFrame() resets the state
        if(_frame.value !is Response.Loading && _frame.value !is Response.Success)
        {
            // Posted from the caller's thread before moving to IO. The guard reads this Loading
            // only after the main thread has processed the post.
            _frame.postValue(Response.Loading())
            // The caller resumes only after Success or Error is posted below.
            withContext(Dispatchers.IO){
                // The second Loading, the whole when, and the Success post all run inside this
                // try, so a throw from any constructor becomes an Error.
                try {
                    // A second Loading, this time from the IO thread. LiveData dispatches only the
                    // latest of several pending posts, so observers may see one Loading, or none
                    // if Success arrives first.
                    _frame.postValue(Response.Loading())
                    // Each case wraps exactly one Frame in a Data. Its id string matches the Int
                    // that selected the case, except in else. All sizes and positions are strings
                    // with two decimals, such as "560.00". rotation is "0.00" in every case.
                    val offlineFrame = when (id) {
                        // The COVER box here spans x 114 to 446 and y 190 to 744, found by adding
                        // 332 and 554 to its offsets. Cases 1 to 5 and else all share this COVER
                        // box and the 560 x 933 FRAME at 0,0. They differ only in the file number
                        // N and in the MASKS box.
                        1 -> {
                            // Solo layout: a FRAME image of 560 x 933 at 0,0 and a single MASKS
                            // slot inside it. Here that slot runs from x 124 to 444 (124 + 320)
                            // and from y 193 to 783 (193 + 590). COVER and MASKS both point at the
                            // same coverN.webp. masks = 1 matches the one MASKS entry.
                            // In Solo cases FRAME comes second in files.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "1",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover1.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame1.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover1.webp",
                                            width = "320.00",
                                            height = "590.00",
                                            xaxis = "124.00",
                                            yaxis = "193.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Case 2 keeps the shared Solo COVER and FRAME and has the largest Solo
                        // slot: 457 x 813 at 53,63, so it runs from x 53 to 510 and y 63 to 876.
                        // That leaves 50 px on the right (560 - 510) and 57 px below (933 - 876)
                        // inside the FRAME.
                        2 -> {
                            // N is 2 in all three paths. The MASKS file is the same coverN.webp as
                            // COVER, as in every Solo case, and only the box numbers separate the
                            // two entries.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "2",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover2.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame2.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover2.webp",
                                            width = "457.00",
                                            height = "813.00",
                                            xaxis = "53.00",
                                            yaxis = "63.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // The case 3 slot is 355 x 733 at 101,94, so it runs from x 101 to 456 and
                        // from y 94 to 827. The other entries are the shared Solo ones, with N =
                        // 3.
                        3 -> {
                            // title, editor and category are all "Solo" for ids 1 to 5 and all
                            // "Dual" for ids 6 to 10. Branching on any one of the three gives the
                            // same split.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "3",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover3.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame3.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover3.webp",
                                            width = "355.00",
                                            height = "733.00",
                                            xaxis = "101.00",
                                            yaxis = "94.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // The case 4 slot is 378 x 704 at 91,114, so it runs from x 91 to 469 and
                        // from y 114 to 818.
                        4 -> {
                            // isComplex is false in every Solo case and in else, and true in every
                            // Dual case. It always agrees with masks being 1 or 2.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "4",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover4.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame4.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover4.webp",
                                            width = "378.00",
                                            height = "704.00",
                                            xaxis = "91.00",
                                            yaxis = "114.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // The case 5 slot is 418 x 801 at 71,73, so it runs from x 71 to 489 and
                        // from y 73 to 874.
                        5 -> {
                            // This is the last Solo case. The next id, 6, switches the folder from
                            // solo_frame to dual and starts the file numbers again at 1.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "5",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover5.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame5.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover5.webp",
                                            width = "418.00",
                                            height = "801.00",
                                            xaxis = "71.00",
                                            yaxis = "73.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Dual file numbers restart at 1. For id n, the files are
                        // dual/cover(n-5).webp and dual/frame(n-5).webp, so id 6 uses cover1 and
                        // frame1, and id 10 uses cover5 and frame5. The home screen thumb for each
                        // Dual id follows the same rule.
                        6 -> {
                            // Dual layout: COVER swaps width and height to 554 x 332. There are
                            // two MASKS entries, one per person for masks = 2. FRAME is
                            // listed last here, after the masks, but second in the Solo cases. In
                            // this case the top slot runs x 127 to 435 and y 102 to 414; the
                            // bottom slot has the same x range and runs y 549 to 861.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "6",
                                    title = "Dual",
                                    editor = "Dual",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = true,
                                    category = GetFrameQuery.Category("Dual"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/dual/cover1.webp",
                                            width = "554.00",
                                            height = "332.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover1.webp",
                                            width = "308.00",
                                            height = "312.00",
                                            xaxis = "127.00",
                                            yaxis = "102.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover1.webp",
                                            width = "308.00",
                                            height = "312.00",
                                            xaxis = "127.00",
                                            yaxis = "549.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/dual/frame1.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 2,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Case 7 has the widest, flattest slots: both are 367 x 190. The top slot
                        // runs from x 97 to 464 and y 164 to 354. The bottom slot starts one pixel
                        // further right, so it runs from x 98 to 465 and y 581 to 771. The two
                        // slots are 227 px apart vertically (581 - 354).
                        7 -> {
                            // In every Dual case the first MASKS entry is the upper slot: its
                            // yaxis values are 102, 164, 120, 63 and 88, against 549, 581, 557,
                            // 495 and 465 for the second entry. List order therefore runs from top
                            // to bottom.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "7",
                                    title = "Dual",
                                    editor = "Dual",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = true,
                                    category = GetFrameQuery.Category("Dual"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/dual/cover2.webp",
                                            width = "554.00",
                                            height = "332.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover2.webp",
                                            width = "367.00",
                                            height = "190.00",
                                            xaxis = "97.00",
                                            yaxis = "164.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover2.webp",
                                            width = "367.00",
                                            height = "190.00",
                                            xaxis = "98.00",
                                            yaxis = "581.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/dual/frame2.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 2,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Case 8's slots share width 255 and x 152, so both run from x 152 to 407.
                        // Their heights differ: the top slot is 256 tall (y 120 to 376) and the
                        // bottom slot is 258 tall (y 557 to 815).
                        8 -> {
                            // masks = 2 here and in the home screen entry for id 8. Both are
                            // separate literals, so changing the slot count of a frame means
                            // editing both places, plus the number of MASKS entries.
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "8",
                                    title = "Dual",
                                    editor = "Dual",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = true,
                                    category = GetFrameQuery.Category("Dual"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/dual/cover3.webp",
                                            width = "554.00",
                                            height = "332.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover3.webp",
                                            width = "255.00",
                                            height = "256.00",
                                            xaxis = "152.00",
                                            yaxis = "120.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover3.webp",
                                            width = "255.00",
                                            height = "258.00",
                                            xaxis = "152.00",
                                            yaxis = "557.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/dual/frame3.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 2,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Case 9's slots are both 377 x 383 but are not aligned. The top slot runs
                        // from x 117 to 494 and y 63 to 446. The bottom slot is 51 px further
                        // left, running from x 66 to 443 and y 495 to 878. The gap between them is
                        // 49 px.
                        9 -> {
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "9",
                                    title = "Dual",
                                    editor = "Dual",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = true,
                                    category = GetFrameQuery.Category("Dual"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/dual/cover4.webp",
                                            width = "554.00",
                                            height = "332.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover4.webp",
                                            width = "377.00",
                                            height = "383.00",
                                            xaxis = "117.00",
                                            yaxis = "63.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover4.webp",
                                            width = "377.00",
                                            height = "383.00",
                                            xaxis = "66.00",
                                            yaxis = "495.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/dual/frame4.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 2,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        // Case 10's slots share x 83 and width 393, so both run from x 83 to 476.
                        // The top slot is 360 tall (y 88 to 448) and the bottom slot is 355 tall
                        // (y 465 to 820), leaving a 17 px gap, the smallest of the Dual cases.
                        10 -> {
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "10",
                                    title = "Dual",
                                    editor = "Dual",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = true,
                                    category = GetFrameQuery.Category("Dual"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/dual/cover5.webp",
                                            width = "554.00",
                                            height = "332.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover5.webp",
                                            width = "393.00",
                                            height = "360.00",
                                            xaxis = "83.00",
                                            yaxis = "88.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/dual/cover5.webp",
                                            width = "393.00",
                                            height = "355.00",
                                            xaxis = "83.00",
                                            yaxis = "465.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/dual/frame5.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 2,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }

                        else -> {
                            // For example, getFrame(0), getFrame(11) and getFrame(-1) all land
                            // here. Each posts the same Solo frame as getFrame(1), reported with
                            // id "1".
                            GetFrameQuery.Data(
                                GetFrameQuery.Frame(
                                    id = "1",
                                    title = "Solo",
                                    editor = "Solo",
                                    assettype = FramesFramesAssettypeChoices.FRAME,
                                    rembg = false,
                                    isComplex = false,
                                    category = GetFrameQuery.Category("Solo"),
                                    files = listOf(
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.COVER,
                                            file = "file:///android_asset/offline_data/solo_frame/cover1.webp",
                                            width = "332.00",
                                            height = "554.00",
                                            xaxis = "114.00",
                                            yaxis = "190.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.FRAME,
                                            file = "file:///android_asset/offline_data/solo_frame/frame1.webp",
                                            width = "560.00",
                                            height = "933.00",
                                            xaxis = "0.00",
                                            yaxis = "0.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        ),
                                        GetFrameQuery.File(
                                            key = FramesFilesKeyChoices.MASKS,
                                            file = "file:///android_asset/offline_data/solo_frame/cover1.webp",
                                            width = "320.00",
                                            height = "590.00",
                                            xaxis = "124.00",
                                            yaxis = "193.00",
                                            rotation = "0.00",
                                            clipFile = null,
                                            effect = "",
                                            adjustment = false,
                                            baseUrl = ""
                                        )
                                    ),
                                    masks = 1,
                                    tags = "Free",
                                    baseUrl = ""
                                )
                            )
                        }
                    }
                    // Because the when has an else branch, offlineFrame is always a Data here. The
                    // catch runs only if a constructor throws.
                    _frame.postValue(Response.Success(offlineFrame))
                }
                catch (e : Exception){
                    // A null message becomes "null" through toString. An Error from a failed build
                    // passes the guard, so the next getFrame call tries again with whatever id it
                    // is given.
                    _frame.postValue(Response.Error(e.message.toString()))
                }
            }
        }
    }

    /**
     * Loads the emoji sticker list. Like getFilters, it posts Loading only from the IO thread.
     * Like every loader here, it leaves a stored Success untouched on later calls.
     */
    override suspend fun getStickers() {
        // A null or Error value lets the load run. Loading or Success makes the method return with
        // no post.
        if(_stickers.value !is Response.Loading && _stickers.value !is Response.Success) {
            // The caller stays suspended until the sticker list has been posted as Success or
            // Error.
            withContext(Dispatchers.IO) {
                // This Loading and the Success posted shortly after may be merged by LiveData into
                // a single delivery of the Success.
                _stickers.postValue(Response.Loading())
                try {
                    // Each path is stickers/emoji/N.webp, where N equals the id, under the APK
                    // assets folder. The list holds 33 entries: ids "1" to "30" in order, with
                    // "13" appearing four times with the same title and file each time.
                    val offlineStickers = GetStickersQuery.Data(
                        listOf(
                            GetStickersQuery.ParentCategory(
                                id = "313",
                                title = "Emoji",
                                tag = GetStickersQuery.Tag("Free"),
                                stickers = listOf(
                                    GetStickersQuery.Sticker(
                                        id = "1",
                                        title = "Emoji 1",
                                        file = "file:///android_asset/stickers/emoji/1.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "2",
                                        title = "Emoji 2",
                                        file = "file:///android_asset/stickers/emoji/2.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "3",
                                        title = "Emoji 3",
                                        file = "file:///android_asset/stickers/emoji/3.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "4",
                                        title = "Emoji 4",
                                        file = "file:///android_asset/stickers/emoji/4.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "5",
                                        title = "Emoji 5",
                                        file = "file:///android_asset/stickers/emoji/5.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "6",
                                        title = "Emoji 6",
                                        file = "file:///android_asset/stickers/emoji/6.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "7",
                                        title = "Emoji 7",
                                        file = "file:///android_asset/stickers/emoji/7.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "8",
                                        title = "Emoji 8",
                                        file = "file:///android_asset/stickers/emoji/8.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "9",
                                        title = "Emoji 9",
                                        file = "file:///android_asset/stickers/emoji/9.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "10",
                                        title = "Emoji 10",
                                        file = "file:///android_asset/stickers/emoji/10.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "11",
                                        title = "Emoji 11",
                                        file = "file:///android_asset/stickers/emoji/11.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "12",
                                        title = "Emoji 12",
                                        file = "file:///android_asset/stickers/emoji/12.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "13",
                                        title = "Emoji 13",
                                        file = "file:///android_asset/stickers/emoji/13.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "13",
                                        title = "Emoji 13",
                                        file = "file:///android_asset/stickers/emoji/13.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "13",
                                        title = "Emoji 13",
                                        file = "file:///android_asset/stickers/emoji/13.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "13",
                                        title = "Emoji 13",
                                        file = "file:///android_asset/stickers/emoji/13.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "14",
                                        title = "Emoji 14",
                                        file = "file:///android_asset/stickers/emoji/14.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "15",
                                        title = "Emoji 15",
                                        file = "file:///android_asset/stickers/emoji/15.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "16",
                                        title = "Emoji 16",
                                        file = "file:///android_asset/stickers/emoji/16.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "17",
                                        title = "Emoji 17",
                                        file = "file:///android_asset/stickers/emoji/17.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "18",
                                        title = "Emoji 18",
                                        file = "file:///android_asset/stickers/emoji/18.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "19",
                                        title = "Emoji 19",
                                        file = "file:///android_asset/stickers/emoji/19.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "20",
                                        title = "Emoji 20",
                                        file = "file:///android_asset/stickers/emoji/20.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "21",
                                        title = "Emoji 21",
                                        file = "file:///android_asset/stickers/emoji/21.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "22",
                                        title = "Emoji 22",
                                        file = "file:///android_asset/stickers/emoji/22.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "23",
                                        title = "Emoji 23",
                                        file = "file:///android_asset/stickers/emoji/23.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "24",
                                        title = "Emoji 24",
                                        file = "file:///android_asset/stickers/emoji/24.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "25",
                                        title = "Emoji 25",
                                        file = "file:///android_asset/stickers/emoji/25.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "26",
                                        title = "Emoji 26",
                                        file = "file:///android_asset/stickers/emoji/26.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "27",
                                        title = "Emoji 27",
                                        file = "file:///android_asset/stickers/emoji/27.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "28",
                                        title = "Emoji 28",
                                        file = "file:///android_asset/stickers/emoji/28.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "29",
                                        title = "Emoji 29",
                                        file = "file:///android_asset/stickers/emoji/29.webp",
                                        baseUrl = ""
                                    ),
                                    GetStickersQuery.Sticker(
                                        id = "30",
                                        title = "Emoji 30",
                                        file = "file:///android_asset/stickers/emoji/30.webp",
                                        baseUrl = ""
                                    )
                                )
                            ),
                        )
                    )
                    // Any lookup or list diff keyed on sticker id meets "13" at four positions,
                    // indices 12 to 15. Up to id 13 the index is n - 1; after it the index is n +
                    // 2, so id 14 sits at 16 and id 30 at 32, the last of the 33 entries.
                    _stickers.postValue(Response.Success(offlineStickers))
                } catch (e: Exception) {
                    // A null message becomes "null" through toString. Because Error passes the
                    // guard, the next getStickers call tries again.
                    _stickers.postValue(Response.Error(e.message.toString()))
                }
            }
        }
    }

    /**
     * clearFrame is a plain function, not suspend, and can be called from any thread. It touches
     * only _frame, so the home screen, filters and stickers keep their stored Success.
     */
    fun clearFrame(){
        // Error("") serves as the reset state because it is neither Loading nor Success, so
        // getFrame's guard passes next time. Observers of frame receive it as an Error with an
        // empty message, not as a cleared value. On the main thread it is set at once, so a
        // getFrame right after it builds; from another thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) _frame.value = Response.Error("") else _frame.postValue(Response.Error(""))
    }
}
