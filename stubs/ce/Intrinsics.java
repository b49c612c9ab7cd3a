package ce;

/**
 * Stand-in for Kotlin's Intrinsics under the package R8 gave it in the old app, with its real
 * member names: the checks and string helper the old checkout helpers call.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        e_2.f(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        e_2.g(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e_2.h(value, paramName);
    }

    public static String stringPlus(String self, Object other) {
        return e_2.s(self, other);
    }
}
