/*
 * Orders UsageStats by getLastTimeStamp, largest first, for use with a sort.
 */
package com.belvabex.lezhuan.utils;

import android.app.usage.UsageStats;
import android.os.Build;

import java.util.Comparator;

public class UsageComparator implements Comparator<UsageStats> {

    // 按最后使用时间倒序排列
    @Override
    public int compare(UsageStats part1, UsageStats part2) {
        // Below API 21 every pair compares equal, so a stable sort keeps input order.
        if (Build.VERSION.SDK_INT < 21) {
            return 0;
        } else {
            // E.g. 200 vs 100 returns -1, so part1 sorts earlier.
            long time1 = part1.getLastTimeStamp();
            long time2 = part2.getLastTimeStamp();
            if (time1 > time2) {
                return -1;
            } else if (time1 < time2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
