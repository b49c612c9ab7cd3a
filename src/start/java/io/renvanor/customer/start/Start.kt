// The start command's host (README: `mvn -B -Pstart test`; the pom's "start" profile adds this folder
// and runs this class alone; the test suite never does). Robolectric plays the device: the backend
// stand-in is started on a free loopback port and the app pointed at it (api.baseUrl) before
// Robolectric creates CustomerApp; CustomerActivity is launched with the launcher intent, or with
// -Dstart.uri=exampleapp://... as the data of a VIEW intent that the manifest resolves, as Android
// delivers a deep link. The main looper then runs until the screen has stayed the same for two
// seconds (ten seconds of clock at most), and each screen shown is written to target/screens/NN.png.
package io.renvanor.customer.start

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import io.renvanor.backend.BackendStandIn
import io.renvanor.customer.CustomerActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class Start {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("api.baseUrl", backend.start())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // A device grants the manifest's install-time permissions and installs its content providers
        // (FirebaseInitProvider); Robolectric leaves both to the host.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isEmpty()) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo
            ?: error("No activity in the manifest takes $intent")
        intent.setClassName(target.packageName, target.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(target.name) as Class<Activity>, intent).setup()
        val activity = controller.get()
        (activity as? CustomerActivity)?.let { println("Deep link handed to ${target.name}: ${it.viewModel.deeplinkParser.uri}") }

        val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
        val looper = shadowOf(Looper.getMainLooper())
        var shown: Bitmap? = null
        var last: Bitmap? = null
        var clock = 0L
        var changed = 0L
        // The clock runs with real time, as on a device, so the app's background work keeps pace.
        while (clock < 10_000 && clock - changed < 2_000) {
            looper.idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
            clock += 16
            if (clock % 160 != 0L) continue
            val screen = screen(activity)
            // A screen is written once it has held still for a tenth of a second or more.
            if (last?.sameAs(screen) == true) {
                if (shown?.sameAs(screen) != true) {
                    shown = screen
                    val file = File(dir, "%02d.png".format(dir.list()!!.size + 1))
                    file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println(file.path)
                }
            } else {
                changed = clock
            }
            last = screen
        }
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofMillis(100))
    }

    // The activity's window with the open dialog, if any, drawn over it in the middle.
    private fun screen(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog: View ->
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        return bitmap
    }
}
