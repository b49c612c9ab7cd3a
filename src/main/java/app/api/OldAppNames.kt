package app.api

// The old app's names for built classes (its screens import them under these names).
typealias ApiRequest<T> = app.network.ApiRequest<T>
typealias ErrorResponse = app.network.ErrorResponse
