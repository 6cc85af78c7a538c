/*
 * Holds game category tabs that Gson fills from the "tabs" field, plus a flag telling whether they
 * came from remote.
 */
package com.cmcm.cmgame.gamedata

import com.google.gson.annotations.SerializedName

/**
 * 游戏分类标签类
 */
data class CmGameClassifyTabsInfo(
    // tab是否是从远程获取
    var isFromRemote: Boolean = false,

    // 标签列表
    @SerializedName("tabs")
    var tabs: List<ClassifyTab>?= null,
) {
    override fun toString(): String {
        return "CmGameClassifyTabsInfo(isFromRemote=$isFromRemote, tabs=$tabs)"
    }
}
