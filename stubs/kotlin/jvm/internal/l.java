// Stands in for kotlin.jvm.internal.l, the R8 name of the Kotlin standard library's Intrinsics in
// the build: the null-parameter checks that the tree's merged helpers call.
package kotlin.jvm.internal;

public final class l {
    private l() {
    }

    /** The message of a null-parameter NullPointerException for parameter {@code name}. */
    public static String i(String name) {
        return "Parameter specified as non-null is null: parameter " + name;
    }

    /** Drops the stack frames of {@code className} from {@code throwable} and returns it. */
    public static <T extends Throwable> T j(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int n = 0;
        while (n < trace.length && className.equals(trace[n].getClassName())) n++;
        if (n > 0) throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, n, trace.length));
        return throwable;
    }

    /** Throws a NullPointerException when a non-null parameter {@code name} holds null. */
    public static void f(Object value, String name) {
        if (value == null) throw j(l.class.getName(), new NullPointerException(i(name)));
    }
}
