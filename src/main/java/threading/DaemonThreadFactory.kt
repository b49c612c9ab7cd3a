/*
 * Creates threads that all share one fixed name, with the daemon flag taken from the constructor.
 */
package threading

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, threadName)
        thread.isDaemon = daemon
        return thread
    }
}
