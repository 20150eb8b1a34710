package com.elrodex.newflora.utils

/** Base of the main activity: the Hilt activity base with class id 0. */
open class Permissions : Hilt_Permissions(0)
