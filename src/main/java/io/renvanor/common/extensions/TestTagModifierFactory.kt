package io.renvanor.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import io.renvanor.common.testTags.TestTag
import io.renvanor.common.testTags.defaultTag

// Tags the modifier with the current default test tag.
private val testTagModifierFactory: @Composable Modifier.() -> Modifier = {
  testTag(defaultTag.current.value.also { TestTag.log(it) })
}
