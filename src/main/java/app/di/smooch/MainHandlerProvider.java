/*
 * Supplies a new Handler bound to the main thread's Looper on every get() call, with one shared
 * provider instance exposed through SingletonHolder.
 */
package app.di.smooch;

import android.os.Handler;
import android.os.Looper;

//Factory for Handler that references main looper
public final class MainHandlerProvider implements li.b_2 {

    @Override
    public Object get() {
        Looper mainLooper = Looper.getMainLooper();
        return new Handler(mainLooper);
    }

    public static final class SingletonHolder {
        public static final MainHandlerProvider instance = new MainHandlerProvider();
    }
}
