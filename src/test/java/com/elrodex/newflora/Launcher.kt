package com.elrodex.newflora

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import android.view.ViewGroup
import android.widget.EditText
import android.widget.AbsListView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): starts the real MyApp and the launcher activity on Robolectric
 * with native graphics, then follows the steps file named by -Dsteps, one step a line:
 * `click <id name>`, `click-text <visible text>`, `item <recycler id name> <position>`,
 * `type <id name> <text>`, `back`, `wait`, `screen <name>` (writes target/screens/<name>.png)
 * and `dump` (the resumed activity, its shown fragments and every visible text with its id name).
 * The content-server stand-in runs on loopback first, and the app is pointed at it. It drives the
 * app's own classes and holds no logic of the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top: Activity get() = stack.last().get()

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("give the steps file with -Dsteps=<file>"))
        val server = ContentServer().start()
        System.setProperty("content.server.url", server.url)
        Device.start()
        DevicePictures.install(1L to "DCIM/Camera/", 2L to "DCIM/Camera/", 3L to "Pictures/Screenshots/")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(Intent(main).setClassName(app, launcher.name))
        settle()
        steps.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { step ->
            println("> $step")
            val (verb, rest) = (step.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
            when (verb) {
                "click" -> view(rest).performClick()
                "click-text" -> visibleViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == rest }?.let { text ->
                    // An item of a dialog's list is picked through its list.
                    (text.parent as? AbsListView)?.run { performItemClick(text, getPositionForView(text), 0) } ?: clickable(text).performClick()
                }
                    // A Compose text not composed yet is looked for by scrolling its bar item by item.
                    ?: visibleViews().filterIsInstance<ComposeView>().sortedByDescending { view -> composeTexts(view).any { it.first == rest } }
                        .firstNotNullOf { view -> runCatching { view to composeNode(view, rest) }.getOrNull() }
                        .let { (view, node) -> tapCompose(view, node) }
                "item" -> rest.split(" ").let { (id, position) -> clickItem(view(id) as RecyclerView, position.toInt()) }
                "type" -> rest.split(" ", limit = 2).let { (id, text) -> (view(id) as EditText).setText(text) }
                "back" -> dialog()?.onBackPressed() ?: top.onBackPressed()
                "wait" -> repeat(20) { idle(Duration.ofMillis(100)); Thread.sleep(100) }
                "screen" -> screen(rest)
                "dump" -> dump()
                else -> error("unknown step: $step")
            }
            settle()
        }
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.pause()?.stop()
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main thread a while, starts the activities asked for and closes finished ones. */
    private fun settle() {
        repeat(20) {
            idle(Duration.ofMillis(100))
            // An intent for another app (share, mail, store page) is only printed.
            shadowOf(app).nextStartedActivity?.let { if (it.component == null) println("outside the app: $it") else start(it) }
            val finished = stack.filter { it.get().isFinishing }
            finished.forEach { controller ->
                if (controller.get() === top) controller.pause().stop()
                controller.destroy()
                stack.remove(controller)
                if (stack.isNotEmpty() && !top.isFinishing) stack.last().restart().resume()
            }
            check(stack.isNotEmpty()) { "the app closed" }
        }
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        check(id != 0) { "no id named $idName" }
        return visibleViews().firstOrNull { it.id == id } ?: error("no visible view with id $idName")
    }

    private fun clickable(view: View): View {
        var current: View? = view
        while (current != null && !current.isClickable) current = current.parent as? View
        return current ?: view
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle(Duration.ofMillis(100))
        // A row is tapped where its click listener is: on the row, or else on the part of it that has one.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (row.hasOnClickListeners()) row else row.allViews.firstOrNull { it.hasOnClickListeners() } ?: row).performClick()
    }

    private fun visibleViews(): List<View> {
        val views = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            views += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(top.window.decorView)
        dialog()?.let { walk(it.window!!.decorView) }
        return views
    }

    /** The dialog on top of the activity, if one is showing. */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun screen(name: String) {
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { dialogDecor ->
            canvas.translate((decor.width - dialogDecor.width) / 2f, (decor.height - dialogDecor.height) / 2f)
            dialogDecor.draw(canvas)
        }
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }

    private fun dump() {
        println("activity: ${top.javaClass.name}")
        fun fragments(list: List<Fragment>, indent: String) {
            list.filter { it.isVisible }.forEach {
                println("${indent}fragment: ${it.javaClass.name}")
                fragments(it.childFragmentManager.fragments, "$indent  ")
            }
        }
        (top as? FragmentActivity)?.let { fragments(it.supportFragmentManager.fragments, "") }
        visibleViews().filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.forEach {
            val idName = if (it.id == View.NO_ID) "-" else runCatching { app.resources.getResourceEntryName(it.id) }.getOrDefault("-")
            println("text [$idName]: ${it.text}")
        }
        visibleViews().filterIsInstance<ComposeView>().forEach { view -> composeTexts(view).forEach { println("compose text: ${it.first}") } }
    }
}
