package countrypicker

// The old app's names for built classes (its screens import them under these names).
typealias CountryPickerDialog = com.rilixtech.widget.countrycodepicker.CountryPickerDialog
