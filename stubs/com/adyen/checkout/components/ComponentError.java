// Stand-in for Adyen Checkout 4's ComponentError (not served): a payment component's error.
package com.adyen.checkout.components;

public class ComponentError {
}
