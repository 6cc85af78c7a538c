package com.cmcm.cmgame.gamedata

import com.google.gson.annotations.SerializedName

/**
 * H5 游戏: the page address of the game.
 */
data class H5Game(
    @SerializedName("h5_game_url")
    var gameUrl: String? = null,
)
