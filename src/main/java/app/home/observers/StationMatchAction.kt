package app.home.observers

import com.melnoto.evapp.features.home.entity.ChargingStation

class StationMatchAction(
    val owner: HomeMapFragment,
    val station: ChargingStation
    ) : s3.a_2.a_3{
    override fun a() {
        // The station is looked up again by id in the current list, and the first match is shown;
        // with no match, nothing happens.
        for (stationList in owner.chargingStations) {
            if(stationList.id.contentEquals(station.id) ){
                HomeMapFragment.showStationDetails(owner,stationList)
                break
            }
        }
    }

    override fun b() {
        for (stationList in owner.chargingStations) {
            if(stationList.id.contentEquals(station.id) ){
                HomeMapFragment.showStationDetails(owner,stationList)
                break
            }
        }
    }

}
