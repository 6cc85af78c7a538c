/*
 * Mutable holder for the quit-recommend groups and a remote flag. data starts null and isRemote
 * starts false.
 */
package com.cmcm.cmgame.gamedata

import com.cmcm.cmgame.remote.QuitRecommendGroup

/**
 * 退出推荐信息
 */
class CmGameQuitRecommendInfo {
    // 是否是从远程获取
    var isRemote: Boolean = false

    var data: List<QuitRecommendGroup>? = null
}
