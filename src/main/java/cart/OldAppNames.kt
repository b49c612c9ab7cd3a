/*
 * Maps older names onto classes in app.cart so code using those names still compiles; the aliases
 * add no behavior.
 */
package cart

// The old app's names for built classes (its screens import them under these names).
typealias AddressNavigator = app.cart.AddressManager
/**
 * The First to Fifth in the Brand, Category and Product names is part of each alias name only;
 * nothing in this file combines them.
 */
typealias BrandOrderFifth<T> = app.cart.ThenLabelNameComparator<T>
typealias BrandOrderFirst<T> = app.cart.BrandRecommendationComparator<T>
typealias BrandOrderFourth<T> = app.cart.ThenCategoryComparator<T>
typealias BrandOrderSecond<T> = app.cart.ThenBrandNameComparator<T>
typealias BrandOrderThird<T> = app.cart.ThenRecommendationRankComparator<T>
typealias CategoryOrderFifth<T> = app.cart.ThenLabelComparator<T>
typealias CategoryOrderFirst<T> = app.cart.CategoryComparator<T>
typealias CategoryOrderFourth<T> = app.cart.ThenBrandComparator<T>
typealias CategoryOrderSecond<T> = app.cart.ThenRecommendationComparator<T>
typealias CategoryOrderThird<T> = app.cart.ThenBrandLevelComparator<T>
typealias DiffableItem = app.cart.ListItem2
typealias MenuDatabaseOpenHelper = app.cart.MenuDatabaseHelper
/**
 * OrderNavigator and AddressNavigator both name AddressManager.
 */
typealias OrderNavigator = app.cart.AddressManager
typealias ProductOrderFifth<T> = app.cart.ThenLabelTextComparator<T>
typealias ProductOrderFirst<T> = app.cart.CategoryOrderComparator<T>
/**
 * Same class as CategoryOrderSecond: both alias ThenRecommendationComparator.
 */
typealias ProductOrderFourth<T> = app.cart.ThenRecommendationComparator<T>
typealias ProductOrderSecond<T> = app.cart.ThenBrandRankComparator<T>
typealias ProductOrderThird<T> = app.cart.ThenBrandTextComparator<T>
typealias SearchResultOrder<T> = app.cart.StockAvailabilityComparator<T>
