package app.home.observers;

import android.os.RemoteException;

import androidx.lifecycle.LiveData;

import app.clustering.ClusterController;
import app.clustering.ClusterGroup;
import app.clustering.MapItem;

import camera.CameraMoveFactory;
import cameraupdate.CameraMove;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;

import geo.Longitudes;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import maps.MarkerCache;
import wrapper.RemoteObject;

/**
 * Handles taps on single stations and on clusters; every path returns true.
 */
public final class ClusterClickListener implements ClusterController.ClusterSet, ClusterController.ClusterRecord {
	public final HomeMapFragment fragment;
	public final MarkerCache googleMap;

	/**
	 * Caches the station list on the fragment, animates to the tapped station at zoom 16, and runs
	 * StationMarkerCallback once the animation ends.
	 */
	public boolean onClusterItemClick(MapItem clusterItem) {
		ChargingStation item = (ChargingStation) clusterItem;
		List<ChargingStation> chargingStations = null;
		StationViewModel viewModel = fragment.mHomeViewModel;
		LiveData liveData = viewModel.chargingStationsLiveData;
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
				Objects.requireNonNull(chargingStations);
				// The fragment's list stays as it was when no response is loaded.
				fragment.chargingStations = chargingStations;
			}
		}

		// Coordinates are strings; a non-numeric value makes parseDouble throw
		// NumberFormatException.
		double lat = Double.parseDouble(item.getCoordinates().getLatitude());
		// 90 / 2^16 is about 0.00137 degrees; aiming that far north puts the station slightly
		// below the map centre.
		double latAdjustment = 90.0 / Math.pow(2.0, 16.0);
		double lng = Double.parseDouble(item.getCoordinates().getLongitude());
		CameraMove cameraUpdate = CameraMoveFactory.zoomTo(new LatLng(lat + latAdjustment, lng), 16.0F);
		// With no map nothing animates and the callback never runs.
		if (googleMap != null) {
			StationMarkerCallback callback = new StationMarkerCallback(this.fragment, item);
			MarkerCache map = googleMap;
			try {
				// Animates over 500 ms and notifies the callback when done
				map.delegate.animateCameraWithCallback((RemoteObject) cameraUpdate.wrappedUpdate, 500, new MarkerCache.CallbackAdapter(callback));
			} catch (RemoteException e) {
				// RemoteException is checked, so it is rethrown unchecked.
				throw new RuntimeRemoteException(e);
			}
		}

		return true;
	}

	/**
	 * Does nothing until station data is loaded; requireNonNull throws if the response carries no
	 * station list.
	 */
	public boolean onClusterClick(ClusterGroup cluster) {
		StationViewModel viewModel = fragment.mHomeViewModel;
		LiveData liveData = viewModel.chargingStationsLiveData;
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
				// Sizes above 1 are halved before comparing: 10 becomes 5, while 2 and 3 become 1
				// and always take the fit-bounds path.
				int clusterSize = cluster.getSize();
				if (clusterSize > 1) {
					clusterSize = cluster.getSize() / 2;
				}
				CameraMove cameraUpdate;
				// Only a halved size equal to the full station count zooms around a location;
				// otherwise the cluster's own items are fitted.
				if (clusterSize != 1 && clusterSize == chargingStations.size()) {
					StationViewModel viewModel3 = fragment.mHomeViewModel;
					double lastLatitude = viewModel3.lastLatitude;
					double lastLongitude = viewModel3.lastLongitude;
					// Either coordinate being exactly 0.0 counts as no known location.
					if (lastLatitude != 0.0 && lastLongitude != 0.0) {
						cameraUpdate = CameraMoveFactory.zoomTo(new LatLng(lastLatitude, lastLongitude), 12.0F);
						try {
							StationViewModel viewModel4 = fragment.mHomeViewModel;
							// Any exception here, such as a bad coordinate or an empty nearest
							// list tripping checkState, falls through to the plain zoom 12 built
							// above.
							Iterator<ChargingStation> iterator = viewModel4.getNearestStations(chargingStations, viewModel4.lastLatitude, viewModel4.lastLongitude).iterator();
							double south = Double.POSITIVE_INFINITY;
							double north = Double.NEGATIVE_INFINITY;
							double east = Double.NaN;
							double west = Double.NaN;
							while (iterator.hasNext()) {
								ChargingStation station = iterator.next();
								double latitude = Double.parseDouble(station.getCoordinates().getLatitude());
								double longitude = Double.parseDouble(station.getCoordinates().getLongitude());
								LatLng position = new LatLng(latitude, longitude);
								// Latitude uses plain min and max; only longitude has to handle
								// wrapping.
								south = Math.min(south, position.latitude);
								north = Math.max(north, position.latitude);
								double positionLongitude = position.longitude;
								if (Double.isNaN(west)) {
									west = positionLongitude;
								} else {
									boolean contained = west <= east
											? west <= positionLongitude && positionLongitude <= east
											: west <= positionLongitude || positionLongitude <= east;
									// A point already inside the span, including a span that wraps
									// past 180, leaves both edges unchanged.
									if (contained) {
										continue;
									}
									// Each point outside the span moves exactly one edge, so the
									// span only grows.
									if (Longitudes.wrappedDifference(west, positionLongitude, 360.0, 360.0) < Longitudes.wrappedDifference(positionLongitude, east, 360.0, 360.0)) {
										west = positionLongitude;
										continue;
									}
								}
								east = positionLongitude;
							}
							Preconditions.checkState(!Double.isNaN(west), "no included points");
							LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
							if (googleMap == null) {
								return true;
							}
							LatLng southwest = bounds.southwest;
							LatLng northeast = bounds.northeast;
							// West 170 and east -170 give a centre longitude of (190 + 170) / 2 =
							// 180.
							double centerLatitude = (southwest.latitude + northeast.latitude) / 2.0;
							double eastLongitude = northeast.longitude;
							double westLongitude = southwest.longitude;
							// Bounds crossing the antimeridian shift the east edge by 360 degrees
							double centerLongitude = ((westLongitude <= eastLongitude ? eastLongitude : eastLongitude + 360.0) + westLongitude) / 2.0;
							// Centres on the bounds at zoom 11 rather than fitting them, unlike
							// the default-centre branch.
							googleMap.animateCamera(CameraMoveFactory.zoomTo(new LatLng(centerLatitude, centerLongitude), 11.0F));
							return true;
						} catch (Exception e) {
							// Falls back to zooming on the last known location
						}
					} else {
						// Default map centre when no location is known
						cameraUpdate = CameraMoveFactory.zoomTo(new LatLng(26.7, 74.54), 12.0F);
						try {
							StationViewModel viewModel4 = fragment.mHomeViewModel;
							// Same bounds building as above, but around the default centre and
							// fitted with padding 50.
							Iterator<ChargingStation> iterator = viewModel4.getNearestStations(chargingStations, 26.7, 74.54).iterator();
							double south = Double.POSITIVE_INFINITY;
							double north = Double.NEGATIVE_INFINITY;
							double west = Double.NaN;
							double east = Double.NaN;
							while (iterator.hasNext()) {
								ChargingStation station = iterator.next();
								double latitude = Double.parseDouble(station.getCoordinates().getLatitude());
								double longitude = Double.parseDouble(station.getCoordinates().getLongitude());
								LatLng position = new LatLng(latitude, longitude);
								south = Math.min(south, position.latitude);
								north = Math.max(north, position.latitude);
								double positionLongitude = position.longitude;
								if (Double.isNaN(west)) {
									west = positionLongitude;
								} else {
									boolean contained = west <= east
											? west <= positionLongitude && positionLongitude <= east
											: west <= positionLongitude || positionLongitude <= east;
									if (contained) {
										continue;
									}
									if (Longitudes.wrappedDifference(west, positionLongitude, 360.0, 360.0) < Longitudes.wrappedDifference(positionLongitude, east, 360.0, 360.0)) {
										west = positionLongitude;
										continue;
									}
								}
								east = positionLongitude;
							}
							Preconditions.checkState(!Double.isNaN(west), "no included points");
							LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
							if (googleMap == null) {
								return true;
							}
							googleMap.animateCamera(CameraMoveFactory.fitBounds(bounds, 50));
							return true;
						} catch (Exception e) {
							// Falls back to zooming on the default map centre
						}
					}
					// Reached only after an exception above; the zoom 12 update is animated below.
					if (googleMap == null) {
						return true;
					}
				} else {
					LatLngBounds bounds;
					// Larger clusters count only items at cluster level 2; checkState throws
					// IllegalStateException if there are none.
					if (cluster.getSize() > 2) {
						double minLatitude = Double.POSITIVE_INFINITY;
						double maxLatitude = Double.NEGATIVE_INFINITY;
						double firstLongitude = Double.NaN;
						double lastLongitude = Double.NaN;
						for (ChargingStation station : (Collection<ChargingStation>) cluster.getItems()) {
							if (station.getClusterLevel() == 2) {
								LatLng position = station.getPosition();
								minLatitude = Math.min(minLatitude, position.latitude);
								maxLatitude = Math.max(maxLatitude, position.latitude);
								double longitude = position.longitude;
								if (Double.isNaN(firstLongitude)) {
									firstLongitude = longitude;
								} else {
									boolean contained = firstLongitude <= lastLongitude
											? firstLongitude <= longitude && longitude <= lastLongitude
											: firstLongitude <= longitude || longitude <= lastLongitude;
									if (contained) {
										continue;
									}
									if (Longitudes.wrappedDifference(firstLongitude, longitude, 360.0, 360.0) < Longitudes.wrappedDifference(longitude, lastLongitude, 360.0, 360.0)) {
										firstLongitude = longitude;
										continue;
									}
								}
								lastLongitude = longitude;
							}
						}

						Preconditions.checkState(!Double.isNaN(firstLongitude), "no included points");
						LatLng southwest = new LatLng(minLatitude, firstLongitude);
						LatLng northeast = new LatLng(maxLatitude, lastLongitude);
						bounds = new LatLngBounds(southwest, northeast);
					} else {
						// Clusters of one or two items use every item's position.
						double minLatitude = Double.POSITIVE_INFINITY;
						double maxLatitude = Double.NEGATIVE_INFINITY;
						double firstLongitude = Double.NaN;
						double lastLongitude = Double.NaN;

						for (ChargingStation station : (Collection<ChargingStation>) cluster.getItems()) {
							LatLng position = station.getPosition();
							minLatitude = Math.min(minLatitude, position.latitude);
							maxLatitude = Math.max(maxLatitude, position.latitude);
							double longitude = position.longitude;
							if (Double.isNaN(firstLongitude)) {
								firstLongitude = longitude;
							} else {
								boolean contained = firstLongitude <= lastLongitude
										? firstLongitude <= longitude && longitude <= lastLongitude
										: firstLongitude <= longitude || longitude <= lastLongitude;
								if (contained) {
									continue;
								}
								if (Longitudes.wrappedDifference(firstLongitude, longitude, 360.0, 360.0) < Longitudes.wrappedDifference(longitude, lastLongitude, 360.0, 360.0)) {
									firstLongitude = longitude;
									continue;
								}
							}
							lastLongitude = longitude;
						}

						Preconditions.checkState(!Double.isNaN(firstLongitude), "no included points");
						LatLng southwest = new LatLng(minLatitude, firstLongitude);
						LatLng northeast = new LatLng(maxLatitude, lastLongitude);
						bounds = new LatLngBounds(southwest, northeast);
					}
					cameraUpdate = CameraMoveFactory.fitBounds(bounds, 50);
				}
				googleMap.animateCamera(cameraUpdate);
			}
		}
		return true;
	}

	public ClusterClickListener(HomeMapFragment fragment, MarkerCache googleMap, int variant) {
		this.fragment = fragment;
		this.googleMap = googleMap;
	}
}
