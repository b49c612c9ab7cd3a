package app.popups

// The old app's names for built classes (its screens import them under these names).
typealias AddressPopup = dialogs.AddressPopup
typealias PopupItem = dialogs.PopupItem
