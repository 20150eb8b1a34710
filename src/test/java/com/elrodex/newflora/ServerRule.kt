package com.elrodex.newflora

import com.project.gallery.utils.OnSingleClickListener
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * Around each test: the content-server stand-in on loopback with the app pointed at it, the
 * device started, and the click debounce's last click set back (the clock starts again in each
 * test).
 */
class ServerRule : ExternalResource() {
    val server = ContentServer()

    override fun before() {
        server.start()
        System.setProperty("content.server.url", server.url)
        Device.start()
        OnSingleClickListener.lastClickTime = -1_000
    }

    override fun after() {
        // Work still queued on the main thread runs now: dropped, it would leave Compose's main
        // dispatcher waiting on it in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
        System.clearProperty("content.server.url")
    }
}
