package app.home.observers

import com.melnoto.evapp.features.home.entity.MapPosition

class CameraIdleAction(val owner: HomeMapFragment, val googleMap: s3.a_2) :
    s3.a_2.b_2 {
    override fun b() {
        owner.homeViewModel.mapPositionLiveData.j(
            MapPosition(
                googleMap.b().a,
                googleMap.b().b
            )
        )
        // The same second field that builds MapPosition also becomes zoomThreshold; the renderer
        // must be a MarkerClusterRenderer, or the cast throws.
        googleMap.b().b.let { (owner.clusterManager.e as MarkerClusterRenderer).zoomThreshold=it }
        owner.clusterManager.b()
        rc.a_2.c.a("cluster called 2")
    }


}
