/*
 * Base bottom sheet fragment whose dialog is a BottomSheetDialog built with getTheme, so
 * subclasses get BottomSheetDialogTheme unless they override getTheme.
 */
package com.dravirel.getgoodys.components

import android.app.Dialog
import android.os.Bundle
import com.dravirel.getgoodys.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
