package network

// The old app's names for built classes (its screens import them under these names).
typealias ApiRequest<T> = app.network.ApiRequest<T>
