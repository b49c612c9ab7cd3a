package popup

// The old app's names for built classes (its screens import them under these names).
typealias Dialogs = dialogs.AddressPopup
typealias ListPopup<T> = dialogs.Dialogs<T>
