package core

// The old app's names for built classes (its screens import them under these names).
typealias ListItem = app.cart.ListItem3
typealias OrderNavigator = app.cart.AddressManager
