package bf;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * R8-obfuscated class of Firebase components (LazySet: a set of providers whose values are read
 * on first use); stand-in with the members the old app's DispatchRunnable reads: the providers
 * queued so far (a) and the set of their values once read (b, null until then).
 */
public final class o_2 {
    public final Set<Provider<?>> a = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public volatile Set<Object> b;
}
