// Stand-in for the R8-renamed helper class androidx.activity.p: Compose Color factories, an
// AnnotatedString lookup, an image painter, a repeating job (H0), an ImmutableList copy, C0,
// which rejects a character a form text may not hold (an emoji half or other symbol), and the
// navigation-bar inset padding (M0), kotlinx.serialization's list serializer (p), the
// post-order rider card (q), kotlinx-coroutines' receiveAsFlow (S0) and asStateFlow (A) and the IME
// padding (v0).
package androidx.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import coil.compose.rememberAsyncImagePainter
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderStatusCard
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.uicore.uistate.LoadableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.CoroutineContext

object p {
    fun <T> p(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)

    /** The modifier padded by the navigation bar insets. */
    fun M0(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** The list as an ImmutableList. */
    fun <T> n1(list: List<T>): ImmutableList<T> = list.toImmutableList()

    /** Color from a 32-bit ARGB value held in a Long. */
    fun k(argb: Long): Color = Color(argb)

    /** Color from a 32-bit ARGB value held in an Int. */
    fun j(argb: Int): Color = Color(argb)

    /** Whether [text] holds a string annotation tagged [tag] at [offset]. */
    fun R0(text: AnnotatedString, tag: String, offset: Int): Boolean =
        text.hasStringAnnotations(tag, offset, offset)

    /** Painter loading the image at [url]. */
    @Composable
    fun T0(url: String): Painter = rememberAsyncImagePainter(url)

    /** Whether a form text may not hold [c]: a surrogate (half of an emoji) or another symbol. */
    fun C0(c: Char): Boolean = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL.toInt()

    /** Runs [block] in [scope] on [context] now and then every [periodMillis] until the job is cancelled. */
    fun H0(scope: CoroutineScope, context: CoroutineContext, periodMillis: Long, block: suspend () -> Unit): Job =
        scope.launch(context) {
            while (isActive) {
                block()
                delay(periodMillis)
            }
        }

    /** Drops repeated values in a row: kotlinx-coroutines' distinctUntilChanged under its R8 name. */
    fun <T> Y(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** Modifier.imePadding under its R8 name: a sheet's form stays above the keyboard. */
    fun v0(modifier: Modifier): Modifier = modifier.imePadding()

    /** kotlinx-coroutines' receiveAsFlow under its R8 name: each value goes to one collector. */
    fun <T> S0(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    /** kotlinx-coroutines' asStateFlow under its R8 name: the state, read-only. */
    fun <T> A(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

    /** The post-order rider card: the rider's row with the call button ([onClick]). */
    @Composable
    fun q(modifier: Modifier, uiState: LoadableState<RiderCallViewData>, onClick: () -> Unit) {
        Card(modifier = modifier.fillMaxWidth()) { PostOrderStatusCard(uiState, onClick)() }
    }
}
