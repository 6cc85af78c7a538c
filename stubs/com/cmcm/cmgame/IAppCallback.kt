// Stand-in for the cmgame game SDK's IAppCallback: told when the user taps a game.
package com.cmcm.cmgame

interface IAppCallback {
    fun gameClickCallback(gameName: String, gameID: String)
}
