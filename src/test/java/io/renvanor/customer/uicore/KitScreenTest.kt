package io.renvanor.customer.uicore

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.renvanor.customer.uicore.component.AppButton
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.component.ErrorView
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KitScreenTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun kitComponentsShowTheirTextsInTheAppThemeAndPassClicksOn() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GBLRestaurantTheme {
                Column {
                    Chip(text = "Orders", onCloseClick = { clicks += "close" })
                    AppButton(onClick = { clicks += "add" }, text = "Add to cart")
                    ErrorView(title = "Something went wrong", buttonPrimary = { clicks += "retry" })
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { it.texts() }
        assertTrue(texts.containsAll(listOf("Orders", "Add to cart", "Something went wrong")))

        // Clicks the innermost clickable node holding a node that matches.
        fun click(match: (SemanticsNode) -> Boolean) = nodes
            .last { SemanticsActions.OnClick in it.config && it.all().any(match) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        click { "Add to cart" in it.texts() }
        click { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }
        assertEquals(listOf("add", "close"), clicks)
        // drained, so no Compose dispatch is left pending for a later test
        shadowOf(Looper.getMainLooper()).idle()
    }
}
