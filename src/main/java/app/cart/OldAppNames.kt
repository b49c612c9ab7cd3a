package app.cart

// The old app's names for built classes (its screens import them under these names).
typealias ItemGroup = com.dravirel.getgoodys.pojos.services.HomePageCategoryBean
