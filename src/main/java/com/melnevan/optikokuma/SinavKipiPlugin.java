/*
 * Exposes two Capacitor methods to the web layer that change the screen-on window flag and play
 * haptic feedback on the WebView. Each reads its argument, does the work on the UI thread,
 * swallows any exception and then resolves, so the call always succeeds.
 */
package com.melnevan.optikokuma;

import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.WindowManager;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Sınav Kipi yerel Android eklentisi.
 *
 * ekranAcik(acik): ekranın açık kalmasını (FLAG_KEEP_SCREEN_ON) açar/kapatır.
 * dokunus(tur): WebView üzerinde dokunsal geri bildirim üretir.
 */
@CapacitorPlugin(name = "SinavKipi")
public class SinavKipiPlugin extends Plugin {

    @PluginMethod
    public void ekranAcik(PluginCall call) {
        // A missing "acik" falls back to false, which clears the flag, and Boolean.TRUE.equals
        // keeps a null result from unboxing.
        final boolean acik = Boolean.TRUE.equals(call.getBoolean("acik", Boolean.FALSE));
        // Window flags are changed on the UI thread, and the call resolves only after the change
        // has been attempted.
        getActivity().runOnUiThread(() -> {
            try {
                if (acik) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } catch (Exception ignored) {
            }
            call.resolve();
        });
    }

    @PluginMethod
    public void dokunus(PluginCall call) {
        final String tur = call.getString("tur", "hafif");
        getActivity().runOnUiThread(() -> {
            try {
                getBridge().getWebView().performHapticFeedback(sabit(tur));
            } catch (Exception ignored) {
            }
            call.resolve();
        });
    }

    /**
     * Any other value, including null or "hafif", gives KEYBOARD_TAP; for example "uyari" gives
     * REJECT on API 30+ and LONG_PRESS below.
     */
    private static int sabit(String tur) {
        final boolean r = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R; // API 30 (R) -> yeni HapticFeedbackConstants
        if ("orta".equals(tur)) return HapticFeedbackConstants.CONTEXT_CLICK;
        if ("uyari".equals(tur)) return r ? HapticFeedbackConstants.REJECT : HapticFeedbackConstants.LONG_PRESS;
        if ("basari".equals(tur)) return r ? HapticFeedbackConstants.CONFIRM : HapticFeedbackConstants.VIRTUAL_KEY;
        return HapticFeedbackConstants.KEYBOARD_TAP; // 'hafif' varsayılanı
    }
}
