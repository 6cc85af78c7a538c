package com.cmcm.cmgame.remote

import com.google.gson.annotations.SerializedName

/**
 * 退出推荐分组: a title and the ids of the games recommended on quit.
 */
data class QuitRecommendGroup(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("game_id_list")
    var gameIdList: List<String>? = null,
)
