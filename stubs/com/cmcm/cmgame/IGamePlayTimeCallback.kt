// Stand-in for the cmgame game SDK's IGamePlayTimeCallback: told how long a game was played when its page closes.
package com.cmcm.cmgame

interface IGamePlayTimeCallback {
    fun gamePlayTimeCallback(gameId: String, playTimeInSeconds: Int)
}
