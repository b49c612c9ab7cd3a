/*
 * Draws a horizontal row of stage icons with progress bars between them. StagesRow picks each icon
 * and tint from the stage and its predecessor. It then places a StageProgressIndicator after every
 * stage except the last. That indicator draws an animated determinate bar when the stage has
 * progressUntilNext, and an indeterminate bar otherwise. Bars are sized by stage.length through
 * RowScope.weight, so the row scope must be passed down to each composable.
 */
package io.renvanor.customer.uicore.component.stages

import androidx.compose.material.MaterialTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import io.renvanor.customer.uicore.component.stages.model.Stage
import io.renvanor.libraries.thejungle.foundation.JungleTheme

@Composable
fun AnimatedProgressUntilNext(
    rowScope: RowScope,
    progressUntilNext: Float,
    stage: Stage,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
) {
    // The start value decides whether the bar animates. A stage at 1 or more starts full; anything
    // lower starts at 0 so the effect below can animate it upward.
    var targetProgress by remember {
        mutableStateOf(
            if (stage.progressUntilNext?.let { it >= 1f } == true) {
                // A fully reached stage starts at its full progress.
                progressUntilNext
            } else {
                0f
            },
        )
    }

    // Eases from the previous target to the new one each time targetProgress changes.
    val animatedProgress = animateFloatAsState(targetProgress)
    LinearProgressIndicator(
        progress = animatedProgress.value,
        modifier = with(rowScope) {
            modifier
                .height(JungleTheme.grid.grid1)
                .weight(stage.length.toFloat(), fill = true)
                .padding(horizontal = JungleTheme.grid.grid0_5)
        },
        color = activeColor,
        backgroundColor = inactiveColor,
    )

    val animationTarget = stage.progressUntilNext

    // Re-runs when the stage's progress changes. For example, 0.4 moves the target from 0 to 0.4,
    // while a value of 1.0 or more leaves the already-full start value unchanged.
    LaunchedEffect(key1 = animationTarget) {
        if (progressUntilNext < 1.0f) {
            // Animate from zero towards the current progress.
            targetProgress = progressUntilNext
        }
    }
}

@Composable
fun StageProgressIndicator(
    rowScope: RowScope,
    stage: Stage,
    activeColor: Color,
    inactiveColor: Color,
) {
    // This modifier is used only by the indeterminate branch; the animated branch builds an
    // identical one itself.
    val modifier = with(rowScope) {
        Modifier
            .height(JungleTheme.grid.grid1)
            .weight(stage.length.toFloat(), fill = true)
            .padding(horizontal = JungleTheme.grid.grid0_5)
    }

    val progressUntilNext = stage.progressUntilNext
    if (progressUntilNext != null) {
        AnimatedProgressUntilNext(
            rowScope = rowScope,
            progressUntilNext = progressUntilNext,
            stage = stage,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
        )
    } else {
        // Without a progress value this bar is indeterminate and animates continuously.
        LinearProgressIndicator(
            modifier = modifier,
            color = activeColor,
            backgroundColor = inactiveColor,
        )
    }
}

@Composable
fun StagesRow(
    stages: List<Stage>,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    inactiveColor: Color = LocalJungleColors.current.slot17,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        stages.onEachIndexed { index, stage ->
            val iconRes = remember(
                key1 = stage.isCompleted,
                key2 = stage.completeIconRes,
                key3 = stage.iconRes,
            ) {
                // A null isCompleted counts as not completed, so the normal icon is shown.
                if (stage.isCompleted == true) {
                    stage.completeIconRes
                } else {
                    stage.iconRes
                }
            }

            // Keyed on the predecessor as well, because the predecessor's state decides this
            // stage's tint.
            val color = remember(key1 = index, key2 = stage, key3 = stages.getOrNull(index - 1)) {
                val isFirstStage = index == 0
                val isSuccessor = if (!isFirstStage) {
                    val predecessor = stages[index - 1]

                    // The predecessor counts as done if it is flagged complete or its progress has
                    // reached 1; null progress counts as not done.
                    val predecessorFullyCompleted = predecessor.isCompleted == true ||
                        predecessor.progressUntilNext?.let { it >= 1.0f } ?: false

                    predecessorFullyCompleted
                } else {
                    false
                }

                // The first stage is always shown as reached.
                if (stage.isCompleted == true || isFirstStage || isSuccessor) {
                    activeColor
                } else {
                    inactiveColor
                }
            }

            // The description numbers stages from 1 rather than by their index.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = if (stage.isCompleted == true) {
                    "Stage number ${index + 1} completed"
                } else {
                    "Stage number ${index + 1} not completed"
                },
                tint = color,
            )

            // Bars sit only between icons, so n stages give n−1 bars and the last stage's
            // progressUntilNext is never drawn.
            if (index != stages.lastIndex) {
                StageProgressIndicator(
                    rowScope = this@Row,
                    stage = stage,
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                )
            }
        }
    }
}
