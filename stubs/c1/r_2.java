package c1;

/** Stand-in for AndroidX's lifecycle Observer under the old app's R8 name. */
public interface r_2<T> extends androidx.lifecycle.Observer<T> {
}
