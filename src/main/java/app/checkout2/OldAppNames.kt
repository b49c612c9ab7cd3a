package app.checkout2

// The old app's names for built classes (its screens import them under these names).
typealias IngredientsNutritionEntity = app.checkout2.IngredientsAndNutritionViewEntity
