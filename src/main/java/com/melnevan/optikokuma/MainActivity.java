/*
 * Starts the Capacitor bridge activity, registering UygulamaAyarlariPlugin and SinavKipiPlugin
 * first so the bridge created in super.onCreate can expose them.
 */
package com.melnevan.optikokuma;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/**
 * Uygulamaya özel yerel eklentiler super.onCreate()'ten ÖNCE kaydedilir.
 */
public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(UygulamaAyarlariPlugin.class);
        registerPlugin(SinavKipiPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
