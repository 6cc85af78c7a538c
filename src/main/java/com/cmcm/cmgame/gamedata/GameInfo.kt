package com.cmcm.cmgame.gamedata

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 游戏信息实体类
 */
data class GameInfo(

    @SerializedName("game_id")
    var gameId: String? = "",
    @SerializedName("game_id_server")
    var gameIdServer: Int = 0,

    //是否是BQ游戏
    @SerializedName("isBQGame")
    var isBQGame: Boolean = false,

    @SerializedName("game_name")
    var name: String? = "",

    @SerializedName("game_icon_url")
    var iconUrl: String? = "",

    // 是否刚刚玩过
    var isLastPlayed: Boolean = false,

    // 最新游戏
    var isNew: Boolean = false,

    //推荐位
    var isRecommend: Boolean = false,

    @SerializedName("type")
    var type: Int = 1,

    @SerializedName("cat_cfg")
    var catCfg: JsonObject? = null,

    @SerializedName("h5Game")
    var h5Game: H5Game? = null,

    @SerializedName("h5GameADConfig")
    var h5GameADConfig: H5GameAdConfig = H5GameAdConfig(),
    @SerializedName("game_type")
    var gameType: String? = "",

    @SerializedName("haveSetState")
    var haveSetState: Boolean? = false,

    @SerializedName("slogan")
    var slogan: String? = "",

    @SerializedName("game_icon_url_square")
    var iconUrlSquare: String? = "",

)
