package bf;

import com.google.firebase.inject.Provider;

/**
 * R8-obfuscated class of Firebase components (OptionalProvider's empty provider, the lambda that
 * answers null until the real provider is set); stand-in with the member the old app's
 * DispatchRunnable reads.
 */
public final class p_2 implements Provider<Object> {
    public static final p_2 a = new p_2();

    @Override
    public Object get() {
        return null;
    }
}
