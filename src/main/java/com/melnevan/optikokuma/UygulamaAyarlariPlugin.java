/*
 * Exposes one Capacitor method that opens the system app-details settings screen for this app's
 * own package, then resolves the web call with no data.
 */
package com.melnevan.optikokuma;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Uygulama Ayarları yerel Android eklentisi.
 *
 * ac(): sistem ayarlarında bu uygulamanın kendi sayfasını açar.
 */
@CapacitorPlugin(name = "UygulamaAyarlari")
public class UygulamaAyarlariPlugin extends Plugin {

    @PluginMethod
    public void ac(PluginCall call) {
        // Builds a package: URI from the running context's package name, so the screen always
        // targets this app.
        Uri paket = Uri.fromParts("package", getContext().getPackageName(), null);
        getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, paket));
        // Resolves right after the launch request, not when the user leaves the settings screen.
        call.resolve();
    }
}
