package com.project.sticker.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.project.common.repo.api.apollo.helper.Response

/** Hands the values to [onChanged] until the first answer (a value that is not a Response.Loading), then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value !is Response.Loading<*>) removeObserver(this)
            onChanged(value)
        }
    })
}
