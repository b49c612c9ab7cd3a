// Stand-in for Adyen Checkout 4's QRCodeView (not served): the QR code payment view; payments answer unpaid here, so no code and no countdown are shown.
package com.adyen.checkout.qrcode;

import android.view.View;

public class QRCodeView {
    /** Its copy-code click. */
    public static void a(QRCodeView view, View clicked) {
    }

    /** A countdown tick. */
    public static void b(QRCodeView view, TimerData timerData) {
    }
}
