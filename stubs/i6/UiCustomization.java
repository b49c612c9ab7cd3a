package i6;

import java.io.Serializable;

/**
 * R8-obfuscated class of Cardinal Commerce's 3-D Secure SDK (UiCustomization, the challenge
 * screen's look; the SDK is not served); stand-in with what the old app's CheckoutHelper uses:
 * a value it hands to the challenge screen as an intent extra.
 */
public class UiCustomization implements Serializable {
}
