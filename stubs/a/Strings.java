package a;

/**
 * R8-outlined string helper of the old app (Kotlin's string concatenation, moved by R8 into
 * package a); stand-in with the member the old app's CheckoutHelper calls.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
