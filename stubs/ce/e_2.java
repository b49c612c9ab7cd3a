package ce;

import java.util.Objects;

/**
 * Stand-in for Kotlin's Intrinsics under the old app's R8 name: the null checks and string
 * helpers that the old app's merged Java listeners call.
 */
public final class e_2 {
    private e_2() {
    }

    /** checkNotNull. */
    public static void f(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** checkNotNullExpressionValue. */
    public static void g(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** checkNotNullParameter. */
    public static void h(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }

    /** areEqual. */
    public static boolean d(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** stringPlus. */
    public static String s(String self, Object other) {
        return self + other;
    }
}
