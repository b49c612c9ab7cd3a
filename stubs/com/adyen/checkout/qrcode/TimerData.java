// Stand-in for Adyen Checkout 4's TimerData (not served): a QR code payment's countdown tick.
package com.adyen.checkout.qrcode;

public class TimerData {
}
