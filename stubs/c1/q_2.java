package c1;

/** Stand-in for AndroidX's MutableLiveData under the old app's R8 name, handing on to it. */
public class q_2<T> extends androidx.lifecycle.MutableLiveData<T> {
    public q_2() {
    }

    public q_2(T value) {
        super(value);
    }
}
