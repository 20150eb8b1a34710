package com.project.common.utils

/** True when position is an index of list. */
fun checkForSafety(position: Int, list: List<*>): Boolean = position >= 0 && position < list.size
