// Stand-in for Adyen Checkout 4's GooglePayComponentState (not served): the Google Pay component's state.
package com.adyen.checkout.googlepay;

public class GooglePayComponentState {
}
