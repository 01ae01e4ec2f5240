package standin;

// STAND-IN, NOT THE REAL BACKEND. Charging-session services of the stand-in server: start (reservation),
// status polling, stop, summary, invoice, repeat session, charging history and usage.
//
// Simulation: the first GET_CHARGING_STATUS poll after RESERVATION_BOOKING reports the session starting
// (usgStatus STARTED); every later poll adds Data.SIM_MIN (5) minutes of charging at the connector's power
// (usgStatus CHARGING_INPROGRESS, the state whose energy and time the status screen shows) until the
// requested energy is reached or STOP_CHARGING is called.
// Stopping prices the energy (tariff x kWh + 18% GST) and debits the wallet; the next poll reports
// PENDING_FOR_GUNREMOVAL, the one after COMPLETED/COMPLETED.

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static standin.Data.*;
import static standin.J.*;

final class ChargingServices {
  private static final String[][] VIEW = {{"BOOKED", "STARTED"}, {"CHARGING IS IN PROGRESS", "CHARGING_INPROGRESS"},
      {"CHARGING IS IN PROGRESS", "PENDING_FOR_GUNREMOVAL"}, {"COMPLETED", "COMPLETED"}};
  private final Data d;
  private final StationServices stations;

  ChargingServices(StandInBackend srv, StationServices stations) { this.d = srv.data; this.stations = stations; }

  void register(Map<String, Function<Req, JsonObject>> m) {
    m.put("RESERVATION_BOOKING", this::reserve);
    m.put("GET_CHARGING_STATUS", this::status);
    m.put("STOP_CHARGING", r -> {
      Session s = own(d.auth(r), r.s("reservationId", "bookingId"));
      if (s.phase >= 2) throw fail("9950", "Charging has already stopped for " + s.id + ".");
      d.finish(s);
      return ok();
    });
    m.put("GET_CHARGING_SUMMARY", r -> { Session s = own(d.auth(r), r.s("bookingId")); return summaryReply(s, VIEW[s.phase]); });
    m.put("SENT_INVOICE", r -> {
      User u = d.auth(r);
      Session s = own(u, r.s("bookingId"));
      if (s.phase < 2) throw fail("9950", "The invoice is ready once charging has stopped.");
      Conn c = d.conn(s.evseId, s.connId);
      d.mail(u.email, "billing@evapp.example", "Invoice " + s.invoice + " for charging session " + s.id,
          String.format("%s, %s%nEnergy: %.2f kWh at Rs %s/kWh%nAmount before tax: Rs %s%nGST 18%%: Rs %s%nTotal: Rs %s%nPaid from %s: Rs %s",
              c.evse.st.name, c.evse.name, s.kwh, m(c.price(s.group)), m(s.excl), m(s.incl - s.excl), m(s.incl), s.wallet, m(s.paid)));
      return ok();
    });
    m.put("REPEAT_SESSION", r -> {
      User u = d.auth(r);
      JsonObject ac = null, dc = null;
      for (Session s : d.sessions.values()) {
        if (!s.user.equals(u.id) || s.phase < 2) continue;
        Conn c = d.conn(s.evseId, s.connId);
        JsonObject j = o("kwh", m(s.target), "duration", String.valueOf((int) Math.ceil(s.target / c.kw * 60)), "amount", m(s.estAmount),
            "estimatedBased", s.basis, "consumedUnits", m(s.kwh), "connectorType", c.standard, "chargePerUnits", m(c.price(s.group)),
            "sessionIdentifierType", "APP");
        if ("AC".equals(c.power)) ac = j; else dc = j;
      }
      return ok("ac", ac, "dc", dc);
    });
    m.put("GET_CHARGING_HISTORY", this::history);
    m.put("GET_USAGE_FOR_ALL_PROFILES", r -> usage(r, false));
    m.put("GET_PROFILE_BASE_USAGE", r -> usage(r, true));
  }

  private Session own(User u, String id) {
    Session s = d.sessions.get(id);
    if (s == null && id.isEmpty())
      for (Session x : d.sessions.values()) if (x.user.equals(u.id) && x.phase < 3) s = x;
    if (s == null || !s.user.equals(u.id)) throw fail("9950", "Charging session not found: " + id);
    return s;
  }

  /** 0004 = wallet cannot cover the estimate; 9900 = already charging; 9906 = connector busy or reserved. */
  private JsonObject reserve(Req r) {
    User u = d.auth(r);
    Conn c = d.conn(r.s("evseId"), r.s("connectorId"));
    for (Session s : d.sessions.values())
      if (s.user.equals(u.id) && s.phase < 2) throw fail("9900", "You already have a charging session in progress (" + s.id + ").");
    if (d.activeOn(c) != null) throw fail("9906", "This connector is in use. Please choose another connector.");
    Instant now = Instant.now();
    d.sweep();
    for (Booking b : d.bookings.values())
      if ("SCHEDULED".equals(b.status) && !b.user.equals(u.id) && b.evseId.equals(c.evse.code) && b.connId.equals(c.code)
          && b.start.isBefore(now.plus(Duration.ofMinutes(SLOT_MIN))) && b.end.isAfter(now))
        throw fail("9906", "This connector is reserved for an advance booking right now.");
    if (!u.pending.isEmpty())
      throw fail("9950", "You have a pending payment of Rs " + m(u.pending.get(0).amount) + ". Please pay it before starting a new session.");
    Wallet w = d.wallet(u, r.s("paymentMethod"));
    JsonObject est = r.obj("estimatedPriceInfo");
    double amount = num(str(est, "amount")) > 0 ? num(str(est, "amount")) : r.d("amount");
    String group = c.groups(d.groupsAsked(r)).get(0);
    double[] p = plan(c, group, num(str(est, "kwh")), amount, num(str(est, "duration")), num(str(est, "SoC")), str(est, "estimatedBased"));
    double cost = r2(p[0] * c.price(group) * (1 + TAX));
    if (w.balance + 0.005 < cost)
      throw fail("0004", "Insufficient balance in " + w.id + ": Rs " + m(w.balance) + " available, Rs " + m(cost) + " needed for this session. Please add money.");
    Session s = new Session();
    s.id = d.nextId("BK"); s.user = u.id; s.evseId = c.evse.code; s.connId = c.code; s.wallet = w.id; s.group = group; s.profile = r.s("profileid", "profileId");
    s.walletProfileId = r.s("walletProfileId").isEmpty() ? u.profileId() : r.s("walletProfileId");
    s.target = p[0]; s.basis = BASIS[(int) p[1]]; s.estAmount = cost; s.start = now; s.est = est.deepCopy();
    d.sessions.put(s.id, s);
    return ok("bookingId", s.id, "otp", "");
  }

  private JsonObject status(Req r) {
    Session s = own(d.auth(r), r.s("bookingId"));
    if (s.phase == 1) {
      Conn c = d.conn(s.evseId, s.connId);
      double next = r2(s.kwh + c.kw * SIM_MIN / 60);
      s.minutes += next >= s.target ? (int) Math.ceil((s.target - s.kwh) / c.kw * 60) : (int) SIM_MIN;
      s.kwh = Math.min(s.target, next);
      if (s.kwh >= s.target) d.finish(s);
    }
    JsonObject reply = summaryReply(s, VIEW[s.phase]);
    if (s.phase == 0) s.phase = 1;
    else if (s.phase == 2) s.phase = 3;
    return reply;
  }

  /** ChargingSummaryResponseEntity and GetChargingStatusResponseEntity share this shape. */
  private JsonObject summaryReply(Session s, String[] view) {
    Conn c = d.conn(s.evseId, s.connId);
    return ok("CharginSummary", a(summary(s, view)), "stationDetails", a(o("location", stations.location(c.evse.st, c, false, a(s.group)))));
  }

  JsonObject summary(Session s, String[] view) {
    Conn c = d.conn(s.evseId, s.connId);
    User u = d.users.get(s.user);
    double excl = s.phase >= 2 ? s.excl : r2(s.kwh * c.price(s.group)), incl = s.phase >= 2 ? s.incl : r2(excl * (1 + TAX));
    Pending p = u.pending.stream().filter(x -> x.bookingId.equals(s.id)).findFirst().orElse(null);
    int planned = (int) Math.ceil(s.target / c.kw * 60);
    JsonObject mst = o("bookingSeq", Integer.parseInt(s.id.replaceAll("\\D", "")), "actualEnd", s.phase >= 2 ? Z.format(s.end) : "",
        "actualStart", Z.format(s.start), "bookingId", s.id, "bookingStatus", view[0], "buId", "BU01", "connectorId", c.code,
        "createdBy", u.id, "createdOn", Z.format(s.start), "evseId", c.evse.code, "opId", "OP01", "otpAttempt", 0,
        "reqEndDate", Z.format(s.start.plus(Duration.ofMinutes(planned))), "reqStartDate", Z.format(s.start),
        "sessionId", "SES" + s.id, "sourceIdentifier", "APP",
        "batteryPercent", String.valueOf(Math.min(100, 20 + Math.round(s.kwh / BATTERY_KWH * 100))), "tariff", m(c.price(s.group)),
        "updatedBy", "SYSTEM", "updatedOn", Z.format(s.start.plus(Duration.ofMinutes(s.minutes))), "paymentStatus", s.payment,
        "usgStatus", view[1], "chargePerUnits", m(c.price(s.group)), "cdmSessionId", "CDM" + s.id, "units", m(s.kwh), "tariffType", "ENERGY",
        "estimatedPriceInfo", s.est.toString(), "userField1", "", "userField2", s.wallet, "description", c.evse.st.name + " - " + c.evse.name,
        "profileId", profileOf(u, s), "sessionIdentifier", "", "sessionIdentifierType", "APP", "userField5", s.invoice,
        "userField4", "", "discountTariff", "", "allowanceTariff", "", "userField7", "", "userField3", "");
    return o("unitPrice", a(o("unit", "kWh", "price", m(c.price(s.group)), "type", "ENERGY")), "evBookingMst", mst,
        "actualPrice", o("units", "kWh", "consumedUnits", m(s.kwh), "amtIncTax", incl, "amtExclTax", excl,
            "taxSplitList", taxes(excl, c.evse.st.state, false), "freeUsageSplit", a(),
            "negativeBalance", p == null ? null : o("amount", p.amount, "date", Z.format(p.at), "status", "NOT_PAID"),
            "hybridPriceSplit", a(), "adjustmentBalance", null),
        "estimatdPrice", o("SoC", String.valueOf(Math.min(100, Math.round(s.target / BATTERY_KWH * 100))), "amount", m(s.estAmount),
            "duration", String.valueOf(planned), "kwh", m(s.target), "estimatedBased", s.basis),
        "refundDetails", null, "stationDetails", a(stations.location(c.evse.st, null, true, a(s.group))));
  }

  /** Sessions of the user that have stopped, newest first; identifier DAY/MONTH/YEAR with a count, or ALL/RECORD; page counts from 0. */
  private JsonObject history(Req r) {
    User u = d.auth(r);
    String id = r.s("identifier").toUpperCase();
    int n = (int) r.d("identifierValue");
    Instant now = Instant.now(), from = switch (id) {
      case "DAY" -> now.minus(Duration.ofDays(Math.max(1, n)));
      case "MONTH" -> now.atZone(IST).minusMonths(Math.max(1, n)).toInstant();
      case "YEAR" -> now.atZone(IST).minusYears(Math.max(1, n)).toInstant();
      default -> Instant.EPOCH;
    };
    List<Session> l = new ArrayList<>();
    for (Session s : d.sessions.values()) if (s.user.equals(u.id) && s.phase >= 2 && !s.start.isBefore(from)) l.add(0, s);
    int size = (int) r.d("size") > 0 ? (int) r.d("size") : 20, page = Math.max(0, (int) r.d("page"));
    List<JsonObject> out = new ArrayList<>();
    for (int i = page * size; i < Math.min(l.size(), (page + 1) * size); i++) {
      Session s = l.get(i);
      Conn c = d.conn(s.evseId, s.connId);
      JsonObject mst = summary(s, VIEW[s.phase]).getAsJsonObject("evBookingMst");
      mst.addProperty("bookingSeq", String.valueOf(mst.get("bookingSeq").getAsInt()));
      mst.addProperty("otpId", "");
      mst.add("location", stations.location(c.evse.st, c, false, a(s.group)));
      Pending p = u.pending.stream().filter(x -> x.bookingId.equals(s.id)).findFirst().orElse(null);
      out.add(o("evBookingMst", mst, "actualPrice", o("consumedUnits", m(s.kwh),
              "negativeBalance", p == null ? o("amount", 0.0, "date", "", "status", "") : o("amount", p.amount, "date", Z.format(p.at), "status", "NOT_PAID"),
              "taxSplitList", taxes(s.excl, c.evse.st.state, false), "amtIncTax", m(s.incl), "units", "kWh",
              "amtExclTax", m(s.excl), "freeUsageSplit", a()),
          "refundDetails", null, "walletProfileType", u.corpProfileId().equals(profileOf(u, s)) ? "CORPORATE" : "PUBLIC"));
    }
    // An empty page is "0001": the app shows its empty state when nothing is listed yet and keeps a longer list as it is.
    if (out.isEmpty()) throw fail("0001", "No charging sessions found for the selected period.");
    return ok("welviVia", out, "totalCount", l.size(), "countPerPage", size);
  }

  /**
   * The profile a session counts for: the CORPORATE one when paid from the company wallet, else the HOME or
   * HOUSING_SOCIETY profile it was started under, else PUBLIC.
   */
  static String profileOf(User u, Session s) {
    Wallet w = u.wallets.get(s.wallet);
    if (w != null && "CORPORATE".equals(w.profileType)) return u.corpProfileId();
    return List.of(u.homeProfileId(), u.societyProfileId()).contains(s.profile) ? s.profile : u.profileId();
  }

  /** Totals of each profile of the user, or per-day figures of the profile asked for (profileid); 1000 = no usage in the period. */
  private JsonObject usage(Req r, boolean perDay) {
    User u = d.auth(r);
    Instant from = time(r.s("startDate")), to = time(r.s("endDate"));
    if (from == null) from = Instant.EPOCH;
    to = to == null ? Instant.now() : to.plus(Duration.ofDays(1));
    Map<String, double[]> days = new TreeMap<>(), profiles = new LinkedHashMap<>();
    profiles.put(u.profileId(), new double[4]);
    if (!u.org.isEmpty()) profiles.put(u.corpProfileId(), new double[4]);
    for (Session s : d.sessions.values()) {
      if (!s.user.equals(u.id) || s.phase < 2 || s.start.isBefore(from) || !s.start.isBefore(to)) continue;
      if (perDay && !profileOf(u, s).equals(r.s("profileid"))) continue;
      double[] x = perDay ? days.computeIfAbsent(DAY.format(s.start), k -> new double[4]) : profiles.computeIfAbsent(profileOf(u, s), k -> new double[4]);
      x[0] += s.kwh; x[1] += s.incl; x[2]++; x[3] += s.minutes;
    }
    List<JsonObject> out = new ArrayList<>();
    if (!perDay) profiles.forEach((profile, v) -> out.add(usageRow(u, profile, v, null)));
    else days.forEach((day, v) -> out.add(usageRow(u, r.s("profileid"), v, day)));
    if (perDay && out.isEmpty()) throw fail("1000", "No charging sessions in the selected period.");
    return ok("usageDetails", out);
  }

  private static JsonObject usageRow(User u, String profile, double[] v, String day) {
    return o("consumedKWH", m(v[0]), "DiscountAvailed", "0.00", "moneySpent", m(v[1]), "NoOfChargingSession", String.valueOf((int) v[2]),
        "OrganizationName", str(AccountServices.profileById(u, profile), "organizationName"), "profileId", profile, "time", String.valueOf((int) v[3]),
        "userId", u.id, "Day", day);
  }
}
