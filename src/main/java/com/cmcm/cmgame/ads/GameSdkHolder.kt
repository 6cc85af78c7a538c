package com.cmcm.cmgame.ads

import android.content.Context
import com.cmcm.cmgame.IGameAdCallback

/**
 * State of the game SDK shared by its parts: the app context (set when a GameView is inflated) and
 * the host's ad callback (set through CmGameSdk.setGameAdCallback).
 */
object GameSdkHolder {

    @Volatile
    private var context: Context? = null

    @Volatile
    private var gameAdCallback: IGameAdCallback? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context

    fun setGameAdCallback(callback: IGameAdCallback?) {
        gameAdCallback = callback
    }

    fun getGameAdCallback(): IGameAdCallback? = gameAdCallback

    /**
     * The host gives no app id to this build, so there is no per-app entry in the ad config and
     * only its "common" entries apply.
     */
    fun getGameAdConfigKey(): String = ""

    /**
     * On: closing a game asks first and recommends other games (the stand-in GameView's quit dialog).
     */
    fun isQuitRecommendEnabled(): Boolean = true
}
