package promo

// The old app's names for built classes (its screens import them under these names).
typealias PromoCodeSubmitAction = app.callback.CallbackAdapter
