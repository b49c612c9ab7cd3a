package com.cardinalcommerce.shared.cs.userinterfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Cardinal Commerce's 3-D Secure native challenge screen (UI types 01 to 04); the SDK is not
 * served. A payment service: no challenge can be answered here, so the screen closes at once and
 * the card stays unauthenticated (no payment is made).
 */
public class ChallengeNativeView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
