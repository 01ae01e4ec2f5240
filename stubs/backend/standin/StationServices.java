/*
 * Answers station and booking services through one handler per service name, each run by the
 * dispatcher under the lock on the shared data, so handlers need no locking of their own. Handlers
 * look up the station or connector by the request's ids, build nested JSON, and refuse by throwing
 * a coded failure that the dispatcher turns into an error reply. Estimates apply each asked user
 * group's rate plus tax. A booking needs a valid free slot, room under the booking limits and a
 * wallet covering the fee; updates settle only the difference, and cancellations refund the fee
 * less any late charge.
 */
package standin;

// STAND-IN, NOT THE REAL BACKEND. Station-side services of the stand-in server: station list and details,
// images, usage, connector details and tariffs, price estimates, and advance (slot) bookings.
// Field names follow the app's entity classes (home.entity, stationdetail.model, charger.entity.*, booking.entity).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static standin.Data.*;
import static standin.J.*;

final class StationServices {
  /** A 1x1 PNG standing in for station photos. */
  private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
  private static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
  private final Data d;

  StationServices(StandInBackend srv) { this.d = srv.data; }

  void register(Map<String, Function<Req, JsonObject>> m) {
    m.put("GET_CHARGING_STATIONS_ALL", this::stations);
    Function<Req, JsonObject> detail = r -> {
      Station st = d.station(r.s("locationid", "locationId"));
      return ok("StationDetails", a(o("location", location(st, null, true, d.groupsAsked(r)))), "ChargerStatus", chargerStatus(st), "adminBookingDetails", a());
    };
    m.put("GET_CHARGE_STATION_DETAILS_GUEST", detail);
    m.put("FETCH_CHARGING_STATION_DETAILS", r -> { d.auth(r); return detail.apply(r); });
    m.put("GET_CHARGE_STATION_DETAILS", r -> { d.auth(r); return detail.apply(r); });
    m.put("GET_CHARGE_STATION_IMAGES", r -> {
      Station st = d.station(r.s("locationid", "locationId"));
      return ok("response", a(o("location", o("locationCode", st.code, "evseCount", st.evses.size(),
          "images", a(o("documentName", st.code + ".png", "documentContentType", "image/png", "data", PNG))))));
    });
    m.put("GET_CHARGE_STATION_USAGE_DETAILS", this::stationUsage);
    m.put("GET_CONNECTOR_DETAILS", this::connectorDetails);
    m.put("GET_ESTIMATION_PRICE", r -> {
      Conn c = d.conn(r.s("evseId"), r.s("connectorId"));
      String group = c.groups(d.groupsAsked(r)).get(0);
      double[] p = plan(c, group, r.d("kwh"), r.d("amount"), r.d("duration"), r.d("soc", "SoC"), "");
      return ok("reservation", estimate(c, group, p[0], (int) p[1], r.s("profileid", "profileId"), false));
    });
    m.put("GET_BULK_ESTIMATION", this::bulkEstimation);
    m.put("GET_TARIFF_DETAILS", r -> {
      Map<String, JsonObject> t = new TreeMap<>();
      for (Station st : d.stations.values())
        for (Evse e : st.evses)
          for (Conn c : e.conns)
            for (String g : c.rates.keySet()) // the filter lists DISCOUNT groups: user groups with a rate below the public one
              if (discounted(c, g))
                t.put(g, o("tarrifDesc", GROUP_NAMES.get(g) + " discount", "tarrifType", "DISCOUNT", "tarrifCode", g, "isSelected", false));
      return ok("tariffDetails", new ArrayList<>(t.values()));
    });
    m.put("GET_ADVANCE_BOOKING_INFO", this::bookingInfo);
    m.put("ADVANCE_RESERVATION_BOOKING", r -> book(r, false));
    m.put("UPDATE_ADVANCE_RESERVATION_BOOKING", r -> book(r, true));
    m.put("UPDATE_ADV_BOOKING_CALENDAR_ID", r -> { ownBooking(d.auth(r), r.s("bookingId")).calendarId = r.s("calendarId"); return ok(); });
    m.put("GET_ALL_ADVANCED_BOOKINGS", this::allBookings);
    m.put("GET_ALL_ADVANCED_CANCELLED_BOOKINGS", this::cancelledBookings);
    m.put("CANCEL_ADVANCED_BOOKING", this::cancel);
    m.put("GET_ALL_ACTIVE_BOOKINGS", r -> {
      User u = d.auth(r);
      List<JsonObject> active = new ArrayList<>();
      for (Session s : d.sessions.values())
        if (s.user.equals(u.id) && s.phase < 3)
          active.add(o("profile_id", ChargingServices.profileOf(u, s), "evse_id", s.evseId, "booking_id", s.id, "session_identifier_type", "APP",
              "session_identifier", "", "charging_Id", s.id));
      List<JsonObject> upcoming = new ArrayList<>();
      for (Booking b : userBookings(u)) if ("SCHEDULED".equals(b.status)) upcoming.add(bookingJson(b));
      return ok("activeBookingList", active, "advanceBookings", upcoming, "adminAdvanceBookings", a());
    });
  }

  // ---- stations

  // free_chargers: the filter screen sends "AVAILABLE" for its "free chargers" switch.
  private static boolean yes(String s) { return s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("YES") || s.equalsIgnoreCase("TRUE") || s.equalsIgnoreCase("AVAILABLE"); }

  private JsonObject stations(Req r) {
    JsonObject f = r.obj("filter");
    JsonArray standards = f.has("connector_standard") && f.get("connector_standard").isJsonArray() ? f.getAsJsonArray("connector_standard") : new JsonArray();
    JsonArray amenities = f.has("amenities") && f.get("amenities").isJsonArray() ? f.getAsJsonArray("amenities") : new JsonArray();
    JsonArray discounts = f.has("tariff_name") && f.get("tariff_name").isJsonArray() ? f.getAsJsonArray("tariff_name") : new JsonArray();
    String type = str(f, "connector_type"), avail = str(f, "availability"), free = str(f, "free_chargers");
    // A HOME profile sees its home charger, a HOUSING_SOCIETY profile its society's station, the others the public ones.
    User u = d.find(r.s("userid"));
    String owner = u == null ? null : "HOME".equalsIgnoreCase(r.s("profileType")) ? u.homeProfileId()
        : "HOUSING_SOCIETY".equalsIgnoreCase(r.s("profileType")) ? u.society : null;
    List<JsonObject> out = new ArrayList<>();
    for (Station st : d.stations.values()) {
      if (!java.util.Objects.equals(st.owner, owner)) continue;
      boolean match = false;
      for (Evse e : st.evses)
        for (Conn c : e.conns) {
          boolean ok = standards.isEmpty() || contains(standards, c.standard);
          ok &= type.isEmpty() || type.equalsIgnoreCase("ALL") || type.equalsIgnoreCase(c.power);
          ok &= avail.isEmpty() || avail.equalsIgnoreCase("ALL") || "AVAILABLE".equals(d.status(c));
          ok &= !yes(free) || c.price == 0;
          ok &= discounts.isEmpty() || c.rates.keySet().stream().anyMatch(g -> discounted(c, g) && contains(discounts, g));
          match |= ok;
        }
      for (JsonElement am : amenities) match &= st.amenities.stream().anyMatch(x -> x.equalsIgnoreCase(am.getAsString()));
      if (!match) continue;
      int n = st.evses.stream().mapToInt(e -> e.conns.size()).sum();
      out.add(o("coordinates", coords(st), "id", st.code, "station_code", st.code, "station_name", st.name,
          "station_status", stationStatus(st), "connector_count", String.valueOf(n), "state", st.state,
          "limitedAccessCharger", false, "clusterLevel", 0));
    }
    return ok("chargingStations", out);
  }

  private static boolean discounted(Conn c, String group) { return c.price(group) < c.price; }

  private static boolean contains(JsonArray a, String s) {
    for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(s)) return true;
    return false;
  }

  private static JsonObject coords(Station st) { return o("latitude", String.valueOf(st.lat), "longitude", String.valueOf(st.lng)); }

  private String stationStatus(Station st) { return st.evses.stream().anyMatch(e -> evseStatus(e).equals("AVAILABLE")) ? "AVAILABLE" : "CHARGING"; }

  private String evseStatus(Evse e) { return e.conns.stream().anyMatch(c -> d.status(c).equals("AVAILABLE")) ? "AVAILABLE" : "CHARGING"; }

  private static String kw(Conn c) { return c.kw == Math.rint(c.kw) ? String.valueOf((int) c.kw) : String.valueOf(c.kw); }

  private JsonObject chargerStatus(Station st) {
    List<JsonObject> evses = new ArrayList<>();
    for (Evse e : st.evses) {
      List<JsonObject> cs = new ArrayList<>();
      for (Conn c : e.conns) cs.add(o("connectorId", c.code, "connectorStatus", d.status(c)));
      evses.add(o("evseId", e.code, "evseStatus", evseStatus(e), "connector", cs));
    }
    return o("locationId", st.code, "locationStatus", stationStatus(st), "evses", evses);
  }

  /**
  * Station JSON. full = stationdetail.model.Location (detail/overview, booking info, charging summary); otherwise the
  * compact shape read as getconnectordetails.Location, app.charging.StationDetails.Location and welvivia.entity.Location
  * (each ignores the others' keys). With only != null the location holds just that connector (GET_CONNECTOR_DETAILS).
  * Each connector's rates (and with only != null its tariffs) are those of the user groups asked for (see Conn.groups),
  * each with the estimate of 1 kWh at it as its reservation (the price the station cards show).
  */
  JsonObject location(Station st, Conn only, boolean full, JsonArray groups) {
    List<JsonObject> evses = new ArrayList<>();
    Instant now = Instant.now();
    for (Evse e : st.evses) {
      if (only != null && only.evse != e) continue;
      List<JsonObject> cs = new ArrayList<>();
      for (Conn c : e.conns) {
        if (only != null && only != c) continue;
        List<JsonObject> up = new ArrayList<>();
        for (Booking b : d.bookings.values())
          if (full && "SCHEDULED".equals(b.status) && b.evseId.equals(e.code) && b.connId.equals(c.code) && b.end.isAfter(now))
            up.add(o("connectorId", c.code, "evseId", e.code, "locationCode", st.code, "profileid", "PRF" + b.user,
                "startTime", T.format(b.start), "endTime", T.format(b.end), "userid", b.user));
        List<JsonObject> rates = new ArrayList<>();
        for (String g : c.groups(groups))
          rates.add(o("price", c.price(g), "unit", "kWh", "unitType", "ENERGY", "type", "ENERGY", "free", c.price(g) == 0, "userGroup", g,
              "regularId", "RATE-" + e.code + "-" + c.code + "-" + g, "discountPercentage", "0", "anchorTag", false, "startPulse", "0",
              "endPulse", "", "pulse", "", "reservation", estimate(c, g, 1, 0, "", true)));
        cs.add(o("standard", c.standard, "connectorCode", c.code, "maxElectricPower", kw(c), "powerType", c.power, "status", d.status(c),
            "rate", rates, "tariffs", a(), "hybridTariffs", only != null ? hybridTariffs(e, c, c.groups(groups)) : null, "anchorTag", false, "scheduleBookingFlag", true,
            "upcomingBookingDetails", up, "nextBookingDetails", a(), "adminReservationDetails", a(), "chargerCode", e.code,
            "evseDisplayText", e.name, "make", "StandIn", "model", c.power + " " + kw(c) + " kW"));
      }
      evses.add(o("evseCode", e.code, "evseDisplayText", e.name, "connectorCount", cs.size(), "connectors", cs, "status", evseStatus(e),
          "userAuthentication", "APP", "make", "StandIn", "model", e.name, "oemSerialNumber", "SN-" + e.code, "statusSchedules", a(),
          "simultaneousChargingFlag", false, "ratingFlag", true, "socflag", true, "simultanoeusChargingFlag", false));
    }
    JsonObject j = o("locationCode", st.code, "name", st.name, "locationDisplayText", st.name, "evseCount", evses.size(), "evses", evses,
        "type", "PUBLIC", "status", stationStatus(st), "address", o("addressLine1", st.address, "addressLine2", "", "addresLine2", "",
            "city", st.city, "coordinates", coords(st), "country", "India", "landmark", st.area, "location", st.area, "postalCode", st.pin, "state", st.state));
    if (!full) return j;
    List<JsonObject> hours = new ArrayList<>(), facilities = new ArrayList<>();
    for (int i = 0; i < 7; i++)
      hours.add(o("dayCode", DAYS[i], "periodBegin", "00:00", "periodEnd", "23:59", "weekday", i + 1, "timingList", a(o("periodBegin", "00:00", "periodEnd", "23:59"))));
    for (String am : st.amenities) facilities.add(o("key", am.toUpperCase(), "selected", true, "text", am));
    o("directions", o("language", "en", "text", a("Near " + st.area + ", " + st.city)), "exceptionalClosings", a(), "facilities", facilities,
        "locationDisplayFlag", true, "openingTimesList", a(o("regularHours", hours, "twentyfourseven", true, "type", "REGULAR")),
        "stationOwner", "Stand-in operator", "suboperator", o("contactId", "CT-" + st.code, "extnAttribute", o("contactName", "Station manager",
            "email", "stations@evapp.example", "landline", st.phone, "mobileNumber", st.phone)),
        "chargerStatus", chargerStatus(st), "limitedAccessCharger", false, "adminBookingDetails", a()).entrySet().forEach(x -> j.add(x.getKey(), x.getValue()));
    return j;
  }

  /**
   * The connector's tariffs as GET_CONNECTOR_DETAILS gives them (charger.entity.getconnectordetails.HybridTariffs): for each
   * user group one ENERGY component, its price per kWh all day (the tariff breakup lists those of the rate it shows).
   */
  private static JsonObject hybridTariffs(Evse e, Conn c, List<String> groups) {
    List<JsonObject> tariffs = new ArrayList<>();
    for (String g : groups) {
      double p = c.price(g);
      JsonObject rate = o("unitType", "ENERGY", "unit", "kWh", "anchorTag", false, "price", p, "type", "ENERGY",
          "free", p == 0, "userGroup", g, "regularId", "RATE-" + e.code + "-" + c.code + "-" + g, "startPulse", "", "endPulse", "", "pulse", "");
      JsonObject price = o("isAncher", false, "isFree", p == 0, "tariffCode", p == 0 ? "FREE" : "TRF-" + c.power + "-" + (int) p,
          "tariffDetails", a(o("dayCode", "ALL", "timeSlabs", a(o("rate", a(rate), "periodBegin", "00:00", "periodEnd", "23:59")))));
      tariffs.add(o("tariffId", "TAR-" + e.code + "-" + c.code + "-" + g, "type", "ENERGY", "priceComponent", price,
          "tariffDetails", a(), "discount", a(), "tariffLabel", p == 0 ? "Free" : "Rs " + m(p) + "/kWh"));
    }
    return o("discount", a(), "tariff", tariffs);
  }

  /** Sessions started at the station per hour of day, for the weekday the app asks about (modelFilter or dayFilter). */
  private JsonObject stationUsage(Req r) {
    Station st = d.station(r.s("locationid", "locationId"));
    // The station overview sends modelFilter ALL (every day) or WEEKDAY with the weekday's name in dayFilter ("Monday").
    String day = r.s("modelFilter");
    if (day.equalsIgnoreCase("ALL")) day = "";
    else if (day.equalsIgnoreCase("WEEKDAY")) day = r.s("dayFilter");
    Instant date = time(r.s("dayFilter"));
    if (day.isEmpty() && date != null) day = date.atZone(IST).getDayOfWeek().name();
    Map<Integer, Integer> perHour = new TreeMap<>();
    for (Session s : d.sessions.values()) {
      Conn c = d.conn(s.evseId, s.connId);
      if (c.evse.st != st || s.phase < 2) continue;
      if (!r.s("chargerId").isEmpty() && !r.s("chargerId").equals(s.evseId)) continue;
      if (!r.s("connectorId").isEmpty() && !r.s("connectorId").equals(s.connId)) continue;
      ZonedDateTime z = s.start.atZone(IST);
      if (!day.isEmpty() && !z.getDayOfWeek().name().equalsIgnoreCase(day)) continue;
      perHour.merge(z.getHour(), 1, Integer::sum);
    }
    List<JsonObject> out = new ArrayList<>();
    String dayName = day;
    perHour.forEach((h, n) -> out.add(o("model", dayName, "evse_code", r.s("chargerId"), "location_description", st.name,
        "totalUsage", String.valueOf(n), "days", dayName, "hours", String.valueOf(h), "location_code", st.code)));
    return ok("stationWiseUsageDetails", out);
  }

  // ---- connector details and estimates

  /**
  * A price estimate. stationShape = stationdetail.Reservation / ReservationEntityForBulkEstimation (tax
  * values as whole percentages, Int fields there); otherwise getestimation.ReservationEntity (tax amounts). At the rate of
  * the given user group.
  */
  JsonObject estimate(Conn c, String group, double kwh, int basis, String profileId, boolean stationShape) {
    double excl = r2(kwh * c.price(group)), incl = r2(excl * (1 + TAX));
    List<JsonObject> tx = taxes(excl, c.evse.st.state, stationShape);
    JsonObject price = o("amtExclTax", m(excl), "amtIncTax", m(incl), "taxSplitList", tx);
    return o("evseId", c.evse.code, "amount", m(incl), "connectorId", c.code, "kwh", m(kwh),
        "SoC", String.valueOf(Math.round(Math.min(100, kwh / BATTERY_KWH * 100))),
        "duration", String.valueOf((int) Math.ceil(kwh / c.kw * 60)), "profileId", profileId, "ratePlanType", "ENERGY",
        "estimatedPrice", price, "hybridPriceSplit", o("estimatedPriceList", a(o("type", "ENERGY", "amtIncTax", m(incl),
            "amtExclTax", m(excl), "taxSplitList", taxes(excl, c.evse.st.state, false)))),
        "isTaxable", "Y", "userGroupList", a(group), "type", BASIS[basis], "userGroup", group,
        "userGroupDisplayName", GROUP_NAMES.get(group), "tariffLabel", c.price(group) == 0 ? "Free" : "Rs " + m(c.price(group)) + "/kWh");
  }

  private JsonObject connectorDetails(Req r) {
    User u = d.auth(r);
    Conn c = d.conn(r.s("evseId"), r.s("connectorId"));
    List<JsonObject> mine = new ArrayList<>();
    for (Booking b : userBookings(u))
      if ("SCHEDULED".equals(b.status) && b.evseId.equals(c.evse.code) && b.connId.equals(c.code)) mine.add(bookingJson(b));
    JsonArray groups = d.groupsAsked(r);
    return ok("connectorDetails", a(o("location", location(c.evse.st, c, false, groups))),
        "reservation", estimate(c, c.groups(groups).get(0), 1, 0, u.profileId(), true), "advanceBookings", mine);
  }

  /** The price of 1 kWh for each requested connector, one entry per user group asked for that it has a rate for. */
  private JsonObject bulkEstimation(Req r) {
    List<JsonObject> out = new ArrayList<>();
    JsonArray groups = d.groupsAsked(r);
    for (JsonElement ev : r.list("evses")) {
      JsonObject e = ev.getAsJsonObject();
      for (JsonElement ce : e.has("connectors") ? e.getAsJsonArray("connectors") : new JsonArray()) {
        Conn c = d.conn(str(e, "evseCode"), str(ce.getAsJsonObject(), "connectorCode"));
        for (String g : c.groups(groups)) out.add(estimate(c, g, 1, 0, r.s("profileid", "profileId"), true));
      }
    }
    if (out.isEmpty()) throw fail("9950", "No connectors to estimate.");
    return ok("reservationList", out);
  }

  // ---- advance bookings

  // Shapes the booking screens read (app/booking, features/booking): upcoming/cancelled lists parse start/end as
  // "yyyy-MM-dd HH:mm:ss", the taken slots in GET_ADVANCE_BOOKING_INFO as "yyyy-MM-dd HH:mm:ss.SSSZ", and the policy's
  // booking window (startTiming/endTiming) as "yyyy-MM-dd'T'HH:mm:ss.SSSZ"; its openingTiming is how many hours ahead
  // slots are offered and closingTiming the lead time in hours.
  static final DateTimeFormatter BOOKING_LIST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(IST),
      BOOKING_SLOT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSZ").withZone(IST),
      BOOKING_WINDOW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(IST);
  static final int BOOK_AHEAD_HOURS = 48, BOOKING_WINDOW_DAYS = 7;

  private List<Booking> userBookings(User u) {
    d.sweep();
    List<Booking> l = new ArrayList<>();
    for (Booking b : d.bookings.values()) if (b.user.equals(u.id)) l.add(b);
    l.sort(Comparator.comparing(b -> b.start));
    return l;
  }

  private Booking ownBooking(User u, String id) {
    Booking b = d.bookings.get(id);
    if (b == null || !b.user.equals(u.id)) throw fail("9950", "Booking not found: " + id);
    return b;
  }

  private JsonObject policy(Conn c) {
    Instant now = Instant.now();
    return o("bookingAndCancellationPolicy", null, "cancellationPrices", CANCEL_CHARGE, "closingTiming", "0",
        "connectorType", c.standard, "hoursBeforeDesiredSlot", FREE_CANCEL_HOURS, "hoursBeforeSlotStart", 1.0,
        "id", "POL-" + c.evse.code + "-" + c.code, "maximumNoTotalBooking", MAX_BOOKINGS, "maximumSlotAtTime", MAX_SLOTS,
        "minimumSlotAtTime", 1, "noShowFee", BOOKING_FEE, "openingTiming", String.valueOf(BOOK_AHEAD_HOURS),
        "policy", "Slots are " + SLOT_MIN + " minutes; book up to " + MAX_SLOTS + " slots at a time.",
        "profileId", "", "userId", "", "waitingTimeBeforeNoShow", 15.0,
        "bPolicy", "A booking fee of Rs " + m(BOOKING_FEE) + " per slot is charged from your wallet when you book.",
        "cPolicy", "Cancel free of charge up to " + (int) FREE_CANCEL_HOURS + " hours before the slot; later cancellations are charged Rs " + m(CANCEL_CHARGE) + ".",
        "startTiming", BOOKING_WINDOW_TIME.format(now), "endTiming", BOOKING_WINDOW_TIME.format(now.plus(Duration.ofDays(BOOKING_WINDOW_DAYS))),
        "bookingFee", m(BOOKING_FEE), "modificationClosingTiming", "1",
        "modificationOpeningTiming", "0", "cancellationWindowRefund", "100", "modificationWindowRefund", "100",
        "windowClosureRefund", "50", "bookingFeeProduct", "BOOKING_FEE", "noShowFlag", true, "autoRefund", true, "autoStopTime", 0);
  }

  private JsonObject bookingInfo(Req r) {
    User u = d.auth(r);
    Conn c = d.conn(r.s("evseId"), r.s("connectorId"));
    List<JsonObject> taken = new ArrayList<>();
    d.sweep();
    for (Booking b : d.bookings.values())
      if ("SCHEDULED".equals(b.status) && b.evseId.equals(c.evse.code) && b.connId.equals(c.code))
        taken.add(o("connectorId", c.code, "endTime", BOOKING_SLOT_TIME.format(b.end), "estimatedPriceInfo", o("amount", str(b.est, "amount"),
                "cancellationRate", m(CANCEL_CHARGE), "duration", String.valueOf(Duration.between(b.start, b.end).toMinutes()),
                "isTaxable", "Y", "noShowRate", m(BOOKING_FEE), "bookingAmount", m(b.fee)),
            "evseId", c.evse.code, "sourceIdentifier", "APP", "startTime", BOOKING_SLOT_TIME.format(b.start),
            "bookingId", b.user.equals(u.id) ? b.id : "", "bookingStatus", b.status));
    long mine = userBookings(u).stream().filter(b -> "SCHEDULED".equals(b.status)).count();
    JsonObject loc = location(c.evse.st, null, true, d.groupsAsked(r));
    // The slots are cut from the opening hours whose type is the user's profile type (FLEET reads CORPORATE); the
    // first, general entry stays first for the other screens.
    JsonArray opening = loc.getAsJsonArray("openingTimesList");
    JsonElement hours = opening.get(0).getAsJsonObject().get("regularHours");
    for (String type : new String[]{"PUBLIC", "CORPORATE"}) opening.add(o("regularHours", hours, "twentyfourseven", false, "type", type));
    return ok("connectorTypeDetails", a(policy(c)), "nextBooking", taken, "totalBookingCount", String.valueOf(mine),
        "locationInfo", a(loc));
  }

  /**
   * Books (or, for update, moves) slots. The fee is the policy's bookingFee per SLOT_MIN-minute slot, as the app's
   * summary works it out; an update charges or refunds the difference. 9905 slot taken, 9907 too many bookings,
   * 0001 wallet short of the fee.
   */
  private JsonObject book(Req r, boolean update) {
    User u = d.auth(r);
    Booking old = null;
    if (update) {
      String id = r.s("oldBookingId").isEmpty() ? r.s("bookingId") : r.s("oldBookingId");
      old = ownBooking(u, id);
      if (!"SCHEDULED".equals(old.status)) throw fail("9905", "Only upcoming bookings can be changed.");
    }
    Conn c = d.conn(r.s("evseId").isEmpty() && old != null ? old.evseId : r.s("evseId"),
        r.s("connectorId").isEmpty() && old != null ? old.connId : r.s("connectorId"));
    Instant start = time(r.s("startTime")), end = time(r.s("endTime")), now = Instant.now();
    if (start == null || end == null || !end.isAfter(start)) throw fail("9905", "Please select a valid time slot.");
    if (start.isBefore(now.minus(Duration.ofMinutes(SLOT_MIN)))) throw fail("9905", "The selected slot has already started.");
    long minutes = Duration.between(start, end).toMinutes();
    if (minutes > (long) SLOT_MIN * MAX_SLOTS) throw fail("9905", "You can book at most " + MAX_SLOTS + " slots (" + SLOT_MIN * MAX_SLOTS + " minutes) at a time.");
    double fee = BOOKING_FEE * Math.ceil(minutes / (double) SLOT_MIN); // the app starts a slot at second 01
    d.sweep();
    for (Booking b : d.bookings.values())
      if (b != old && "SCHEDULED".equals(b.status) && b.evseId.equals(c.evse.code) && b.connId.equals(c.code)
          && b.start.isBefore(end) && start.isBefore(b.end))
        throw fail("9905", "The selected slot is no longer available. Please choose another slot.");
    if (old == null && userBookings(u).stream().filter(b -> "SCHEDULED".equals(b.status)).count() >= MAX_BOOKINGS)
      throw fail("9907", "You already have " + MAX_BOOKINGS + " upcoming bookings, the most allowed.");
    Booking b = old;
    Wallet w = b == null ? d.wallet(u, r.s("paymentMethod")) : u.wallets.getOrDefault(b.wallet, u.wallets.get(OWN));
    double due = r2(fee - (b == null ? 0 : b.fee));
    if (w.balance < due) throw fail("0001", "Your " + w.id + " balance (Rs " + m(w.balance) + ") is less than the booking fee of Rs " + m(due) + ". Please add money.");
    if (b == null) {
      b = new Booking();
      b.id = d.nextId("ADV"); b.user = u.id; b.wallet = w.id; b.created = now;
      b.walletProfileId = r.s("walletProfileId").isEmpty() ? u.profileId() : r.s("walletProfileId");
      d.bookings.put(b.id, b);
    }
    if (due > 0) d.debit(w, due, "BOOKING_FEE", now);
    if (due < 0) d.credit(w, -due, "BOOKING_FEE_REFUND", now);
    b.fee = fee;
    b.evseId = c.evse.code; b.connId = c.code; b.start = start; b.end = end;
    if (!r.obj("estimatedPriceInfo").entrySet().isEmpty() || !update) b.est = r.obj("estimatedPriceInfo").deepCopy();
    d.notify(u, update ? "Booking updated" : "Booking confirmed", "Your booking " + b.id + " at " + c.evse.st.name + " is on "
        + DMY.format(start) + ", " + java.time.format.DateTimeFormatter.ofPattern("HH:mm").withZone(IST).format(start) + ".",
        "MyBookings", o("connectorId", c.code, "evseId", c.evse.code, "page", "MyBookings", "userGroupList", UG));
    return ok("bookingFee", b.fee, "bookingId", b.id);
  }

  JsonObject bookingJson(Booking b) {
    Conn c = d.conn(b.evseId, b.connId);
    Station st = c.evse.st;
    double excl = r2(b.fee / (1 + TAX));
    JsonObject est = b.est.deepCopy();
    if (est.has("SoC")) est.add("soC", est.remove("SoC"));
    Object[] kv = {"amount", "", "kwh", "", "soC", "", "bookingAmount", m(b.fee), "cancellationWindowRefund", "100", "hoursBeforeDesiredSlot", String.valueOf((int) FREE_CANCEL_HOURS),
        "hoursBeforeSlotStart", "1", "isTaxable", "Y", "modificationClosingTiming", "1", "modificationOpeningTiming", "0",
        "modificationWindowRefund", "100", "postCancellationWindowClosureRefund", "50", "profileType", "PUBLIC",
        "userGroupList", a(UG), "calenderId", b.calendarId, "faultyNotificationSentFlag", false, "autoStopTime", "0",
        "duration", String.valueOf(Duration.between(b.start, b.end).toMinutes())};
    o(kv).entrySet().forEach(e -> { if (!est.has(e.getKey()) || e.getKey().equals("calenderId") || e.getKey().equals("bookingAmount")) est.add(e.getKey(), e.getValue()); });
    return o("bookingId", b.id, "bookingStatus", b.status, "connectorId", c.code, "endTime", BOOKING_LIST_TIME.format(b.end),
        "estimatedPriceInfo", est, "actualPriceInfo", o("amtExclTax", m(excl), "amtIncTax", m(b.fee), "taxSplitList", taxes(excl, st.state, true)),
        "refundDet", b.cancelledAt == null ? null : o("refundDetails", a(o("refundReasonCode", "CANCELLATION", "refundAmount", m(b.refund)))),
        "evseId", c.evse.code, "locationInfo", o("address", o("addressLine1", st.address, "city", st.city, "coordinates", coords(st),
                "country", "India", "location", st.area, "postalCode", st.pin, "state", st.state), "chargerName", c.evse.name,
            "closingTimes", a(), "connectorName", "Connector " + c.code, "connectorType", c.standard, "locationName", st.name,
            "openingTimes", a(), "connectorStatus", d.status(c)),
        "sourceIdentifier", "APP", "startTime", BOOKING_LIST_TIME.format(b.start), "walletId", b.wallet, "walletProfileId", b.walletProfileId,
        "childBookingCount", "0");
  }

  /** Time window of a list request; missing ends are open. */
  private static boolean within(Instant t, Req r) {
    Instant from = time(r.s("startTime", "startDate")), to = time(r.s("endTime", "endDate"));
    if (from != null && to != null && to.isBefore(from)) { Instant x = from; from = to; to = x; }
    return (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
  }

  private JsonObject allBookings(Req r) {
    List<JsonObject> l = new ArrayList<>();
    for (Booking b : userBookings(d.auth(r))) if (!"ADVANCE_CANCELED".equals(b.status) && within(b.start, r)) l.add(bookingJson(b));
    return ok("advanceBookings", l, "adminAdvanceBookings", a());
  }

  private JsonObject cancelledBookings(Req r) {
    List<Booking> c = new ArrayList<>();
    for (Booking b : userBookings(d.auth(r))) if ("ADVANCE_CANCELED".equals(b.status) && within(b.cancelledAt, r)) c.add(b);
    c.sort(Comparator.comparing((Booking b) -> b.cancelledAt).reversed());
    int size = (int) r.d("size") > 0 ? (int) r.d("size") : 10, page = Math.max(1, (int) r.d("page"));
    List<JsonObject> l = new ArrayList<>();
    for (int i = (page - 1) * size; i < Math.min(c.size(), page * size); i++) l.add(bookingJson(c.get(i)));
    return ok("advanceBookings", a(o("countPerPage", String.valueOf(size), "totalCount", String.valueOf(c.size()), "bookingDetails", l)),
        "adminAdvanceBookings", a());
  }

  /** Refunds the booking fee, less the cancellation charge inside FREE_CANCEL_HOURS of the slot. */
  private JsonObject cancel(Req r) {
    User u = d.auth(r);
    Booking b = ownBooking(u, r.s("bookingId"));
    d.sweep();
    if (!"SCHEDULED".equals(b.status)) throw fail("9950", "Booking " + b.id + " can no longer be cancelled.");
    Instant now = Instant.now();
    boolean late = now.isAfter(b.start.minus(Duration.ofMinutes((long) (FREE_CANCEL_HOURS * 60))));
    b.refund = r2(Math.max(0, b.fee - (late ? CANCEL_CHARGE : 0)));
    b.status = "ADVANCE_CANCELED";
    b.cancelledAt = now;
    Wallet w = u.wallets.getOrDefault(b.wallet, u.wallets.get(OWN));
    if (b.refund > 0) d.credit(w, b.refund, "BOOKING_FEE_REFUND", now);
    d.notify(u, "Booking cancelled", "Your booking " + b.id + " is cancelled. Rs " + m(b.refund) + " is refunded to " + w.id + ".",
        "MyBookings", null);
    return ok();
  }
}
