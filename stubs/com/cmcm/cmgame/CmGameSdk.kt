// Stand-in for the cmgame game SDK's CmGameSdk entry object: keeps the host's callbacks and floating view for GameView; no account service; its interstitial is available as with a network with fill (a test can turn it off).
package com.cmcm.cmgame

import com.cmcm.cmgame.ad.GameInfoProvider
import com.cmcm.cmgame.ads.GameSdkHolder
import com.cmcm.cmgame.gamedata.CmGameAdConfigInfo
import com.cmcm.cmgame.view.CmGameTopView

object CmGameSdk {

    private var gameClickCallback: IAppCallback? = null
    private var gamePlayTimeCallback: IGamePlayTimeCallback? = null
    private var moveView: CmGameTopView? = null
    private var interactionAd = true

    /**
     * The real SDK signs the user in to its game account here; there is no account service.
     */
    fun initCmGameAccount() {
    }

    fun setGameClickCallback(callback: IAppCallback?) {
        gameClickCallback = callback
    }

    fun getGameClickCallback(): IAppCallback? = gameClickCallback

    fun removeGameClickCallback() {
        gameClickCallback = null
    }

    fun setGamePlayTimeCallback(callback: IGamePlayTimeCallback?) {
        gamePlayTimeCallback = callback
    }

    fun getGamePlayTimeCallback(): IGamePlayTimeCallback? = gamePlayTimeCallback

    /**
     * Ad events reach this callback through GameAdPolicy.notifyGameAdAction, from GameView's
     * interstitials.
     */
    fun setGameAdCallback(callback: IGameAdCallback?) {
        GameSdkHolder.setGameAdCallback(callback)
    }

    /**
     * GameView shows an interstitial when GameAdPolicy says one is due; a test may turn fill off here.
     */
    fun setInteractionAdForTest(available: Boolean) {
        interactionAd = available
    }

    internal fun isInteractionAdAvailable(): Boolean = interactionAd

    /**
     * The floating view shown over the next game page that opens; null shows none.
     */
    fun setMoveView(view: CmGameTopView?) {
        moveView = view
    }

    fun getMoveView(): CmGameTopView? = moveView

    /**
     * The stand-in holds no page resources; the host removes its callbacks itself.
     */
    @JvmStatic
    fun onPageDestroy() {
    }

    /**
     * The ad config last fetched, or null when none was.
     */
    fun getGameAdConfigData(): CmGameAdConfigInfo? = GameInfoProvider.getCmGameAdConfigInfo()
}
