// Stand-in for the R8-renamed Compose Material TextFieldDefaults helper (androidx.compose.material.h8).
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * One label colour fills both focused and unfocused labels; disabled and error text, label, icon
 * and placeholder colours keep Material's defaults.
 */
object h8 {
    /** TextFieldDefaults.textFieldColors with the colours in the order the R8 form takes them. */
    @Composable
    fun c(
        backgroundColor: Color,
        textColor: Color,
        cursorColor: Color,
        errorCursorColor: Color,
        focusedIndicatorColor: Color,
        unfocusedIndicatorColor: Color,
        disabledIndicatorColor: Color,
        errorIndicatorColor: Color,
        labelColor: Color,
        placeholderColor: Color,
        leadingIconColor: Color,
        trailingIconColor: Color
    ): TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = backgroundColor,
        cursorColor = cursorColor,
        errorCursorColor = errorCursorColor,
        focusedIndicatorColor = focusedIndicatorColor,
        unfocusedIndicatorColor = unfocusedIndicatorColor,
        disabledIndicatorColor = disabledIndicatorColor,
        errorIndicatorColor = errorIndicatorColor,
        leadingIconColor = leadingIconColor,
        trailingIconColor = trailingIconColor,
        focusedLabelColor = labelColor,
        unfocusedLabelColor = labelColor,
        placeholderColor = placeholderColor
    )
}
