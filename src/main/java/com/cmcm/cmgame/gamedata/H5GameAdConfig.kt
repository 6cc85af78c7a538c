package com.cmcm.cmgame.gamedata

/**
 * H5 游戏广告配置. Nothing reads its fields, so it has none; all instances are equal so that the
 * default value keeps GameInfo's data-class equality.
 */
class H5GameAdConfig {
    override fun equals(other: Any?): Boolean = other is H5GameAdConfig

    override fun hashCode(): Int = 0

    override fun toString(): String = "H5GameAdConfig()"
}
