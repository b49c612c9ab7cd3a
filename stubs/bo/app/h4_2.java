package bo.app;

/**
 * Stand-in for an Appboy 1.x internal (not served) under its R8 name: the success handler of
 * s1_2's task; there is no Appboy server here, so it records nothing.
 */
public final class h4_2 {
    private h4_2() {
    }

    public static void a(s1_2 task, Void result) {
    }
}
