/*
 * Bottom sheet that inflates the contact layout and, once its view exists, wires the chat row to
 * action 0 and the email row to action 1 of ContactUsClickListener. It passes itself as the
 * target, which the listener casts back to ContactUsSheet.
 */
package com.dravirel.getgoodys.libs.alertdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment

class ContactUsSheet: RoundedBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.contact_us_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The chat row is wired only if the layout has it, while a missing email row makes the
        // non-null assertion throw.
        requireView().findViewById<RelativeLayout>(R.id.chat)?.setOnClickListener(ContactUsClickListener(0, this))
        requireView().findViewById<RelativeLayout>(R.id.email)!!.setOnClickListener(ContactUsClickListener(1, this))
    }

}
