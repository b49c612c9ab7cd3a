/*
 * Shows a form for one AddressObject in a bottom sheet. onViewCreated fills the fields from the
 * address and uses boolean resources to choose between the single locality field and the extended
 * zone, street, building and floor fields. A debounced confirm click writes the form back into the
 * address, and validate returns an error message or null. Only when there is no error is the sheet
 * dismissed and the address passed to confirmListener, which must be set before confirm is
 * clicked.
 */
package com.dravirel.getgoodys.libs.alertdialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.UiActionRunnable
import app.clicks.ClickDispatcher
import app.clicks.DispatchingClickListener
import app.dialogs.DialogShowListener
import app.listeners.ContainerClickListener
import app.productlist2.DebouncedClickListener
import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.utils.AppUtils

/**
 * Bottom sheet that edits the given Address in place. It hands the same object to
 * confirmListener.accept only after it passes validation. The address is kept in the arguments, so a
 * sheet the system re-creates (rotation, process restore) edits it still; its host sets the listener again.
 */
class AddressDetailsSheet() : RoundedBottomSheetDialogFragment() {
    /**
     * Each read goes back to the arguments, and requireArguments throws if none were set. The
     * setter replaces the whole arguments Bundle with one that holds only this address.
     */
    var address: AddressObject
        get() = requireArguments().getSerializable("address") as AddressObject
        set(value) { arguments = Bundle().apply { putSerializable("address", value) } }
    /**
     * Only the two-argument constructor sets this, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confirmListener: ItemAdapter<AddressObject>

    /**
     * Delegates to the no-argument constructor, which the system uses to re-create the sheet, and
     * then stores both values.
     */
    constructor(address: AddressObject, confirmListener: ItemAdapter<AddressObject>) : this() {
        this.address = address
        this.confirmListener = confirmListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached before the dialog is returned, so it is in place for the
        // first show.
        mBottomSheetDialog.setOnShowListener(DialogShowListener(mBottomSheetDialog))
        return mBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.address_details_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When this resource is true the label gets a trailing asterisk; otherwise the label text
        // from the layout stays.
        val required = requireContext().resources.getBoolean(R.bool.additionalInfoIsRequired)
        if (required) {
            val infoLabel = resources.getString(R.string.additional_info) + "*"
            getView()?.findViewById<TextView>(R.id.additionalInfoLabel)?.text = infoLabel
        }
        // A null or blank locality leaves the field as the layout has it.
        address.locality?.run {
            if (!isBlank()) {
                getView()?.findViewById<EditText>(R.id.localityField)?.setText(address.locality)
            }
        }

        if (requireContext().resources.getBoolean(R.bool.ShowAddressString)) {
            requireView().findViewById<LinearLayout>(R.id.layoutAddressTypes).visibility =
                View.VISIBLE
        }

        requireView().findViewById<Button>(R.id.confirmButton)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {

                    // With an address type, the locality is prefixed with the type's label
                    var error: String? = if (address.addressType != null) {
                        // The raw field text is read first, and the next statement puts the type
                        // label in front of it. For OTHER with "Gym" typed in addressOther and
                        // "Downtown" in the locality field, the locality becomes "Gym, Downtown".
                        address.locality =
                            getView()?.findViewById<EditText>(R.id.localityField)?.text.toString()
                        address.locality = when (address.addressType) {
                            Address.AddressType.WORK -> resources.getString(R.string.work) + ", " + address.locality
                            Address.AddressType.HOME -> resources.getString(R.string.home) + ", " + address.locality
                            Address.AddressType.OTHER -> requireView().findViewById<EditText>(R.id.addressOther).text.toString() + ", " + address.locality
                            else -> ""
                        }
                        address.validate(requireContext())
                    } else {
                        // In extended mode the zone field feeds locality, matching the prefill
                        // below. Otherwise only the locality field is read.
                        if (resources.getBoolean(R.bool.showMoreAddressDetails)){
                            address.locality = getView()?.findViewById<EditText>(R.id.zoneField)?.text.toString()
                            address.street = getView()?.findViewById<EditText>(R.id.streetField)?.text.toString()
                            address.building = getView()?.findViewById<EditText>(R.id.buildingField)?.text.toString()
                            address.unit = getView()?.findViewById<EditText>(R.id.floorField)?.text.toString()
                        }else{
                            address.locality =
                                getView()?.findViewById<EditText>(R.id.localityField)?.text.toString()
                        }

                        address.validate(requireContext())
                    }
                    // This runs after validate, so an empty custom type label replaces any
                    // validation message and is reported even when validate returned null.
                    if (address.addressType == Address.AddressType.OTHER && requireView().findViewById<EditText>(
                            R.id.addressOther
                        ).text.toString().isEmpty()
                    ) {
                        error = getString(R.string.msg_other_type_required)
                    }
                    // Notes and the fields above are written before the error check, so the
                    // address already holds the typed values even when confirmation fails.
                    address.notes = getView()?.findViewById<EditText>(R.id.notesField)?.text.toString()
                    // The return leaves onDebouncedClick with the sheet still open.
                    error?.run {
                        AppUtils.showAlert(resources.getString(R.string.validation_error), this)
                        return
                    }

                    // The sheet is dismissed before the listener runs, and
                    // dismissAllowingStateLoss does not throw if the host's state is already
                    // saved.
                    dismissAllowingStateLoss()
                    confirmListener.accept(address)
                }

            })

        // Posting to the main looper runs this after onViewCreated has finished, including the
        // visibility changes below.
        Handler(Looper.getMainLooper()).post(UiActionRunnable(this@AddressDetailsSheet))

        requireView().findViewById<ImageView>(R.id.imageViewHome).setOnClickListener(DispatchingClickListener(this@AddressDetailsSheet))
        requireView().findViewById<ImageView>(R.id.imageViewWork).setOnClickListener(ClickDispatcher(this@AddressDetailsSheet))
        requireView().findViewById<ImageView>(R.id.imageViewOther).setOnClickListener(ContainerClickListener(this@AddressDetailsSheet))

        // Extended mode hides the notes and locality inputs and prefills the extra fields, showing
        // null values as empty text.
        if (resources.getBoolean(R.bool.showMoreAddressDetails)) {
            requireView().findViewById<TextView>(R.id.additionalInfoLabel).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.notesField).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.localityTitle).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.localityField).visibility = View.GONE


            requireView().findViewById<LinearLayout>(R.id.layoutMoreAddressInfo).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.streetField).setText(address.street ?: "")
            requireView().findViewById<EditText>(R.id.zoneField).setText(address.locality ?: "")
            requireView().findViewById<EditText>(R.id.buildingField).setText(address.building ?: "")
            requireView().findViewById<EditText>(R.id.floorField).setText(address.unit ?: "")

        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
