/*
 * Listens for the system broadcast that closes system dialogs and calls the listener only when the
 * reason extra is "homekey". register and unregister go through the same stored context and must
 * be paired. Android throws if a receiver that was never registered is unregistered.
 */
package com.cmcm.cmgame.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 *
 * 监听Home键广播
 *
 */
class HomeKeyReceiver(context: Context) {
    companion object {
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private const val SYSTEM_DIALOG_REASON_ACTION = "android.intent.action.CLOSE_SYSTEM_DIALOGS"
    }

    private var context: Context? = context
    private val receiver = KeyBroadcastReceiver()
    private var mListener: HomeBtnPressListener? = null


    fun register() {
        context?.registerReceiver(receiver, IntentFilter(SYSTEM_DIALOG_REASON_ACTION))
    }

    fun unregister() {
        context?.unregisterReceiver(receiver)
    }

    fun setOnHomeBtnPressListener(onHomeBtnPressListener: HomeBtnPressListener) {
        mListener = onHomeBtnPressListener
    }

    /**
     * The action is checked again even though the filter already limits it. Broadcasts with any
     * other reason, or that arrive before a listener is set, are dropped.
     */
    private fun handleSystemDialogIntent(intent: Intent?) {
        intent?.let {
            val action = it.action
            if (SYSTEM_DIALOG_REASON_ACTION == action) {
                val reason = it.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (SYSTEM_DIALOG_REASON_HOME_KEY == reason && null != mListener) {
                    mListener?.onHomeBtnPressed()
                }
            }
        }
    }


    /**
     * 按键广播接收处理类
     */
    inner class KeyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleSystemDialogIntent(intent)
        }
    }

    interface HomeBtnPressListener {
        fun onHomeBtnPressed()
    }
}
