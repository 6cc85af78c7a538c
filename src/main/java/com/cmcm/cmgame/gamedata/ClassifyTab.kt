package com.cmcm.cmgame.gamedata

import com.google.gson.annotations.SerializedName

/**
 * 分类标签: a tab name and the ids of the games under it.
 */
data class ClassifyTab(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("game_id_list")
    var gameIdList: List<String>? = null,
)
