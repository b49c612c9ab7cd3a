package io.renvanor.common.extensions

import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import io.renvanor.common.testTags.TestTag
import io.renvanor.common.testTags.defaultTag

/**
 * composed reads the default tag at the call site, so the tag is qualified by the enclosing scope.
 */
fun Modifier.testTag(name: String): Modifier =
    composed {
      val qualifiedTag = TestTag.getQualifedName(defaultTag.current.value, name)
      testTag(qualifiedTag.also { TestTag.log(it) })
    }

/**
 * Adding the index gives each item in a list its own tag.
 */
fun Modifier.indexedTestTag(index: Int, name: String): Modifier =
    composed {
      testTag(
          TestTag.getIndexedTagName(defaultTag.current.value, index, name)
              .also { TestTag.log(it) }
      )
    }

/**
 * Exposes the test tags below as view resource ids, so UI tests outside Compose can find them.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagsAsResourceId(): Modifier = semantics { testTagsAsResourceId = true }

/**
 * Tags the element with [tag] inside the enclosing test tag scope; a blank tag leaves it untagged.
 */
fun Modifier.withTestTag(tag: String): Modifier = if (tag.isBlank()) this else testTag(tag)
