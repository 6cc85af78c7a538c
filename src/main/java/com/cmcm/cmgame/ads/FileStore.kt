/*
 * Picks a per-app storage folder and reads or writes whole text files in it, catching I/O errors
 * so callers see no exceptions. getStorageDir supplies the folder, writeFile replaces a file's
 * contents and readFile returns them or null.
 */
package com.cmcm.cmgame.ads

import android.content.Context
import android.os.Environment
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object FileStore {

    /**
     * Prefers the app-specific external files folder and falls back to internal filesDir when that
     * is null or external storage isn't mounted; the result is null only for a null context.
     */
    fun getStorageDir(mContext: Context?): File? {
        var dir: File? = null
        if (mContext != null) {
            dir = mContext.getExternalFilesDir(null)
            if (dir == null || Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                dir = mContext.filesDir
            }
        }
        return dir
    }

    fun writeFile(filePath: String, content: String) {
        var writer: FileWriter? = null
        try {
            // FileWriter without append mode truncates, so each call replaces the whole file.
            writer = FileWriter(filePath)
            writer.write(content)
            writer.close()
        } catch (e: IOException) {
            try {
                writer?.close()
            } catch (e1: Exception) {
            }
        }
    }

    fun readFile(filePath: String): String? {
        try {
            val fileReader = FileReader(filePath)
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(fileReader)
                var string = ""
                var line = reader.readLine()
                while (line != null) {
                    // Lines are joined without separators, so a file holding "a\nb" comes back as
                    // "ab".
                    string += line
                    line = reader.readLine()
                }
                return string
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                CloseUtils.closeQuietly(fileReader)
                CloseUtils.closeQuietly(reader)
            }
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Null means the file is missing or reading failed; an empty file gives an empty string.
        return null
    }
}
