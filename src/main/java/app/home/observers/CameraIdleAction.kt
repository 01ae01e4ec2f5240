/*
 * When the map camera stops moving, publishes the new target and zoom to the home view model. It
 * then passes the zoom to the cluster renderer and lets the cluster manager recluster.
 */
package app.home.observers

import com.melnoto.evapp.features.home.entity.MapPosition
import logging.Logger
import com.google.android.gms.maps.GoogleMap

class CameraIdleAction(val owner: HomeMapFragment, val googleMap: GoogleMap) :
    GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        owner.homeViewModel.mapPositionLiveData.postValue(
            MapPosition(
                googleMap.cameraPosition.target,
                googleMap.cameraPosition.zoom
            )
        )
        // The renderer must be a MarkerClusterRenderer or the cast throws, and the threshold is
        // set before onCameraIdle so reclustering uses the current zoom.
        googleMap.cameraPosition.zoom.let { (owner.clusterManager.renderer as MarkerClusterRenderer).zoomThreshold=it }
        owner.clusterManager.onCameraIdle()
        Logger.tree.debug("cluster called 2")
    }


}
