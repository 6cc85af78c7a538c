/*
 * Robolectric tests, run with native graphics, that open the ongoing-task screen for a seeded task
 * and check what a long press on its QR image and a tap on its link button start. Each test starts
 * its own BackendServer on a port the system picks and points the static
 * AppConfig.BASE_URLQUICKTwo at it. tearDown puts the old value back and then stops the server.
 * The ongoing helper takes the task for user 1001 in the store before building the activity, so
 * the log id in the Intent already exists when the screen loads. Both tests poll with
 * Backend.idleUntil because the picture and the saved file arrive asynchronously.
 */
package com.belvabex.lezhuan;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.ui.my.TaskOngoingActivity;
import com.belvabex.lezhuan.utils.SafePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A long press on a task's QR code decodes it from the screen and opens its link. Reading the screen
 * needs native graphics, a sandbox of its own, so this class runs its own stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    private BackendServer server;
    /**
     * Value of the static AppConfig.BASE_URLQUICKTwo before setUp replaced it; static state
     * outlives a test, so tearDown must restore it.
     */
    private String q2;

    @Before
    public void setUp() throws Exception {
        // A fresh store per test, seeded, so the tasks looked up by name exist and no take from an
        // earlier test carries over.
        Store store = new Store();
        store.seed();
        server = new BackendServer(store);
        // Port 0 asks the system for a free port; server.port() then reports the one actually
        // bound.
        server.start(0);
        q2 = AppConfig.BASE_URLQUICKTwo;
        // Keeps the host of AppConfig.SERVER but swaps in this server's port and the /q2 path, so
        // requests under that base reach this server.
        AppConfig.BASE_URLQUICKTwo = "http://" + URI.create(AppConfig.SERVER).getHost() + ":" + server.port() + "/q2";
        Context context = RuntimeEnvironment.getApplication();
        // UID 1001 matches the user that ongoing() takes the task for.
        SafePreference.save(context, "UID", "1001");
        // Granted up front so no permission request stands between the clicks and what they start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Restored before stop(), so later tests see the original base URL even if stopping
        // throws.
        AppConfig.BASE_URLQUICKTwo = q2;
        server.stop();
    }

    /**
     * Finds a seeded task by exact name; when none matches, an AssertionError carrying the name
     * fails the test.
     */
    private Store.Task task(String name) {
        for (Store.Task each : server.store().tasks()) {
            if (each.name.equals(name)) {
                return each;
            }
        }
        throw new AssertionError(name);
    }

    private TaskOngoingActivity ongoing(Store.Task t) {
        // Takes the task first so the Intent carries a real log id; the ing extra is set to 1
        // alongside it.
        Store.TaskLog log = server.store().take(1001, t.id);
        Intent i = new Intent().putExtra("taskId", t.id).putExtra("logId", log.id).putExtra("ing", 1);
        // setup() runs create, start and resume, so the screen's loading has begun when this
        // returns.
        return Robolectric.buildActivity(TaskOngoingActivity.class, i).setup().get();
    }

    @Test
    public void aLongPressOnTheQrCodeOpensItsLink() throws Exception {
        Store.Task t = task("借钱花注册认证");
        TaskOngoingActivity a = ongoing(t);
        ImageView qr = a.findViewById(R.id.im_link);
        // the code's picture, once it replaces the small placeholder
        assertTrue(Backend.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 100));
        // The link button's label as expected for a task that shows a QR code.
        assertEquals("点击二维码识别", ((TextView) a.findViewById(R.id.btn_link)).getText().toString());

        // The long press opens a dialog, and tapping its tv_erweima entry makes the screen read
        // the code from the picture.
        qr.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_erweima).performClick();
        // Runs the work posted to the main thread, so the decoded link has become a started Intent
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The started Intent's data equals the task's link in the store, which can only come from
        // reading the picture back.
        assertEquals(t.link, link.getDataString());
    }

    @Test
    public void aWeChatQrCodeIsSavedAndWeChatsScannerOpens() throws Exception {
        TaskOngoingActivity a = ongoing(task("关注公众号"));
        // The QR image is visible for this task, so the button's dialog has a code to save.
        assertEquals(View.VISIBLE, a.findViewById(R.id.im_link).getVisibility());
        a.findViewById(R.id.btn_link).performClick();
        // Lets the dialog posted by the click appear before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        // Confirming starts this exact component, checked by package and class name.
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), scan.getComponent());
        // the code is saved to the gallery in the background, then the media scanner is told
        assertTrue(Backend.idleUntil(() -> {
            // Any scan-file broadcast counts; the path it carries is not checked.
            for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
