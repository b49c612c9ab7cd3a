package bf;

/**
 * R8-obfuscated class of Firebase components (ComponentRuntime, whose lambdas R8 merged into the
 * old app's DispatchRunnable); stand-in with the static field those lambdas read.
 */
public final class i_2 {
    public static int g;

    private i_2() {
    }
}
