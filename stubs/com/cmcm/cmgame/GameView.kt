// Stand-in for the cmgame game SDK's GameView: the game list of the SDK's config (GameConfigFetcher, cached by FileStore); a tap reports the click, opens a placeholder game page and reports the seconds played when it closes.
package com.cmcm.cmgame

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cmcm.cmgame.ad.GameInfoProvider
import com.cmcm.cmgame.ads.FileStore
import com.cmcm.cmgame.ads.GameAdPolicy
import com.cmcm.cmgame.ads.GameSdkHolder
import com.cmcm.cmgame.ads.HomeKeyReceiver
import com.cmcm.cmgame.ads.PathUtils
import com.cmcm.cmgame.ads.PermissionDialog
import com.cmcm.cmgame.ads.TaskExecutor
import com.cmcm.cmgame.gamedata.CmGameAdConfigInfo
import com.cmcm.cmgame.gamedata.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.CmGameInfo
import com.cmcm.cmgame.gamedata.CmGameQuitRecommendInfo
import com.cmcm.cmgame.gamedata.GameInfo
import com.cmcm.cmgame.home.quit.GameListAdapter
import com.cmcm.cmgame.remote.GameConfigFetcher
import com.cmcm.cmgame.remote.QuitRecommendGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val list = LinearLayout(context)

    init {
        list.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(context)
        scroll.addView(list)
        addView(scroll)
    }

    /**
     * Shows the games known now (fetched before, or cached), fetches the config again and shows
     * the fetched games when the fetch is done.
     */
    fun inflate(activity: Activity) {
        GameSdkHolder.setContext(activity)
        askLackedPermissions(activity)
        loadCachedConfig()
        showGames(activity)
        GameConfigFetcher.fetchGameInfo(null, true)
        GameConfigFetcher.fetchClassifyTabs(null, true)
        GameConfigFetcher.fetchAdConfig(null, true)
        GameConfigFetcher.fetchQuitRecommend(null, true)
        // TaskExecutor runs its tasks one by one in order, so this one runs after the fetches.
        TaskExecutor.execute(object : TaskExecutor.Task {
            override fun run() {
                Handler(Looper.getMainLooper()).post { showGames(activity) }
            }

            override fun getTaskName(): String = "showGames"
        })
    }

    private fun askLackedPermissions(activity: Activity) {
        val lacked = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        PermissionDialog.showPermissionDialog(activity, lacked)
    }

    /**
     * Until the first fetch of this run, the files the last fetch cached.
     */
    private fun loadCachedConfig() {
        if (GameInfoProvider.getCmGameInfo() == null) {
            GameInfoProvider.setCmGameInfo(cached("cmgamenetinfo.json", CmGameInfo::class.java))
        }
        if (GameInfoProvider.getCmGameClassifyTabsInfo() == null) {
            GameInfoProvider.setCmGameClassifyTabsInfo(cached("cmgamenet_classify_info.json", CmGameClassifyTabsInfo::class.java))
        }
        if (GameInfoProvider.getCmGameAdConfigInfo() == null) {
            GameInfoProvider.setCmGameAdConfigInfo(cached("cmgamenet_ad_config.json", CmGameAdConfigInfo::class.java))
        }
        if (GameInfoProvider.getCmGameQuitRecommendInfo() == null) {
            val groups: List<QuitRecommendGroup>? = cached("cmgamenet_quit_recommend_info.json",
                    object : TypeToken<List<QuitRecommendGroup>>() {}.type)
            if (groups != null) {
                val info = CmGameQuitRecommendInfo()
                info.data = groups
                GameInfoProvider.setCmGameQuitRecommendInfo(info)
            }
        }
    }

    private fun <T> cached(name: String, type: Type): T? {
        val dir = PathUtils.getPathIfEndWithSeparator(FileStore.getStorageDir(GameSdkHolder.getContext())?.path)
        val json = FileStore.readFile(dir + name) ?: return null
        return try {
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The fetched game list; none without a config.
     */
    private fun games(): List<GameInfo> = GameInfoProvider.getCmGameInfo()?.gameInfoList ?: emptyList()

    /**
     * The games under their classify tabs when there are tabs, else in one list.
     */
    private fun showGames(activity: Activity) {
        list.removeAllViews()
        val games = games()
        val tabs = GameInfoProvider.getCmGameClassifyTabsInfo()?.tabs
        if (tabs.isNullOrEmpty()) {
            games.forEach { addGame(activity, it) }
            return
        }
        for (tab in tabs) {
            val header = TextView(activity)
            header.text = tab.name
            header.setPadding(ITEM_PADDING, ITEM_PADDING, ITEM_PADDING, 0)
            list.addView(header)
            tab.gameIdList?.mapNotNull { id -> games.firstOrNull { it.gameId == id } }?.forEach { addGame(activity, it) }
        }
    }

    private fun addGame(activity: Activity, game: GameInfo) {
        // Each game is a plain text row in this stub, while the SDK's game list shows each game
        // with its icon.
        val item = TextView(activity)
        item.text = game.name
        item.setPadding(ITEM_PADDING, ITEM_PADDING, ITEM_PADDING, ITEM_PADDING)
        item.setOnClickListener { openGame(activity, game) }
        list.addView(item)
    }

    private fun openGame(activity: Activity, game: GameInfo) {
        CmGameSdk.getGameClickCallback()?.gameClickCallback(game.name ?: "", game.gameId ?: "")
        GamePage(activity, game).show()
    }

    /**
     * The game page: a full-screen dialog showing the game's name and the host's floating view.
     * An interstitial shows over it when GameAdPolicy says one is due and an ad is available; a tap
     * closes it. Back asks in a quit dialog that recommends other games; the time after the Home key
     * until the page has the focus again is not play time.
     */
    private inner class GamePage(private val activity: Activity, private val game: GameInfo) :
            Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen), HomeKeyReceiver.HomeBtnPressListener {

        private val gameId = game.gameId ?: ""
        private val page = FrameLayout(activity)
        private val topView = CmGameSdk.getMoveView()
        private val homeKeyReceiver = HomeKeyReceiver(activity)
        private var start = now()
        private var leftAt = 0L
        private var ad: View? = null
        private var next: GameInfo? = null

        /**
         * The page shows only the game's name, while the SDK's game page loads and runs the game
         * itself.
         */
        init {
            val title = TextView(activity)
            title.text = game.name
            title.gravity = Gravity.CENTER
            title.setTextColor(Color.WHITE)
            page.addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            topView?.attachTo(page)
            setContentView(page)
            homeKeyReceiver.setOnHomeBtnPressListener(this)
            homeKeyReceiver.register()
            setOnDismissListener { closed() }
            showAdIfDue()
        }

        private fun showAdIfDue() {
            val firstPlayNum = GameAdPolicy.getInteractionAdConfig(gameId, "firstinteractiondelay", DEFAULT_FIRST_PLAY_NUM)
            val todayPlayAdGameNum = GameAdPolicy.getInteractionAdConfig(gameId, "dailydelay", DEFAULT_DAILY_NUM)
            if (!GameAdPolicy.shouldShowGameAd(gameId, firstPlayNum, todayPlayAdGameNum) || !CmGameSdk.isInteractionAdAvailable()) {
                return
            }
            // A tappable text panel stands in for the ad here, while the SDK shows a real
            // interstitial from its ad network.
            val adView = TextView(activity)
            adView.text = "广告（点击关闭）"
            adView.gravity = Gravity.CENTER
            adView.setBackgroundColor(Color.BLACK)
            adView.setTextColor(Color.WHITE)
            adView.setOnClickListener { closeAd() }
            page.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            ad = adView
            GameAdPolicy.notifyGameAdAction(gameId, AD_TYPE_INTERACTION, AD_ACTION_SHOW)
        }

        private fun closeAd() {
            val adView = ad ?: return
            page.removeView(adView)
            ad = null
            GameAdPolicy.notifyGameAdAction(gameId, AD_TYPE_INTERACTION, AD_ACTION_CLOSE)
        }

        override fun onHomeBtnPressed() {
            if (leftAt == 0L) {
                leftAt = now()
            }
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            if (hasFocus && leftAt != 0L) {
                start += now() - leftAt
                leftAt = 0L
            }
        }

        override fun onBackPressed() {
            val group = GameInfoProvider.getCmGameQuitRecommendInfo()?.data?.firstOrNull()
            val ids = group?.gameIdList?.filter { it != gameId }
            if (ids.isNullOrEmpty()) {
                dismiss()
                return
            }
            val adapter = GameListAdapter()
            adapter.setGameIds(ids)
            val recycler = RecyclerView(activity)
            recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = adapter
            val quit = AlertDialog.Builder(activity)
                    .setTitle(group?.title)
                    .setView(recycler)
                    .setPositiveButton("退出游戏") { _, _ -> dismiss() }
                    .setNegativeButton("继续游戏", null)
                    .create()
            adapter.setItemClickListener { id ->
                next = com.cmcm.cmgame.ad.gameinfo.GameInfoProvider.getGameInfo(id)
                quit.dismiss()
                dismiss()
            }
            quit.show()
        }

        private fun closed() {
            homeKeyReceiver.unregister()
            closeAd()
            topView?.detach()
            val end = if (leftAt != 0L) leftAt else now()
            CmGameSdk.getGamePlayTimeCallback()?.gamePlayTimeCallback(gameId, ((end - start) / 1000).toInt())
            next?.let { openGame(activity, it) }
        }
    }

    /**
     * Play time is measured on the real monotonic clock, in milliseconds.
     */
    private fun now(): Long = System.nanoTime() / 1000000

    private companion object {
        const val ITEM_PADDING = 32
        // Used until an ad config is fetched or cached.
        const val DEFAULT_FIRST_PLAY_NUM = 3
        const val DEFAULT_DAILY_NUM = 2
        // This stand-in's IGameAdCallback values: an interstitial, shown then closed.
        const val AD_TYPE_INTERACTION = 2
        const val AD_ACTION_SHOW = 1
        const val AD_ACTION_CLOSE = 3
    }
}
