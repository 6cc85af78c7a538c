/*
 * Keeps the latest game list, classify tabs, ad config and quit-recommend data in one process-wide
 * object. Each value has its own plain setter and getter. @Volatile makes a value set on one
 * thread visible to reads on another, but the four values are set separately, so a reader can see
 * one updated before another. Each getter returns null until its setter has been called with a
 * value.
 */
package com.cmcm.cmgame.ad

import com.cmcm.cmgame.gamedata.CmGameAdConfigInfo
import com.cmcm.cmgame.gamedata.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.CmGameInfo
import com.cmcm.cmgame.gamedata.CmGameQuitRecommendInfo

/**
 * Holds the SDK's current data (game list, classify tabs, ad config, quit recommend). Set from the
 * fetcher's background thread, read from the main thread.
 */
object GameInfoProvider {

    @Volatile
    private var cmGameInfo: CmGameInfo? = null

    @Volatile
    private var cmGameClassifyTabsInfo: CmGameClassifyTabsInfo? = null

    @Volatile
    private var cmGameAdConfigInfo: CmGameAdConfigInfo? = null

    @Volatile
    private var cmGameQuitRecommendInfo: CmGameQuitRecommendInfo? = null

    fun setCmGameInfo(info: CmGameInfo?) {
        cmGameInfo = info
    }

    fun getCmGameInfo(): CmGameInfo? = cmGameInfo

    fun setCmGameClassifyTabsInfo(info: CmGameClassifyTabsInfo?) {
        cmGameClassifyTabsInfo = info
    }

    fun getCmGameClassifyTabsInfo(): CmGameClassifyTabsInfo? = cmGameClassifyTabsInfo

    fun setCmGameAdConfigInfo(info: CmGameAdConfigInfo?) {
        cmGameAdConfigInfo = info
    }

    fun getCmGameAdConfigInfo(): CmGameAdConfigInfo? = cmGameAdConfigInfo

    fun setCmGameQuitRecommendInfo(info: CmGameQuitRecommendInfo?) {
        cmGameQuitRecommendInfo = info
    }

    fun getCmGameQuitRecommendInfo(): CmGameQuitRecommendInfo? = cmGameQuitRecommendInfo
}
