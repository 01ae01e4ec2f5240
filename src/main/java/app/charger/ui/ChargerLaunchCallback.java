/*
 * Continues a connector edit once the active-booking check started by
 * ConnectorActionHandler.onConnectorEdit answers. A true result means a session is already
 * running, and only an error sheet is shown. A false result packs the connector and charger codes,
 * the rate-based user groups and the station's schedule data into extras and starts
 * ChargerActivity. Along the way it overwrites the fragment's openingTimes, exceptionalClosings
 * and statusScheduleItems, which onConnectorRemove also reads.
 */
package app.charger.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.stationdetail.StationDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChargerLaunchCallback implements StationDetailViewModel.ActiveBookingCallback {
        public final HomeStationFragment fragment;
        public final Connector connector;
        /**
         * Only the first element is read, for its status schedules; null skips that step, but a
         * non-null list must not be empty, since get(0) would throw IndexOutOfBoundsException.
         */
        public final List<Evse> evses;

        public ChargerLaunchCallback(HomeStationFragment fragment, Connector connector, List<Evse> list) {
            this.fragment = fragment;
            this.connector = connector;
            this.evses = list;
        }

        @Override
        public void onResult(boolean z) {
            if (z) {
                String alreadyChargingInProgress = fragment.getString(R.string.already_charging_in_progress);
                Intrinsics.checkNotNullExpressionValue(alreadyChargingInProgress, "getString(R.string.already_charging_in_progress)");
                String ok = fragment.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(R.string.ok)");
                ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                // The title key is stored as null, so the sheet gets only the description, the OK
                // text and the colours.
                Bundle create = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", alreadyChargingInProgress));
                create.putString("OK_BTN_TEXT_STRING", ok);
                create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorSheet.setArguments(create);
                // No listener is attached, so this path ends once the sheet is shown.
                errorSheet.listener = null;
                errorSheet.show(fragment.getChildFragmentManager(), null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("CONNECTOR_ID", connector.getConnectorCode());
                bundle.putString("CHARGER_ID", connector.getChargerCode());

                StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
                if (stationDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }
                // User groups come from the connector's rate; an empty result is replaced by a new
                // empty list before it is stored.
                ArrayList<String> userGroups = stationDetailViewModel.getUserGroups(connector == null ? null : connector.getRate());
                bundle.putStringArrayList("USER_GROUP", userGroups.isEmpty() ? new ArrayList() : userGroups);

                StationDetailViewModel stationDetailViewModel2 = fragment.stationDetailViewModel;
                if (stationDetailViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }

                // getValue returns the last loaded location or null; when it is null, the
                // fragment's three schedule fields keep whatever earlier calls left in them.
                Location location = stationDetailViewModel2.locationLiveData.getValue();
                if (location != null) {
                    fragment.openingTimes = location.getOpeningTimesList();
                    fragment.exceptionalClosings = location.getExceptionalClosings();
                    if (evses != null) {
                        Evse evse = evses.get(0);
                        if (evse != null) {
                            List<StatusScheduleitem> statusSchedules = evse.getStatusSchedules();
                            if (statusSchedules != null) {
                                // The schedules are copied into a new ArrayList, so later changes
                                // to the EVSE's own list do not reach the fragment field.
                                fragment.statusScheduleItems = new ArrayList(statusSchedules);
                            }
                        }
                    }
                }


                Gson gson = new Gson();
                // Gson writes a null field as the text null, so OPENING_TIMES is still set when no
                // schedule data was ever loaded.
                String openingTime = gson.toJson(fragment.openingTimes);
                String exceptionalClosing = gson.toJson(fragment.exceptionalClosings);
                String scheduledMaintenance = gson.toJson(fragment.statusScheduleItems);
                if (openingTime != null) {
                    bundle.putString("OPENING_TIMES", openingTime);
                }
                // EXCEPTIONAL_CLOSING is added only for non-empty JSON, while
                // SCHEDULED_MAINTANENCE below is written unconditionally under that key spelling.
                if (exceptionalClosing != null && exceptionalClosing.length() != 0) {
                    bundle.putString("EXCEPTIONAL_CLOSING", exceptionalClosing);
                }
                bundle.putString("SCHEDULED_MAINTANENCE", scheduledMaintenance);
                // The whole bundle is copied into the intent as extras before ChargerActivity is
                // started from the fragment.
                Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }


    }
