/*
 * Installs multidex through both the androidx and the older support library. Then, in onCreate, it
 * runs the DexBridge before-hook, the framework onCreate and Elysium's application setup, in that
 * order.
 */
package com.valbevan.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.brineria.gameworks_payment_java.Elysium;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameMainApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    public static void safedk_GameMainApplication_onCreate(GameMainApplication application) {
        application.callSuperOnCreate();
        Elysium.onApplicationCreate(application);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/valbevan/app/GameMainApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_GameMainApplication_onCreate(this);
    }

    /**
     * Lets the static helper reach Application.onCreate, which it cannot call through super.
     */
    private void callSuperOnCreate() {
        super.onCreate();
    }
}
