/*
 * Holds an optional Android context and the text API interface as public properties.
 */
package com.project.text.data.repository

import android.content.Context
import com.project.text.data.api.ApiInterfaceForText

class TextRepository(
    val appContext: Context?,
    val apiInterface: ApiInterfaceForText)
