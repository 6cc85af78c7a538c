package com.cmcm.cmgame.ads

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

object HttpClient {

    private const val TIMEOUT_MS = 15000

    /**
     * Plain HTTP GET. params are appended to the query, headers are sent as request headers and
     * the body is decoded with charset (UTF-8 when null). Returns the body of a 2xx response, or
     * null on any other status or error.
     */
    fun get(url: String, params: Map<String, String>?, headers: Map<String, String>?, charset: String?): String? {
        var conn: HttpURLConnection? = null
        try {
            val query = params?.entries?.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            val fullUrl = if (query.isNullOrEmpty()) url else url + (if (url.contains('?')) "&" else "?") + query
            val connection = URL(fullUrl).openConnection() as HttpURLConnection
            conn = connection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (connection.responseCode !in 200..299) {
                return null
            }
            return connection.inputStream.use { it.readBytes().toString(Charset.forName(charset ?: "UTF-8")) }
        } catch (e: Exception) {
            Log.e("gamesdk_HttpClient", "get $url failed", e)
            return null
        } finally {
            conn?.disconnect()
        }
    }
}
