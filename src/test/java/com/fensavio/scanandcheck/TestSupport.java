package com.fensavio.scanandcheck;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.fensavio.scanandcheck.core.api.RetrofitManager;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import productservice.ProductService;

/** Shared test set-up: the stand-in service, a fresh PreferenceManager, and waiting for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the stand-in service on a free port, points RetrofitManager at it, grants the camera
     * and gives PreferenceManager this test's application (its singleton outlives a test).
     */
    public static ProductService start() throws Exception {
        ProductService service = ProductService.start(0);
        RetrofitManager.BASE_URL = "http://127.0.0.1:" + service.getPort() + "/";
        RetrofitManager.BASE_URL_PREVENTIVE = RetrofitManager.BASE_URL + "api/mobileapp/";
        Field instance = PreferenceManager.class.getDeclaredField("instances");
        instance.setAccessible(true);
        instance.set(null, null);
        PreferenceManager.initPreferenceManager(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return service;
    }

    /** Runs the main looper until the condition holds; the service answers on another thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
