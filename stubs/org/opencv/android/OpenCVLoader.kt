/*
 * Stand-in for OpenCV's Android loader: on this host the library is Debian's libopencv-java
 * (libopencv_java*.so under /usr/lib/jni), loaded the same way the Android loader loads its own.
 */
package org.opencv.android

import java.io.File

object OpenCVLoader {
    private var loaded = false

    /** Loads OpenCV's native library once; false when it is not installed. */
    @JvmStatic
    @Synchronized
    fun initDebug(): Boolean {
        if (!loaded) {
            val library = File("/usr/lib/jni").listFiles { f -> f.name.matches(Regex("libopencv_java\\d+\\.so")) }?.firstOrNull()
            loaded = runCatching { System.load(library!!.path) }.isSuccess
        }
        return loaded
    }
}
