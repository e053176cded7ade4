/*
 * Tests MainActivity against a ProductService started for each test. It covers the home lists
 * filled from the service and the taps that open product detail, a news article and the full
 * lists. It also covers the barcode scanner and its typed-barcode panel, the history tab, the
 * drawer rows with logout, and the camera permission request. launch stores the ActivityController
 * and the activity in fields, so view, tap and tapRow act on the most recent launch, and a test
 * that launches twice works on the second activity. Decoded barcodes are fed in by posting
 * messages to the scanner's own result handler, so no camera is used.
 */
package com.fensavio.scanandcheck.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.aboutapp.AppInfoActivity;
import com.fensavio.scanandcheck.main.aboutapp.ContactActivity;
import com.fensavio.scanandcheck.main.auth.signin.SignInActivity;
import com.fensavio.scanandcheck.main.favourite.FavoriteProductActivity;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;
import com.fensavio.scanandcheck.main.news.DetailNewsActivity;
import com.fensavio.scanandcheck.main.news.listNews.ListNewsActivity;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.fensavio.scanandcheck.main.product.listproduct.ListProductActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ProductService service;
    /**
     * Kept so a test can drive later lifecycle steps, such as pause and resume, on the launched
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
        return activity;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Taps a view, lets the main looper run, and returns what the tap started (or null). */
    private Intent tap(int id) {
        // The looper runs before the intent is read because a tap may post its navigation; a null
        // result means the tap started nothing.
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private void assertDetail(Intent intent, String barcode, boolean saved) {
        assertOpens(DetailProductActivity.class, intent);
        assertEquals(barcode, intent.getStringExtra("KEY_BARCODE"));
        // A missing KEY_SCAN_TIME reads as the fallback 0, so the intent must carry a positive
        // scan time.
        assertTrue(intent.getLongExtra("KEY_SCAN_TIME", 0) > 0);
        // A missing KEY_SAVE_HISTORY reads as false, so expecting true requires the extra to be
        // set.
        assertEquals(saved, intent.getBooleanExtra("KEY_SAVE_HISTORY", false));
    }

    private Intent tapRow(int rvId, int position) {
        RecyclerView rv = (RecyclerView) view(rvId);
        // No layout is forced here, so only rows already laid out during setup have holders; any
        // other position gives a null holder.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeFillsFromServiceAndItsTapsOpenDetailNewsAndLists() throws Exception {
        launch();
        RecyclerView news = (RecyclerView) view(R.id.rv_news);
        // After the news adapter appears, running the main looper lets work already posted there
        // finish before the other home lists are counted.
        TestSupport.waitFor(() -> news.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The service supplies three banners, two enterprises, four products and three news items
        // for the home screen.
        assertEquals(3, ((UltraViewPager) view(R.id.ultra_viewpager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) view(R.id.rv_enterprise)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) view(R.id.rv_product)).getAdapter().getItemCount());
        assertEquals(3, news.getAdapter().getItemCount());
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        Intent product = tapRow(R.id.rv_product, 0);
        assertOpens(DetailProductActivity.class, product);
        assertEquals("8930000000012", product.getStringExtra("KEY_BARCODE"));
        Intent newsPage = tapRow(R.id.rv_news, 0);
        assertOpens(DetailNewsActivity.class, newsPage);
        // A news row passes the article address on the running service under KEY_URL_NEWS.
        assertEquals("http://127.0.0.1:" + service.getPort() + "/news/1.html",
                newsPage.getStringExtra("KEY_URL_NEWS"));
        assertOpens(ListProductActivity.class, tap(R.id.tv_product_more));
        assertOpens(ListNewsActivity.class, tap(R.id.tv_news_more));
    }

    @Test
    public void scanButtonShowsScannerWhoseDecodedTextOpensDetail() throws Exception {
        launch();
        tap(R.id.iv_scan);
        // Tapping scan swaps the home frame for the scanner frame.
        assertEquals(View.VISIBLE, view(R.id.scan_frame_content).getVisibility());
        assertEquals(View.GONE, view(R.id.home_frame_content).getVisibility());
        // Two frames decoded before the first result is handled open the product once.
        decode("8930000000012", "8930000000012");
        assertDetail(shadowOf(activity).getNextStartedActivity(), "8930000000012", true);
        // The second frame, queued before the first was handled, must not start a second detail
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pausing and resuming lets decoding run again, so a later frame opens its own product.
        controller.pause().resume();
        decode("8930000000029");
        assertDetail(shadowOf(activity).getNextStartedActivity(), "8930000000029", true);
    }

    /** Hands the scanner decoded frames as its decoder thread does, then lets them run. */
    private void decode(String... texts) throws Exception {
        BarcodeView scanner = (BarcodeView) view(R.id.zxing_barcode_surface);
        // resultHandler is a private field of BarcodeView, so reflection is used to reach the
        // Handler that receives decode results.
        Field f = BarcodeView.class.getDeclaredField("resultHandler");
        f.setAccessible(true);
        for (String text : texts) {
            // Each text becomes a decode-succeeded message carrying an EAN_13 Result with no raw
            // bytes or points; all are queued before the looper runs, so several frames can arrive
            // before the first is handled.
            Message.obtain((Handler) f.get(scanner), R.id.zxing_decode_succeeded,
                    new BarcodeResult(new Result(text, null, null, BarcodeFormat.EAN_13), null)).sendToTarget();
        }
        // Running the main looper delivers the queued results in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterBarcodePanelPausesDecodingOpensTypedCodeIgnoresEmptyAndCloses() throws Exception {
        launch();
        tap(R.id.iv_scan);
        tap(R.id.rl_enter_barcode);
        assertEquals(View.VISIBLE, view(R.id.rl_enter_text_barcode).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.view_mask).getVisibility());
        decode("8930000000012");
        // While the enter-barcode panel is open, a decoded frame must open nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the field still empty, the scan icon opens nothing and the panel and mask stay in
        // place.
        assertNull(tap(R.id.iv_scan_barcode));
        assertEquals(View.VISIBLE, view(R.id.view_mask).getVisibility());
        EditText code = (EditText) view(R.id.et_barcode);
        code.setText("8930000000029");
        tap(R.id.iv_close);
        // Closing the panel clears the typed text and hides the mask.
        assertEquals("", code.getText().toString());
        assertEquals(View.GONE, view(R.id.view_mask).getVisibility());

        tap(R.id.rl_enter_barcode);
        code.setText("8930000000036");
        // A typed code opens its detail screen, with saving to history set.
        assertDetail(tap(R.id.iv_scan_barcode), "8930000000036", true);
    }

    @Test
    public void historyTabListsSavedScansNewestFirstOrEmptyText() {
        launch();
        tap(R.id.menu_history);
        // With no saved scans, the history tab shows its empty-state text.
        assertEquals(View.VISIBLE, view(R.id.tv_null).getVisibility());

        // Two scans are saved with B dated after A, so newest first puts B's barcode at position
        // 0.
        PreferenceManager.getInstances().setListScanProduct(Arrays.asList(
                new ScanProductModel("8930000000012", "A", null, "01/01/2024"),
                new ScanProductModel("8930000000029", "B", null, "02/01/2024")));
        // The history tab is left and reopened after saving, so it is shown again with the saved
        // scans present.
        tap(R.id.menu_home);
        tap(R.id.menu_history);
        RecyclerView rv = (RecyclerView) view(R.id.rv_history_scan);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_code);
        // Position 0 must hold the second saved scan, confirming newest-first order.
        assertEquals("8930000000029", first.getText().toString());
    }

    @Test
    public void drawerRowsOpenScreensAndLogoutClearsAccount() {
        // The account is stored before launch so the drawer has it when the activity is created.
        PreferenceManager.getInstances().setUserName("0900000001");
        PreferenceManager.getInstances().setFullName("Nguyễn Văn A");
        launch();
        assertEquals("Nguyễn Văn A", ((TextView) view(R.id.tv_name_user)).getText().toString());
        assertEquals("0900000001", ((TextView) view(R.id.tv_phone_user)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.rl_logout).getVisibility());
        assertOpens(FavoriteProductActivity.class, tap(R.id.rl_favorite_product));
        assertOpens(ContactActivity.class, tap(R.id.rl_contact));
        assertOpens(AppInfoActivity.class, tap(R.id.rl_about_app));

        tap(R.id.rl_logout);
        // Logout must clear the stored user name and replace the logout row with the login row.
        assertNull(PreferenceManager.getInstances().getUserName());
        assertEquals(View.VISIBLE, view(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_logout).getVisibility());
        assertOpens(SignInActivity.class, tap(R.id.rl_login));
    }

    @Test
    public void cameraIsAskedForAndDenialSendsTaskToBack() {
        // Runs twice, first denying and then granting; each pass denies the camera before a new
        // launch, so every launch has to ask for it again.
        for (boolean grant : new boolean[] {false, true}) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            launch();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
            assertFalse(shadowOf(activity).isTaskMovedToBack());
            // The permission result is delivered directly with the request's own code, and only a
            // denial may send the task to the back.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            assertEquals(!grant, shadowOf(activity).isTaskMovedToBack());
        }
    }
}
