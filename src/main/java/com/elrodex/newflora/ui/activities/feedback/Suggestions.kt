/*
 * One suggestion's text paired with a mutable flag recording whether it is selected.
 */
package com.elrodex.newflora.ui.activities.feedback

import androidx.annotation.Keep

@Keep
data class Suggestions(
    val text: String,
    var selected: Boolean = false
)
