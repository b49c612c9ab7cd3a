/*
 * Closed set of dialog actions: a button wrapping a callback, and a close action without data,
 * both with hand-written equality.
 */
package io.renvanor.customer.uicore.component

sealed class DialogAction {
    class ButtonAction(val action: () -> Unit) : DialogAction() {
        /**
         * text is the same constant in every instance, so it never tells two ButtonActions apart.
         */
        val text = "Button"

        override fun toString(): String = "Button(action=" + action + ", text=" + text + ")"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ButtonAction) {
                return false
            }
            // The callbacks are compared with !=, so two ButtonActions are equal only when their
            // action objects are equal.
            if (action != other.action) {
                return false
            }
            if (text != other.text) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // The hash is text.hashCode() + 31 * action.hashCode().
            val result = action.hashCode() * 31
            return text.hashCode() + result
        }
    }

    class CloseAction : DialogAction() {
        override fun toString(): String = "Close(action=null)"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is CloseAction
        }

        override fun hashCode(): Int {
            // Every CloseAction equals every other, so a constant hash stays consistent with
            // equals.
            return 0
        }
    }
}
