package com.cmcm.cmgame.ad.gameinfo

import com.cmcm.cmgame.gamedata.GameInfo
import com.cmcm.cmgame.ad.GameInfoProvider as GameDataProvider

/**
 * Looks games up by id in the game list held by com.cmcm.cmgame.ad.GameInfoProvider.
 */
object GameInfoProvider {

    /**
     * Returns null when no game list is held or no game has this id.
     */
    @JvmStatic
    fun getGameInfo(gameId: String?): GameInfo? {
        return GameDataProvider.getCmGameInfo()?.gameInfoList?.firstOrNull { it.gameId == gameId }
    }
}
