package bo.app;

/**
 * Stand-in for an Appboy 1.x internal (not served) under its R8 name, which the old app's merged
 * runnables hand on to; no Appboy SDK runs here, so it does nothing.
 */
public class r3_2 {
    public static void a(r3_2 cache, d2_2 value) {
    }

    public static void c(r3_2 cache, java.util.List values) {
    }
}
