// Stands in for j$.time, the desugared-library names D8 gave java.time's classes in the build
// (the add-card view model's expiry check); each is the JDK class.
package `j$`.time

typealias DateTimeException = java.time.DateTimeException
typealias LocalDate = java.time.LocalDate
typealias YearMonth = java.time.YearMonth
