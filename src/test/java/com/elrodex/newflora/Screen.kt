package com.elrodex.newflora

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.fragments.feature.adapter.FeatureRV
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.WeakHashMap

/** The first visible view that [matches], once there is one. */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Activity.waitForView(matches: (View) -> Boolean): T {
    var found: View? = null
    Device.waitUntil {
        found = window.decorView.allViews.firstOrNull { it.isShown && matches(it) }
        found != null
    }
    return found as T
}

/** The first visible view with this id that holds [done]. */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.waitFor(id: Int, done: (T) -> Boolean = { true }): T = waitForView { it.id == id && done(it as T) }

/** A click a moment after the last one, so that the click debounce lets it through. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    view.performClick()
}

fun Activity.clickText(text: String) {
    val found = waitForView<TextView> { it is TextView && it.text == text }
    // A tab's text is not clickable itself; its tab is.
    tap(generateSequence<View>(found) { it.parent as? View }.firstOrNull { it.isClickable } ?: found)
}

/** The ids of the frames that a frame grid shows. */
fun Activity.frameIds(list: RecyclerView) =
    (list.adapter as? FeatureRV)?.dataList.orEmpty().filterIsInstance<FeatureRV.FrameModel>().map { it.frame.id }

/** The texts that a ComposeView draws, each with the node (a tap target) that shows it. */
fun composeTexts(view: ComposeView): List<Pair<String, SemanticsNode>> {
    val root = (view as ViewGroup).getChildAt(0) as? RootForTest ?: return emptyList()
    val found = ArrayList<Pair<String, SemanticsNode>>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text to node }
        node.children.forEach(::walk)
    }
    walk(root.semanticsOwner.rootSemanticsNode)
    return found
}

/** The node that shows [text], the bar first scrolled to it (item by item) if it lies outside. */
fun composeNode(view: ComposeView, text: String): SemanticsNode {
    for (index in 0..20) {
        val node = composeTexts(view).firstOrNull { it.first == text }?.second
        if (node != null && node.positionInRoot.x + node.size.width <= view.width) return node
        val root = ((view as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.ScrollToIndex) }.action!!(index)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    error("no $text in the bar")
}

/** Taps the tool [name] in an editor's tool bar (scrolled to it), and lets the tool open. */
fun tool(activity: Activity, name: String) {
    val bar = activity.waitFor<ComposeView>(R.id.bottom_compose_view)
    tapCompose(bar, composeNode(bar, name))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps a Compose node in the middle, as a finger would. */
fun tapCompose(view: ComposeView, node: SemanticsNode) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    val center = node.boundsInRoot.center
    val target = (view as ViewGroup).getChildAt(0)
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val time = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
    }
}

/** One touch gesture: each step gives the pointers' positions; pointers go down and up in turn. */
fun gesture(view: View, vararg steps: List<Pair<Float, Float>>) {
    val time = SystemClock.uptimeMillis()
    fun event(action: Int, points: List<Pair<Float, Float>>): MotionEvent {
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f } }
        return MotionEvent.obtain(time, time, action, points.size, properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
    }
    view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, steps.first().take(1)))
    if (steps.first().size == 2) view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), steps.first()))
    steps.drop(1).forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
    view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, steps.last().take(1)))
}

/** Opens the first draft from My Work (Drafts, then Open): the intent of the editor it starts. */
fun Activity.openFirstDraft(): android.content.Intent {
    tap(findViewById(R.id.myWorkFragment)!!)
    clickText("Drafts")
    tap(waitFor(R.id.image_view))
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
    return shadowOf(this).nextStartedActivity
}

private val controllers = WeakHashMap<Activity, ActivityController<*>>()

/** The activity of this controller, kept with it so that [leave] can end it. */
fun <T : Activity> ActivityController<T>.started(): T = get().also { controllers[it] = this }

/** Leaves a [started] editor with back, then pauses, stops and destroys it at once, as the system does once it has finished. */
fun androidx.activity.ComponentActivity.leave() {
    onBackPressedDispatcher.onBackPressed()
    assertTrue(isFinishing)
    controllers.remove(this)!!.pause().stop().destroy()
}
