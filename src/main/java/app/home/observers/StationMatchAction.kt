/*
 * Runs when an animated camera move ends, whether it finished or was cancelled, and opens the
 * details of the owner's station whose id matches the target.
 */
package app.home.observers

import com.google.android.gms.maps.GoogleMap
import com.melnoto.evapp.features.home.entity.ChargingStation

class StationMatchAction(
    val owner: HomeMapFragment,
    val station: ChargingStation
    ) : GoogleMap.CancelableCallback{
    override fun onFinish() {
        for (stationList in owner.chargingStations) {
            // Ids are compared by content, only the first match is shown, and nothing opens if no
            // station matches.
            if(stationList.id.contentEquals(station.id) ){
                HomeMapFragment.showStationDetails(owner,stationList)
                break
            }
        }
    }

    override fun onCancel() {
        for (stationList in owner.chargingStations) {
            if(stationList.id.contentEquals(station.id) ){
                HomeMapFragment.showStationDetails(owner,stationList)
                break
            }
        }
    }

}
