// Stand-in for the cmgame game SDK's GameView: a plain game list; a tap reports the click, opens a placeholder game page and reports the seconds played when it closes.
package com.cmcm.cmgame

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cmcm.cmgame.ad.GameInfoProvider
import com.cmcm.cmgame.ads.GameSdkHolder
import com.cmcm.cmgame.gamedata.GameInfo

class GameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun inflate(activity: Activity) {
        GameSdkHolder.setContext(activity)
        removeAllViews()
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        for (game in games()) {
            val item = TextView(activity)
            item.text = game.name
            item.setPadding(ITEM_PADDING, ITEM_PADDING, ITEM_PADDING, ITEM_PADDING)
            item.setOnClickListener { openGame(activity, game.gameId ?: "", game.name ?: "") }
            list.addView(item)
        }
        val scroll = ScrollView(activity)
        scroll.addView(list)
        addView(scroll)
    }

    /**
     * The fetched game list when there is one, else three placeholder games.
     */
    private fun games(): List<GameInfo> {
        val fetched = GameInfoProvider.getCmGameInfo()?.gameInfoList
        if (!fetched.isNullOrEmpty()) {
            return fetched
        }
        return (1..3).map { GameInfo(gameId = "game_$it", name = "Game $it") }
    }

    /**
     * The game page is a full-screen dialog showing the game's name and the host's floating
     * view; Back closes it.
     */
    private fun openGame(activity: Activity, gameId: String, gameName: String) {
        CmGameSdk.getGameClickCallback()?.gameClickCallback(gameName, gameId)
        val page = FrameLayout(activity)
        val title = TextView(activity)
        title.text = gameName
        title.gravity = Gravity.CENTER
        page.addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val topView = CmGameSdk.getMoveView()
        topView?.attachTo(page)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(page)
        val start = SystemClock.elapsedRealtime()
        dialog.setOnDismissListener {
            topView?.detach()
            val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
            CmGameSdk.getGamePlayTimeCallback()?.gamePlayTimeCallback(gameId, seconds)
        }
        dialog.show()
    }

    private companion object {
        const val ITEM_PADDING = 32
    }
}
