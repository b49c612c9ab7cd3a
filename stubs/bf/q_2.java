package bf;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * R8-obfuscated class of Firebase components (OptionalProvider: a provider set once later, with
 * the handler waiting for it); stand-in with the members the old app's DispatchRunnable reads:
 * the waiting handler (a) and the provider (b), the empty provider until set.
 */
public final class q_2 {
    public Deferred.DeferredHandler a;
    public volatile Provider b = p_2.a;
}
