/*
 * Carries one frame entry's catalog details, thumbnail fields, ad flags and an untyped body, with
 * value equality written by hand. equals and hashCode compare the same fifteen properties, so
 * instances with equal fields match each other and land in the same hash bucket. Any new property
 * must be added to both methods, and to toString, to keep that contract.
 */
package com.elrodex.newflora.ui.activities.main

/**
 * Every property except frameBody has a default, so an instance can be built from frameBody alone
 * plus whichever named fields are known.
 */
class FrameObject(
    val id: Int = 0,
    val name: String = "",
    val screenName: String = "",
    val subCategoryName: String = "",
    val categoryName: String = "",
    val tags: String = "",
    val baseUrl: String = "",
    val thumb: String = "",
    val thumbtype: String = "",
    val interstitialAd: Boolean = true,
    val rewardedAd: Boolean = false,
    val frameBody: Any,
    val from: String = "",
    val homeBtnInterstitial: Boolean = false,
    val isFromHomeOffline: Boolean = false
) {

    override fun hashCode(): Int {
        // Starts from id and folds in each later field with multiplier 31, in declaration order.
        // For example, id 2 and a name hash of 5 give 31*2+5 = 67 after two steps. Int overflow
        // wraps around silently.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + subCategoryName.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + thumb.hashCode()
        result = 31 * result + thumbtype.hashCode()
        result = 31 * result + interstitialAd.hashCode()
        result = 31 * result + rewardedAd.hashCode()
        // frameBody is typed Any, so its hash and equality come from whatever object is stored
        // there. A body with identity equality makes two otherwise equal frames differ.
        result = 31 * result + frameBody.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + homeBtnInterstitial.hashCode()
        result = 31 * result + isFromHomeOffline.hashCode()
        return result
    }


    override fun equals(other: Any?): Boolean {
        // A same-reference check short-circuits. Any other type, including null, is unequal.
        if (this === other) return true
        if (other !is FrameObject) return false
        return this.id == other.id &&
                this.name == other.name &&
                this.screenName == other.screenName &&
                this.subCategoryName == other.subCategoryName &&
                this.categoryName == other.categoryName &&
                this.tags == other.tags &&
                this.baseUrl == other.baseUrl &&
                this.thumb == other.thumb &&
                this.thumbtype == other.thumbtype &&
                this.interstitialAd == other.interstitialAd &&
                this.rewardedAd == other.rewardedAd &&
                this.frameBody == other.frameBody &&
                this.from == other.from &&
                this.homeBtnInterstitial == other.homeBtnInterstitial &&
                this.isFromHomeOffline == other.isFromHomeOffline

    }

    override fun toString(): String {
        return "FrameObject(id=$id, name=$name, screenName=$screenName, subCategoryName=$subCategoryName, categoryName=$categoryName, tags=$tags, baseUrl=$baseUrl, thumb=$thumb, thumbtype=$thumbtype, interstitialAd=$interstitialAd, rewardedAd=$rewardedAd, frameBody=$frameBody, from=$from, homeBtnInterstitial=$homeBtnInterstitial, isFromHomeOffline=$isFromHomeOffline)"
    }
}
