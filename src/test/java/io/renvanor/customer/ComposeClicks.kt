/*
 * Test helper that clicks a Compose node by its label. It walks a view tree down to its Compose
 * roots and collects their unmerged semantics nodes. It retries until the node shows or the
 * timeout passes.
 */
package io.renvanor.customer

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/**
 * Only ViewRootForTest views supply nodes. Other view groups are searched through their children,
 * and leaf views add none.
 */
private fun nodes(view: android.view.View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.all()
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Yields the node and then all its descendants, depth first.
 */
private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** Clicks the first clickable node under [view] described or labelled [label], idling the main looper until it shows. */
internal fun clickLabel(view: () -> android.view.View?, label: String, timeoutMs: Long = 5_000) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // A match needs a click action and either a content description that is exactly the label
        // or any text equal to it in the node or its descendants. The first match in traversal
        // order wins.
        val node = view()?.let(::nodes).orEmpty().firstOrNull { SemanticsActions.OnClick in it.config &&
            (it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) || it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }) }
        // The click action is invoked and its Boolean result is dropped.
        if (node != null) return node.config[SemanticsActions.OnClick].action!!.invoke().let { }
        Thread.sleep(20)
    }
    // Reached only once the deadline passes with no match.
    error("$label not shown")
}
