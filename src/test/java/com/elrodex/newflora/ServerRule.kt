package com.elrodex.newflora

import com.project.gallery.utils.OnSingleClickListener
import contentserver.ContentServer
import org.junit.rules.ExternalResource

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
        server.stop()
        System.clearProperty("content.server.url")
    }
}
