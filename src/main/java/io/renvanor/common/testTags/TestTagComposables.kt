/*
 * Passes a growing test-tag name down the composition: TestTagContainer sets the root name and the
 * global logging switch, and NamedTestTag and IndexedTestTag each read the nearest tag and provide
 * a longer one to their content. For example, a "Search" container, then NamedTestTag "list", then
 * IndexedTestTag "item" at index 2 gives "Search.list.item[2]".
 */
package io.renvanor.common.testTags

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Used only when no provider sits above the reader; building it also turns the global switch off.
 */
val defaultTag = staticCompositionLocalOf {
    TestTag.setLoggingEnabled("DefaultTestTag", false)
    TestTag("DefaultTestTag")
}

@Composable
fun TestTagContainer(
    tagName: String,
    isLoggingEnabled: Boolean = false,
    content: @Composable () -> Unit
) {
    // This runs on every composition, so the last container composed decides logging for all tags.
    TestTag.setLoggingEnabled(
        tag = tagName, enabled = isLoggingEnabled
    )
    CompositionLocalProvider(defaultTag provides TestTag(tagName)) { content() }
}

@Composable
fun IndexedTestTag(
    tagName: String,
    index: Int,
    content: @Composable () -> Unit
) {
    val parentTestTag = defaultTag.current
    val tag = TestTag.getIndexedTagName(parentTestTag.value, index, tagName)
    CompositionLocalProvider(defaultTag provides TestTag(tag)) { content() }
}

@Composable
fun NamedTestTag(
    tagName: String,
    content: @Composable () -> Unit
) {
    val parentTestTag = defaultTag.current
    val tag = TestTag.getQualifedName(parentTestTag.value, tagName)
    CompositionLocalProvider(defaultTag provides TestTag(tag)) { content() }
}

/** The search screen's name for TestTagContainer. */
@Composable
fun TestTag(tagName: String, isLoggingEnabled: Boolean, content: @Composable () -> Unit) = TestTagContainer(tagName, isLoggingEnabled, content)

/** The see-all screen's name for TestTagContainer. */
@Composable
fun TestTagBox(tag: String, testTags: Boolean, content: @Composable () -> Unit) = TestTagContainer(tag, testTags, content)
