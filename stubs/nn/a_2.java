package nn;

import timber.log.Timber;

/**
 * Stand-in for Timber's logging entry point under the old app's R8 name: a debug line (a), an
 * error with its throwable (c), and the tree (c) whose a logs a debug line. Hands on to Timber.
 */
public final class a_2 {
    public static final Tree c = new Tree();

    private a_2() {
    }

    public static void a(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    public static void c(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    /** The planted trees, as one. */
    public static final class Tree {
        public void a(String message, Object... args) {
            Timber.Forest.d(message, args);
        }
    }
}
