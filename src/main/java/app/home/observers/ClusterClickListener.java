/*
 * Moves the map camera when a charging-station marker or cluster is tapped. A marker tap copies
 * the view model's current station list onto the fragment, animates to a point just north of the
 * station, and hands the fragment and station to StationMatchAction when the animation ends. A
 * cluster tap reads the same list and either frames the stations nearest the last known or a
 * default location, or fits the camera to the cluster's own items. Both handlers return true,
 * telling the clustering library the tap was consumed.
 */
package app.home.observers;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ClusterClickListener implements ClusterManager.OnClusterClickListener<ChargingStation>, ClusterManager.OnClusterItemClickListener<ChargingStation> {
	public final HomeMapFragment fragment;
	/**
	 * Map whose camera both handlers move; the marker handler skips its animation when this is
	 * null.
	 */
	public final GoogleMap googleMap;

	/**
	 * Caches the station list on the fragment, animates to the tapped station at zoom 16, and runs
	 * StationMatchAction once the animation ends.
	 */
	public boolean onClusterItemClick(ChargingStation clusterItem) {
		ChargingStation item = (ChargingStation) clusterItem;
		List<ChargingStation> chargingStations = null;
		StationViewModel viewModel = fragment.mHomeViewModel;
		LiveData liveData = viewModel.chargingStationsLiveData;
		// The station list is copied only when the live data holds a response; otherwise
		// fragment.chargingStations keeps whatever it held before.
		if ((liveData == null ? null : (ChargingStationResponseEntity) liveData.getValue()) != null) {
			StationViewModel viewModel1 = fragment.mHomeViewModel;
			LiveData liveData1 = viewModel1.chargingStationsLiveData;
			if ((liveData1 == null ? null : (ChargingStationResponseEntity) liveData1.getValue()) != null) {
				StationViewModel viewModel2 = fragment.mHomeViewModel;
				LiveData liveData2 = viewModel2.chargingStationsLiveData;
				if (liveData2 != null) {
					ChargingStationResponseEntity entity = (ChargingStationResponseEntity) liveData2.getValue();
					if (entity != null) {
						chargingStations = entity.getChargingStations();
					}
				}
				// Throws NullPointerException if the response carries a null station list.
				Objects.requireNonNull(chargingStations);
				fragment.chargingStations = chargingStations;
			}
		}

		double lat = Double.parseDouble(item.getCoordinates().getLatitude());
		// 90 / 2^16 is about 0.00137 degrees, so a station at latitude 12.0 gives a camera target
		// of 12.00137 and the station sits slightly below screen centre at zoom 16.
		double latAdjustment = 90.0 / Math.pow(2.0, 16.0);
		double lng = Double.parseDouble(item.getCoordinates().getLongitude());
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat + latAdjustment, lng), 16.0F);
		if (googleMap != null) {
			StationMatchAction callback = new StationMatchAction(this.fragment, item);
			// Animates over 500 ms and notifies the callback when done
			googleMap.animateCamera(cameraUpdate, 500, callback);
		}

		// Returns true even when the map is null and nothing moved.
		return true;
	}

	public boolean onClusterClick(Cluster<ChargingStation> cluster) {
		StationViewModel viewModel = fragment.mHomeViewModel;
		LiveData liveData = viewModel.chargingStationsLiveData;
		// With no response in the live data the tap is consumed without moving the camera.
		if ((liveData == null ? null : (ChargingStationResponseEntity) liveData.getValue()) != null) {
			StationViewModel viewModel1 = fragment.mHomeViewModel;
			LiveData liveData1 = viewModel1.chargingStationsLiveData;
			if ((liveData1 == null ? null : (ChargingStationResponseEntity) liveData1.getValue()) != null) {
				StationViewModel viewModel2 = fragment.mHomeViewModel;
				LiveData liveData2 = viewModel2.chargingStationsLiveData;
				ChargingStationResponseEntity entity;
				List<ChargingStation> chargingStations;
				if (liveData2 != null && (entity = (ChargingStationResponseEntity) liveData2.getValue()) != null) {
					chargingStations = entity.getChargingStations();
				} else {
					chargingStations = null;
				}
				Objects.requireNonNull(chargingStations);
				// Halving uses integer division: a cluster of 40 or 41 items gives 20, one of 2 or
				// 3 gives 1, and a single item stays 1.
				int clusterSize = cluster.getSize();
				if (clusterSize > 1) {
					clusterSize = cluster.getSize() / 2;
				}
				CameraUpdate cameraUpdate;
				// The nearest-stations path runs only when the halved size is not 1 and equals the
				// full station count, e.g. 20 stations and a cluster of 40; every other cluster is
				// fitted to its own items.
				if (clusterSize != 1 && clusterSize == chargingStations.size()) {
					StationViewModel viewModel3 = fragment.mHomeViewModel;
					double lastLatitude = viewModel3.lastLatitude;
					double lastLongitude = viewModel3.lastLongitude;
					// A coordinate of exactly 0.0 counts as no location, so a fix on the equator
					// or prime meridian also takes the default-centre path.
					if (lastLatitude != 0.0 && lastLongitude != 0.0) {
						cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lastLatitude, lastLongitude), 12.0F);
						try {
							StationViewModel viewModel4 = fragment.mHomeViewModel;
							// Any exception here, such as a bad coordinate or an empty nearest
							// list making build() throw, falls through to the plain zoom 12 built
							// above.
							Iterator<ChargingStation> iterator = viewModel4.getNearestStations(chargingStations, viewModel4.lastLatitude, viewModel4.lastLongitude).iterator();
							LatLngBounds.Builder builder = LatLngBounds.builder();
							while (iterator.hasNext()) {
								ChargingStation station = iterator.next();
								double latitude = Double.parseDouble(station.getCoordinates().getLatitude());
								double longitude = Double.parseDouble(station.getCoordinates().getLongitude());
								builder.include(new LatLng(latitude, longitude));
							}
							LatLngBounds bounds = builder.build();
							if (googleMap == null) {
								return true;
							}
							// Centres on the middle of the nearest stations' bounds at a fixed
							// zoom 11 instead of fitting the bounds.
							googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11.0F));
							return true;
						} catch (Exception e) {
							// Falls back to zooming on the last known location
						}
					} else {
						// Default map centre when no location is known
						cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(26.7, 74.54), 12.0F);
						try {
							StationViewModel viewModel4 = fragment.mHomeViewModel;
							// Uses the default centre as the reference point for picking nearest
							// stations.
							Iterator<ChargingStation> iterator = viewModel4.getNearestStations(chargingStations, 26.7, 74.54).iterator();
							LatLngBounds.Builder builder = LatLngBounds.builder();
							while (iterator.hasNext()) {
								ChargingStation station = iterator.next();
								double latitude = Double.parseDouble(station.getCoordinates().getLatitude());
								double longitude = Double.parseDouble(station.getCoordinates().getLongitude());
								builder.include(new LatLng(latitude, longitude));
							}
							LatLngBounds bounds = builder.build();
							if (googleMap == null) {
								return true;
							}
							// Unlike the last-location branch, this fits the bounds with 50 px
							// padding.
							googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
							return true;
						} catch (Exception e) {
							// Falls back to zooming on the default map centre
						}
					}
					// Reached only after an exception; the fallback update is animated at the end
					// of the method.
					if (googleMap == null) {
						return true;
					}
				} else {
					LatLngBounds.Builder builder = LatLngBounds.builder();
					// Larger clusters count only items at cluster level 2; build() throws
					// IllegalStateException if there are none.
					if (cluster.getSize() > 2) {
						for (ChargingStation station : (Collection<ChargingStation>) cluster.getItems()) {
							if (station.getClusterLevel() == 2) {
								builder.include(station.getPosition());
							}
						}
					} else {
						// Clusters of one or two items include every item.
						for (ChargingStation station : (Collection<ChargingStation>) cluster.getItems()) {
							builder.include(station.getPosition());
						}
					}
					// Fits all included points with 50 px of padding between them and the map
					// edge.
					cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
				}
				// Animates either the fallback zoom from the nearest-stations branch or the
				// cluster bounds.
				googleMap.animateCamera(cameraUpdate);
			}
		}
		return true;
	}

	public ClusterClickListener(HomeMapFragment fragment, GoogleMap googleMap, int variant) {
		this.fragment = fragment;
		this.googleMap = googleMap;
	}
}
