/*
 * Gives each of four statuses a drawable, fixed when the constant is built, and a color chosen
 * when resolveColor is called.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.libraries.thejungle.foundation.JungleColors
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.ThemeColors

/**
 * The four possible statuses, each with its icon and color.
 */
enum class NotificationStatus(@param:DrawableRes val iconRes: Int) {
	SUCCESS(R.drawable.ic_standard_check),
	INFO(R.drawable.ic_standard_info),
	WARNING(R.drawable.ic_standard_risk),
	ERROR(R.drawable.ic_standard_warning);

	@Composable
	fun resolveColor(): Color = when (this) {
		// The when lists every constant, so no else branch is needed, and adding a status makes
		// this fail to compile until a color is given.
		SUCCESS -> JungleColors.Green
		INFO -> JungleColors.Blue
		WARNING -> JungleColors.Orange
		ERROR -> JungleColors.Red
	}
}
