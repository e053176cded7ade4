/*
 * Drives the app's simpler screens under Robolectric against a ProductService started for each
 * test: the product and news lists, favourites, the about, contact and terms pages, and the
 * toolbar back button on each of them. Each screen is built from its own getStartIntent through
 * the open helper, which runs the full activity lifecycle. List rows are reached by forcing a
 * layout in tapFirstRow. Navigation is checked by reading the next started intent from the
 * activity's shadow, so the target screen is not launched unless a test opens it with that intent.
 * Favourites come from PreferenceManager rather than from the service.
 */
package com.fensavio.scanandcheck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.aboutapp.AppInfoActivity;
import com.fensavio.scanandcheck.main.aboutapp.ContactActivity;
import com.fensavio.scanandcheck.main.aboutapp.TermOfUseActivity;
import com.fensavio.scanandcheck.main.favourite.FavoriteProductActivity;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;
import com.fensavio.scanandcheck.main.news.DetailNewsActivity;
import com.fensavio.scanandcheck.main.news.listNews.ListNewsActivity;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.fensavio.scanandcheck.main.product.listproduct.ListProductActivity;
import com.fensavio.scanandcheck.main.product.listproduct.ListProductAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {
    private ProductService service;
    /**
     * The Robolectric application, used to build start intents and to read string resources for
     * comparison.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out and taps its first row; returns the row. */
    private static View tapFirstRow(RecyclerView rv) {
        // An activity under Robolectric gives its RecyclerView no layout pass on its own, so no
        // view holders exist yet; measuring it at exactly 1000 by 2000 pixels and laying it out
        // binds the rows that fit. A list that is still empty at this point gives a null holder
        // and a NullPointerException on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and returns true at the first TextView whose whole text
     * equals s, so the test need not know which view holds the text.
     */
    private static boolean showsText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    @Test
    public void productListShowsServiceItemsInTwoColumnGridAndTapOpensProduct() throws Exception {
        ListProductActivity a = open(ListProductActivity.class, ListProductActivity.getStartIntent(app));
        RecyclerView rv = a.findViewById(R.id.rv_product);
        // The adapter is set only after the service answers, so the test waits for it before
        // reading the span count and item count.
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The service's product list holds four items, and all four must be in the adapter.
        assertEquals(4, rv.getAdapter().getItemCount());
        View row = tapFirstRow(rv);
        assertEquals("Nước khoáng Suối Xanh 500ml", text(row, R.id.tv_name_product));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailProductActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row must open the detail screen with its own barcode under KEY_BARCODE.
        assertEquals("8930000000012", next.getStringExtra("KEY_BARCODE"));

        // A recycled row of the rated product, bound to an unrated one, shows no stars.
        ListProductAdapter.ProductHolder rated = (ListProductAdapter.ProductHolder) rv.findViewHolderForAdapterPosition(3);
        // Position 3 holds a product rated 4.5 and is bound within the 2000-pixel layout;
        // rebinding that same holder to position 0 must set the bar back to 0.
        assertEquals(4.5f, rated.mSimpleRatingBarProduct.getRating(), 0.01);
        ((ListProductAdapter) rv.getAdapter()).onBindViewHolder(rated, 0);
        assertEquals(0f, rated.mSimpleRatingBarProduct.getRating(), 0.01);
    }

    @Test
    public void newsListShowsServiceNewsAndTapOpensArticleInWebView() throws Exception {
        ListNewsActivity a = open(ListNewsActivity.class, ListNewsActivity.getStartIntent(app));
        RecyclerView rv = a.findViewById(R.id.rv_news);
        // Waits for the three news items to be bound, not merely for an adapter to be set.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View row = tapFirstRow(rv);
        assertEquals("Mã số mã vạch là gì?", text(row, R.id.tv_title_news));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The detail screen is built from the intent the tap produced, so the URL reaches it
        // exactly as the list put it in the extras.
        DetailNewsActivity detail = open(DetailNewsActivity.class, next);
        // The WebView must have loaded the article from the local service on the port it is
        // running on in this test.
        assertEquals("http://127.0.0.1:" + service.getPort() + "/news/1.html",
                shadowOf((WebView) detail.findViewById(R.id.wb_news)).getLastLoadedUrl());
    }

    @Test
    public void favouritesListNewestFirstOrEmptyTextAndTapOpensProduct() {
        FavoriteProductActivity empty = open(FavoriteProductActivity.class, FavoriteProductActivity.getStartIntent(app));
        // With no saved favourites, the list is hidden and the empty-state text is shown in its
        // place.
        assertEquals(View.GONE, empty.findViewById(R.id.rv_favorite).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_null).getVisibility());
        assertEquals(app.getString(R.string.null_favorite), text(empty.getWindow().getDecorView(), R.id.tv_null));

        // Two favourites are saved in this order; newest first means the first row must show the
        // second entry.
        PreferenceManager.getInstances().setListFavoriteProduct(Arrays.asList(
                new ScanProductModel("8930000000012", "Nước khoáng", null, null),
                new ScanProductModel("8930000000029", "Bánh quy", null, null)));
        // A second activity is opened after saving, so the screen is created with the saved list
        // already in place.
        FavoriteProductActivity a = open(FavoriteProductActivity.class, FavoriteProductActivity.getStartIntent(app));
        RecyclerView rv = a.findViewById(R.id.rv_favorite);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_null).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = tapFirstRow(rv);
        assertEquals("Bánh quy", text(row, R.id.tv_name_product));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8930000000029", next.getStringExtra("KEY_BARCODE"));
    }

    @Test
    public void aboutContactAndTermsShowTheirContent() {
        AppInfoActivity info = open(AppInfoActivity.class, AppInfoActivity.getStartIntent(app));
        assertEquals(app.getString(R.string.app_info), text(info.getWindow().getDecorView(), R.id.tv_info));
        ContactActivity contact = open(ContactActivity.class, ContactActivity.getStartIntent(app));
        // The contact text is found by searching the whole window, because no view id for it is
        // checked.
        assertTrue(showsText(contact.getWindow().getDecorView(), app.getString(R.string.contact_info)));
        TermOfUseActivity terms = open(TermOfUseActivity.class, TermOfUseActivity.getStartIntent(app));
        WebView web = terms.findViewById(R.id.wb_terms_of_use);
        // The terms are passed to the WebView as inline data rather than a URL; the test checks
        // that the content holds the heading text and that it is sent as UTF-8 HTML.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Điều khoản sử dụng"));
        assertEquals("text/html; charset=utf-8", shadowOf(web).getLastLoadData().mimeType);
    }

    @Test
    public void backButtonLeavesEachScreen() throws Exception {
        // DetailNewsActivity needs a URL to start, so it is given the article address on the
        // running service.
        Intent[] intents = {AppInfoActivity.getStartIntent(app), ContactActivity.getStartIntent(app),
                TermOfUseActivity.getStartIntent(app), ListProductActivity.getStartIntent(app),
                ListNewsActivity.getStartIntent(app), FavoriteProductActivity.getStartIntent(app),
                DetailNewsActivity.getStartIntent(app, "http://127.0.0.1:" + service.getPort() + "/news/1.html")};
        for (Intent intent : intents) {
            // The activity class is recovered from each intent's component name, so the intent
            // array alone drives the loop.
            Activity a = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            a.findViewById(R.id.tool_bar_back).performClick();
            // The main looper runs any work the click posted before isFinishing is read; the class
            // name passed to assertTrue names the screen that failed to finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(intent.getComponent().getClassName(), a.isFinishing());
        }
    }
}
