/*
 * Exercises Repository against a ProductService that TestSupport starts before each test and the
 * teardown stops after it. Every request goes through the call helper, which hands Repository a
 * callback, waits for its answer and checks that the answer arrived on the main looper. The tests
 * cover a barcode lookup that succeeds and one that is not found, and a GTIN lookup read back from
 * the raw JSON body. They also cover a login whose token is then used to rate a product and list
 * its ratings, and the failures reported by a refused login and by a stopped service.
 */
package com.fensavio.scanandcheck.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByBarcode;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByGtin;
import com.fensavio.scanandcheck.core.api.model.GetLoginResponse;
import com.fensavio.scanandcheck.core.api.model.GetRateResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private ProductService service;
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Repository
     * and no repository state carries over between tests.
     */
    private final Repository repository = new Repository();

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Makes a call and waits for its answer, which must arrive on the main thread. */
    @SuppressWarnings("rawtypes")
    private ApiResponse call(Consumer<ApiCallBack> call) throws InterruptedException {
        // The two AtomicReference holders let the callback, which may run on another thread,
        // publish both the response and the looper it ran on to the waiting test thread.
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        call.accept(response -> {
            looper.set(Looper.myLooper());
            answer.set(response);
        });
        // The callback stores the response before the wait ends, so a non-null answer marks that
        // Repository has replied.
        TestSupport.waitFor(() -> answer.get() != null);
        // This check runs only after the answer exists, so a Repository that replied on a worker
        // thread fails here even when its data is correct.
        assertSame(Looper.getMainLooper(), looper.get());
        return answer.get();
    }

    @Test
    public void productFoundNotFoundAndFromSecondSource() throws Exception {
        ApiResponse found = call(cb -> repository.getInfoProductByBarcode(null, "8930000000012", "vi", cb));
        assertTrue(found.isSuccess());
        assertEquals("Nước khoáng Suối Xanh 500ml",
                ((GetInfoProductByBarcode) found.getData()).getData().getItem().getName());

        ApiResponse missing = call(cb -> repository.getInfoProductByBarcode(null, "8930000000050", "vi", cb));
        assertFalse(missing.isSuccess());
        assertTrue(missing.isNotFound());
        assertEquals("Không tìm thấy sản phẩm", missing.getMessage());

        ApiResponse second = call(cb -> repository.getInfoProductByGtin("device", "app", "key", "vi", "8930000000043", cb));
        // The GTIN answer is checked by parsing getRawData with Gson rather than through getData,
        // and a response code of 1 is the value the test accepts.
        assertEquals(1, new Gson().fromJson(second.getRawData(), GetInfoProductByGtin.class).getResponseCode());
    }

    @Test
    public void ratingAddedThenListed() throws Exception {
        ApiResponse login = call(cb -> repository.login("0900000001", "123456", cb));
        // The token from this login is passed to rate and getComment, so both calls act as the
        // same signed-in user.
        String token = ((GetLoginResponse) login.getData()).getData().getUser().getToken();

        assertTrue(call(cb -> repository.rate(token, "8930000000036", "Cà phê đậm, thơm.", "4", cb)).isSuccess());

        ApiResponse listed = call(cb -> repository.getComment(token, "8930000000036", cb));
        GetRateResponse.RateGtin rates = ((GetRateResponse) listed.getData()).getData().getRateGtin();
        // One rating of "4" on a product with no earlier ratings gives a total of 1 and an average
        // of 4.0, compared within 0.001.
        assertEquals(1, rates.getTotalRate());
        assertEquals(4f, rates.getAvgRate(), 0.001);
        assertEquals("Cà phê đậm, thơm.", rates.getRateByGtinList().get(0).getComment());
    }

    @Test
    public void refusedLoginAndAbsentServiceReportTheirMessage() throws Exception {
        ApiResponse refused = call(cb -> repository.login("0900000001", "wrong", cb));
        assertFalse(refused.isSuccess());
        assertEquals("Sai số điện thoại hoặc mật khẩu", refused.getMessage());

        // Stopping the service makes getInfoHome fail with no server to answer, so only a non-null
        // message is required, not a fixed text; tearDown still calls stop afterwards.
        service.stop();
        ApiResponse absent = call(cb -> repository.getInfoHome(cb));
        assertFalse(absent.isSuccess());
        assertNotNull(absent.getMessage());
    }
}
