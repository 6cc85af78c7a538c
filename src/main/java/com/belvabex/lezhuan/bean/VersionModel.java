/*
 * A plain public-field update record with no accessors, so callers read and write its fields
 * directly.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

public class VersionModel implements Serializable {

    public String url;//》更新包url
    public int versionCode;//》版本号
    public String versionName;

    public String desc;//》更新说明
    public int forced;//》是否强制更新
}
