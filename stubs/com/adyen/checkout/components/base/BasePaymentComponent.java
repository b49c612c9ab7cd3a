package com.adyen.checkout.components.base;

/**
 * Stand-in for Adyen Checkout 4's payment component base (not served) under the R8-named member
 * the old app's merged runnable hands on to (a: its state update); payments answer unpaid here and
 * no component is shown, so it does nothing.
 */
public class BasePaymentComponent {
    public static void a(BasePaymentComponent component) {
    }
}
