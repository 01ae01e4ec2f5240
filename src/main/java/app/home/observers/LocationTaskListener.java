/*
 * Handles completion of location tasks for the home map, with mode choosing how the result is
 * read. Mode 0 treats the result as the last known location: with none it starts location updates,
 * otherwise it stores the position as both the user and the last coordinates on the view model,
 * posts a MapPosition at zoom 9 and moves the fragment's camera there. Any other mode treats the
 * task as a location-settings check and, when resolution is needed, launches the system dialog
 * through the fragment's activity with its locationSettingsRequestCode.
 */
package app.home.observers;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import base.ui.SingleLiveEvent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melnoto.evapp.features.home.entity.MapPosition;

import java.util.Objects;

import logging.Logger;

public final class LocationTaskListener implements OnCompleteListener {
  public final int mode;
  public final HomeMapFragment fragment;

  public LocationTaskListener(HomeMapFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override public void onComplete(Task task) {
    switch (mode) {
      case 0: {
        // Result of the last known location request
        Location location = (Location) task.getResult();
        // A null result starts live location updates instead of positioning the map.
        if (location == null) {
          fragment.startLocationUpdates();
        } else {
          StationViewModel viewModel = fragment.mHomeViewModel;
          viewModel.userLatitude = location.getLatitude();
          StationViewModel viewModel1 = fragment.mHomeViewModel;
          viewModel1.userLongitude = location.getLongitude();
          StationViewModel viewModel2 = fragment.mHomeViewModel;
          // Setting lastLatitude and lastLongitude too lets cluster taps zoom around this fix.
          viewModel2.lastLatitude = location.getLatitude();
          StationViewModel viewModel3 = fragment.mHomeViewModel;
          viewModel3.lastLongitude = location.getLongitude();
          StationViewModel viewModel4 = fragment.mHomeViewModel;
          SingleLiveEvent<MapPosition> mapPositionEvent = viewModel4.mapPositionLiveData;
          double latitude = viewModel4.userLatitude;
          double longitude = viewModel4.userLongitude;
          LatLng latLng = new LatLng(latitude, longitude);
          mapPositionEvent.setValue(new MapPosition(latLng, 9.0F));
          StationViewModel viewModel5 = fragment.mHomeViewModel;
          double userLatitude = viewModel5.userLatitude;
          double userLongitude = viewModel5.userLongitude;
          fragment.moveCamera(new LatLng(userLatitude, userLongitude), false);
        }
        return;
      }
      default: {
        // Result of the location settings check
        try {
          ((Task<?>) task).getResult(ApiException.class);
        } catch (ApiException e) {
          int statusCode = e.getStatus().getStatusCode();
          // 6: resolution required, 8502: settings change unavailable
          if (statusCode != 6) {
            if (statusCode == 8502) {
              Logger.error("GPS UNAVAILABLE");
            }
          } else {
            try {
              Logger.warn("GPS is off");
              FragmentActivity activity = fragment.mActivity;
              // The cast relies on a status-6 failure being a ResolvableApiException.
              ResolvableApiException resolvable = (ResolvableApiException) e;
              int requestCode = fragment.locationSettingsRequestCode;
              PendingIntent resolution = resolvable.getStatus().getResolution();
              if (resolution != null) {
                Objects.requireNonNull(resolution, "null reference");
                // The outcome of the dialog is delivered to the activity with this request code.
                activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
              }
              // Logged even when there was no resolution to launch.
              Logger.tree.debug("Showing loc dialog", new Object[0]);
            } catch (IntentSender.SendIntentException sendException) {
              Logger.warn("PendingIntent unable to execute request.");
            }
          }
        }
        return;
      }
    }
  }
}
