/*
 * Decides whether a game launch should show an interstitial ad, using counters kept through
 * PreferencesUtils. It also passes ad events to the host callback and reads per-game interstitial
 * settings from the SDK's ad config. shouldShowGameAd first reads the per-game launch count and
 * checks whether the last recorded play fell on today's date. It saves the current time before it
 * branches on either value. The launch count and the first-ad flag are keyed per game id, while
 * the last-play time and the daily counter are shared by all games.
 */
package com.cmcm.cmgame.ads

import com.cmcm.cmgame.CmGameSdk
import java.util.Calendar
import java.util.Date

/**
 *
 * 游戏插屏广告策略
 *
 */
object GameAdPolicy {

    // 首次游戏局数 存储的key
    private var firstPlayNumKey = "key_first_play_num_"

    // 是否首次切换广告 存储的key
    private var firstPlayFirstKey = "key_first_play_first_"

    // 上次玩游戏时间 存储的key
    private var lastPlayGameKey = "key_last_play_game_"

    // 今日玩游戏的次数 存储的key
    private var todayPlayGameNumKey = "key_today_play_game_num_"

    /**
     *  1. 该游戏累计启动次数小于【firstPlayNum】次时，不播放插屏广告，只累计次数。
     *  2. 达到次数后，该游戏第一次判断时展示一个插屏广告。
     *  3. 之后今日计数达到【todayPlayAdGameNum】次时展示一个插屏广告，并重新计数。
     *
     *  --------------------------分割线--------------------------
     *
     *  Description: 当前游戏插屏广告是否需要展示
     *
     *  @param gameId 游戏id,用于统计该游戏的启动次数
     *  @param firstPlayNum 开始展示插屏广告前需累计的启动次数
     *  @param todayPlayAdGameNum 再次展示插屏广告前需累计的游戏次数
     */
    @JvmStatic
    fun shouldShowGameAd(gameId: String, firstPlayNum: Int, todayPlayAdGameNum: Int): Boolean {
        // 用户累计使用游戏的次数
        val playCount = getPlayCount(gameId)

        // Whether the last play was today is read before this play's time is saved.
        val playedToday = isPlayedToday()
        // 记录最近一次游戏时间
        val currentTimeMillis = System.currentTimeMillis()
        // This write runs on every call, including those that return false, so the next call's
        // same-day check sees this play.
        PreferencesUtils.putLong(lastPlayGameKey, currentTimeMillis)

        // Example with firstPlayNum 3: stored counts 0, 1 and 2 return false and store 1, 2 and 3.
        // The fourth call reads 3 and passes, and the count is never raised again after that.
        if (playCount < firstPlayNum) { // 累计启动次数未达到要求
            // 累计使用总次数+1
            PreferencesUtils.putInt(firstPlayNumKey + gameId, playCount + 1)
            return false
        }
        val firstAdShow = PreferencesUtils.getBoolean(firstPlayFirstKey + gameId, false) // 是否首次切换广告
        // The flag is per game id, so each game shows this first ad only once after it passes the
        // launch threshold.
        if (!firstAdShow) {
            PreferencesUtils.putBoolean(firstPlayFirstKey + gameId, true)
            return true
        }
        // The first play on a new local date resets the shared daily counter and shows no ad, and
        // that play itself is not counted.
        if (!playedToday) {
            // 不是当天,置空
            PreferencesUtils.putInt(todayPlayGameNumKey, 0)
            return false
        }
        val todayPlayAdNum = getTodayPlayCount()
        PreferencesUtils.putInt(todayPlayGameNumKey, todayPlayAdNum + 1)
        // Example with todayPlayAdGameNum 2: counter 0 stores 1 and returns false, and 1 stores 2
        // and returns false. Then 2 stores 3, resets to 0 and returns true. A limit of 0 or less
        // makes every same-day call return true.
        if (todayPlayAdNum >= todayPlayAdGameNum) {
            PreferencesUtils.putInt(todayPlayGameNumKey, 0)
            return true
        }
        return false
    }

    private fun getTodayPlayCount() = PreferencesUtils.getInt(todayPlayGameNumKey, 0)

    private fun isPlayedToday(): Boolean {
        val lastPlayedTimeMillis = PreferencesUtils.getLong(lastPlayGameKey, 0L)
        // A stored 0 means no play has been recorded yet, which counts as not today.
        if (0L == lastPlayedTimeMillis) {
            return false
        }
        val lastPlayedTimeDate = Date(lastPlayedTimeMillis)
        val currentTime = Calendar.getInstance()
        currentTime.time = Date()
        val lastPlayedTime = Calendar.getInstance()
        lastPlayedTime.time = lastPlayedTimeDate
        // The check compares calendar fields in the default time zone, so a play at 23:59 and one
        // at 00:01 count as different days.
        return (currentTime.get(Calendar.YEAR) == lastPlayedTime.get(Calendar.YEAR)
                && currentTime.get(Calendar.MONTH) == lastPlayedTime.get(Calendar.MONTH)
                && currentTime.get(Calendar.DAY_OF_MONTH) == lastPlayedTime.get(Calendar.DAY_OF_MONTH))
    }

    private fun getPlayCount(gameId: String) = PreferencesUtils.getInt(firstPlayNumKey + gameId, 0)

    /**
     * 通知宿主游戏广告播放情况
     */
    @JvmStatic
    fun notifyGameAdAction(gameId: String, position: Int, type: Int) {
        GameSdkHolder.getGameAdCallback()?.onGameAdAction(gameId, position, type)
    }

    /**
     * 获得插屏广告配置项的值，没有配置时返回默认值
     */
    @JvmStatic
    fun getInteractionAdConfig(gameId: String?, key: String, def: Int): Int {
        var value = def
        val gameAdConfig = CmGameSdk.getGameAdConfigData()
        gameAdConfig?.adConfigs?.let {
            // The lookup order is the current environment's entry for gameId, then its "default",
            // then "common" with gameId, then "common" with "default".
            gameAdConfig.adConfigs!![GameSdkHolder.getGameAdConfigKey()]?.let { envConfig ->
                envConfig["interactionADConfig"]?.get(gameId)?.let {
                    when (key) {
                        "interaction_ad_probability" -> value = it.interactionAdProbability
                        "firstinteractiondelay" -> value = it.firstInteractionDelay
                        "dailydelay" -> value = it.dailyDelay
                        "loading_ad_countdown_time" -> value = it.loadingAdCountdownTime
                    }
                    // The method returns once any entry matches, even when key is none of the four
                    // names, and value then stays def.
                    return value
                }
                // 默认
                envConfig["interactionADConfig"]?.get("default")?.let {
                    when (key) {
                        "interaction_ad_probability" -> value = it.interactionAdProbability
                        "firstinteractiondelay" -> value = it.firstInteractionDelay
                        "dailydelay" -> value = it.dailyDelay
                        "loading_ad_countdown_time" -> value = it.loadingAdCountdownTime
                    }
                    return value
                }
            }
            // 通用
            gameAdConfig.adConfigs!!["common"]?.let { envConfig ->
                envConfig["interactionADConfig"]?.get(gameId)?.let {
                    when (key) {
                        "interaction_ad_probability" -> value = it.interactionAdProbability
                        "firstinteractiondelay" -> value = it.firstInteractionDelay
                        "dailydelay" -> value = it.dailyDelay
                        "loading_ad_countdown_time" -> value = it.loadingAdCountdownTime
                    }
                    return value
                }

                // 通用 默认
                envConfig["interactionADConfig"]?.get("default")?.let {
                    when (key) {
                        "interaction_ad_probability" -> value = it.interactionAdProbability
                        "firstinteractiondelay" -> value = it.firstInteractionDelay
                        "dailydelay" -> value = it.dailyDelay
                        "loading_ad_countdown_time" -> value = it.loadingAdCountdownTime
                    }
                    return value
                }

            }
        }
        // This line is reached when the config or adConfigs is null, or when no entry matched.
        return value
    }

}
