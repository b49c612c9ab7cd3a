package managers

// The old app's names for built classes (its screens import them under these names).
typealias CartTracker = app.cart.CartTracker
typealias Navigator = app.cart.AddressManager
