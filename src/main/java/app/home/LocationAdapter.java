/*
 * Binds a list of charging locations into RecyclerView rows, one StationViewHolder per location,
 * and nests a horizontal ConnectorListAdapter in each row for that location's connectors.
 * onBindViewHolder does most of the work. It filters and sorts the location's connectors using the
 * live ChargerStatus, picks a type label from the location type and the user profile, and works
 * out an open or closed badge and an hours line from the first OpeningTimes entry. It also asks
 * StationActionListener for a distance text. User actions go back out through
 * StationActionListener. For the row at position 0 only, a one-shot ChargerHeaderLayoutListener
 * reports the on-screen rectangle of the first connector header to ChargerHeaderListener.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;
import app.charger.ui.ClickAction;
import app.charger.ui.ClickHandler;
import logging.Logger;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.ChargerStatus;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Coordinates;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.Rate;
import com.melnoto.evapp.features.stationdetail.model.RegularHour;
import com.melnoto.evapp.features.stationdetail.model.TimingListItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives station and connector selections, and turns a pair of coordinate strings into
     * display text for distance; it is called on every bind whose address has both coordinates.
     */
    public final StationActionListener listener;
    /**
     * Passed unchanged to every nested ConnectorListAdapter, as are hideDistance and
     * featureEnabled; this class only forwards them.
     */
    public final boolean allowBooking;
    public final boolean hideDistance;
    /**
     * Profile of the current user. CORPORATE and FLEET change which connectors a Public location
     * lists and how its type label reads. It is compared exactly in the connector filter but with
     * case ignored in the label choice.
     */
    public final String profileType;
    public final Boolean featureEnabled;
    /**
     * Source list for the rows, held by reference, so changes to it are seen on the next count or
     * bind. Null and empty both give zero rows.
     */
    public ArrayList<Location> locations;
    /**
     * Receives the header rectangle measured by ChargerHeaderLayoutListener; only the row at
     * position 0 triggers it.
     */
    public final ChargerHeaderListener rectCallback;

    /**
     * Callbacks from a row to the hosting screen. onConnectorSelected always carries the location
     * of the row whose nested list raised the action.
     */
    public interface StationActionListener {
        void onStationSelected(Location location);

        void onConnectorSelected(Location location, Connector connector, boolean booking, String uniqueId);

        /**
         * Returns the distance text to show; a null or empty result hides the distance view but
         * leaves the navigate button visible.
         */
        String calculateDistance(String latitude, String longitude);
    }

    /**
     * Fills one row in a fixed order: restricted badge, connector filter and sort, type label,
     * address, open badge and colour, distance and navigation, hours line, scheduled-booking
     * group, connector counts, then the nested list. Rows are recycled, so on the normal path each
     * of these views gets an explicit visibility or text. The error view is shown only for an
     * empty list or a null location.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // onCreateViewHolder only ever returns StationViewHolder, so this test passes for every
        // row.
        if (viewholder instanceof StationViewHolder) {
            // The holder goes in a Kotlin Ref box because ClickAction and
            // ChargerHeaderLayoutListener are given the box, not the holder itself.
            final Ref.ObjectRef<StationViewHolder> holder = new Ref.ObjectRef<>();
            holder.element = (StationViewHolder) viewholder;

            // A null or empty list falls through to the error view at the end. getItemCount
            // returns zero in that case, so the position is otherwise within bounds.
            if (!(locations == null || locations.isEmpty())) {
                final Location location = locations.get(position);
                Location statusLocation = locations.get(position);
                // Live status for the whole location. When it is null, each connector keeps the
                // status stored on its own model object.
                ChargerStatus status = statusLocation != null ? statusLocation.getChargerStatus() : null;

                Location locationDetail = locations.get(position);
                // Passed untouched to the child adapter; it may be null.
                List adminBookingDetails = locationDetail != null ? locationDetail.getAdminBookingDetails() : null;
                if (location != null) {
                    Boolean limitedAccessCharger = location.getLimitedAccessCharger();
                    // A null flag counts as false and hides the restricted-access badge.
                    if (limitedAccessCharger != null ? limitedAccessCharger.booleanValue() : false) {
                        holder.element.getRestrictedAccess().setVisibility(View.VISIBLE);
                    } else {
                        holder.element.getRestrictedAccess().setVisibility(View.GONE);
                    }
                    holder.element.getErrorView().setVisibility(View.GONE);
                    List<Evse> evses = location.getEvses();
                    // With no evses there are no connectors, so the row shows 0 of 0 and an empty
                    // nested list.
                    evses = evses == null ? new ArrayList<>() : evses;
                    String type = location.getType();
                    // The type defaults to "" so the exact "Public" test in the filter below never
                    // sees null.
                    type = (type != null ? type : "");
                    String profileType = this.profileType;
                    // Connectors are split into four buckets by status and then joined in a fixed
                    // order: available, charging, out of order, other. Each bucket keeps the
                    // source order.
                    ArrayList<Connector> connectors = new ArrayList<>();
                    ArrayList<Connector> availableConnectors = new ArrayList<>();
                    ArrayList<Connector> chargingConnectors = new ArrayList<>();
                    ArrayList<Connector> outOfOrderConnectors = new ArrayList<>();
                    ArrayList<Connector> otherConnectors = new ArrayList<>();

                    for (Evse evseDetail : evses) {
                        // Null evse entries, and evses without a connector list, add nothing.
                        if ((evseDetail != null ? evseDetail.getConnectors() : null) != null) {
                            for (Connector connector : evseDetail.getConnectors()) {
                                // Corporate and fleet users only see public connectors that carry an anchor rate
                                if (("CORPORATE".equals(profileType) || "FLEET".equals(profileType)) && type.equals("Public")) {
                                    // For these profiles on a Public location, a non-empty rate
                                    // list keeps the connector only if some rate has anchorTag
                                    // TRUE. A null rate list drops it. An empty but non-null list
                                    // keeps it. The type test here is an exact, case-sensitive
                                    // match on "Public".
                                    List<Rate> rates = connector.getRate();
                                    if (!(rates == null || rates.isEmpty())) {
                                        List<Rate> rateList = connector.getRate();
                                        Rate anchorRate = null;
                                        if (rateList != null) {
                                            for (Rate rate : rateList) {
                                                // A null anchorTag counts as not anchored; the first
                                                // anchored rate ends the search.
                                                if (Intrinsics.areEqual(rate.getAnchorTag(), Boolean.TRUE)) {
                                                    anchorRate = rate;
                                                    break;
                                                }
                                            }
                                        }
                                        if (anchorRate == null) {
                                            continue;
                                        }
                                    } else if (connector.getRate() == null) {
                                        continue;
                                    }
                                }

                                // Starts from the status stored on the connector. Null becomes "",
                                // which lands in the other bucket.
                                String conStatus = connector.getStatus();
                                if (conStatus == null) {
                                    conStatus = "";
                                }
                                // Overrides the stored status with the live one. The code finds
                                // the ChargerStatus evse whose evseId equals this evse's evseCode,
                                // then the connector whose connectorId equals connectorCode with
                                // case counted. There is no break, so when several entries match,
                                // the last one wins. A null live status becomes "".
                                if (status != null) {
                                    Iterable<ChargerStatus.StationEvse> stationEvses = status.getEvses();
                                    if (stationEvses != null) {
                                        for (ChargerStatus.StationEvse evseStatus : stationEvses) {
                                            String evseId = evseStatus.getEvseId();
                                            if (evseId != null && evseId.equals(evseDetail.getEvseCode())) {
                                                Iterable<ChargerStatus.StationEvse.StationConnector> stationConnectors = evseStatus.getConnector();
                                                if (stationConnectors != null) {
                                                    for (ChargerStatus.StationEvse.StationConnector connectorStatus : stationConnectors) {
                                                        if (StringsKt.equals(connectorStatus.getConnectorId(), connector.getConnectorCode(), false)) {
                                                            conStatus = connectorStatus.getConnectorStatus();
                                                            if (conStatus == null) {
                                                                conStatus = "";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                connector.setConnectorCode(connector.getConnectorCode());
                                // Writes the parent evse's code and display text onto the model
                                // Connector itself before it goes to the child adapter. The change
                                // stays on the shared model object after this bind.
                                connector.setChargerCode(evseDetail.getEvseCode());
                                connector.setEvseDisplayText(evseDetail.getEvseDisplayText());
                                // The bucket tests are exact and case-sensitive, so "available"
                                // goes to other. Example: statuses CHARGING, AVAILABLE, BLOCKED,
                                // AVAILABLE end up ordered AVAILABLE, AVAILABLE, CHARGING,
                                // BLOCKED.
                                if (Intrinsics.areEqual(conStatus, "AVAILABLE")) {
                                    availableConnectors.add(connector);
                                } else if (Intrinsics.areEqual(conStatus, "CHARGING")) {
                                    chargingConnectors.add(connector);
                                } else if (Intrinsics.areEqual(conStatus, "OUTOFORDER")) {
                                    outOfOrderConnectors.add(connector);
                                } else {
                                    otherConnectors.add(connector);
                                }
                            }
                        }
                    }

                    // This join order puts available connectors first in the nested list and
                    // unknown statuses last.
                    connectors.addAll(availableConnectors);
                    connectors.addAll(chargingConnectors);
                    connectors.addAll(outOfOrderConnectors);
                    connectors.addAll(otherConnectors);
                    holder.element.getName().setText(location.getName());
                    // Every branch below uses this same background, so the repeated calls in the
                    // branches change nothing. The label depends on the location type, with case
                    // ignored, and on the profile. CAPTIVE or PRIVATE gives the private label;
                    // Corporate gives fleet, corporate or a hidden label; ANCHOR gives anchor;
                    // Public gives public, or anchor for FLEET and CORPORATE users; anything else
                    // gives home.
                    holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                    // A null type fails every equals test here and so reaches the home label
                    // branch.
                    if (!StringsKt.equals(location.getType(), "CAPTIVE", true) && !StringsKt.equals(location.getType(), "PRIVATE", true)) {
                        if (StringsKt.equals(location.getType(), "Corporate", true)) {
                            // For a Corporate station with a profile that is neither FLEET nor
                            // CORPORATE, the type label is hidden.
                            if (StringsKt.equals(this.profileType, "FLEET", true)) {
                                // A FLEET user sees a Corporate station labelled as a fleet
                                // station.
                                holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.fleet_charging_station));
                                holder.element.getType().setVisibility(View.VISIBLE);
                            } else if (StringsKt.equals(this.profileType, "CORPORATE", true)) {
                                holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.corporate_charging_station));
                                holder.element.getType().setVisibility(View.VISIBLE);
                            } else {
                                holder.element.getType().setVisibility(View.GONE);
                            }
                        } else if (StringsKt.equals(location.getType(), "ANCHOR", true)) {
                            holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.anchor_charging_station));
                            holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                            holder.element.getType().setVisibility(View.VISIBLE);
                        } else if (StringsKt.equals(location.getType(), "Public", true)) {
                            // FLEET and CORPORATE users see a Public location labelled as an
                            // anchor station, in line with the anchor-rate filter applied to its
                            // connectors above.
                            if (!StringsKt.equals(this.profileType, "FLEET", true) && !StringsKt.equals(this.profileType, "CORPORATE", true)) {
                                holder.element.getType().setVisibility(View.VISIBLE);
                                holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                                holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.public_charging_station));
                            } else {
                                holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.anchor_charging_station));
                                holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                                holder.element.getType().setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other type, including "" or null, is shown as a home charging
                            // station.
                            holder.element.getType().setVisibility(View.VISIBLE);
                            holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                            holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.home_charging_station));
                        }
                    } else {
                        // CAPTIVE and PRIVATE share the private label.
                        holder.element.getType().setText(holder.element.getType().getContext().getString(R.string.private_charging_station));
                        holder.element.getType().setBackgroundResource(R.drawable.station_private_background);
                        holder.element.getType().setVisibility(View.VISIBLE);
                    }

                    Address address = location.getAddress();
                    // A null address sets null text, which clears any address left over from a
                    // recycled row.
                    holder.element.getAddress().setText(address != null ? address.getAddressLine1() : null);

                    // With no opening-times list the badge is made INVISIBLE, not GONE, so it
                    // keeps its layout space.
                    if (location.getOpeningTimesList() != null) {
                        ArrayList<OpeningTimes> openingTimesList = location.getOpeningTimesList();
                        // Decides whether the location is open now, reading only the first
                        // OpeningTimes entry. A matching window breaks out of the labelled block,
                        // which skips the reset to false that follows the try.
                        boolean isWorking = false;
                        openCheck:
                        {
                            if (!(openingTimesList == null || openingTimesList.isEmpty())) {
                                OpeningTimes openingTimes = openingTimesList.get(0);
                                Date todayDate = new Date();
                                // twentyfourseven means open no matter what regularHours holds.
                                if (openingTimes.getTwentyfourseven()) {
                                    isWorking = true;
                                } else {
                                    try {
                                        // Weekdays are numbered from "1" (Monday) to "7" (Sunday)
                                        String weekDay;
                                        // Calendar numbers days from Sunday as 1 to Saturday as 7.
                                        // The switch shifts this so Wednesday (4) becomes "3" and
                                        // Sunday (1) becomes "7". Calendar never yields the
                                        // default case; if it did, the empty day would skip the
                                        // lookup.
                                        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                                            case 1:
                                                weekDay = "7";
                                                break;
                                            case 2:
                                                weekDay = "1";
                                                break;
                                            case 3:
                                                weekDay = "2";
                                                break;
                                            case 4:
                                                weekDay = "3";
                                                break;
                                            case 5:
                                                weekDay = "4";
                                                break;
                                            case 6:
                                                weekDay = "5";
                                                break;
                                            case 7:
                                                weekDay = "6";
                                                break;
                                            default:
                                                weekDay = "";
                                                break;
                                        }
                                        if (weekDay.length() != 0 && openingTimes.getRegularHours() != null) {
                                            for (RegularHour hours : openingTimes.getRegularHours()) {
                                                // The weekday is turned into a string and must print
                                                // as the same digit to match today.
                                                if (StringsKt.equals(weekDay, String.valueOf(hours.getWeekday()), true)) {
                                                    ArrayList<TimingListItem> timingList = hours.getTimingList();
                                                    if (!(timingList == null || timingList.isEmpty())) {
                                                        for (TimingListItem times : timingList) {
                                                            // Each window's start and end are rebuilt on today's
                                                            // date. Fields 11, 12 and 13 are
                                                            // Calendar.HOUR_OF_DAY, MINUTE and SECOND. Example:
                                                            // "09:30" gives hour 9 and minute 30. A value
                                                            // without a colon is used whole for both fields, so
                                                            // "9" gives 09:09.
                                                            Calendar calendarWorkStart = Calendar.getInstance();
                                                            calendarWorkStart.setTime(new Date());
                                                            String periodBegin = times.getPeriodBegin();
                                                            calendarWorkStart.set(11, periodBegin == null ? 0 : Integer.parseInt(StringsKt.substringBefore(periodBegin, ':', periodBegin)));
                                                            String beginMinutes = times.getPeriodBegin();
                                                            calendarWorkStart.set(12, beginMinutes == null ? 0 : Integer.parseInt(StringsKt.substringAfter(beginMinutes, ':', beginMinutes)));
                                                            calendarWorkStart.set(13, 0);
                                                            Date openTime = calendarWorkStart.getTime();

                                                            Calendar calendarWorkEnd = Calendar.getInstance();
                                                            calendarWorkEnd.setTime(new Date());
                                                            String periodEnd = times.getPeriodEnd();
                                                            calendarWorkEnd.set(11, periodEnd == null ? 0 : Integer.parseInt(StringsKt.substringBefore(periodEnd, ':', periodEnd)));
                                                            String endMinutes = times.getPeriodEnd();
                                                            calendarWorkEnd.set(12, endMinutes == null ? 0 : Integer.parseInt(StringsKt.substringAfter(endMinutes, ':', endMinutes)));
                                                            calendarWorkEnd.set(13, 0);
                                                            Date closeTime = calendarWorkEnd.getTime();
                                                            // The comparisons are strict, so a time equal to
                                                            // either bound does not count as open. The first
                                                            // window that contains now sets true and leaves the
                                                            // whole block.
                                                            if (todayDate.after(openTime) && todayDate.before(closeTime)) {
                                                                isWorking = true;
                                                                break openCheck;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // A non-numeric hour or minute makes parseInt throw, which
                                        // lands here; the location is then shown as closed.
                                        ex.printStackTrace();
                                    }
                                    // Reached only when no window matched or parsing failed,
                                    // because a match jumps out of openCheck before this line.
                                    isWorking = false;
                                }
                            }
                        }

                        holder.element.getOpenStatus().setVisibility(View.VISIBLE);
                        if (isWorking) {
                            holder.element.getOpenStatus().setText("Open");
                            // Picks the colour of the Open badge by scanning every connector of
                            // every evse, without the profile filter. It starts at 2. An AVAILABLE
                            // status, with case ignored, sets 0 and stops the scan. CHARGING sets
                            // 1 and the scan goes on in case a later connector is available.
                            // Example: CHARGING then OUTOFORDER gives 1.
                            List<Evse> evseList = location.getEvses();
                            // 0: a connector is available, 1: a connector is charging, 2: none usable
                            int chargerAvailability;
                            if (!(evseList == null || evseList.isEmpty())) {
                                chargerAvailability = 2;
                                availabilityCheck:
                                for (Evse evse : evseList) {
                                    List<Connector> evseConnectors = evse.getConnectors();
                                    if (!(evseConnectors == null || evseConnectors.isEmpty())) {
                                        for (Connector connector : evse.getConnectors()) {
                                            String connStatus = connector.getStatus();
                                            if (connStatus == null) {
                                                connStatus = "";
                                            }
                                            // Same live-status lookup as in the sorting loop; the
                                            // last match wins.
                                            if (status != null) {
                                                Iterable<ChargerStatus.StationEvse> stationEvses = status.getEvses();
                                                if (stationEvses != null) {
                                                    for (ChargerStatus.StationEvse evseStatus : stationEvses) {
                                                        String evseId = evseStatus.getEvseId();
                                                        if (evseId != null && evseId.equals(evse.getEvseCode())) {
                                                            Iterable<ChargerStatus.StationEvse.StationConnector> stationConnectors = evseStatus.getConnector();
                                                            if (stationConnectors != null) {
                                                                for (ChargerStatus.StationEvse.StationConnector connectorStatus : stationConnectors) {
                                                                    if (StringsKt.equals(connectorStatus.getConnectorId(), connector.getConnectorCode(), false)) {
                                                                        connStatus = connectorStatus.getConnectorStatus();
                                                                        if (connStatus == null) {
                                                                            connStatus = "";
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (StringsKt.equals(connStatus, "AVAILABLE", true)) {
                                                chargerAvailability = 0;
                                                break availabilityCheck;
                                            }
                                            if (StringsKt.equals(connStatus, "CHARGING", true)) {
                                                chargerAvailability = 1;
                                            }
                                        }
                                    }
                                }
                            } else {
                                chargerAvailability = 2;
                            }

                            // Maps the code to one of three badge backgrounds; the code here is
                            // always 0, 1 or 2.
                            switch (chargerAvailability) {
                                case 0:
                                    holder.element.getOpenStatus().setBackgroundResource(R.drawable.availability_status_background);
                                    break;
                                case 1:
                                    holder.element.getOpenStatus().setBackgroundResource(R.drawable.inuse_status_background);
                                    break;
                                case 2:
                                    holder.element.getOpenStatus().setBackgroundResource(R.drawable.un_availability_status_background);
                                    break;
                            }
                        } else {
                            // A closed location gets the closed background whatever its connectors
                            // report.
                            holder.element.getOpenStatus().setText("Closed");
                            holder.element.getOpenStatus().setBackgroundResource(R.drawable.charging_status_not_available_bg);
                        }
                    } else {
                        holder.element.getOpenStatus().setVisibility(View.INVISIBLE);
                    }

                    // Distance and the navigate button need both latitude and longitude; if either
                    // is missing, both views are hidden.
                    Address locationAddress = location.getAddress();
                    String latitude;
                    Coordinates coordinates;
                    if (locationAddress != null && (coordinates = locationAddress.getCoordinates()) != null) {
                        latitude = coordinates.getLatitude();
                    } else {
                        latitude = null;
                    }
                    if (latitude != null) {
                        Address longitudeAddress = location.getAddress();
                        String longitude;
                        Coordinates longitudeCoordinates;
                        if (longitudeAddress != null && (longitudeCoordinates = longitudeAddress.getCoordinates()) != null) {
                            longitude = longitudeCoordinates.getLongitude();
                        } else {
                            longitude = null;
                        }
                        if (longitude != null) {
                            // The coordinate strings are passed exactly as stored, and the
                            // listener decides how the result is formatted.
                            String distanceText = this.listener.calculateDistance(location.getAddress().getCoordinates().getLatitude(), location.getAddress().getCoordinates().getLongitude());
                            holder.element.getNavigateButton().setVisibility(View.VISIBLE);
                            // ClickAction is given this adapter, the location and the holder box.
                            holder.element.getNavigateButton().setOnClickListener(new ClickAction(this, location, holder));
                            if (!(distanceText == null || distanceText.length() == 0)) {
                                // The listener's text is inserted into the station_distance string
                                // resource.
                                holder.element.getDistance().setText(holder.element.getDistance().getContext().getString(R.string.station_distance, distanceText));
                                holder.element.getDistance().setVisibility(View.VISIBLE);
                            } else {
                                holder.element.getDistance().setVisibility(View.GONE);
                            }
                        } else {
                            holder.element.getDistance().setVisibility(View.GONE);
                            // A missing longitude hides both views, just as a missing latitude
                            // does.
                            holder.element.getNavigateButton().setVisibility(View.GONE);
                        }
                    } else {
                        holder.element.getDistance().setVisibility(View.GONE);
                        holder.element.getNavigateButton().setVisibility(View.GONE);
                    }

                    // Builds the hours line from the first OpeningTimes entry. twentyfourseven
                    // gives "Open 24 hours". Otherwise today's span runs from the first window's
                    // begin to the last window's end, turned from 24-hour to 12-hour text. Any
                    // other outcome gives "" and hides the view.
                    if (location.getOpeningTimesList() != null) {
                        ArrayList<OpeningTimes> openingTimesList = location.getOpeningTimesList();
                        String openingText;
                        timeText:
                        {
                            if (!(openingTimesList == null || openingTimesList.isEmpty())) {
                                try {
                                    OpeningTimes openingTimes = openingTimesList.get(0);
                                    if (openingTimes.getTwentyfourseven()) {
                                        openingText = "Open 24 hours";
                                    } else {
                                        // Weekdays are numbered from "1" (Monday) to "7" (Sunday)
                                        String weekDay;
                                        // Same Calendar-to-weekday mapping as in the open check
                                        // above.
                                        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                                            case 1:
                                                weekDay = "7";
                                                break;
                                            case 2:
                                                weekDay = "1";
                                                break;
                                            case 3:
                                                weekDay = "2";
                                                break;
                                            case 4:
                                                weekDay = "3";
                                                break;
                                            case 5:
                                                weekDay = "4";
                                                break;
                                            case 6:
                                                weekDay = "5";
                                                break;
                                            case 7:
                                                weekDay = "6";
                                                break;
                                            default:
                                                weekDay = "";
                                                break;
                                        }
                                        if (weekDay.length() != 0 && openingTimes.getRegularHours() != null) {
                                            for (RegularHour hours : openingTimes.getRegularHours()) {
                                                if (StringsKt.equals(weekDay, String.valueOf(hours.getWeekday()), true)) {
                                                    ArrayList<TimingListItem> timingList = hours.getTimingList();
                                                    // The first entry for today that has no windows ends
                                                    // the search and leaves the text empty.
                                                    if (timingList == null || timingList.isEmpty()) {
                                                        break;
                                                    }

                                                    String fromTime;
                                                    TimingListItem firstTiming;
                                                    // Gaps between windows are not shown: windows
                                                    // 08:00-12:00 and 14:00-18:00 give "08:00 AM - 06:00
                                                    // PM" in an English locale.
                                                    if (timingList != null && (firstTiming = CollectionsKt.firstOrNull(timingList)) != null) {
                                                        fromTime = firstTiming.getPeriodBegin();
                                                    } else {
                                                        fromTime = null;
                                                    }
                                                    String toTime;
                                                    TimingListItem lastTiming;
                                                    if (timingList != null && (lastTiming = CollectionsKt.lastOrNull(timingList)) != null) {
                                                        toTime = lastTiming.getPeriodEnd();
                                                    } else {
                                                        toTime = null;
                                                    }

                                                    // If either end is null, the search goes on to later
                                                    // RegularHour entries for the same day.
                                                    if (fromTime != null && toTime != null) {
                                                        // Both formats use the default locale, so the AM/PM
                                                        // marker follows the device language. A time that
                                                        // fails to parse is logged and shown as its raw
                                                        // string.
                                                        SimpleDateFormat inputFormatFrom = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                                        SimpleDateFormat outputFormatFrom = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                                        Date dateFrom;
                                                        try {
                                                            dateFrom = inputFormatFrom.parse(fromTime);
                                                        } catch (ParseException e) {
                                                            Logger.log(e.getMessage());
                                                            dateFrom = null;
                                                        }
                                                        if (dateFrom != null) {
                                                            fromTime = outputFormatFrom.format(dateFrom);
                                                        }

                                                        SimpleDateFormat inputFormatTo = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                                        SimpleDateFormat outputFormatTo = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                                        Date dateTo;
                                                        try {
                                                            dateTo = inputFormatTo.parse(toTime);
                                                        } catch (ParseException e) {
                                                            Logger.log(e.getMessage());
                                                            dateTo = null;
                                                        }
                                                        if (dateTo != null) {
                                                            toTime = outputFormatTo.format(dateTo);
                                                        }

                                                        openingText = fromTime + " - " + toTime;
                                                        // Leaving the labelled block skips the empty
                                                        // fallback below.
                                                        break timeText;
                                                    }
                                                }
                                            }
                                            // Reached when no entry for today produced both ends.
                                            openingText = "";
                                        } else {
                                            openingText = "";
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Any other exception from the model getters also gives an
                                    // empty line.
                                    openingText = "";
                                }
                            } else {
                                openingText = "";
                            }
                        }

                        // Empty text hides the view instead of showing a blank line.
                        if (!(openingText == null || openingText.length() == 0)) {
                            holder.element.getTime().setText(openingText);
                            holder.element.getTime().setVisibility(View.VISIBLE);
                        } else {
                            holder.element.getTime().setVisibility(View.GONE);
                        }
                    } else {
                        holder.element.getTime().setVisibility(View.GONE);
                    }

                    // The scheduled-booking group shows when any connector of any evse has
                    // scheduleBookingFlag TRUE. This includes connectors dropped by the profile
                    // filter above. Null evses count as having no connectors, and a null flag
                    // counts as false.
                    List<Evse> scheduleEvses = location.getEvses();
                    boolean has_scheduled = false;
                    if (scheduleEvses != null) {
                        ArrayList<Connector> destination = new ArrayList<>();
                        for (Evse evse : scheduleEvses) {
                            List<Connector> evseConnectors = evse != null ? evse.getConnectors() : null;
                            if (evseConnectors == null) {
                                evseConnectors = new ArrayList<>();
                            }
                            destination.addAll(evseConnectors);
                        }

                        for (Connector connector : destination) {
                            if (Intrinsics.areEqual(connector.getScheduleBookingFlag(), Boolean.TRUE)) {
                                has_scheduled = true;
                                break;
                            }
                        }
                    }
                    if (has_scheduled) {
                        holder.element.getScheduledBookingGroup().setVisibility(View.VISIBLE);
                    } else {
                        holder.element.getScheduledBookingGroup().setVisibility(View.GONE);
                    }

                    // Counts connectors in the filtered list whose stored status field is exactly
                    // "AVAILABLE". The total next to it is the size of the filtered list.
                    int availableCount = 0;
                    for (Connector connector : connectors) {
                        String connectorStatus;
                        if (connector != null && (connectorStatus = connector.getStatus()) != null
                                && connectorStatus.contentEquals("AVAILABLE")) {
                            availableCount++;
                        }
                    }
                    holder.element.getOpenConnectorCount().setText(String.valueOf(availableCount));
                    holder.element.getTotalConnectorCount().setText(String.valueOf(connectors.size()));

                    // Tapping the station name is handled by ClickHandler with this location and
                    // adapter.
                    holder.element.getName().setOnClickListener(new ClickHandler(location, this));
                    RecyclerView chargerList = holder.element.getChargerList();
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not
                    // reversed.
                    chargerList.setLayoutManager(new LinearLayoutManager(chargerList.getContext(), 0, false));
                    // Forwards a connector action together with the location captured in this
                    // bind, so each row's actions name their own station.
                    ConnectorListAdapter.ConnectorActionListener connectorListener = new ConnectorListAdapter.ConnectorActionListener() {
                        @Override
                        public void onConnectorAction(Connector connector, boolean bookingRequest, String uniqueKey) {
                            LocationAdapter.this.listener.onConnectorSelected(location, connector, bookingRequest, uniqueKey);
                        }
                    };
                    Context context = chargerList.getContext();
                    // A new child adapter is built on every bind from the sorted, filtered
                    // connectors plus the live status and booking details.
                    chargerList.setAdapter(new ConnectorListAdapter(connectors, status, adminBookingDetails, connectorListener, context, this.allowBooking, this.hideDistance, this.profileType, this.featureEnabled));
                    // A fresh pool for each bind means child rows are never shared between station
                    // rows.
                    chargerList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                    // Only the first row measures its charger header; the listener reads the same
                    // holder box that this bind filled.
                    if (position == 0) {
                        holder.element.getChargerList().getViewTreeObserver().addOnGlobalLayoutListener(new ChargerHeaderLayoutListener(holder, this));
                    }
                    // Returning here skips the error view, which was hidden earlier in this bind.
                    return;
                }
            }

            // Reached for an empty list or a null location. Only the error view changes; the other
            // views keep whatever a previous bind left in them.
            holder.element.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    public LocationAdapter(ArrayList<Location> locations, StationActionListener listener, Context context, boolean allowBooking, boolean hideDistance, String profileType, Boolean featureEnabled, ChargerHeaderListener rectCallback) {
        super();
        this.locations = locations;
        this.listener = listener;
        this.allowBooking = allowBooking;
        this.hideDistance = hideDistance;
        this.profileType = profileType;
        this.featureEnabled = featureEnabled;
        this.rectCallback = rectCallback;
    }

    /**
     * Opens the Google Maps listing in the Play Store app through a market URI. When no activity
     * can handle that intent, it tries again with the web store address.
     */
    public final void openGoogleMaps(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", "com.google.android.apps.maps"))));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", "com.google.android.apps.maps"))));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to bind one.
        if (this.locations == null || this.locations.isEmpty()) {
            return 0;
        }
        return this.locations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates charging_station_list_parent_item and viewType is ignored. The
        // trailing string argument goes to ViewInflater unchanged.
        return new StationViewHolder(ViewInflater.inflateView(parent, R.layout.charging_station_list_parent_item, parent, false, "from(parent.context).inf\u2026      false\n            )"));
    }

    /**
     * Implemented by the host to learn where the first connector header sits on screen.
     */
    public interface ChargerHeaderListener {
        void onChargerHeaderVisible(Rect rect);
    }

    /**
     * One-shot layout listener, attached only for the row at position 0.
     */
    public static final class ChargerHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Ref.ObjectRef<StationViewHolder> holder;
        public final LocationAdapter owner;

        @Override
        public void onGlobalLayout() {
            // Removes itself first, so it runs for at most one layout pass. If the first child is
            // not laid out yet, nothing is reported and it does not try again.
            this.holder.element.chargerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            RecyclerView chargerList = this.holder.element.chargerList;
            ViewGroup chargerHeader = null;
            // findViewHolderForAdapterPosition returns null while position 0 of the nested list is
            // not bound.
            RecyclerView.ViewHolder firstHolder = chargerList != null ? chargerList.findViewHolderForAdapterPosition(0) : null;
            if (firstHolder != null) {
                View itemView = firstHolder.itemView;
                if (itemView != null) {
                    // The cast expects cl_charger_header to be a ConstraintLayout.
                    chargerHeader = (ConstraintLayout) itemView.findViewById(R.id.cl_charger_header);
                }

                if (chargerHeader != null) {
                    Rect localRect = new Rect();
                    // getGlobalVisibleRect fills the rect with the visible part of the header in
                    // root-view coordinates, and the adapter's rectCallback receives it.
                    chargerHeader.getGlobalVisibleRect(localRect);
                    this.owner.rectCallback.onChargerHeaderVisible(localRect);
                }
            }
        }

        /**
         * Keeps the holder box and the owning adapter; rectCallback is read from the adapter only
         * when layout fires.
         */
        public ChargerHeaderLayoutListener(Ref.ObjectRef<StationViewHolder> holder, LocationAdapter owner) {
            this.holder = holder;
            this.owner = owner;
        }
    }

    /**
     * Looks up each row view once at creation, so binds do not search the view tree again.
     */
    public final class StationViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView type;
        public TextView address;
        public FrameLayout errorView;
        public TextView distance;
        public TextView navigateButton;
        public TextView openStatus;
        public TextView openConnectorCount;
        public TextView totalConnectorCount;
        public TextView time;
        public RecyclerView chargerList;
        public TextView restrictedAccess;
        public Group scheduledBookingGroup;

        /**
         * A view id missing from the layout leaves its field null, and the bind would then fail
         * when it uses that view.
         */
        public StationViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_charging_station_name);
            this.type = (TextView) view.findViewById(R.id.tv_charging_station_type);
            this.address = (TextView) view.findViewById(R.id.tv_charging_station_address);
            this.openStatus = (TextView) view.findViewById(R.id.tv_charging_station_open_status);
            this.distance = (TextView) view.findViewById(R.id.tv_distance);
            this.navigateButton = (TextView) view.findViewById(R.id.tv_navigate_list_station);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.openConnectorCount = (TextView) view.findViewById(R.id.tv_open_connector_count);
            this.totalConnectorCount = (TextView) view.findViewById(R.id.tv_total_connector_count);
            this.chargerList = (RecyclerView) view.findViewById(R.id.rv_charger_list);
            this.restrictedAccess = (TextView) view.findViewById(R.id.tv_restricted_access);
            view.findViewById(R.id.cl_charging_station_parent);
            this.errorView = (FrameLayout) view.findViewById(R.id.error_view);
            this.scheduledBookingGroup = (Group) view.findViewById(R.id.scheduled_booking_group);
        }

        /**
         * Plain accessors used by onBindViewHolder. The fields are also public, and
         * ChargerHeaderLayoutListener reads chargerList directly.
         */
        public final TextView getName() {
            return this.name;
        }

        public final TextView getType() {
            return this.type;
        }

        public final TextView getAddress() {
            return this.address;
        }

        public final TextView getOpenStatus() {
            return this.openStatus;
        }

        public final TextView getDistance() {
            return this.distance;
        }

        public final TextView getNavigateButton() {
            return this.navigateButton;
        }

        public final TextView getOpenConnectorCount() {
            return this.openConnectorCount;
        }

        public final TextView getTotalConnectorCount() {
            return this.totalConnectorCount;
        }

        public final TextView getTime() {
            return this.time;
        }

        public final RecyclerView getChargerList() {
            return this.chargerList;
        }

        public final TextView getRestrictedAccess() {
            return this.restrictedAccess;
        }

        public final FrameLayout getErrorView() {
            return this.errorView;
        }

        public final Group getScheduledBookingGroup() {
            return this.scheduledBookingGroup;
        }
    }
}
