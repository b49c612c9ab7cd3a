// Stand-in for the R8-merged class androidx.compose.foundation.gestures.t0 (its first-commit file,
// src/main/java/androidx/compose/foundation/gestures/t0.kt, stays out of the build: see README): only d,
// the checkout's terms and privacy policy text (the merged file's termsAndPrivacyPolicyText), on the real Compose API.
package androidx.compose.foundation.gestures

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme

object t0 {
    /** The text with the terms and conditions and the privacy policy labels, each a link to its click. */
    @Composable
    fun d(modifier: Modifier, onTermsConditionsClick: () -> Unit, onPrivacyPolicyClick: () -> Unit) {
        val termsLabel = stringResource(R.string.common_terms_conditions_and_privacy_policy_placeholder1)
        val privacyLabel = stringResource(R.string.common_terms_conditions_and_privacy_policy_placeholder2)
        val text = stringResource(R.string.common_terms_conditions_and_privacy_policy, termsLabel, privacyLabel)
        val linkStyles = TextLinkStyles(SpanStyle(color = AppTheme.colors.primary))
        val annotated = buildAnnotatedString {
            append(text)
            for ((label, onClick) in listOf(termsLabel to onTermsConditionsClick, privacyLabel to onPrivacyPolicyClick)) {
                val start = text.indexOf(label)
                if (start >= 0) addLink(LinkAnnotation.Clickable(label, linkStyles) { onClick() }, start, start + label.length)
            }
        }
        Text(annotated, modifier, color = AppTheme.colors.onBackground, style = MaterialTheme.typography.caption)
    }
}
