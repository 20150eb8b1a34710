package okio

/** True when position is an index of list (the app's helper that R8 moved into this package). */
fun checkForSafety(position: Int, list: List<*>): Boolean = position >= 0 && position < list.size
