package app.home.observers

/** The station marker renderer is ClusterRenderer (HomeMapFragment and CameraIdleAction name it so). */
typealias StationClusterRenderer = ClusterRenderer

typealias MarkerClusterRenderer = ClusterRenderer
