package maps

// The old app's names for built classes (its screens import them under these names).
typealias CameraUpdates = com.google.android.gms.maps.CameraUpdateFactory
