package com.belvabex.lezhuan.utils;

import android.support.v4.content.FileProvider;

/**
 * Bugly FileProvider.
 */
public class BuglyFileProvider extends FileProvider {
}
