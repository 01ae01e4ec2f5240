/*
 * Binds a list of charging-station connectors to RecyclerView rows. Each row shows the EVSE label,
 * connector code, reservation price, a discount or reserved ribbon, and a standard-specific icon
 * coloured by status. The constructor sorts the connectors once, by connector code and then by
 * EVSE display text, and rows are read from that second list. For each row, onBindViewHolder picks
 * the rate with the lowest reservation amount and derives price and duration text from it. It then
 * counts discounts for that rate's user group, checks admin bookings that cover the current time,
 * and overlays live charger status on the connector's own status. The status holder it builds is
 * shared with the click listeners set on the card and on the tariff area.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariff;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariffItem;
import com.melnoto.evapp.features.stationdetail.model.AdminBookingDetails;
import com.melnoto.evapp.features.stationdetail.model.ChargerStatus;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Rate;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import logging.Logger;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

/**
 * Row order is fixed at construction, because the sorted lists are new lists; adding or removing
 * entries in the passed list later does not change the rows.
 */
public final class ConnectorListAdapter extends RecyclerView.Adapter {
    /**
     * The list exactly as passed in; rows are never read from it, only from displayedConnectors.
     */
    public final List<Connector> connectors;
    /**
     * Live per-EVSE connector statuses; may be null, in which case each row keeps the connector's
     * own status.
     */
    public final ChargerStatus chargerStatus;
    /**
     * Bookings checked on each bind to mark a connector reserved; may be null, and are consulted
     * only for the PUBLIC profile type.
     */
    public final List<AdminBookingDetails> adminBookings;
    public final ConnectorActionListener actionListener;
    public final Context context;
    /**
     * Boxed flag: only Boolean.TRUE lets the discount ribbon show, so null behaves like false.
     */
    public final Boolean showDiscounts;
    /**
     * Stored upper-cased, so a caller passing public or Public still matches the PUBLIC check in
     * onBindViewHolder.
     */
    public String profileType;
    /**
     * Connectors ordered by connector code; this order decides ties in displayedConnectors.
     */
    public List<Connector> connectorsByCode;
    /**
     * Rows in screen order: sorted by EVSE display text, with equal texts kept in connector-code
     * order because Kotlin's sortedWith is stable.
     */
    public List<Connector> displayedConnectors;

    public ConnectorListAdapter(List<Connector> connectors,
                                ChargerStatus chargerStatus,
                                List<AdminBookingDetails> adminBookings,
                                ConnectorActionListener actionListener,
                                Context context,
                                boolean showReserveNclick,
                                boolean reviewNotRequired,
                                String profileType,
                                Boolean showDiscounts) {
        this.connectors = connectors;
        this.chargerStatus = chargerStatus;
        this.adminBookings = adminBookings;
        this.actionListener = actionListener;
        this.context = context;
        this.showDiscounts = showDiscounts;

        // profileType must be non-null or this throws NullPointerException; toUpperCase without
        // arguments uses the default locale.
        String upperCase = profileType.toUpperCase();
        this.profileType = upperCase;

        // Sorting the connectors based on connectorCode
        List<Connector> sortedByCodeList = CollectionsKt.sortedWith((List<Connector>) connectors, new ConnectorCodeComparator());
        // The two sorts must run in this order, because the stable second sort keeps connector
        // code as the tie-breaker. For example, two connectors both labelled A with codes 2 and 1
        // appear as 1 then 2.
        this.connectorsByCode = sortedByCodeList;
        // Sorting the connectors based on EVSE display text
        this.displayedConnectors = CollectionsKt.sortedWith((List<Connector>) sortedByCodeList, new EvseDisplayComparator());
    }

    @Override
    public int getItemCount() {
        // The field is read into a local so the null check and the size call see the same list; a
        // null list gives zero rows.
        final List<Connector> displayedConnectors = this.displayedConnectors;
        if (displayedConnectors != null) {
            return displayedConnectors.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout whatever the viewType, wrapped in a ConnectorViewHolder
        // that onBindViewHolder casts back to.
        return new ConnectorViewHolder(ViewInflater.inflateView(viewGroup, R.layout.charging_station_list_child_item, viewGroup, false, "from(parent.context).inf\u2026      false\n            )"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ConnectorViewHolder
        // instances.
        ConnectorViewHolder connectorListViewHolder = (ConnectorViewHolder) holder;
        // Position indexes displayedConnectors, the sorted list, not the list given to the
        // constructor.
        final Connector connector = this.displayedConnectors.get(position);

        connectorListViewHolder.chargerName.setText(connector.getEvseDisplayText());
        connectorListViewHolder.chargingPointNo.setText(connector.getConnectorCode());

        final List<Rate> rateList = connector.getRate();

        // nextDefaultRate stays null when the connector has no rates; reservationAmount stays 0.0
        // unless the chosen rate carries an amount.
        Rate nextDefaultRate = null;
        boolean hasRates = !(rateList == null || rateList.isEmpty());
        double reservationAmount = 0.0d;

        // Pick the rate with the lowest reservation amount
        if (hasRates) {
            // The search starts from the first rate, so a single rate is chosen whatever its
            // reservation holds.
            Rate rate = rateList.get(0);
            Iterator<Rate> rateIterator = rateList.iterator();
            while (rateIterator.hasNext()) {
                Rate candidate = rateIterator.next();
                // Rates without a reservation are skipped as candidates; a reservation with a null
                // amount counts as 0.0.
                Reservation reservation = candidate.getReservation();
                if (reservation != null) {
                    String amount = reservation.getAmount();
                    double candidateAmount = amount == null ? 0.0d : Double.parseDouble(amount);
                    Reservation currentReservation;
                    String currentAmount;
                    // The current best is re-parsed on each pass. If it has no reservation or
                    // amount it counts as 0.0, so only a negative candidate can replace it.
                    // Non-numeric text makes parseDouble throw NumberFormatException, and the bind
                    // fails.
                    double lowestAmount = (rate == null || (currentReservation = rate.getReservation()) == null || (currentAmount = currentReservation.getAmount()) == null) ? 0.0d : Double.parseDouble(currentAmount);
                    // Strict less-than keeps the earlier rate on ties. Example: amounts 50, 30 and
                    // 40 start at 50, switch to 30, then keep 30 because 40 is not lower.
                    if (candidateAmount < lowestAmount) {
                        rate = candidate;
                    }
                }
            }
            // The rate found here becomes the row's default for price, free flag and user group.
            nextDefaultRate = rate;
        }

        if (nextDefaultRate != null) {
            nextDefaultRate.getUserGroup();
        }

        String durationText;
        // Duration text is built only when the chosen rate has a reservation; otherwise it stays
        // empty, which later hides the price.
        if ((nextDefaultRate == null ? null : nextDefaultRate.getReservation()) != null) {
            Reservation amountReservation;
            String amountValue;
            if (!(nextDefaultRate == null || (amountReservation = nextDefaultRate.getReservation()) == null || (amountValue = amountReservation.getAmount()) == null)) {
                // reservationAmount comes from the chosen rate, the same value the loop compared.
                reservationAmount = Double.parseDouble(amountValue);
            }
            StringBuilder sb = new StringBuilder();
            Reservation durationReservation;
            String duration = (nextDefaultRate == null || (durationReservation = nextDefaultRate.getReservation()) == null) ? null : durationReservation.getDuration();
            // Example: a duration of 30.00 keeps the text before the first .00 and gives 30 mins,
            // while 45 stays 45 mins; the match is case-sensitive.
            if (duration != null && StringsKt.contains(duration, ".00", false)) {
                duration = StringsKt.substringBefore(duration, ".00", duration);
            }
            sb.append(duration);
            sb.append(" mins");
            durationText = sb.toString();
        } else {
            durationText = "";
        }

        ArrayList priceDetails = new ArrayList();
        priceDetails.add(String.valueOf(reservationAmount));
        priceDetails.add(durationText);
        priceDetails.add("");

        connector.getRate();
        // isFree is 1 for a rate marked free and 0 otherwise; later it keeps the discount ribbon
        // off free connectors.
        int isFree;
        // Only Boolean.TRUE counts as free, and a null free flag falls through to the priced
        // branch; a free rate hides the tariff link and its divider.
        if (nextDefaultRate != null && Boolean.TRUE.equals(nextDefaultRate.getFree())) {
            connectorListViewHolder.price.setText(context.getString(R.string.free_charger_price));
            TextView price = connectorListViewHolder.price;
            price.setVisibility(View.VISIBLE);
            connectorListViewHolder.tariffText.setVisibility(View.GONE);
            connectorListViewHolder.tariffDivider.setVisibility(View.GONE);
            isFree = 1;
        } else {
            // durationText is empty only when there is no chosen rate or that rate has no
            // reservation, so such connectors show no price and no tariff link.
            if (durationText == null || durationText.length() == 0) {
                TextView price = connectorListViewHolder.price;
                price.setVisibility(View.GONE);
                connectorListViewHolder.tariffText.setVisibility(View.GONE);
                connectorListViewHolder.tariffDivider.setVisibility(View.GONE);
            } else {
                HybridTariff hybridTariff = connector.getHybridTariffs();
                ArrayList<HybridTariffItem> tariffItems;
                Integer tariffCount;
                // The tariff link and divider appear only when the hybrid tariff has at least one
                // tariff item; a missing tariff or list counts as none.
                if (hybridTariff != null && (tariffItems = hybridTariff.getTariff()) != null) {
                    tariffCount = tariffItems.size();
                } else {
                    tariffCount = null;
                }
                if (tariffCount != null && tariffCount.intValue() > 0) {
                    connectorListViewHolder.tariffText.setVisibility(View.VISIBLE);
                    connectorListViewHolder.tariffDivider.setVisibility(View.VISIBLE);
                } else {
                    connectorListViewHolder.tariffText.setVisibility(View.GONE);
                    connectorListViewHolder.tariffDivider.setVisibility(View.GONE);
                }

                TextView price = connectorListViewHolder.price;
                price.setVisibility(View.VISIBLE);
                try {
                    TextView priceView = connectorListViewHolder.price;
                    String format = context.getString(R.string.Rs_variable);
                    Object[] args = new Object[2];
                    // Example: an amount of 30.0 formats as 30.00, using the default locale's
                    // decimal separator, and is passed with 30 mins into the Rs_variable string.
                    String amountText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(reservationAmount)}, 1));
                    args[0] = amountText;
                    args[1] = durationText;
                    String priceText = String.format(format, Arrays.copyOf(args, 2));
                    priceView.setText(priceText);
                } catch (Exception e) {
                    TextView priceView = connectorListViewHolder.price;
                    String format = context.getString(R.string.Rs_variable);
                    Object[] args = new Object[2];
                    args[0] = reservationAmount;
                    args[1] = durationText;
                    priceView.setText(String.format(format, args));
                }
            }
            isFree = 0;
        }

        // Discounts of the hybrid tariff matching the rate's user group
        HybridTariff hybridTariffs = connector.getHybridTariffs();
        // A missing rate or user group becomes the empty string, and an empty group yields no
        // hybrid-level discounts at all.
        String userGroup;
        if (nextDefaultRate == null || (userGroup = nextDefaultRate.getUserGroup()) == null) {
            userGroup = "";
        }
        // Discounts listed on the hybrid tariff itself; null when the connector has no hybrid
        // tariff.
        ArrayList<DiscountItem> discount = hybridTariffs == null ? null : hybridTariffs.getDiscounts();
        ArrayList<DiscountItem> matchedDiscounts = new ArrayList<>();
        ArrayList<DiscountItem> tariffDiscountList;
        if (userGroup.length() == 0) {
            tariffDiscountList = new ArrayList<>();
        } else {
            DiscountItem discountItem;
            if (discount == null || discount.isEmpty()) {
                tariffDiscountList = new ArrayList<>();
            } else {
                if (discount == null) {
                    discountItem = null;
                } else {
                    // Takes only the first discount whose user group equals the rate's group,
                    // case-sensitively, so this list contributes at most one discount.
                    Iterator<DiscountItem> tariffDiscountIt = discount.iterator();
                    while (true) {
                        if (!tariffDiscountIt.hasNext()) {
                            discountItem = null;
                            break;
                        }
                        discountItem = tariffDiscountIt.next();
                        if (StringsKt.equals(discountItem.getUserGroup(), userGroup, false)) {
                            break;
                        }
                    }
                }

                if (discountItem != null) {
                    matchedDiscounts.add(discountItem);
                }
                // tariffDiscountList is always a mutable ArrayList created during this bind, so
                // the tariff-item matches can be appended to it below.
                tariffDiscountList = matchedDiscounts;
            }
        }

        // Discounts of each tariff item matching the rate's user group
        HybridTariff hybridTariffs2 = connector.getHybridTariffs();
        // Unlike the hybrid-level search, an empty user group is still matched here, so
        // tariff-item discounts whose group is the empty string count even when the rate has no
        // group.
        String usergroup = nextDefaultRate == null ? null : nextDefaultRate.getUserGroup();
        if (usergroup == null) {
            usergroup = "";
        }

        Collection<HybridTariffItem> tariffDiscountList1 = hybridTariffs2 == null ? null : hybridTariffs2.getTariff();
        ArrayList<DiscountItem> tariffDiscounts = new ArrayList<>();
        if (!(tariffDiscountList1 == null || tariffDiscountList1.isEmpty())) {
            ArrayList<HybridTariffItem> tariff;
            if (hybridTariffs2 == null) {
                tariff = null;
            } else {
                tariff = hybridTariffs2.getTariff();
            }

            if (tariff != null) {
                // Each tariff item adds at most one discount: its first entry whose user group
                // equals the rate's group exactly. Null entries and null groups never match.
                for (HybridTariffItem discountList : tariff) {
                    Collection<DiscountItem> discount2 = discountList.getDiscount();
                    if (!(discount2 == null || discount2.isEmpty())) {
                        Iterable<DiscountItem> tariffDiscountList5 = discountList.getDiscount();
                        DiscountItem discountItem2 = null;
                        if (tariffDiscountList5 != null) {
                            Iterator<DiscountItem> discountIterator = tariffDiscountList5.iterator();
                            while (discountIterator.hasNext()) {
                                DiscountItem candidateDiscount = discountIterator.next();
                                String candidateGroup;
                                boolean matches = candidateDiscount != null && (candidateGroup = candidateDiscount.getUserGroup()) != null && candidateGroup.equals(usergroup);
                                if (matches) {
                                    discountItem2 = candidateDiscount;
                                    break;
                                }
                            }
                        }
                        if (discountItem2 != null) {
                            tariffDiscounts.add(discountItem2);
                        }
                    }
                }
            }
        }

        // Example: with group EV, hybrid discounts A(EV) and B(EV), and tariff items holding C(EV)
        // and D(X), A comes from the hybrid list and C from the items, giving two discounts.
        if (!tariffDiscounts.isEmpty()) tariffDiscountList.addAll(tariffDiscounts);

        // Counts the merged list one element at a time; the result equals its size.
        Iterator<DiscountItem> discountListIt = tariffDiscountList.iterator();
        int discountCount = 0;
        while (discountListIt.hasNext()) {
            discountListIt.next();
            discountCount++;
        }

        Date date;
        Date date2;
        // reserved becomes true once any matching booking covers the current time, and is never
        // reset within this bind.
        boolean reserved = false;
        List<AdminBookingDetails> adminBookings = this.adminBookings;
        // Bookings are ignored unless the upper-cased profile type is exactly PUBLIC.
        if ("PUBLIC".equals(profileType) && adminBookings != null) {
            Iterator<AdminBookingDetails> bookingIterator = adminBookings.iterator();
            while (bookingIterator.hasNext()) {
                AdminBookingDetails adminBookingObject = bookingIterator.next();
                // A booking belongs to this row when its EVSE id equals the connector's charger
                // code and its connector id equals the connector code, both ignoring case.
                if (StringsKt.equals(adminBookingObject.getEVSE_ID(), connector.getChargerCode(), true)
                        && StringsKt.equals(adminBookingObject.getCONNECTOR_ID(), connector.getConnectorCode(), true)) {
                    /* Converting Start date String to date object */
                    String startDate = adminBookingObject.getStart_date();
                    if (startDate == null) {
                        startDate = "";
                    }

                    SimpleDateFormat startFormatter;
                    Locale locale = Locale.getDefault();
                    startFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

                    // A missing start date becomes the empty string, which fails to parse; it and
                    // any malformed text fall back to the current time, so the start check passes.
                    try {
                        date = startFormatter.parse(startDate);
                    } catch (Exception unused) {
                        date = new Date();
                    }
                    /*Converting End date String to date object */
                    String endDate = adminBookingObject.getEnd_date();
                    if (endDate == null) {
                        endDate = "";
                    }

                    SimpleDateFormat endFormatter;
                    Locale locale2 = Locale.getDefault();
                    endFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale2);

                    // A missing or unparseable end date also becomes now, but that moment is read
                    // before currentTime, so the end check then passes only if both fall in the
                    // same millisecond.
                    try {
                        date2 = endFormatter.parse(endDate);
                    } catch (Exception unused) {
                        date2 = new Date();
                    }
                    // Getting Current time
                    Date currentTime = Calendar.getInstance().getTime();
                    // check of current time lies between start and end time
                    boolean between = currentTime.compareTo(date) >= 0 && currentTime.compareTo(date2) <= 0;
                    // Both bounds are inclusive: a time equal to the start or to the end counts as
                    // inside the booking.
                    if (between && !reserved) {
                        reserved = true;
                    }
                }
            }
        }

        // A reservation takes priority over discounts; the reserved ribbon reuses the green banner
        // image.
        if (reserved) {
            connectorListViewHolder.ribbonText.setVisibility(View.VISIBLE);
            connectorListViewHolder.ribbonImage.setVisibility(View.VISIBLE);
            connectorListViewHolder.ribbonImage.setImageDrawable(context.getDrawable(R.drawable.discount_banner_green));
            connectorListViewHolder.getRibbonText().setText(context.getString(R.string.reserved));
        } else if (discountCount <= 0 || isFree != 0 || !Boolean.TRUE.equals(showDiscounts)) {
            connectorListViewHolder.getRibbonText().setVisibility(View.INVISIBLE);
            connectorListViewHolder.getRibbonImage().setVisibility(View.INVISIBLE);
        } else {
            connectorListViewHolder.getRibbonText().setVisibility(View.VISIBLE);
            connectorListViewHolder.getRibbonImage().setVisibility(View.VISIBLE);
            ImageView ribbonImage = connectorListViewHolder.getRibbonImage();
            // More than one discount uses the plural string with the count as text, for example 2;
            // exactly one uses the singular string with 1.
            if (discountCount > 1) {
                ribbonImage.setImageDrawable(context.getDrawable(R.drawable.discount_banner_green));
                TextView ribbonText = connectorListViewHolder.getRibbonText();
                ribbonText.setText(context.getString(R.string.discounts, "" + discountCount));
            } else {
                ribbonImage.setImageDrawable(context.getDrawable(R.drawable.discount_banner_green));
                connectorListViewHolder.getRibbonText().setText(context.getString(R.string.discount, "1"));
            }
        }

        // Live status from the charger status overrides the connector's own status
        Ref.ObjectRef<String> stationConnectorStatus = new Ref.ObjectRef<>();
        // The status sits in a Ref.ObjectRef so one holder can be handed to both click listeners
        // below; it starts as the connector's own status.
        stationConnectorStatus.element = connector.getStatus();
        if (chargerStatus != null) {
            Iterable<ChargerStatus.StationEvse> evses = chargerStatus.getEvses();

            if (evses != null) {
                Iterator<ChargerStatus.StationEvse> stationEvseIterator = evses.iterator();

                while (stationEvseIterator.hasNext()) {
                    ChargerStatus.StationEvse stationEvse = stationEvseIterator.next();
                    // EVSE ids are matched to the charger code ignoring case, but connector ids
                    // are matched to the connector code case-sensitively.
                    if (StringsKt.equals(stationEvse.getEvseId(), connector.getChargerCode(), true)) {
                        Iterable<ChargerStatus.StationEvse.StationConnector> stationConnectors = stationEvse.getConnector();
                        if (stationConnectors != null) {
                            Iterator<ChargerStatus.StationEvse.StationConnector> stationConnectorIterator = stationConnectors.iterator();
                            // The loops do not stop at a match, so when several station connectors
                            // match, the status of the last one wins.
                            while (stationConnectorIterator.hasNext()) {
                                ChargerStatus.StationEvse.StationConnector stationConnectorObj = stationConnectorIterator.next();
                                if (StringsKt.equals(stationConnectorObj.getConnectorId(), connector.getConnectorCode(), false)) {
                                    stationConnectorStatus.element = stationConnectorObj.getConnectorStatus();
                                    Logger.log("chargeStatusList stationConnectorStatus " + stationConnectorObj.getConnectorStatus());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Standards are matched by exact, case-sensitive text; each known one sets a fixed label
        // and picks an available, in-use or unavailable icon.
        String standard = connector.getStandard();
        String connectorStatus;
        if (standard != null) {
            switch (standard) {
                case "Tesla":
                    connectorListViewHolder.getConnectorType().setText("Tesla Charger");
                    connectorStatus = stationConnectorStatus.element;
                    // AVAILABLE gives the available icon, CHARGING or INUSE gives the in-use icon,
                    // and any other value, including null, gives the unavailable icon; every
                    // comparison is case-sensitive.
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_tesla_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_tesla_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_tesla_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_tesla_unavailable);
                        }
                    }
                    break;
                case "Plug Point":
                    connectorListViewHolder.getConnectorType().setText("AC Plug Point");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_plug_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_plug_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_plug_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_plug_unavailable);
                        }
                    }
                    break;
                case "Bharat DC001 GB/T 20234.3":
                    connectorListViewHolder.getConnectorType().setText("Bharat DC001 GB/T");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_charger_available_bharat_dc_001);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null && (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE"))) {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_charger_in_use_bharat_dc_001);
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_charger_unavailable_gray_bharat_dc_001);
                        }
                    }
                    break;
                case "Type 2":
                    connectorListViewHolder.getConnectorType().setText("AC Type-2");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_type_2_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_unavailable);
                        }
                    }
                    break;
                case "CHAdeMO":
                    connectorListViewHolder.getConnectorType().setText("CHAdeMO");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_chademo_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null && (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE"))) {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_chademo_in_use);
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_chademo_unavilable);
                        }
                    }
                    break;
                case "GB/T 20234.2":
                    connectorListViewHolder.getConnectorType().setText("GB/T");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_gbt_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null && (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE"))) {
                            ImageView typeIcon = connectorListViewHolder.getConnectorTypeIcon();
                            if (typeIcon != null) {
                                typeIcon.setImageResource(R.drawable.ic_connector_gbt_in_use);
                            }
                        } else {
                            ImageView typeIcon = connectorListViewHolder.getConnectorTypeIcon();
                            if (typeIcon != null) {
                                typeIcon.setImageResource(R.drawable.ic_gbt_unavailable);
                            }
                        }
                    }
                    break;
                case "Type 1":
                    connectorListViewHolder.getConnectorType().setText("AC Type-1");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_type_1_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_type_1_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_1_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_1_unavailable);
                        }
                    }
                    break;
                case "IEC 60309":
                    connectorListViewHolder.getConnectorType().setText("Bharat AC001");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_iec_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_iec_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_iec_unavilable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_iec_unavilable);
                        }
                    }
                    break;
                case "Type 2 CCS Combo 2":
                    connectorListViewHolder.getConnectorType().setText("CCS-2");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_connector_type_2_css_combo_2_available);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_css_combo_2_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_css_combo_2_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_2_css_combo_2_unavailable);
                        }
                    }
                    break;
                case "Type 1 CCS Combo 1":
                    connectorListViewHolder.getConnectorType().setText("CCS-1");
                    connectorStatus = stationConnectorStatus.element;
                    if (connectorStatus != null && connectorStatus.contentEquals("AVAILABLE")) {
                        connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.connector_type_1_css_combo);
                    } else {
                        connectorStatus = stationConnectorStatus.element;
                        if (connectorStatus != null) {
                            if (connectorStatus.contentEquals("CHARGING") || connectorStatus.contentEquals("INUSE")) {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_1_css_combo_1_in_use);
                            } else {
                                connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_1_css_combo_1_unavailable);
                            }
                        } else {
                            connectorListViewHolder.getConnectorTypeIcon().setImageResource(R.drawable.ic_type_1_css_combo_1_unavailable);
                        }
                    }
                    break;
                default:
                    // An unrecognised standard shows its raw text and sets no icon, so the icon
                    // view keeps whatever image it already had.
                    connectorListViewHolder.getConnectorType().setText(connector.getStandard());
                    break;
            }
        } else {
            // A null standard passes null to setText, which a TextView shows as empty text; the
            // icon is left unchanged here too.
            connectorListViewHolder.getConnectorType().setText(connector.getStandard());
        }

        // Both listeners receive this adapter, the bound connector and the shared status holder;
        // the card and the tariff area differ only in the last argument.
        connectorListViewHolder.getConnectorsCard().setOnClickListener(new ConnectorToggleClickListener(this, connector, stationConnectorStatus, 0));

        connectorListViewHolder.getTariffContainer().setOnClickListener(new ConnectorToggleClickListener(this, connector, stationConnectorStatus, 1));
    }


    /**
     * Looks up the row's child views once per inflated layout so each bind reuses them;
     * findViewById returns null for an id the layout lacks.
     */
    public final class ConnectorViewHolder extends RecyclerView.ViewHolder {
        public final TextView chargerName;
        public final TextView connectorType;
        public final TextView price;
        public final TextView chargingPointNo;
        public final CardView connectorsCard;
        public final ImageView connectorTypeIcon;
        public final TextView ribbonText;
        public final ImageView ribbonImage;
        public final ConstraintLayout tariffContainer;
        public final TextView tariffText;
        public final View tariffDivider;

        public ConnectorViewHolder(View itemView) {
            super(itemView);
            TextView chargerName = (TextView) itemView.findViewById(R.id.tv_charger_name);
            this.chargerName = chargerName;
            TextView connectorType = (TextView) itemView.findViewById(R.id.tv_connector_type);
            this.connectorType = connectorType;
            TextView price = (TextView) itemView.findViewById(R.id.tv_price);
            this.price = price;
            TextView chargingPointNo = (TextView) itemView.findViewById(R.id.tv_charging_point_no);
            this.chargingPointNo = chargingPointNo;
            CardView connectorsCard = (CardView) itemView.findViewById(R.id.cv_connectors);
            this.connectorsCard = connectorsCard;
            ImageView connectorTypeIcon = (ImageView) itemView.findViewById(R.id.iv_connector_type);
            this.connectorTypeIcon = connectorTypeIcon;
            ImageView tml_ribbon = (ImageView) itemView.findViewById(R.id.tml_ribbon);
            this.ribbonText = (TextView) itemView.findViewById(R.id.tml_text);
            TextView tv_price_regular = (TextView) itemView.findViewById(R.id.tv_price_regular);
            // ribbonImage and ribbonText together form the discount or reserved ribbon shown or
            // hidden in onBindViewHolder.
            this.ribbonImage = (ImageView) itemView.findViewById(R.id.tml_ribbon);
            this.tariffText = (TextView) itemView.findViewById(R.id.text_view_tariff);
            this.tariffDivider = itemView.findViewById(R.id.view_tariff_divider);
            // tariffContainer gets its own click listener, separate from the one on the whole
            // card.
            this.tariffContainer = (ConstraintLayout) itemView.findViewById(R.id.view_tariff_container);
        }

        public final TextView getConnectorType() {
            return this.connectorType;
        }

        public final CardView getConnectorsCard() {
            return this.connectorsCard;
        }

        public final ImageView getConnectorTypeIcon() {
            return this.connectorTypeIcon;
        }

        public final TextView getRibbonText() {
            return this.ribbonText;
        }

        public final ImageView getRibbonImage() {
            return this.ribbonImage;
        }

        public final ConstraintLayout getTariffContainer() {
            return this.tariffContainer;
        }
    }

    /**
     * Callback type the adapter is constructed with and keeps in actionListener; it takes a
     * connector, a flag and a status string.
     */
    public interface ConnectorActionListener {
        void onConnectorAction(Connector connector, boolean flag, String status);
    }
}
