package com.belvabex.lezhuan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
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
    private String q2;

    @Before
    public void setUp() throws Exception {
        Store store = new Store();
        store.seed();
        server = new BackendServer(store);
        server.start(0);
        q2 = AppConfig.BASE_URLQUICKTwo;
        AppConfig.BASE_URLQUICKTwo = "http://" + URI.create(AppConfig.SERVER).getHost() + ":" + server.port() + "/q2";
        Context context = RuntimeEnvironment.getApplication();
        SafePreference.save(context, "UID", "1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppConfig.BASE_URLQUICKTwo = q2;
        server.stop();
    }

    @Test
    public void aLongPressOnTheQrCodeOpensItsLink() throws Exception {
        Store.Task t = null;
        for (Store.Task each : server.store().tasks()) {
            if (each.name.equals("借钱花注册认证")) {
                t = each;
            }
        }
        Store.TaskLog log = server.store().take(1001, t.id);
        Intent i = new Intent().putExtra("taskId", t.id).putExtra("logId", log.id).putExtra("ing", 1);
        TaskOngoingActivity a = Robolectric.buildActivity(TaskOngoingActivity.class, i).setup().get();
        ImageView qr = a.findViewById(R.id.im_link);
        // the code's picture, once it replaces the small placeholder
        assertTrue(Backend.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 100));
        assertEquals("点击二维码识别", ((TextView) a.findViewById(R.id.btn_link)).getText().toString());

        qr.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_erweima).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(t.link, link.getDataString());
    }
}
