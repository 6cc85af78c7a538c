package com.belvabex.lezhuan.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app's preferences store: values keep their type, null becomes "", clear wipes all. */
@RunWith(RobolectricTestRunner.class)
public class SafePreferenceTest {

    @Test
    public void savesByTypeAndClears() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(true, SafePreference.getBooleanFirst(c, "First"));
        SafePreference.save(c, "UID", "7");
        SafePreference.save(c, "First", false);
        SafePreference.save(c, "ING_LOGID", 3);
        SafePreference.save(c, "name", null);
        assertEquals("7", SafePreference.getStr(c, "UID"));
        assertEquals(false, SafePreference.getBooleanFirst(c, "First"));
        assertEquals(3, (int) SafePreference.getInteger(c, "ING_LOGID"));
        assertEquals("", SafePreference.getStr(c, "name"));
        SafePreference.clear(c);
        assertEquals("", SafePreference.getStr(c, "UID"));
        assertEquals(true, SafePreference.getBooleanFirst(c, "First"));
    }
}
