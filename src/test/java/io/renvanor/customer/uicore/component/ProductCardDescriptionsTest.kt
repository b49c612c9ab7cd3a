/*
 * Tests one string builder and three composables. ProductCardDescriptions is checked without any
 * UI, for the order and content of its spoken product description. The onScreen helper hosts a
 * composable in a Robolectric ComponentActivity and runs each step after idling the main looper
 * for 100 ms, so state changes made in one step are composed before the next reads them. It then
 * tears the activity down and drains the looper. The screen tests cover image requests of an order
 * card through a recording Coil image loader, the autofill nodes of two text fields while typing
 * and after removal, and a MessageCard closing through its click action.
 */
package io.renvanor.customer.uicore.component

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
class ProductCardDescriptionsTest {

    @Test
    fun spokenDescriptionKeepsItsOrderAndLeavesOutBlankParts() {
        // Expected strings come from the same resources as the builder's, so the test holds
        // whatever the string texts are.
        val res = RuntimeEnvironment.getApplication().resources
        // The inputs are chosen to hit each rule: three badges (one Info, two Discount), a null
        // caption, and a preDiscountedPrice that is only a space.
        val description = ProductCardDescriptions(res).buildDescription(
            badges = persistentListOf(ComponentInfo.Info("new"), ComponentInfo.Discount("-20%"), ComponentInfo.Discount("-5%")),
            name = "Milk",
            caption = null,
            price = "1,20 €",
            preDiscountedPrice = " ",
            productLabel = ProductLabel.Vegan,
            isOutOfStock = true
        )
        // The expected text is name, then vegan label, out-of-stock text, formatted price, and
        // only the first discount ("-20%"). The Info badge, the second discount, the null caption
        // and the blank pre-discount price add nothing. joinToString uses its default ", "
        // separator.
        val expected = listOf(
            "Milk",
            res.getString(R.string.product_label_vegan),
            res.getString(R.string.common_out_of_stock_description),
            res.getString(R.string.product_price_description, "1,20 €"),
            res.getString(R.string.product_discount_description, "-20%")
        ).joinToString()
        assertEquals(expected, description)
    }

    /** Shows [content], lets [steps] act on it with the looper idled after each, then closes the screen. */
    private fun onScreen(content: @Composable () -> Unit, vararg steps: () -> Unit) {
        // setup() takes the activity through create, start and resume, so setContent runs on a
        // live activity.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The content is wrapped in the app theme, since the components may read theme values.
        controller.get().setContent { GBLRestaurantTheme(content) }
        // Steps run in the given order. Each one follows a 100 ms looper idle, so the first step
        // sees the initial composition and later steps see the effects of earlier ones.
        for (step in steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); step() }
        // The activity is torn down so the composition leaves the screen before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Remaining posted tasks run one at a time until the looper is idle. runCatching keeps an
        // exception in a teardown task from stopping the drain or failing the test.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }

    @Test
    fun anOrderCardLoadsTheImagesOfItsProducts() {
        // This list collects the data of every image request the loader starts, in start order.
        val started = mutableListOf<Any>()
        // The global Coil loader is replaced so the card's image requests pass through the
        // recording listener.
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { started += request.data }
        }).build())
        // The card's product content is two image URLs.
        val card = OrderSummaryCardUiModel("o-1", null, "Delivered", "Jan 1",
            OrderSummaryCardUiModel.ProductContent.Images(listOf("https://img.test/milk.png", "https://img.test/tea.png")))
        // After the first idle, both URLs must have been requested in their list order.
        onScreen({ ModelCard(card) }, { assertEquals(listOf<Any>("https://img.test/milk.png", "https://img.test/tea.png"), started) })
        // The global loader is reset so the recording loader does not leak into later tests.
        Coil.reset()
    }

    /** The autofill nodes in the tree after typing twice into [field], and after the field is gone. */
    private fun autofillNodes(field: @Composable (String) -> Unit): List<Int> {
        val text = mutableStateOf("a")
        val shown = mutableStateOf(true)
        var tree: AutofillTree? = null
        val counts = mutableListOf<Int>()
        // The screen reads LocalAutofillTree and shows the field while shown is true, starting
        // with "a". The steps change the text to "ab" and then "abc". After that, one step counts
        // the tree's children and hides the field, and the last step counts again. The result is
        // therefore [nodes after two edits, nodes after removal].
        onScreen({ tree = LocalAutofillTree.current; if (shown.value) field(text.value) },
            { text.value = "ab" }, { text.value = "abc" }, { counts += tree!!.children.size; shown.value = false },
            { counts += tree!!.children.size })
        return counts
    }

    @Test
    fun aTextFieldKeepsOneAutofillNodeWhileTypingAndNoneOnceGone() {
        // One node after two recompositions means an edit does not register a second node. Zero
        // after removal means the field's node was removed when the field left the composition.
        assertEquals(listOf(1, 0), autofillNodes { CustomerTextField(TextFieldValue(it), {}) })
    }

    @Test
    fun aSimpleTextFieldKeepsOneAutofillNodeWhileTypingAndNoneOnceGone() {
        // This repeats the check for the variant that takes a plain String instead of a
        // TextFieldValue.
        assertEquals(listOf(1, 0), autofillNodes { CustomerTextFieldSimple(it, {}) })
    }

    @Test
    fun aMessageCardClosesWithItsCloseButton() {
        // The activity is captured from LocalContext inside the composition, because onScreen does
        // not hand back its controller.
        var activity: ComponentActivity? = null
        // The lambda casts the first child of the content root's first view to ViewRootForTest,
        // takes its unmerged semantics root, and flattens the whole tree on each call. That way
        // each step sees the tree as it is after the previous step.
        val nodes = {
            val root = activity!!.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // The steps check that the message text is shown, invoke the first node that has an
        // OnClick action, and then check that no node with text remains. Calling first assumes the
        // close action is the first clickable node in pre-order.
        onScreen({ activity = LocalContext.current as ComponentActivity
            MessageCard(BannerVariant.Primary, TextSource.PlainString("Mind the glass"), action = DialogAction.CloseAction()) },
            { assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Mind the glass" }) },
            { nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke() },
            { assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.Text) != null }) })
    }

    /**
     * This lists a node and all its descendants depth-first, parent before children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
}
