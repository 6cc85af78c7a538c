package com.cmcm.cmgame.gamedata

import com.google.gson.annotations.SerializedName

/**
 * 游戏列表 (the game list the SDK shows)
 */
data class CmGameInfo(
    // 是否是从远程获取
    var isFromRemote: Boolean = false,

    @SerializedName("gamelist")
    var gameInfoList: List<GameInfo>? = null,
)
