// Stand-in for the cmgame game SDK's IGameAdCallback: told about ad events during a game.
package com.cmcm.cmgame

interface IGameAdCallback {
    fun onGameAdAction(gameId: String, adType: Int, adAction: Int)
}
