/*
 * Builds the scan screen from the layout's decorated scanner view, its inner barcode surface and
 * its viewfinder. It sets a 280 dp square framing area, a torch toggle and a button that asks
 * MainActivity to show manual barcode entry. Decoding starts once the view is created and again on
 * every resume, while pause stops the camera. The host switches whether decoded text is acted on
 * through setCameraEnable.
 */
package com.fensavio.scanandcheck.main.scan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.fensavio.base.component.BaseFragment;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.home.MainActivity;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Date;
import java.util.List;

/**
 * Camera screen that decodes barcodes continuously. While scanning is enabled, it opens the
 * product detail for a decoded text, then decodes again when it resumes.
 */
public class ScanFragment extends BaseFragment {
    public static String HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG";
    private DecoratedBarcodeView mDecoratedBarcodeView;
    private BarcodeView mBarcodeView;
    private ViewfinderView mViewfinderView;
    private RelativeLayout mRlEnterBarcode;
    private RelativeLayout mBtnFlash;
    /**
     * Tracks the torch only as set by this fragment's toggle; it starts false.
     */
    private boolean isTorchOn;

    /**
     * Starts true so scanning works before the host calls setCameraEnable.
     */
    private boolean isCameraEnable = true;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    private BarcodeCallback barCodeCallBack = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // decodeContinuous calls back for every decode. While this flag is false, results are
            // dropped but the camera keeps running.
            if (result.getText() != null && isCameraEnable) {
                // Epoch milliseconds of the decode, passed to the detail screen together with the
                // text.
                long scanTimestamp = new Date().getTime();
                startActivity(DetailProductActivity.getStartIntent(mContainerActivity, result.getText(), scanTimestamp, true));
                // Results already decoded from later frames are dropped; onResume decodes again.
                mBarcodeView.stopDecoding();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    protected void initView(View view) {
        mDecoratedBarcodeView = view.findViewById(R.id.barcode_scanner);
        mBarcodeView = view.findViewById(R.id.zxing_barcode_surface);
        mViewfinderView = view.findViewById(R.id.zxing_viewfinder_view);
        mRlEnterBarcode = view.findViewById(R.id.rl_enter_barcode);
        mBtnFlash = view.findViewById(R.id.rl_flash);

        // Starts with the torch off so it matches isTorchOn, which defaults to false.
        mDecoratedBarcodeView.setTorchOff();
        // 280 dp is turned into pixels for the device's density, so the framing square has the
        // same physical size on every screen.
        mBarcodeView.setFramingRectSize(new Size(GUIUtilAndroid.getPixcelFromDip(mContainerActivity, 280), GUIUtilAndroid.getPixcelFromDip(mContainerActivity, 280)));

        mRlEnterBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContainerActivity).showEnterBarcodeView();
            }
        });
        mBtnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the torch and its flag.
                if (isTorchOn) {
                    isTorchOn = false;
                    mDecoratedBarcodeView.setTorchOff();
                    Toast.makeText(mContainerActivity, "Flash off !", Toast.LENGTH_SHORT).show();
                } else {
                    isTorchOn = true;
                    mDecoratedBarcodeView.setTorchOn();
                    Toast.makeText(mContainerActivity, "Flash on !", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onViewCreatedFinish() {
        // First request to decode once the view is set up; onResume repeats it after each pause.
        mDecoratedBarcodeView.decodeContinuous(barCodeCallBack);
    }

    @Override
    public void onResume() {
        // Restarts the camera released in onPause. The following call turns decoding back on after
        // the callback stopped it.
        mDecoratedBarcodeView.resume();
        mDecoratedBarcodeView.decodeContinuous(barCodeCallBack);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Releases the camera while the fragment is in the background, for example while the
        // detail screen it opened is shown.
        mDecoratedBarcodeView.pause();
        super.onPause();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_scan;
    }

    /**
     * Affects only the next decoded results; the camera and decoding state are not changed here.
     */
    public void setCameraEnable(boolean cameraEnable) {
        isCameraEnable = cameraEnable;
    }

    @Override
    protected void initData() {
    }
}
