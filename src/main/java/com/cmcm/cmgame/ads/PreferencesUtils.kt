/*
 * Wraps one private SharedPreferences file that stores the SDK's long, int and boolean values.
 * Each call looks the file up again through GameSdkHolder's context, so values start to work once
 * a context has been set. Writes use apply, which returns before the value is saved to disk.
 */
package com.cmcm.cmgame.ads

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences of the game SDK. Without a context in GameSdkHolder, reads give the default
 * and writes are dropped.
 */
object PreferencesUtils {

    private const val PREFS_NAME = "cmgamesdk_prefs"

    private fun prefs(): SharedPreferences? {
        return GameSdkHolder.getContext()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun putLong(key: String, value: Long) {
        prefs()?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String, def: Long): Long = prefs()?.getLong(key, def) ?: def

    fun putInt(key: String, value: Int) {
        prefs()?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String, def: Int): Int = prefs()?.getInt(key, def) ?: def

    fun putBoolean(key: String, value: Boolean) {
        prefs()?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String, def: Boolean): Boolean = prefs()?.getBoolean(key, def) ?: def
}
