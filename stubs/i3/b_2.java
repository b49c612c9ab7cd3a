package i3;

/**
 * R8-obfuscated class of applandeo material-calendar-view (not served; a calendar helper whose
 * lambda R8 merged into the old app's MultiCallback); stand-in with the static field that lambda
 * reads.
 */
public final class b_2 {
    public static int f;

    private b_2() {
    }
}
