package com.project.common.utils.enums

/** The purchase tag that the content server puts in a frame's tags. */
enum class PurchaseTag(val tag: String) {
    FREE("Free"),
    PRO("Paid"),
    REWARDED("Rewarded"),
}
