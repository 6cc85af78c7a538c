/*
 * Closes the Closeable when it is not null and ignores an IOException from close. Any other
 * exception still propagates.
 */
package com.cmcm.cmgame.ads

import java.io.Closeable
import java.io.IOException

object CloseUtils {

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
