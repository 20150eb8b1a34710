/*
 * Callback that ignores its Boolean argument and does nothing.
 */
package com.project.filter.ui.main.viewmodel

internal  val updateTickFirstCallback = { _: Boolean ->
}
