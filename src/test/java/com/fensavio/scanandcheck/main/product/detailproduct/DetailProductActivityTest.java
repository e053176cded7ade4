/*
 * Drives DetailProductActivity under Robolectric against the product service from TestSupport,
 * which is started before each test and stopped after it. Each test opens the screen through open,
 * which builds the start intent, sets the activity up and waits until the barcode is shown or a
 * message dialog appears. signIn logs in through Repository beforehand and copies the user name,
 * type and token into PreferenceManager. Assertions read views by id, lay out list rows through
 * row and find the newest message dialog, and some ask the server directly through serviceImages.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import static com.fensavio.scanandcheck.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByBarcode;
import com.fensavio.scanandcheck.core.api.model.GetLoginResponse;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.auth.signin.SignInActivity;
import com.fensavio.scanandcheck.main.favourite.FavoriteProductActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class DetailProductActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ProductService service;
    /**
     * Both are replaced by every open call, so after a second open the assertions read only the
     * second screen; controller is also kept for the pause and resume around a delivered result.
     */
    private ActivityController<DetailProductActivity> controller;
    private DetailProductActivity activity;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void scannedBarcodeShowsProductVerifiedBannerAndIsSavedToHistory() throws Exception {
        // scan=true passes the current time as the scan time; the history entry checked at the end
        // of this block is expected from this scanned opening.
        open("8930000000012", true);
        assertEquals("Nước khoáng Suối Xanh 500ml", text(R.id.tv_product_name));
        assertEquals("Suối Xanh", text(R.id.tv_brand));
        assertEquals("Nước khoáng thiên nhiên đóng chai.", text(R.id.tv_des));
        UltraViewPager pager = activity.findViewById(R.id.ultra_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // No GS1 user is signed in here, so the image list matches the pager's two images with no
        // add cell; compare the three items after a GS1 sign-in.
        assertEquals(2, images().getItemCount());
        assertEquals("Sản phẩm đã xác thực", text(R.id.tv_product_verify));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.tv_product_verify)).getCurrentTextColor());
        ColorDrawable bg = (ColorDrawable) activity.findViewById(R.id.rl_verify).getBackground();
        assertEquals(Color.parseColor("#4CAF50"), bg.getColor());
        assertEquals("8930000000012", PreferenceManager.getInstances().getListScanProduct().get(0).getGtin());

        View info = activity.findViewById(R.id.rl_detail_business_info);
        tap(R.id.iv_business_more);
        assertEquals(View.VISIBLE, info.getVisibility());
        tap(R.id.iv_business_shorten);
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void bannerWithoutMessageFollowsDebtFlag() throws Exception {
        open("8930000000029", false);
        assertEquals("Cảnh báo", text(R.id.tv_product_verify));
        assertEquals("Doanh nghiệp chưa hoàn thành nghĩa vụ đóng phí cho nhà nước", text(R.id.tv_product_verify_des));
        open("8930000000036", false);
        assertEquals("Thông tin do tổ chức sử dụng mã số mã vạch tự kê khai", text(R.id.tv_product_verify));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_product_verify_des).getVisibility());
    }

    @Test
    public void unknownBarcodeFallsBackToSecondSourceWithItsRatingsElseNotFound() throws Exception {
        signIn(false);
        // Posts a rating through Repository before the screen is opened, so the count the screen
        // shows must come from the server; rated holds the callback's success flag and is waited
        // on so the request has ended first.
        AtomicReference<Boolean> rated = new AtomicReference<>();
        new Repository().rate(PreferenceManager.getInstances().getDeviceToken(), "8930000000043", "Đậm vị", "5",
                r -> rated.set(r.isSuccess()));
        waitFor(() -> rated.get() != null);
        open("8930000000043", false);
        assertEquals("Nước mắm Cửa Biển 500ml", text(R.id.tv_product_name));
        assertEquals("Cửa Biển", text(R.id.tv_brand));
        // open only waits for the barcode, so the comment count, shown as ' (n)', is waited for on
        // its own.
        waitFor(() -> text(R.id.tv_total_comment).equals(" (1)"));

        // Opened as a scan, yet the history must stay null or empty because nothing was found;
        // open's wait ends on the not-found dialog here.
        open("8930000000050", true);
        assertEquals("Không tìm thấy thông tin với mã 8930000000050", dialogText());
        assertTrue(PreferenceManager.getInstances().getListScanProduct() == null
                || PreferenceManager.getInstances().getListScanProduct().isEmpty());
    }

    @Test
    public void signedInCommentWithStarsIsSentAndListReloads() throws Exception {
        signIn(false);
        open("8930000000067", false);
        waitFor(() -> text(R.id.tv_total_comment).equals(" (2)"));
        assertEquals(4.5f, ((SimpleRatingBar) activity.findViewById(R.id.rating_product)).getRating(), 0.01);
        assertEquals(2, comments().getAdapter().getItemCount());

        tap(R.id.tv_enter_comment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_mask).getVisibility());
        // Sets the form's bar directly rather than by a touch.
        stars(3);
        ((TextView) activity.findViewById(R.id.et_comment)).setText("Ngon");
        tap(R.id.btn_enter_comment);
        waitFor(() -> text(R.id.tv_total_comment).equals(" (3)"));
        // The new average is (2 × 4.5 + 3) / 3 = 12 / 3 = 4, since the service averages every
        // rating stored for the GTIN.
        assertEquals(4f, ((SimpleRatingBar) activity.findViewById(R.id.rating_product)).getRating(), 0.01);
        assertEquals(3, comments().getAdapter().getItemCount());
        // Row 0 is the new comment because the service lists a GTIN's ratings newest first.
        assertEquals("Ngon", ((TextView) row(comments(), 0).findViewById(R.id.tv_cmt)).getText().toString());
    }

    @Test
    public void commentNeedsSignInStarsAndText() throws Exception {
        open("8930000000012", false);
        tap(R.id.tv_enter_comment);
        // Without a sign-in, the comment entry answers with a dialog whose positive button is
        // expected to start SignInActivity.
        assertEquals("Hãy đăng nhập để sử dụng chức năng này!", dialogText());
        clickPositive();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signs in without reopening the screen, so the same activity is tapped again with a token
        // now stored.
        signIn(false);
        ((TextView) activity.findViewById(R.id.et_comment)).setText("Ngon");
        tap(R.id.btn_enter_comment);
        // Text with no stars gives this prompt, and stars with no text below give the same one.
        assertEquals("Vui lòng điền đánh giá cho sản phẩm !", dialogText());
        clickPositive();
        ((TextView) activity.findViewById(R.id.et_comment)).setText("");
        stars(4);
        tap(R.id.btn_enter_comment);
        assertEquals("Vui lòng điền đánh giá cho sản phẩm !", dialogText());
    }

    @Test
    public void favouriteTapStoresProductAndSecondTapRemovesIt() throws Exception {
        signIn(false);
        open("8930000000012", false);
        tap(R.id.iv_favourite);
        assertEquals("8930000000012", PreferenceManager.getInstances().getListFavoriteProduct().get(0).getGtin());
        FavoriteProductActivity favourites = Robolectric.buildActivity(FavoriteProductActivity.class,
                FavoriteProductActivity.getStartIntent(activity)).setup().get();
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.rv_favorite)).getAdapter().getItemCount());
        tap(R.id.iv_favourite);
        assertTrue(PreferenceManager.getInstances().getListFavoriteProduct().isEmpty());
    }

    @Test
    public void gs1MemberAddsPickedImageAndDeletesIt() throws Exception {
        signIn(true);
        open("8930000000012", false);
        RecyclerView list = activity.findViewById(R.id.rv_list_image);
        // A GS1 member gets three items: the add cell at position 0 with view type 1, then the two
        // product images, each with a visible delete button.
        assertEquals(3, images().getItemCount());
        assertEquals(1, images().getItemViewType(0));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_delete).getVisibility());

        // Clicking the add cell starts an activity for result; its intent is kept so the result
        // goes back to that same request.
        row(list, 0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick is a copy of a server resource image named photo.png, and the uploaded URL must
        // end with that name.
        File file = tmp.newFile("photo.png");
        Files.copy(new File("stubs/server/resources/images/blue.png").toPath(), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The result is delivered between pause and resume, as when the user comes back from the
        // picker.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        controller.resume();
        waitFor(() -> images().getItemCount() == 4);
        UltraViewPager pager = activity.findViewById(R.id.ultra_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Asked from the server itself, so this checks that the upload was stored there and not
        // only shown.
        List<GetInfoProductByBarcode.Image> served = serviceImages();
        assertEquals(3, served.size());
        assertTrue(served.get(2).getUrl().endsWith("/image/product/8930000000012/photo.png"));
        // The new cell loads the uploaded 16 px picture from its download URL, not the placeholder;
        // Picasso hands it over after a delay on the looper clock.
        waitFor(() -> {
            // Each poll moves the looper clock 250 ms ahead so tasks posted with a delay get to
            // run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Drawable shown = ((ImageView) row(list, 3).findViewById(R.id.iv_product)).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 16;
        });

        // Row 3 is the added image: the add cell plus three images gives positions 0 to 3.
        View removed = row(list, 3).findViewById(R.id.iv_delete);
        removed.performClick();
        clickPositive();
        waitFor(() -> images().getItemCount() == 3);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, serviceImages().size());
        // A second tap on the removed row finds no item and is ignored.
        removed.performClick();

        // Deleting down to one image keeps it in the pager, as a first load of one image does.
        row(list, 2).findViewById(R.id.iv_delete).performClick();
        clickPositive();
        waitFor(() -> images().getItemCount() == 2);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
    }

    /**
     * scan=false sends 0 as the scan time. The wait ends on either outcome, tv_code showing the
     * barcode or a message dialog such as not found; dialogText stays null while only the loading
     * dialog is up.
     */
    private void open(String barcode, boolean scan) throws InterruptedException {
        Intent intent = DetailProductActivity.getStartIntent(RuntimeEnvironment.getApplication(), barcode,
                scan ? System.currentTimeMillis() : 0L, scan);
        controller = Robolectric.buildActivity(DetailProductActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> text(R.id.tv_code).equals(barcode) || dialogText() != null);
    }

    /**
     * Logs in as the fixed phone user or the GS1 member, waits for the answer, then stores the
     * user name, user type 1 for GS1 and 0 otherwise, and the token from the reply.
     */
    private void signIn(boolean gs1) throws InterruptedException {
        AtomicReference<GetLoginResponse> answer = new AtomicReference<>();
        ApiCallBack<GetLoginResponse> callBack = r -> answer.set(r.getData());
        if (gs1) {
            new Repository().loginGS1("gs1member", "123456", callBack);
        } else {
            new Repository().login("0900000001", "123456", callBack);
        }
        waitFor(() -> answer.get() != null);
        PreferenceManager prefs = PreferenceManager.getInstances();
        prefs.setUserName(gs1 ? "gs1member" : "0900000001");
        prefs.setUserType(gs1 ? 1 : 0);
        prefs.setDeviceToken(answer.get().getData().getUser().getToken());
    }

    /**
     * Fetches product 8930000000012 anew with no token and language vi and returns its image list;
     * it always asks for this GTIN, the one the image test edits.
     */
    private List<GetInfoProductByBarcode.Image> serviceImages() throws InterruptedException {
        AtomicReference<GetInfoProductByBarcode> answer = new AtomicReference<>();
        new Repository().getInfoProductByBarcode(null, "8930000000012", "vi",
                (ApiCallBack<GetInfoProductByBarcode>) r -> answer.set(r.getData()));
        waitFor(() -> answer.get() != null);
        return answer.get().getData().getItem().getImages();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task now due on the main looper after the click, so work a click handler posts is
     * done before the next assertion.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The panel's bar: comment rows reuse the id "rating". */
    private void stars(float rating) {
        ((SimpleRatingBar) activity.findViewById(R.id.rl_enter_comment).findViewById(R.id.rating)).setRating(rating);
    }

    private RecyclerView.Adapter<?> images() {
        return ((RecyclerView) activity.findViewById(R.id.rv_list_image)).getAdapter();
    }

    private RecyclerView comments() {
        return activity.findViewById(R.id.rv_comment);
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that have been laid out, so the list is
     * measured with unspecified specs and laid out in a large box first, letting later positions
     * get views too.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 5000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the newest dialog on screen that has one (the loading dialog has none). */
    private static String dialogText() {
        AlertDialog dialog = latestMessageDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Walks the shown dialogs from newest to oldest and returns the first one still showing with a
     * non-empty message, or null; a loading dialog without a message is passed over.
     */
    private static AlertDialog latestMessageDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (shown.get(i).isShowing() && message != null && message.getText().length() > 0) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /**
     * Presses the positive button of the newest message dialog and drains the main looper so the
     * button's action has run.
     */
    private static void clickPositive() {
        latestMessageDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
