package io.renvanor.common.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import io.renvanor.common.testTags.TestTag
import io.renvanor.common.testTags.TestTagComposables

/**
 * composed reads the default tag at the call site, so the tag is qualified by the enclosing scope.
 */
fun Modifier.testTag(name: String): Modifier =
    composed {
      val qualifiedTag = TestTagComposables.defaultTag.current.qualifiedTag(name)
      testTag(qualifiedTag.also { TestTag.tagLogger(it) })
    }

/**
 * Adding the index gives each item in a list its own tag.
 */
fun Modifier.indexedTestTag(index: Int, name: String): Modifier =
    composed {
      testTag(
          TestTagComposables.defaultTag.current.indexedTag(tagName = name, index = index)
              .also { TestTag.tagLogger(it) }
      )
    }
