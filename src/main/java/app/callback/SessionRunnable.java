/*
 * Defers one of two static g6_2 calls with the same four stored arguments. Mode 0 runs g6_2.b, and
 * every other mode value runs g6_2.c. Unlike the other dispatchers, the caller passes the mode
 * straight to the constructor.
 */
package app.callback;

import bo.app.g6_2;
import bo.app.r4_2;
import bo.app.s5_2;

public final class SessionRunnable implements Runnable {

    public final int opcode;

    public final g6_2 target;

    public final r4_2 event;

    public final s5_2 action;

    public final long time;

    public SessionRunnable(g6_2 o, r4_2 o2, s5_2 o3, long j, int mode) {
        this.opcode = mode;
        this.target = o;
        this.event = o2;
        this.action = o3;
        this.time = j;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                g6_2.b(target, event, action, time);
                return;
            default:
                g6_2.c(target, event, action, time);
                return;
        }
    }
}
