package xj;

/** Stand-in for Kotlin's StringsKt under the old app's R8 name: t is isBlank (empty or only whitespace). */
public final class h_2 {
    private h_2() {
    }

    public static boolean t(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
