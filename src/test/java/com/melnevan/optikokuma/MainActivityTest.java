/*
 * Robolectric tests that start MainActivity with a shadowed WebView package, then drive the
 * SinavKipi and UygulamaAyarlari plugins through the same JavaScript bridge interface the web
 * layer posts to. Each call sends a JSON message, waits for the bridge's executor, drains the main
 * looper, and checks the reply for success. The tests then read the shadowed window flags, last
 * haptic constant or next started intent.
 */
package com.melnevan.optikokuma;

import static android.view.HapticFeedbackConstants.*;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import com.getcapacitor.MessageHandler;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;

    @Before
    public void basla() {
        // Registered before setupActivity, so a WebView package is already set when the activity
        // builds its bridge and WebView.
        PackageInfo webViewPaketi = new PackageInfo();
        webViewPaketi.packageName = "com.google.android.webview";
        webViewPaketi.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPaketi);
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.getBridge().getWebView();
    }

    /** Calls a plugin as the web layer does; the call must resolve. */
    private void cagir(String pluginId, String methodName, String options) throws Exception {
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage("{\"callbackId\":\"1\",\"pluginId\":\""
            + pluginId + "\",\"methodName\":\"" + methodName + "\",\"options\":" + options + "}");
        // Queues an empty task behind the posted message on the bridge's executor; once it
        // finishes, which may take up to 10 seconds, the plugin call queued before it has run.
        FutureTask<?> bitti = new FutureTask<>(() -> null);
        activity.getBridge().execute(bitti);
        bitti.get(10, TimeUnit.SECONDS);
        // Drains the main looper so work posted to the UI thread, including the JavaScript reply,
        // has run before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        String cevap = shadowOf(webView).getLastEvaluatedJavascript();
        // Expects methodName and success:true as adjacent JSON fields; the full reply is the
        // failure message.
        assertTrue(cevap, cevap.contains("\"methodName\":\"" + methodName + "\",\"success\":true"));
    }

    @Test
    public void startRegistersBothPlugins() {
        assertNotNull(activity.getBridge().getPlugin("SinavKipi"));
        assertNotNull(activity.getBridge().getPlugin("UygulamaAyarlari"));
    }

    @Test
    public void ekranAcikSetsAndClearsKeepScreenOn() throws Exception {
        cagir("SinavKipi", "ekranAcik", "{\"acik\":true}");
        assertTrue(shadowOf(activity.getWindow()).getFlag(FLAG_KEEP_SCREEN_ON));
        // Empty options carry no acik value, and the flag must then be cleared.
        cagir("SinavKipi", "ekranAcik", "{}");
        assertFalse(shadowOf(activity.getWindow()).getFlag(FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void dokunusMapsEachTurAndFallsBackToLightTap() throws Exception {
        // Pairs each tur with its expected constant by index; "Orta" differs from "orta" only in
        // case and must fall back to KEYBOARD_TAP.
        String[] turler = {"orta", "uyari", "basari", "Orta"};
        int[] sabitler = {CONTEXT_CLICK, REJECT, CONFIRM, KEYBOARD_TAP};
        for (int i = 0; i < turler.length; i++) {
            cagir("SinavKipi", "dokunus", "{\"tur\":\"" + turler[i] + "\"}");
            assertEquals(turler[i], sabitler[i], shadowOf(webView).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void acOpensThisAppsSettingsPage() throws Exception {
        cagir("UygulamaAyarlari", "ac", "{}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The expected data is package: followed by the application id, matching the URI the
        // plugin builds.
        assertEquals("package:com.melnevan.optikokuma", intent.getDataString());
    }
}
