package app.delivery

// The old app's names for built classes (its screens import them under these names).
typealias AddressPopup = dialogs.AddressPopup
typealias DeliveryPopupFactory = dialogs.DeliveryPopupFactory
