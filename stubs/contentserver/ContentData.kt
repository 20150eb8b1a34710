// Stand-in for the app's content server (not reachable here): the small catalogue it serves.
// Every image named here is a placeholder that ContentServer draws on request under /files/.
package contentserver

/** A frame of the catalogue: the editor that opens it, its masks, category and search tags. */
internal data class FrameItem(
    val id: Int,
    val title: String,
    val editor: String,
    val assettype: String,
    val masks: Int,
    val category: String,
    val tags: String,
    val thumbtype: String,
    val rembg: Boolean = false,
    val purchase: String = "Free",
)

internal class ContentData(private val baseUrl: String) {
    val frames = listOf(
        FrameItem(1, "Red Rose", "Solo", "FRAME", 1, "Love", "love,rose", "portrait"),
        FrameItem(2, "Two Hearts", "Dual", "FRAME", 2, "Love", "love,heart", "landscape"),
        FrameItem(3, "Family Wall", "Multiplex", "FRAME", 3, "Family", "family,home", "square", purchase = "Paid"),
        FrameItem(4, "Picture in Picture", "Pip", "FRAME", 1, "Nature", "nature,leaf", "portrait"),
        FrameItem(5, "Happy Birthday", "Greeting", "FRAME", 1, "Birthday", "birthday,cake", "portrait"),
        FrameItem(6, "Heart Shape", "Shape", "FRAME", 1, "Love", "love,heart,shape", "square", purchase = "Paid"),
        FrameItem(7, "Forest Light", "Solo", "EFFECT", 0, "Effects", "nature,light", "portrait"),
        FrameItem(8, "Double Exposure", "Solo", "BLEND", 0, "Effects", "blend,night", "portrait"),
        FrameItem(11, "Golden Leaf", "Solo", "FRAME", 1, "Nature", "nature,leaf", "portrait", purchase = "Rewarded"),
    )

    /** A blend whose photo loses its background (rembg), shown only under Styles. */
    private val cutOut = FrameItem(12, "Cut Out", "Solo", "BLEND", 0, "Effects", "blend,cutout", "portrait", rembg = true)

    private fun file(name: String) = name
    private fun tag(title: String) = mapOf("title" to title)

    /** A frame as the list screens show it (home, featured, main screen, search). */
    fun listFrame(item: FrameItem) = mapOf(
        "id" to item.id, "title" to item.title, "thumb" to file("thumb_${item.id}.png"), "thumbtype" to item.thumbtype,
        "assettype" to item.assettype, "rembg" to item.rembg, "masks" to item.masks,
        "tags" to "${item.tags},${item.purchase}", "hashtag" to item.tags.split(",").map(::tag), "baseUrl" to baseUrl,
    )

    /** A frame with its files: cover, frame and one mask per photo, placed on a 1080 x 1920 canvas. */
    fun frame(id: Int): Map<String, Any?>? {
        val item = (frames + cutOut).find { it.id == id } ?: return null
        val files = mutableListOf(fileOf("COVER", "cover_$id.png", 0), fileOf("FRAME", "frame_$id.png", 0))
        repeat(item.masks) { files += fileOf("MASKS", "mask_${id}_$it.png", it + 1, item.masks) }
        if (item.assettype == "EFFECT") files += fileOf(item.assettype, "${item.assettype.lowercase()}_$id.png", 0)
        // A blend: a background, a place for the user's photo (the middle third) and two effect layers.
        if (item.assettype == "BLEND") files += listOf(fileOf("BG", "bg_$id.png", 0), fileOf("MASKS", "mask_${id}_0.png", 2, 3),
            fileOf("CLIP", "clip_$id.png", 0, effect = "BlendMode.SCREEN"), fileOf("OVERLAY", "overlay_$id.png", 0, effect = "BlendMode.OVERLAY"))
        return mapOf(
            "id" to "$id", "title" to item.title, "editor" to item.editor, "assettype" to item.assettype,
            "rembg" to item.rembg, "isComplex" to (item.masks > 1), "category" to mapOf("title" to item.category),
            "files" to files, "masks" to item.masks, "tags" to "${item.tags},${item.purchase}", "baseUrl" to baseUrl,
        )
    }

    private fun fileOf(key: String, name: String, slot: Int, slots: Int = 1, effect: String = ""): Map<String, Any?> {
        val height = if (slot == 0) 1920.0 else 1920.0 / slots
        return mapOf(
            "key" to key, "file" to name, "width" to 1080.0, "height" to height, "xaxis" to 0.0,
            "yaxis" to if (slot == 0) 0.0 else height * (slot - 1), "rotation" to 0.0, "clipFile" to null,
            "effect" to effect, "adjustment" to false, "baseUrl" to baseUrl,
        )
    }

    private fun effect(id: Int, title: String, tags: String, mode: String) = mapOf("title" to title, "tags" to tags, "baseUrl" to baseUrl,
        "files" to listOf(mapOf("id" to "$id", "file" to "effect_$id.png", "effect" to mode, "baseUrl" to baseUrl)))

    /** Effects and filters, stickers and backgrounds, by the apiOption the app asks for. */
    fun parentCategories(apiOption: String?): List<Map<String, Any?>> = when (apiOption) {
        "effect" -> listOf(
            mapOf("id" to "30", "title" to "Light", "tag" to tag("Free"), "frames" to frames.filter { it.assettype != "FRAME" }.map { item ->
                effect(item.id, item.title, item.purchase, if (item.assettype == "BLEND") "BlendMode.OVERLAY" else "BlendMode.SCREEN")
            }),
            mapOf("id" to "31", "title" to "Colour", "tag" to tag("Free"), "frames" to listOf(
                effect(9, "Warm Glow", "Rewarded", "BlendMode.MULTIPLY"), effect(10, "Sunset", "Paid", "BlendMode.SOFT_LIGHT"))),
        )
        "filter" -> listOf(
            mapOf("id" to "40", "title" to "Classic", "tag" to tag("Free"), "effects" to listOf(
                filter("41", "Warm", "1.2,0,0,0,0, 0,1.0,0,0,0, 0,0,0.8,0,0, 0,0,0,1,0", "Free"),
                filter("42", "Cool", "0.8,0,0,0,0, 0,1.0,0,0,0, 0,0,1.2,0,0, 0,0,0,1,0", "Free"),
                filter("43", "Mono", "0.33,0.59,0.11,0,0, 0.33,0.59,0.11,0,0, 0.33,0.59,0.11,0,0, 0,0,0,1,0", "Paid"),
                filter("44", "Vintage", "0.9,0.3,0,0,20, 0.2,0.8,0,0,10, 0,0.2,0.6,0,0, 0,0,0,1,0", "Rewarded"),
            ))
        )
        else -> listOf(
            mapOf("id" to "50", "title" to "Shapes", "tag" to tag("Free"), "stickers" to (1..4).map {
                mapOf("id" to "5$it", "title" to "${apiOption ?: "sticker"} $it", "file" to "${apiOption ?: "sticker"}_$it.png", "baseUrl" to baseUrl)
            }),
            mapOf("id" to "60", "title" to "Premium", "tag" to tag("Rewarded"), "stickers" to (1..2).map {
                mapOf("id" to "6$it", "title" to "premium $it", "file" to "premium_$it.png", "baseUrl" to baseUrl)
            }),
        )
    }

    private fun filter(id: String, title: String, matrix: String, tag: String) = mapOf(
        "id" to id, "title" to title, "effect" to matrix.replace(" ", ""), "cover" to "filter_$id.png",
        "baseUrl" to baseUrl, "tags" to listOf(tag(tag)),
    )

    /** The featured screen's tabs, each with its frames under one tag per category. */
    fun allTags() = listOf("For you" to frames.take(6), "Most used" to frames.drop(1).take(4), "Today special" to frames.takeLast(3))
        .map { (title, items) ->
            mapOf("title" to title, "tags" to items.groupBy { it.category }.map { (category, inCategory) ->
                mapOf("title" to category, "tags" to listOf(tag(category)), "frames" to inCategory.map(::listFrame))
            })
        }

    /** The home screen: one screen whose categories group the frames. */
    fun screens() = listOf(mapOf("id" to "1", "title" to "Home", "categories" to categoryGroups("frame")))

    private fun categoryGroups(apioption: String) = frames.filter { it.assettype == "FRAME" }.groupBy { it.category }.entries
        .mapIndexed { index, (title, items) -> mapOf("id" to "${10 + index}", "title" to title, "apioption" to apioption, "frames" to items.map(::listFrame)) }

    /** The main screen's menus: each menu's sub menus hold their frames. */
    fun mainCategories() = listOf(
        mapOf("title" to "Frames", "children" to frames.filter { it.assettype == "FRAME" }.groupBy { it.category }.map { (title, items) ->
            mapOf("title" to title, "frames" to items.map(::listFrame))
        }),
        mapOf("title" to "Effects", "children" to listOf(mapOf("title" to "Effects", "frames" to frames.filter { it.assettype != "FRAME" }.map(::listFrame)))),
        mapOf("title" to "Styles", "children" to frames.filter { it.assettype != "FRAME" }.groupBy { it.assettype.lowercase() }.map { (title, items) ->
            mapOf("title" to title, "frames" to items.map(::listFrame))
        } + mapOf("title" to "cut out", "frames" to listOf(listFrame(cutOut)))),
        mapOf("title" to "Templates", "children" to frames.filter { it.masks > 1 }.groupBy { it.editor }.map { (title, items) ->
            mapOf("title" to title, "frames" to items.map(::listFrame))
        }),
    ) + frames.filter { it.assettype == "FRAME" }.groupBy { it.editor }.map { (editor, items) ->
        // A menu per frame editor, with its categories: the frames lists of the editors.
        mapOf("title" to editor, "children" to items.groupBy { it.category }.map { (title, inCategory) ->
            mapOf("title" to title, "frames" to inCategory.map(::listFrame))
        })
    }

    /** The search suggestions: groups of tags, each tag with its narrower tags. */
    fun tagTree() = listOf(
        mapOf("title" to "Occasions", "children" to listOf(
            mapOf("title" to "love", "children" to listOf(mapOf("title" to "rose"), mapOf("title" to "heart"))),
            mapOf("title" to "birthday", "children" to listOf(mapOf("title" to "cake"))),
        )),
        mapOf("title" to "Places", "children" to listOf(
            mapOf("title" to "nature", "children" to listOf(mapOf("title" to "leaf"), mapOf("title" to "light"))),
            mapOf("title" to "family", "children" to listOf(mapOf("title" to "home"))),
        )),
    )

    /** Frames one of whose tags starts with the word, case aside. */
    fun search(word: String) = frames.filter { item -> item.tags.split(",").any { it.startsWith(word.trim(), ignoreCase = true) } }
        .map(::listFrame)
}
