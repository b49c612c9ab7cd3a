package bo.app;

/**
 * Stand-in for an Appboy 1.x internal (not served) under its R8 name, which the old app's merged
 * runnables hand on to; no Appboy SDK runs here, so it does nothing.
 */
public class a0_2 {
    public static void a(com.appboy.events.IEventSubscriber subscriber, Object event) {
    }
}
