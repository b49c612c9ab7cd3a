/*
 * Gathers unrelated static helpers on one companion object beside a shared instance: two Compose
 * functions that emit the terms-and-privacy text and a product title column, Compose helpers that
 * remember an overscroll effect and fill defaults into a TextStyle, zxing-based routines that mark
 * rings in a bit matrix, turn a bit array into words with check words and stuff bits, and a SHA-1
 * summary of the app's signatures. The class itself is an okhttp Dns that forwards to InetAddress,
 * and it also carries two empty context callbacks. The companion fields are the only mutable
 * shared state. The zxing routines take and return bit arrays and share nothing with one another.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import androidx.compose.foundation.l2
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.m2
import androidx.compose.foundation.n2
import androidx.compose.foundation.text.j2
import androidx.compose.material.b9
import androidx.compose.material.Typography
import androidx.compose.material.f9
import androidx.compose.runtime.c3
import androidx.compose.runtime.z1
import androidx.compose.ui.platform.u2
import androidx.compose.ui.text.TextStyle
import com.dravirel.getgoodys.R
import com.google.android.gms.internal.measurement.s9
import io.renvanor.common.extensions.TestTagExtensions
import io.renvanor.customer.uicore.theme.AppColors
import io.renvanor.customer.uicore.theme.ThemeLocals
import io.renvanor.libraries.thejungle.foundation.Spacing
import io.renvanor.libraries.thejungle.foundation.SpacingLocals
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Has no instance fields, so the shared instance below behaves like any other t0.
 */
class t0 : com.datadog.android.rum.internal.tracking.b,
    com.google.android.gms.measurement.internal.j1, Dns {

    companion object {
        /**
         * decrementCounter lowers it and stops at zero.
         */
        @JvmField
        var counter: Int = 0

        /**
         * Volatile makes a write on one thread visible to reads on other threads; the field may
         * hold null.
         */
        @JvmField
        @Volatile
        var networkFetcher: com.airbnb.lottie.network.f? = null

        @JvmField
        @Volatile
        var networkCacheProvider: com.airbnb.lottie.network.e? = null

        @JvmField
        val unitDensity = androidx.compose.ui.unit.d(1.0f, 1.0f)

        @JvmField
        val instance = t0()

        /**
         * Every entry is one of 4, 6, 8, 10 or 12, the sizes addCheckWords maps to a field, so any
         * entry passed there avoids the IllegalArgumentException branch.
         */
        @JvmField
        val wordSizes = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        @JvmField
        val noDecisionMarker = kotlinx.coroutines.internal.v("NO_DECISION")

        @JvmField
        val retryAtomicMarker = kotlinx.coroutines.internal.v("RETRY_ATOMIC")

        /**
         * Text with the terms and conditions and privacy policy labels, each clickable.
         */
        @JvmStatic
        fun termsAndPrivacyPolicyText(
            changed: Int,
            defaults: Int,
            parentComposer: androidx.compose.runtime.i,
            modifier: androidx.compose.ui.h?,
            onTermsConditionsClick: () -> Unit,
            onPrivacyPolicyClick: () -> Unit,
        ) {
            val composer = parentComposer.o(-728544033)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: androidx.compose.ui.h?
            if (modifierDefault != 0) {
                // Bit 1 of defaults marks the modifier as defaulted, and its slot is then forced
                // to 6, whose low two bits read binary 10.
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 0xe) == 0) {
                currentModifier = modifier
                dirty = (if (composer.I(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // Each parameter owns a 3-bit slot: bits 1-3 for the modifier, 4-6 for the terms
            // callback and 7-9 for the privacy callback. Defaults bits 2 and 4 force 0x30 and
            // 0x180, just as bit 1 forces 6.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.I(onTermsConditionsClick)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.I(onPrivacyPolicyClick)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.r()) {
                composer.x()
            } else {
                if (modifierDefault != 0) {
                    // A defaulted modifier is replaced only inside the body branch, so the skip
                    // branch keeps the passed value.
                    currentModifier = androidx.compose.ui.h.a.b
                }
                val termsLabel =
                    androidx.appcompat.c.T(R.string.common_terms_conditions_and_privacy_policy_placeholder1, composer)
                val privacyLabel =
                    androidx.appcompat.c.T(R.string.common_terms_conditions_and_privacy_policy_placeholder2, composer)
                composer.e(-1993659615)
                val builder = androidx.compose.ui.text.b.a()
                // The two labels fill the template's format arguments in order, terms first.
                val text = androidx.appcompat.c.T(R.string.common_terms_conditions_and_privacy_policy, composer)
                    .format(termsLabel, privacyLabel)
                builder.d(text)
                composer.e(161041656)
                val colorsLocal: c3 = ThemeLocals.LocalColors
                val colors = composer.K(colorsLocal) as AppColors
                composer.T(false)
                val textColor = colors.textColor()
                val baseStyle = androidx.compose.ui.text.r(textColor)
                val start = kotlin.text.s.j0(text, kotlin.text.v.J0(text), 0, false, 6)
                // endOffset is start plus the length of J0(text), so the base style spans exactly
                // that many characters from start.
                val endOffset = start + kotlin.text.v.J0(text).toString().length
                builder.b(baseStyle, start, endOffset)
                composer.e(161041656)
                val linkColors = composer.K(colorsLocal) as AppColors
                composer.T(false)
                val linkColor = linkColors.linkColor()
                // Both labels get the same link color, and p.y receives the whole text together
                // with each label.
                androidx.activity.p.y(builder, text, termsLabel, linkColor)
                androidx.activity.p.y(builder, text, privacyLabel, linkColor)
                val annotated = builder.g()
                composer.T(false)
                val textStyle = (composer.K(f9.a_7) as Typography).l_3
                val keys = arrayOf<Any?>(annotated, termsLabel, onTermsConditionsClick, privacyLabel, onPrivacyPolicyClick)
                composer.e(-568225417)
                var invalid = false
                for (index in 0 until 5) {
                    invalid = invalid or composer.I(keys[index])
                }
                var onClick = composer.e0()
                if (invalid || onClick === androidx.compose.runtime.i.a.a) {
                    val clickHandler = io.renvanor.customer.common.ui.f1(
                        annotated, termsLabel, privacyLabel, onTermsConditionsClick, onPrivacyPolicyClick
                    )
                    composer.H0(clickHandler)
                    onClick = clickHandler
                }
                composer.T(false)
                // (dirty shl 3) and 0x70 moves the modifier slot from bits 1-3 to bits 4-6, the
                // slot of the second argument, so only the modifier's flags are forwarded.
                @Suppress("UNCHECKED_CAST")
                androidx.compose.foundation.text.j.a(
                    annotated, currentModifier, textStyle, false, 0, 0, null, onClick as (Int) -> Unit, composer,
                    (dirty shl 3) and 0x70, 120
                )
            }
            val scope: z1? = composer.W()
            if (scope != null) {
                // The restart lambda keeps the original changed and defaults but takes
                // currentModifier, which by this point holds h.a.b if the modifier was defaulted
                // and the body ran.
                scope.d = io.renvanor.customer.common.ui.g1(
                    changed, defaults, currentModifier, onTermsConditionsClick, onPrivacyPolicyClick
                )
            }
        }

        /**
         * Column with the product name and, if present, its caption.
         */
        @JvmStatic
        fun productTitle(
            changed: Int,
            defaults: Int,
            parentComposer: androidx.compose.runtime.i,
            modifier: androidx.compose.ui.h?,
            title: String,
            caption: String?,
        ) {
            val composer = parentComposer.o(-846519481)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: androidx.compose.ui.h?
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 0xe) == 0) {
                currentModifier = modifier
                dirty = (if (composer.I(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // Slots and the skip test follow the same layout as in termsAndPrivacyPolicyText, with
            // title in bits 4-6 and caption in bits 7-9. A null caption still goes through I.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.I(title)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.I(caption)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.r()) {
                composer.x()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.h.a.b
                }
                val modifierFlags = dirty and 0xe
                composer.e(-483455358)
                // This column measure policy, built from layout.e.c and a.a_2.m, is handed to j2.w
                // below, next to the density and the layout direction.
                val measurePolicy: androidx.compose.ui.layout.c0 = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.e.c, androidx.compose.ui.a.a_2.m, composer
                )
                composer.e(-1323940314)
                val density = composer.K(androidx.compose.ui.platform.d1.e_3) as androidx.compose.ui.unit.c
                val layoutDirection = composer.K(androidx.compose.ui.platform.d1.k_2) as androidx.compose.ui.unit.k
                val viewConfiguration = composer.K(androidx.compose.ui.platform.d1.o_2) as u2
                val nodeFactory = androidx.compose.ui.node.f.a.b_5
                val content = androidx.compose.ui.layout.q.b(currentModifier)
                val layoutFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
                var captionShown: Unit? = null
                // Any composer.a_7 that is not a runtime.d ends the function: P is called and then
                // a NullPointerException is thrown.
                if (composer.a_7 !is androidx.compose.runtime.d) {
                    com.google.android.gms.common.wrappers.a.P()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.L) {
                    composer.u(nodeFactory)
                } else {
                    composer.z()
                }
                composer.x = false
                j2.w(composer, measurePolicy, androidx.compose.ui.node.f.a.e_3)
                j2.w(composer, density, androidx.compose.ui.node.f.a.d_3)
                j2.w(composer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
                androidx.compose.animation.a.j(
                    (layoutFlags shr 3) and 0x70, content,
                    android.support.v4.media.session.a.j(
                        composer, viewConfiguration, androidx.compose.ui.node.f.a.g, composer
                    ),
                    composer, 2058660585
                )
                composer.e(-1163856341)
                if (((layoutFlags shr 9) and 0xe and 0xb) == 2 && composer.r()) {
                    composer.x()
                } else if (((((modifierFlags shr 6) and 0x70) or 6) and 0x51) == 16 && composer.r()) {
                    composer.x()
                } else {
                    val typographyLocal: c3 = f9.a_7
                    val titleStyle = (composer.K(typographyLocal) as Typography).a
                    val baseModifier = androidx.compose.ui.h.a.b
                    // The title receives (dirty shr 3) and 0xe, which moves its slot from bits 4-6
                    // down to bits 1-3 as the first argument's flags. Its modifier starts from
                    // h.a.b, because currentModifier goes only to the column.
                    b9.c(
                        title,
                        TestTagExtensions.testTag(
                            androidx.activity.p.X0(
                                baseModifier, false, io.renvanor.customer.feature.product.components.n0.g
                            ),
                            androidx.appcompat.c.T(R.string.test_tag_product_name, composer)
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, null, titleStyle, composer,
                        (dirty shr 3) and 0xe, 48, 30716
                    )
                    val spacingLocal = SpacingLocals.LocalSpacing
                    // The gap comes from titleGap on the Spacing local, read again on each run of
                    // the body.
                    androidx.compose.foundation.layout.Spacer(
                        u1.j(baseModifier, (composer.K(spacingLocal) as Spacing).titleGap), composer, 0
                    )
                    composer.e(-845950986)
                    // A caption that is present but empty still takes this branch, so the
                    // missingCaptionGap spacer applies only to null.
                    if (caption != null) {
                        val captionStyle = (composer.K(typographyLocal) as Typography).j
                        b9.c(
                            caption,
                            TestTagExtensions.testTag(
                                baseModifier, androidx.appcompat.c.T(R.string.test_tag_product_caption, composer)
                            ),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, null, captionStyle, composer,
                            0, 3120, 22524
                        )
                        captionShown = Unit
                    }
                    composer.T(false)
                    // Without a caption, a spacer keeps the bottom gap.
                    if (captionShown == null) {
                        androidx.compose.foundation.layout.Spacer(
                            u1.j(baseModifier, (composer.K(spacingLocal) as Spacing).missingCaptionGap), composer, 0
                        )
                    }
                }
                androidx.compose.animation.d.c(composer, false, false, true, false)
                composer.T(false)
            }
            val scope: z1? = composer.W()
            if (scope != null) {
                // Restarts with the same arguments, using currentModifier in place of the passed
                // modifier.
                scope.d = io.renvanor.customer.feature.product.components.o0(
                    changed, defaults, currentModifier, title, caption
                )
            }
        }

        /**
         * Draws concentric square rings around the center, then the orientation marks at the corners.
         */
        @JvmStatic
        fun drawCenterRings(matrix: com.google.zxing.common.b, center: Int, size: Int) {
            // ring takes the values 0, 2, 4, ... while it stays below size. For each ring the
            // inner loop passes to b every coordinate on the four edges of the square from center
            // - ring to center + ring. Ring 0 therefore hits only (center, center), and the
            // squares at odd offsets are skipped.
            var ring = 0
            while (ring < size) {
                val low = center - ring
                var position = low
                while (true) {
                    val high = center + ring
                    if (position > high) {
                        break
                    }
                    matrix.b(position, low)
                    matrix.b(position, high)
                    matrix.b(low, position)
                    matrix.b(high, position)
                    position++
                }
                ring += 2
            }
            // Example: center = 7 and size = 5 draw rings 0, 2 and 4, and then call b at (2,2),
            // (3,2), (2,3), (12,2), (12,3) and (12,11).
            val corner = center - size
            matrix.b(corner, corner)
            val next = corner + 1
            matrix.b(next, corner)
            matrix.b(corner, next)
            val far = center + size
            matrix.b(far, corner)
            matrix.b(far, next)
            matrix.b(far, far - 1)
        }

        @JvmStatic
        fun decrementCounter() {
            var value = counter
            // A counter already at zero or below is left unchanged, so this method never drives it
            // negative.
            if (value > 0) {
                value--
                counter = value
            }
        }

        /**
         * Splits the bits into words, appends Reed-Solomon check words and returns them with the leading padding.
         */
        @JvmStatic
        fun addCheckWords(
            bits: com.google.zxing.common.a,
            totalBits: Int,
            wordSize: Int,
        ): com.google.zxing.common.a {
            // Integer division drops any trailing bits that do not fill a whole word.
            val messageWords = bits.c / wordSize
            // Only word sizes 4, 6, 8, 10 and 12 map to a field; any other size throws before any
            // bits are read.
            val field: com.google.zxing.common.reedsolomon.a = when (wordSize) {
                4 -> com.google.zxing.common.reedsolomon.a.j
                6 -> com.google.zxing.common.reedsolomon.a.i
                8 -> com.google.zxing.common.reedsolomon.a.l
                10 -> com.google.zxing.common.reedsolomon.a.h
                12 -> com.google.zxing.common.reedsolomon.a.g
                else -> throw IllegalArgumentException("Unsupported word size " + wordSize)
            }
            val encoder = androidx.room.s(field)
            // Example: totalBits = 100 and wordSize = 6 give totalWords = 16 and startPad = 4.
            // With bits.c = 60, messageWords is 10, and f receives 6 as the count of words after
            // the message.
            val totalWords = totalBits / wordSize
            // bits.c / wordSize must not exceed totalWords, or the fill loop writes past the end
            // of words.
            val words = IntArray(totalWords)
            val wordCount = bits.c / wordSize
            for (wordIndex in 0 until wordCount) {
                var value = 0
                for (bitIndex in 0 until wordSize) {
                    // Bits are read most significant first: a true bits.d at wordIndex * wordSize
                    // + bitIndex sets 1 shl (wordSize - bitIndex - 1), so bitIndex 0 becomes the
                    // top bit.
                    value = value or if (bits.d(wordIndex * wordSize + bitIndex)) 1 shl (wordSize - bitIndex - 1) else 0
                }
                words[wordIndex] = value
            }
            encoder.f(words, totalWords - messageWords)
            // The zero pad plus totalWords words of wordSize bits sum to totalBits; in the
            // example, 4 + 16 * 6 = 100.
            val startPad = totalBits % wordSize
            val result = com.google.zxing.common.a()
            result.b(0, startPad)
            for (wordIndex in 0 until totalWords) {
                result.b(words[wordIndex], wordSize)
            }
            return result
        }

        /**
         * Base64 SHA-1 hashes of the app's signatures, joined by ':'; empty if they can't be read.
         */
        @JvmStatic
        fun getSignatureHashes(context: Context): String {
            try {
                val signatures: Array<Signature> =
                    context.packageManager.getPackageInfo(context.packageName, 64).signatures
                val builder = StringBuilder()
                // digest() resets the MessageDigest, so each signature is hashed on its own rather
                // than chained to the one before it. Flag 0 passed to Base64 is Base64.DEFAULT.
                val digest = MessageDigest.getInstance("SHA1")
                for (signature in signatures) {
                    digest.update(signature.toByteArray())
                    builder.append(Base64.encodeToString(digest.digest(), 0))
                    builder.append(":")
                }
                // Drops the ':' after the last hash, so two signatures give "h1:h2". With no
                // signatures the builder stays empty and an empty string is returned.
                if (builder.length > 0) {
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        @JvmStatic
        fun rememberOverscrollEffect(composer: androidx.compose.runtime.i): n2 {
            composer.e(1809802212)
            composer.e(-81138291)
            val context = composer.K(androidx.compose.ui.platform.g0.b_5) as Context
            val configuration = composer.K(m2.a_7) as l2?
            composer.e(511388516)
            val invalid = composer.I(context) or composer.I(configuration)
            var effect = composer.f()
            if (invalid || effect === androidx.compose.runtime.i.a.a) {
                effect = if (configuration != null) {
                    androidx.compose.foundation.a(context, configuration)
                } else {
                    androidx.compose.foundation.b.a_7
                }
                composer.B(effect)
            }
            // The three F calls pair with the three e calls made above.
            composer.F()
            val result = effect as n2
            composer.F()
            composer.F()
            return result
        }

        /**
         * Fills every unset attribute of the style with its default, resolving the text direction
         * against the layout direction.
         */
        @JvmStatic
        fun resolveTextStyle(
            style: TextStyle,
            direction: androidx.compose.ui.unit.k,
        ): TextStyle {
            val spanStyle = style.a_7
            // Foreground goes through a with s.g. Every other span attribute below is kept when
            // set, and replaced by a fixed default when it is null or, for sizes, when V returns
            // true for it.
            val foreground = spanStyle.a_7.a(androidx.compose.ui.text.s.g)
            val fontSize = if (com.google.android.gms.common.wrappers.a.V(spanStyle.b_5)) {
                androidx.compose.ui.text.t.a_7
            } else {
                spanStyle.b_5
            }
            val fontWeight = spanStyle.c ?: androidx.compose.ui.text.font.FontWeight.Normal
            // An unset font style falls back to 0 and an unset synthesis to 1 before being
            // wrapped.
            val fontStyle = androidx.compose.ui.text.font.t(spanStyle.d?.a ?: 0)
            val fontSynthesis = androidx.compose.ui.text.font.u(spanStyle.e?.a ?: 1)
            val fontFamily = spanStyle.f ?: androidx.compose.ui.text.font.l.b_5
            val fontFeatureSettings = spanStyle.g ?: ""
            val letterSpacing = if (com.google.android.gms.common.wrappers.a.V(spanStyle.h)) {
                androidx.compose.ui.text.t.b_5
            } else {
                spanStyle.h
            }
            val baselineShift = androidx.compose.ui.text.style.a(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: androidx.compose.ui.text.style.n.c
            // Without a locale list, one is built from g.a.a(), wrapping each element in c and
            // keeping its order.
            var localeList = spanStyle.k_2
            if (localeList == null) {
                val locales: List<androidx.compose.ui.text.intl.e> = androidx.compose.ui.text.intl.g.a.a()
                val wrapped = ArrayList<androidx.compose.ui.text.intl.c>(locales.size)
                for (index in 0 until locales.size) {
                    wrapped.add(androidx.compose.ui.text.intl.c(locales[index]))
                }
                localeList = androidx.compose.ui.text.intl.d(wrapped)
            }
            // A background equal to v.g counts as unset and becomes t.c.
            val background = if (spanStyle.l_3 == androidx.compose.ui.graphics.v.g) {
                androidx.compose.ui.text.t.c
            } else {
                spanStyle.l_3
            }
            val decoration = spanStyle.m ?: androidx.compose.ui.text.style.i.b_5
            val shadow = spanStyle.n ?: androidx.compose.ui.graphics.m0.d
            val resolvedSpanStyle = androidx.compose.ui.text.r(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow,
                spanStyle.o
            )

            val paragraphStyle = style.b_5
            // An unset text alignment becomes 5.
            val textAlign = androidx.compose.ui.text.style.h(paragraphStyle.a_7?.a ?: 5)
            val textDirection = paragraphStyle.b_5
            // By direction.ordinal: a textDirection of 3 gives 4 for ordinal 0 and stays 5 for
            // ordinal 1. A null textDirection gives 1 for ordinal 0 and 2 for ordinal 1. Any other
            // value is kept as it is. An ordinal other than 0 or 1 throws
            // NoWhenBranchMatchedException.
            var resolvedDirection = 5
            if (textDirection != null && textDirection.a == 3) {
                // Content-dependent direction, with the layout direction as fallback.
                val ordinal = direction.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    resolvedDirection = 4
                }
            } else if (textDirection == null) {
                val ordinal = direction.ordinal
                resolvedDirection = if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    2
                } else {
                    1
                }
            } else {
                resolvedDirection = textDirection.a
            }
            // Line height follows the same V test as font size and letter spacing.
            val lineHeight = if (com.google.android.gms.common.wrappers.a.V(paragraphStyle.c)) {
                androidx.compose.ui.text.l.a
            } else {
                paragraphStyle.c
            }
            val textIndent = paragraphStyle.d ?: androidx.compose.ui.text.style.o.c
            val lineHeightStyle = paragraphStyle.g ?: androidx.compose.ui.text.style.e.d
            val lineBreak = paragraphStyle.h ?: androidx.compose.ui.text.style.d.a
            // paragraphStyle.e and f pass through unchanged, as do spanStyle.o above and style.c
            // below.
            val resolvedParagraphStyle = androidx.compose.ui.text.k(
                textAlign, androidx.compose.ui.text.style.j(resolvedDirection), lineHeight, textIndent,
                paragraphStyle.e, paragraphStyle.f, lineHeightStyle, lineBreak
            )
            return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, style.c)
        }

        /**
         * Packs the bits into words; a word of all zeros or all ones in its upper bits gets a stuffed
         * low bit and the following bit is carried into the next word.
         */
        @JvmStatic
        fun stuffBits(wordSize: Int, bits: com.google.zxing.common.a): com.google.zxing.common.a {
            val result = com.google.zxing.common.a()
            val size = bits.c
            // mask keeps the upper wordSize - 1 bits; for wordSize 6 it is 62, binary 111110.
            val mask = (1 shl wordSize) - 2
            var offset = 0
            while (offset < size) {
                var word = 0
                for (bitIndex in 0 until wordSize) {
                    val position = offset + bitIndex
                    // Positions past the end read as 1, so a short final word is padded with ones.
                    if (position >= size || bits.d(position)) {
                        word = word or (1 shl (wordSize - 1 - bitIndex))
                    }
                }
                val masked = word and mask
                // Example with wordSize 4: input 1111 gives masked 1110, which equals mask, so
                // 1110 is written. The fourth bit is then read again as the first bit of the next
                // word.
                if (masked == mask) {
                    result.b(masked, wordSize)
                } else {
                    // A word whose upper bits are mixed is written unchanged and uses up all
                    // wordSize bits.
                    if (masked != 0) {
                        result.b(word, wordSize)
                        offset += wordSize
                        continue
                    }
                    // When the upper bits are all zero, the low bit is forced to 1: input 0000 and
                    // input 0001 both write 0001, and the last bit is read again.
                    result.b(word or 1, wordSize)
                }
                // The decrement followed by += wordSize advances the offset by wordSize - 1 in
                // both stuffed cases.
                offset--
                offset += wordSize
            }
            return result
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // The list keeps the order of the array returned by getAllByName.
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // Only a NullPointerException is converted here; it is rethrown as an
            // UnknownHostException with the original as its cause, while an UnknownHostException
            // from the lookup passes through unchanged.
            val error = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            error.initCause(e)
            throw error
        }
    }

    override fun zza(): Any {
        // The value from zzg is converted with toInt and returned boxed as Any.
        return s9.c.zza().zzg().toInt()
    }

    /**
     * Both a and c have empty bodies, so calling them has no effect for any context.
     */
    override fun a(context: Context) {}

    override fun c(context: Context) {}
}
