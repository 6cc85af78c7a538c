package com.cmcm.cmgame.ads

import java.io.File

object PathUtils {

    /**
     * Returns the path with a trailing separator added when it lacks one; null or empty gives "".
     */
    fun getPathIfEndWithSeparator(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        return if (path.endsWith(File.separator)) path else path + File.separator
    }
}
