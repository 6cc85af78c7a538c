package com.cmcm.cmgame.gamedata

import com.google.gson.annotations.SerializedName

/**
 * 广告配置. adConfigs maps an environment key (the app's key or "common") to config groups such
 * as "interactionADConfig", which map a game id (or "default") to its settings.
 */
data class CmGameAdConfigInfo(
    var isFromRemote: Boolean = false,

    @SerializedName("ad_configs")
    var adConfigs: Map<String, Map<String, Map<String, InteractionAdConfig>>>? = null,
)

/**
 * Interstitial ad settings for one game. The JSON names are the keys GameAdPolicy looks up.
 */
data class InteractionAdConfig(
    @SerializedName("interaction_ad_probability")
    var interactionAdProbability: Int = 0,

    @SerializedName("firstinteractiondelay")
    var firstInteractionDelay: Int = 0,

    @SerializedName("dailydelay")
    var dailyDelay: Int = 0,

    @SerializedName("loading_ad_countdown_time")
    var loadingAdCountdownTime: Int = 0,
)
