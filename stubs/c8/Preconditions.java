package c8;

/**
 * R8-obfuscated class of Guava (Preconditions, the argument checks); stand-in with the member the
 * old app's CheckoutHelper calls, handing on to the real Guava.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        com.google.common.base.Preconditions.checkArgument(expression);
    }
}
