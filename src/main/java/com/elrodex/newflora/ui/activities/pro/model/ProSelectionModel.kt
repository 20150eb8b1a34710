/*
 * Groups the views of one selectable price option: container, price, optional plan and badge
 * labels.
 */
package com.elrodex.newflora.ui.activities.pro.model

import android.widget.TextView

data class ProSelectionModel(
    val linearLayout: Any,
    val priceTxtView: TextView,
    val planTxtView: TextView?,
    val bestValueTxtView: TextView?,
)
