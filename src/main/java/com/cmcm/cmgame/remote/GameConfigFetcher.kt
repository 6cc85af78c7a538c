/*
 * Downloads four kinds of game SDK configuration as JSON and makes each available in memory and on
 * disk. Each fetch function builds a URL under CONFIG_HOST, using either the default folder or the
 * classId folder, and queues a task on TaskExecutor. The task runs an HTTP GET, parses a non-empty
 * body with Gson, marks the result as remote, passes it to GameInfoProvider and writes the raw
 * body to a fixed file name in FileStore's storage folder. Empty responses and parse errors are
 * only logged.
 */
package com.cmcm.cmgame.remote

import android.util.Log
import com.belvabex.lezhuan.base.AppConfig
import com.cmcm.cmgame.ad.GameInfoProvider
import com.cmcm.cmgame.ads.FileStore
import com.cmcm.cmgame.ads.GameSdkHolder
import com.cmcm.cmgame.ads.HttpClient
import com.cmcm.cmgame.ads.PathUtils
import com.cmcm.cmgame.ads.TaskExecutor
import com.cmcm.cmgame.gamedata.CmGameAdConfigInfo
import com.cmcm.cmgame.gamedata.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.CmGameInfo
import com.cmcm.cmgame.gamedata.CmGameQuitRecommendInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 请求配置文件的模块，统一处理请求逻辑
 */
object GameConfigFetcher {

    // The config files come from the app's server (AppConfig.SERVER), which serves them under /gamesdk.
    private val CONFIG_HOST = AppConfig.SERVER + "/gamesdk"

    /**
     * Fetches the game list; on a non-empty response it parses CmGameInfo, flags it as remote,
     * publishes it to GameInfoProvider and then caches the raw JSON in cmgamenetinfo.json under
     * the storage folder.
     */
    class GameInfoTask(private val url: String) : TaskExecutor.Task {
        override fun run() {
            // 执行任务操作
            val response: String? = HttpClient.get(url, null, null, null)
            Log.i("gamesdk_GameData", "got response ${response?.length.toString()}")
            if (!response.isNullOrEmpty()) {
                try {
                    // A parse failure jumps to the catch, so neither the provider nor the cache
                    // file is updated.
                    val rootInfo = Gson().fromJson(response, CmGameInfo::class.java)
                    rootInfo.isFromRemote = true
                    GameInfoProvider.setCmGameInfo(rootInfo)
                    // The raw response text is cached, not a re-serialized object, so the file
                    // holds exactly what the server sent.
                    FileStore.writeFile("${PathUtils.getPathIfEndWithSeparator(FileStore.getStorageDir(GameSdkHolder.getContext())?.path)}cmgamenetinfo.json", response)
                } catch (e: Exception) {
                    Log.e("gamesdk_GameData", "parse net data error", e)
                }
            }

        }

        override fun getTaskName(): String {
            return "getGameData"
        }
    }

    /**
     * Same flow as GameInfoTask for the classification tabs, cached in
     * cmgamenet_classify_info.json.
     */
    class ClassifyTabsTask(private val url: String) : TaskExecutor.Task {
        override fun run() {
            // 执行任务操作
            val response: String? = HttpClient.get(url, null, null, null)
            Log.i("gamesdk_GameData", "got response ${response?.length.toString()}")
            if (!response.isNullOrEmpty()) {
                try {
                    val tabsInfo = Gson().fromJson(response, CmGameClassifyTabsInfo::class.java)
                    tabsInfo.isFromRemote = true
                    GameInfoProvider.setCmGameClassifyTabsInfo(tabsInfo)
                    FileStore.writeFile("${PathUtils.getPathIfEndWithSeparator(FileStore.getStorageDir(GameSdkHolder.getContext())?.path)}cmgamenet_classify_info.json", response)
                } catch (e: Exception) {
                    Log.e("gamesdk_GameData", "parse net data error", e)
                }
            }

        }

        override fun getTaskName(): String {
            return "getGameClassifyData"
        }
    }

    /**
     * Same flow for the ad configuration, cached in cmgamenet_ad_config.json.
     */
    class AdConfigTask(private val url: String) : TaskExecutor.Task {

        override fun run() {
            // 执行任务操作
            val response: String? = HttpClient.get(url, null, null, null)
            Log.i("gamesdk_GameData", "getGameAdConfigData got response ${response?.length.toString()}")
            if (!response.isNullOrEmpty()) {
                try {
                    val adConfig = Gson().fromJson(response, CmGameAdConfigInfo::class.java)
                    adConfig.isFromRemote = true
                    GameInfoProvider.setCmGameAdConfigInfo(adConfig)
                    FileStore.writeFile("${PathUtils.getPathIfEndWithSeparator(FileStore.getStorageDir(GameSdkHolder.getContext())?.path)}cmgamenet_ad_config.json", response)
                } catch (e: Exception) {
                    Log.e("gamesdk_GameData", "parse net data error", e)
                }
            }

        }

        override fun getTaskName(): String {
            return "getGameAdConfigData"
        }
    }

    /**
     * Builds the URL and queues the request on TaskExecutor; e.g. isCmgame true uses
     * CONFIG_HOST/default/cmgamesdkinfo.json, while isCmgame false with classId "abc" uses
     * CONFIG_HOST/abc/cmgamesdkinfo.json.
     */
    fun fetchGameInfo(classId: String?, isCmgame: Boolean) {
        val url = if (isCmgame) "${CONFIG_HOST}/default/cmgamesdkinfo.json" else "${CONFIG_HOST}/${classId}/cmgamesdkinfo.json"
        TaskExecutor.execute(GameInfoTask(url))
    }

    /**
     * Same URL rule as fetchGameInfo, with the classify-tabs file name.
     */
    fun fetchClassifyTabs(classId: String?, isCmgame: Boolean) {
        val url = if (isCmgame) "${CONFIG_HOST}/default/cmgamesdk_classify_tabs.json" else "${CONFIG_HOST}/${classId}/cmgamesdk_classify_tabs.json"
        TaskExecutor.execute(ClassifyTabsTask(url))
    }

    /**
     * Same URL rule as fetchGameInfo, with the ad-config file name.
     */
    fun fetchAdConfig(classId: String?, isCmgame: Boolean) {
        val url = if (isCmgame) "${CONFIG_HOST}/default/cmgamesdk_ad_config.json" else "${CONFIG_HOST}/${classId}/cmgamesdk_ad_config.json"
        TaskExecutor.execute(AdConfigTask(url))
    }

    @JvmStatic
    fun fetchQuitRecommend(classId: String?, isCmgame: Boolean) {
        // Does nothing unless GameSdkHolder reports quit recommendations enabled; otherwise it
        // follows the same flow with an anonymous task.
        if (GameSdkHolder.isQuitRecommendEnabled()) {
            val url = if (isCmgame) "${CONFIG_HOST}/default/cmgamesdk_quit_recommend_info.json" else "${CONFIG_HOST}/${classId}/cmgamesdk_quit_recommend_info.json"
            TaskExecutor.execute(object : TaskExecutor.Task {
                override fun run() {
                    val response: String? = HttpClient.get(url, null, null, null)
                    Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response ${response?.length.toString()}")
                    try {
                        if (!response.isNullOrEmpty()) {
                            // The TypeToken keeps the list's element type, which erasure would
                            // otherwise lose, so Gson builds QuitRecommendGroup objects rather
                            // than generic maps.
                            val quitRecommendList: List<QuitRecommendGroup> = Gson().fromJson<List<QuitRecommendGroup>>(response, object : TypeToken<List<QuitRecommendGroup>>() {}.type)
                            // The list is wrapped in a new CmGameQuitRecommendInfo marked isRemote
                            // before it is published and cached.
                            val quitRecommendInfo = CmGameQuitRecommendInfo()
                            quitRecommendInfo.isRemote = true
                            quitRecommendInfo.data = quitRecommendList
                            GameInfoProvider.setCmGameQuitRecommendInfo(quitRecommendInfo)
                            FileStore.writeFile((PathUtils.getPathIfEndWithSeparator(FileStore.getStorageDir(GameSdkHolder.getContext())?.path) + "cmgamenet_quit_recommend_info.json"), response)
                        }
                    } catch (e: Exception) {
                        Log.e("gamesdk_GameData", "parse net data error", e)
                    }
                }

                override fun getTaskName(): String {
                    return "getQuitRecommendInfoData"
                }
            })
        }
    }
}
