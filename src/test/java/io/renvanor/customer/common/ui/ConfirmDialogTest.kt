/*
 * Composes ConfirmDialog in a Robolectric activity, then reads the dialog window's Compose
 * semantics tree to check its texts and fire its two buttons' click actions, recording which
 * callback each one runs. Every read through nodes first advances the main looper by 10 ms, so
 * recomposition has progressed before the tree is walked. Once the activity is torn down, the main
 * looper is drained task by task.
 */
package io.renvanor.customer.common.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmDialogTest {

    /**
     * Flattens the tree depth-first in pre-order, with the node itself ahead of its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Returns the first ViewRootForTest found in a depth-first walk of the view hierarchy, or null
     * if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    @Test
    fun theResetDialogShowsItsTextsConfirmsAndItsCancelFallsBackToDismiss() {
        val clicks = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { ConfirmDialog(onConfirm = { clicks += "confirm" }, onDismiss = { clicks += "dismiss" }) }
        // Yields an empty list while there is no dialog yet, or its window has no Compose root.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
        }
        // Collects the texts of a node and all its descendants, so a clickable button matches
        // through its child's text.
        val text = { n: SemanticsNode -> n.all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s of wall time until some subtree holds "Cancel"; after that, check
        // throws "timed out".
        while (nodes().none { "Cancel" in text(it) }) check(System.currentTimeMillis() < end) { "timed out" }
        // Reads only each node's own Text and compares as a set, so order and repeats do not
        // matter.
        assertEquals(setOf("Popup reset progress title", "Popup reset progress description", "Cancel", "Button go back"),
            nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toSet())

        for (label in listOf("Button go back", "Cancel")) {
            // Ancestors also hold the label in their subtrees, so last takes the match that
            // appears latest in pre-order rather than an enclosing clickable.
            nodes().last { SemanticsActions.OnClick in it.config && label in text(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // "Button go back" runs onConfirm and "Cancel" runs onDismiss, in that click order.
        assertEquals(listOf("confirm", "dismiss"), clicks)

        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
