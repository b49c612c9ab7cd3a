/*
 * Runs one small job chosen by kind, casting first and second to the types that job needs, so each
 * kind must be built with matching arguments or run() fails with ClassCastException. Kind 0 posts
 * delayed work to the main looper, kinds 2 and 3 pass a view on to first, kind 4 sends the tree
 * text when its hash changes, and any other value hands a provider to first.
 */
package androidx.profileinstaller

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.room.x
import com.facebook.internal.f0
import com.google.firebase.components.p
import java.util.Random

class h(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as ProfileInstallerInitializer
                val context = second as Context
                // SDK 28 and above get the main-looper handler from
                // ProfileInstallerInitializer.b.a; older versions create one directly.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) ProfileInstallerInitializer.b.a(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is always 1000, so nextInt is 0 to 999.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // The delay is 5000 ms plus that draw, so a draw of 250 gives 5250 ms.
                handler.postDelayed(androidx.core.app.a(context, 2), (nextInt + 5000).toLong())
            }

            1 -> {
                first as x
                ArrayList<Any?>(0)
                // This path always fails.
                throw NullPointerException()
            }

            2 -> {
                val listener = first as com.braze.ui.inappmessage.g.a
                val viewGroup = second as ViewGroup
                val manager = listener.`this$0`
                manager.b(viewGroup, manager.b_5, manager.a, manager.c_3)
            }

            3 -> {
                com.braze.ui.inappmessage.views.g.a(first as com.braze.ui.inappmessage.views.g, second as View)
            }

            4 -> {
                val tree = first as String
                val indexer = second as com.facebook.appevents.codeless.f
                // If crashshield.a.b returns true for f nothing runs, and any Throwable goes to
                // crashshield.a.a rather than out of run().
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.f::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        // A null hash counts as changed, so the request is still sent.
                        val hash = f0.u("MD5", bytes)
                        val accessToken = com.facebook.a.c.b()
                        // Only send the tree again when its hash has changed.
                        if (hash == null || hash != indexer.d) {
                            indexer.b(
                                com.facebook.appevents.codeless.f.a.a(tree, accessToken, com.facebook.x.b()),
                                hash
                            )
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.f::class.java, e)
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val lazySet = first as p<Any?>
                @Suppress("UNCHECKED_CAST")
                val provider = second as com.google.firebase.inject.b<Any?>
                // Under the lock, a provider that arrives while b is null is queued unresolved in
                // a; once b exists, its value is fetched and added at once.
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider.get())
                    }
                }
            }
        }
    }
}
