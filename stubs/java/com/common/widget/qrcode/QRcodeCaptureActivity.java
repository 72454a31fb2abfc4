package com.common.widget.qrcode;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the QR code scanner, which needs the phone's camera, a device that can't be had
 * here. It finishes at once with nothing scanned (RESULT_CANCELED); a scanner would return
 * RESULT_OK with the scanned text in the "result" extra.
 */
public class QRcodeCaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
