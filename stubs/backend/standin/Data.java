package standin;

// STAND-IN, NOT THE REAL BACKEND. In-memory state of the stand-in server: users, wallets, stations,
// bookings, charging sessions, OTPs, mails. Everything starts empty except the seeded demo data below.
//
// Seeded at start:
//  - demo account: userid/mobile 9876543210, password Demo@1234 (name "Demo User", demo.user@example.com,
//    Bengaluru 560001, Karnataka, active, e-mail verified), one PUBLIC profile "PRF9876543210";
//    wallet TATAEZWALLET credited 1000.00 twenty days ago, minus two past charging sessions (see seed());
//    one vehicle (Tata Nexon EV, KA01AB1234, CCS-2 + Type 2), preferred location "Home",
//    one RFID card RFID00012345 (ASSIGNED, activate with the RFID OTP), one welcome notification.
//  - corporate account: userid/mobile 9876501234, password Corp@1234 ("Corp User", corp.user@example.com), two
//    profiles: PUBLIC "PRF9876501234" (default, wallet TATAEZWALLET empty) and CORPORATE "PRC9876501234" of
//    "Acme Logistics Pvt Ltd" (wallet CORPWALLET credited 5000.00 by the company).
//  - home account: userid/mobile 9876505678, password Home@1234 ("Home User"), three profiles: PUBLIC "PRF9876505678"
//    (default), HOME "PRH9876505678" (its home charger LOC2001, EVSEH2001, free) and HOUSING_SOCIETY "PRS9876505678" of
//    "Green Meadows Residents Association" (the society's station LOC2002). Those two stations are listed only to
//    those profiles, the public ones only to the others.
//  - four stations around lat 12.97 / lng 77.59 (Bengaluru): LOC1001..LOC1004, connectors keyed by
//    (evseCode, connectorCode); tariff = price per kWh before 18% GST (CGST 9 + SGST 9), LOC1004 is free.
//    Each connector has a rate for the public user group UG_PUBLIC; EVSE1002A connector 1 has a second rate,
//    Rs 8.50 for UG_CORPORATE (the user group of the CORPORATE profile). A request that names no user groups is
//    answered with the rates of the requesting profile's groups (UG_CORPORATE for CORPORATE, UG_PUBLIC for the others).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.J.*;

final class Data {
  static final String OWN = "TATAEZWALLET", CORP = "CORPWALLET", PAYTM = "Paytm", UG = "UG_PUBLIC", UG_CORP = "UG_CORPORATE", MASK = "****";
  /** Names the tariff lists show for the user groups connectors have rates for. */
  static final Map<String, String> GROUP_NAMES = Map.of(UG, "Public", UG_CORP, "Corporate");
  static final double TAX = 0.18, BATTERY_KWH = 40, SIM_MIN = 5, BOOKING_FEE = 50, CANCEL_CHARGE = 25,
      FREE_CANCEL_HOURS = 2, MAX_ADD = 10000, PAYTM_START = 1000;
  static final int SLOT_MIN = 15, MAX_SLOTS = 4, MAX_BOOKINGS = 5;
  /** GET_CITY_AND_STATE_DETAILS table: pincode -> city, state. */
  static final Map<String, String[]> PINCODES = Map.of(
      "560001", new String[]{"Bengaluru", "Karnataka"}, "560004", new String[]{"Bengaluru", "Karnataka"},
      "560034", new String[]{"Bengaluru", "Karnataka"}, "570001", new String[]{"Mysuru", "Karnataka"},
      "400001", new String[]{"Mumbai", "Maharashtra"}, "411001", new String[]{"Pune", "Maharashtra"},
      "110001", new String[]{"New Delhi", "Delhi"}, "600001", new String[]{"Chennai", "Tamil Nadu"},
      "500001", new String[]{"Hyderabad", "Telangana"}, "700001", new String[]{"Kolkata", "West Bengal"});

  static final class User {
    String id, mobile, name, email, password, gstin = "", state = "", pin = "", city = "", token = "";
    boolean active, emailVerified;
    int policy = 1;
    Instant otpOkAt;
    String defWallet = OWN;
    /** Organisation of the user's CORPORATE profile; empty: the user has only the PUBLIC profile. */
    String org = "";
    /** Society of the user's HOUSING_SOCIETY profile; empty: none. home: the user has a HOME profile. */
    String society = "";
    boolean home;
    final Map<String, Wallet> wallets = new LinkedHashMap<>();
    final List<JsonObject> vehicles = new ArrayList<>(), places = new ArrayList<>(), notes = new ArrayList<>(),
        rfids = new ArrayList<>(), schedules = new ArrayList<>(), feedback = new ArrayList<>();
    final List<Pending> pending = new ArrayList<>();

    String profileId() { return "PRF" + id; }
    String corpProfileId() { return "PRC" + id; }
    String homeProfileId() { return "PRH" + id; }
    String societyProfileId() { return "PRS" + id; }
  }

  static final class Wallet {
    final String id;
    double balance;
    String phone = "", profileType = "PUBLIC";
    final List<Txn> txns = new ArrayList<>();
    Wallet(String id) { this.id = id; }
  }

  record Txn(Instant at, String type, double amount, double balance, String invoice) {}

  static final class Pending { String bookingId, wallet; double amount; Instant at; }

  static final class Station {
    String code, name, address, area, city, state, pin, phone;
    double lat, lng;
    List<String> amenities;
    /** null: a public station; else the HOME profile id whose home charger it is, or the society whose station it is. */
    String owner;
    final List<Evse> evses = new ArrayList<>();
  }

  static final class Evse { String code, name; Station st; final List<Conn> conns = new ArrayList<>(); }

  static final class Conn {
    String code, standard, power; double kw, price; Evse evse;
    /** Price per kWh by user group; UG_PUBLIC's is price. */
    final Map<String, Double> rates = new LinkedHashMap<>();

    double price(String group) { return rates.getOrDefault(group, price); }

    /** The user groups the caller asked for that have a rate here, each once in the order asked, or all when none of them has. */
    List<String> groups(JsonArray asked) {
      List<String> l = new ArrayList<>();
      for (JsonElement g : asked)
        if (g.isJsonPrimitive() && rates.containsKey(g.getAsString()) && !l.contains(g.getAsString())) l.add(g.getAsString());
      return l.isEmpty() ? new ArrayList<>(rates.keySet()) : l;
    }
  }

  /** Advance (slot) booking. status: SCHEDULED, ADVANCE_CANCELED, ADVANCE_NOSHOW. */
  static final class Booking {
    String id, user, evseId, connId, wallet, walletProfileId, status = "SCHEDULED", calendarId = "";
    Instant start, end, created, cancelledAt;
    double fee, refund;
    JsonObject est = new JsonObject();
  }

  /** Charging session. phase: 0 requested, 1 charging, 2 stopped (gun removal pending), 3 completed. */
  static final class Session {
    String id, user, evseId, connId, wallet, walletProfileId, basis, invoice = "", payment = "PENDING", group = UG, profile = "";
    double target, kwh, excl, incl, paid, estAmount;
    int minutes, phase;
    boolean rated;
    Instant start, end;
    JsonObject est = new JsonObject();
  }

  static final class Order { String id, user, wallet, route; double amount; boolean credited, paid; int failures; Instant at; }

  static final class Otp { String code; Instant exp; int fails; }

  final SecureRandom rnd = new SecureRandom();
  private int seq = 1000;
  String appVersion = System.getProperty("standin.appVersion", "4.4.5");
  boolean forceUpdate = Boolean.getBoolean("standin.forceUpdate");
  int policyVersion = 1;
  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, Otp> otps = new HashMap<>();
  final Map<String, JsonObject> outbox = new LinkedHashMap<>();
  final Map<String, String> paytmStates = new HashMap<>();
  /** Mobile numbers verified by OTP for sign-up -> the token that verification issued (the new user's session). */
  final Map<String, String> verifiedMobiles = new HashMap<>();
  final List<JsonObject> mails = new ArrayList<>();
  final Map<String, Station> stations = new LinkedHashMap<>();
  final Map<String, Booking> bookings = new LinkedHashMap<>();
  final Map<String, Session> sessions = new LinkedHashMap<>();
  final Map<String, Order> orders = new HashMap<>();

  Data() { seed(); }

  String nextId(String prefix) { return prefix + (++seq); }

  String token() { return "AT" + Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()); }

  // ---- users, auth

  User find(String idOrMobileOrEmail) {
    if (idOrMobileOrEmail == null || idOrMobileOrEmail.isBlank()) return null;
    User u = users.get(idOrMobileOrEmail);
    if (u != null) return u;
    for (User x : users.values())
      if (idOrMobileOrEmail.equals(x.mobile) || idOrMobileOrEmail.equalsIgnoreCase(x.email)) return x;
    return null;
  }

  /** Token from "Authorization: Bearer <t>" or an "accesstoken" header, if the caller sent one. */
  static String headerToken(Req r) {
    String a = r.header("Authorization"), t = r.header("accesstoken");
    if (t == null && a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) t = a.substring(7);
    return t == null || t.isBlank() ? null : t.trim();
  }

  /**
  * Authenticated call: the body's user id (userid/userId, as the app fills it from the session) must
  * name a known, active user. The app's auth header is not defined (AuthInterceptor is missing), so a
  * token is only checked when a header carries one. Refusal: 401, which the app treats as session expiry.
  */
  User auth(Req r) {
    User u = find(r.s("userid", "userId", "userID"));
    String t = headerToken(r);
    if (u == null && t != null) for (User x : users.values()) if (t.equals(x.token)) u = x;
    if (u == null) throw fail("401", "Your session has expired. Please log in again.");
    if (t != null && !t.equals(u.token)) throw fail("401", "Your session has expired. Please log in again.");
    if (!u.active) throw fail("401", "Your account is not active. Verify your mobile number to continue.");
    return u;
  }

  Wallet wallet(User u, String id) {
    Wallet w = u.wallets.get(id == null || id.isBlank() ? u.defWallet : id);
    if (w == null)
      for (Wallet x : u.wallets.values()) if (x.id.equalsIgnoreCase(id)) w = x;
    if (w == null) throw fail("1005", "No such payment method is linked: " + id);
    return w;
  }

  void credit(Wallet w, double amt, String type, Instant at) {
    w.balance = r2(w.balance + amt);
    w.txns.add(new Txn(at, type, r2(amt), w.balance, nextId("INV")));
  }

  void debit(Wallet w, double amt, String type, Instant at) {
    w.balance = r2(w.balance - amt);
    w.txns.add(new Txn(at, type, r2(amt), w.balance, nextId("INV")));
  }

  void notify(User u, String title, String msg, String page, JsonObject dataMap) {
    u.notes.add(0, o("id", nextId("NTF"), "userId", u.id, "notificationMessage", msg, "readReceipt", false,
        "createdDate", T.format(Instant.now()), "title", title, "page", page, "dataMap", dataMap, "imageUrl", ""));
  }

  void mail(String to, String from, String subject, String body) {
    mails.add(o("to", to, "from", from, "subject", subject, "body", body, "sentAt", T.format(Instant.now())));
  }

  /** The user groups a request asks for: its userGroupList, or when it names none, those of the requesting profile (public without one). */
  JsonArray groupsAsked(Req r) {
    JsonArray asked = r.list("userGroupList");
    User u = find(r.s("userid", "userId"));
    JsonObject p = asked.isEmpty() && u != null ? AccountServices.profileById(u, r.s("profileid", "profileId")) : new JsonObject();
    if (p.has("userGroupIdList")) asked = p.getAsJsonArray("userGroupIdList");
    return asked.isEmpty() ? a(UG) : asked;
  }

  // ---- OTP + SMS outbox

  void sendOtp(String purpose, String to, int digits) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < digits; i++) sb.append(rnd.nextInt(10));
    Otp otp = new Otp();
    otp.code = sb.toString();
    otp.exp = Instant.now().plus(Duration.ofMinutes(10));
    otps.put(purpose + "|" + to, otp);
    outbox.put(to, o("to", to, "otp", otp.code, "purpose", purpose, "sentAt", T.format(Instant.now()),
        "text", otp.code + " is your EV app OTP. It is valid for 10 minutes."));
  }

  /** Refusal 9901 for a wrong or expired OTP; three wrong tries void it. */
  void checkOtp(String purpose, String to, String code) { checkOtp(purpose, to, code, "9901"); }

  /** As above; a wrong code is refused with wrongCodeStatus (the code that service uses for it). */
  void checkOtp(String purpose, String to, String code, String wrongCodeStatus) {
    Otp otp = otps.get(purpose + "|" + to);
    if (otp == null || otp.exp.isBefore(Instant.now()))
      throw fail("9901", "The OTP has expired. Please request a new OTP.");
    if (!otp.code.equals(code)) {
      if (++otp.fails >= 3) otps.remove(purpose + "|" + to);
      throw fail(wrongCodeStatus, "Invalid OTP. Please enter the OTP sent to your mobile number.");
    }
    otps.remove(purpose + "|" + to);
  }

  // ---- stations, pricing

  Station station(String code) {
    Station s = stations.get(code);
    if (s == null) throw fail("9950", "Charging station not found: " + code);
    return s;
  }

  Conn conn(String evseId, String connId) {
    for (Station s : stations.values())
      for (Evse e : s.evses)
        if (e.code.equals(evseId))
          for (Conn c : e.conns) if (c.code.equals(connId)) return c;
    throw fail("9906", "Unable to access connector " + connId + " of charger " + evseId + ".");
  }

  Session activeOn(Conn c) {
    for (Session s : sessions.values())
      if (s.phase < 3 && s.evseId.equals(c.evse.code) && s.connId.equals(c.code)) return s;
    return null;
  }

  String status(Conn c) { return activeOn(c) != null ? "CHARGING" : "AVAILABLE"; }

  /** Tax split of an amount before tax: intra-state (Karnataka) CGST+SGST, else IGST; as percentages or amounts. */
  static List<JsonObject> taxes(double excl, String state, boolean percent) {
    boolean intra = state == null || state.isBlank() || "Karnataka".equalsIgnoreCase(state);
    Object half = percent ? (Object) 9 : m(r2(excl * TAX / 2)), full = percent ? (Object) 18 : m(r2(excl * TAX));
    return intra ? List.of(o("taxType", "CGST", "taxValue", half), o("taxType", "SGST", "taxValue", half))
        : List.of(o("taxType", "IGST", "taxValue", full));
  }

  /**
  * Energy a request asks for, from the first of kWh / amount (incl. GST) / duration (minutes) / SoC (%)
  * that is above zero, or from estimatedBased when it names one, at the rate of the given user group. Returns {kwh, basisIndex}.
  */
  static double[] plan(Conn c, String group, double kwh, double amount, double minutes, double soc, String basis) {
    double[] v = {kwh, amount, minutes, soc};
    int i = switch (basis == null ? "" : basis.toLowerCase()) {
      case "kwh", "unit", "units", "energy" -> 0;
      case "amount", "price" -> 1;
      case "duration", "time" -> 2;
      case "soc" -> 3;
      default -> -1;
    };
    if (i < 0 || v[i] <= 0) for (i = 0; i < 4 && v[i] <= 0; i++) { }
    if (i == 4) throw fail("9950", "Enter the units (kWh), amount, time or SoC to charge.");
    double e = switch (i) {
      case 0 -> kwh;
      case 1 -> c.price(group) > 0 ? amount / (c.price(group) * (1 + TAX)) : c.kw * 8;
      case 2 -> c.kw * minutes / 60;
      default -> Math.min(100, soc) / 100 * BATTERY_KWH;
    };
    return new double[]{r2(Math.max(0.01, e)), i};
  }

  static final String[] BASIS = {"kwh", "amount", "duration", "soc"};

  /** Stops a session: prices the energy, debits the wallet, records any shortfall as a pending payment. */
  void finish(Session s) {
    if (s.phase >= 2) return;
    Conn c = conn(s.evseId, s.connId);
    User u = users.get(s.user);
    s.end = s.start.plus(Duration.ofSeconds((long) (s.minutes * 60)));
    s.excl = r2(s.kwh * c.price(s.group));
    s.incl = r2(s.excl * (1 + TAX));
    s.phase = 2;
    s.invoice = nextId("INVC");
    Wallet w = u.wallets.getOrDefault(s.wallet, u.wallets.get(OWN));
    double pay = r2(Math.min(Math.max(w.balance, 0), s.incl));
    Instant now = Instant.now();
    if (pay > 0) debit(w, pay, "CAPTURE", s.end.isAfter(now) ? now : s.end);
    s.paid = pay;
    s.payment = pay + 0.005 >= s.incl ? "PAID" : "PENDING";
    if (!"PAID".equals(s.payment)) {
      Pending p = new Pending();
      p.bookingId = s.id;
      p.wallet = w.id;
      p.amount = r2(s.incl - pay);
      p.at = s.end.isAfter(now) ? now : s.end;
      u.pending.add(p);
    }
    notify(u, "Charging completed", String.format("Your session %s at %s delivered %.2f kWh for Rs %s.", s.id,
        c.evse.st.name, s.kwh, m(s.incl)), "ChargingSummary", o("connectorId", c.code, "evseId", c.evse.code, "page", "ChargingSummary", "userGroupList", UG));
  }

  /** Advance bookings whose slot has passed unused become ADVANCE_NOSHOW. */
  void sweep() {
    Instant now = Instant.now();
    for (Booking b : bookings.values()) if ("SCHEDULED".equals(b.status) && b.end.isBefore(now)) b.status = "ADVANCE_NOSHOW";
  }

  // ---- seed

  private void station(String code, String name, String address, String area, String pin, double lat, double lng,
            String phone, List<String> amenities, Object[][] evses) {
    Station s = new Station();
    s.code = code; s.name = name; s.address = address; s.area = area; s.pin = pin;
    s.city = PINCODES.get(pin)[0]; s.state = PINCODES.get(pin)[1]; s.lat = lat; s.lng = lng; s.phone = phone;
    s.amenities = amenities;
    for (Object[] ev : evses) {
      Evse e = new Evse();
      e.code = (String) ev[0]; e.name = (String) ev[1]; e.st = s;
      for (int i = 2; i < ev.length; i += 4) {
        Conn c = new Conn();
        c.code = String.valueOf(e.conns.size() + 1); c.standard = (String) ev[i]; c.power = (String) ev[i + 1];
        c.kw = (Double) ev[i + 2]; c.price = (Double) ev[i + 3]; c.evse = e;
        c.rates.put(UG, c.price);
        e.conns.add(c);
      }
      s.evses.add(e);
    }
    stations.put(code, s);
  }

  User newUser(String mobile, String name, String email, String password, String pin) {
    User u = new User();
    u.id = mobile; u.mobile = mobile; u.name = name; u.email = email; u.password = password;
    String[] cs = PINCODES.get(pin);
    if (cs != null) { u.pin = pin; u.city = cs[0]; u.state = cs[1]; }
    u.policy = policyVersion;
    u.wallets.put(OWN, new Wallet(OWN));
    users.put(u.id, u);
    return u;
  }

  private void seed() {
    String ccs = "Type 2 CCS Combo 2", t2 = "Type 2", bac = "IEC 60309", gbt = "Bharat DC001 GB/T 20234.3";
    station("LOC1001", "MG Road Fast Charging Hub", "12 MG Road", "MG Road", "560001", 12.9756, 77.6050, "08040001001",
        List.of("Parking", "Restroom", "Cafe"), new Object[][]{
            {"EVSE1001A", "DC Fast Charger A", ccs, "DC", 50.0, 18.0, "CHAdeMO", "DC", 50.0, 18.0},
            {"EVSE1001B", "AC Charger B", t2, "AC", 22.0, 12.0}});
    station("LOC1002", "Cubbon Park EV Point", "Kasturba Road", "Cubbon Park", "560001", 12.9763, 77.5929, "08040001002",
        List.of("Parking", "Wifi"), new Object[][]{{"EVSE1002A", "AC Charger A", t2, "AC", 7.4, 10.0, bac, "AC", 3.3, 8.0}});
    conn("EVSE1002A", "1").rates.put(UG_CORP, 8.5);
    station("LOC1003", "Lalbagh West Gate Chargers", "Lalbagh Fort Road", "Basavanagudi", "560004", 12.9507, 77.5848, "08040001003",
        List.of("Parking", "Restroom"), new Object[][]{{"EVSE1003A", "DC Charger A", gbt, "DC", 30.0, 15.0},
            {"EVSE1003B", "DC Fast Charger B", ccs, "DC", 60.0, 20.0}});
    station("LOC1004", "Koramangala Community Charger", "80 Feet Road", "Koramangala", "560034", 12.9352, 77.6245, "08040001004",
        List.of("Parking"), new Object[][]{{"EVSE1004A", "Free AC Charger", bac, "AC", 3.3, 0.0}});

    User u = newUser("9876543210", "Demo User", "demo.user@example.com", "Demo@1234", "560001");
    u.active = true; u.emailVerified = true;
    Instant now = Instant.now();
    credit(u.wallets.get(OWN), 1000, "ADD_MONEY", now.minus(Duration.ofDays(20)));
    u.vehicles.add(o("vehicalRegistrationNumber", "KA01AB1234", "instanceId", nextId("VEH"), "model", "Nexon EV",
        "vin", "MAT612345NEV00001", "make", "Tata", "image", "",
        "connectors", a(o("connectorId", ccs, "type", "DC"), o("connectorId", t2, "type", "AC"))));
    // kept as the app stores a picked place: address|place id|lat|lng (search shortcuts and the list read it so)
    u.places.add(o("attrName", "Home", "locationTye", 1, "userAttrValue", "MG Road, Bengaluru|ChIJbU60yXAWrjsR4E9-UejD3_g|12.9716|77.5946",
        "createdOn", T.format(now.minus(Duration.ofDays(20)))));
    u.rfids.add(o("expiryDate", DAY.format(now.plus(Duration.ofDays(700))), "manufactureId", "MF-7781", "rfid", "RFID00012345",
        "status", "ASSIGNED", "organizationName", "", "remark", "", "walletId", "", "profileType", "PUBLIC",
        "profileId", u.profileId(), "estimatedUnit", 0.0));
    notify(u, "Welcome", "Welcome to the EV app, Demo User!", "Home", null);
    // two finished sessions, so that history, usage and station usage have something to show (the first at 23:15,
    // the day's last hour)
    pastSession(u, conn("EVSE1001A", "1"), 12.5, now.atZone(IST).minusDays(9).withHour(23).withMinute(15).toInstant());
    pastSession(u, conn("EVSE1002A", "1"), 6.0, now.minus(Duration.ofDays(2)).minus(Duration.ofHours(5)));

    User c = newUser("9876501234", "Corp User", "corp.user@example.com", "Corp@1234", "560034");
    c.active = true; c.emailVerified = true; c.org = "Acme Logistics Pvt Ltd";
    Wallet cw = new Wallet(CORP);
    cw.profileType = "CORPORATE";
    c.wallets.put(CORP, cw);
    credit(cw, 5000, "SET_CLM", now.minus(Duration.ofDays(5))); // the company sets its credit limit (a type the history shows)

    User h = newUser("9876505678", "Home User", "home.user@example.com", "Home@1234", "560034");
    h.active = true; h.emailVerified = true; h.home = true; h.society = "Green Meadows Residents Association";
    station("LOC2001", "Home Charger", "22 Jyoti Nivas College Road", "Koramangala", "560034", 12.9340, 77.6150, "9876505678",
        List.of(), new Object[][]{{"EVSEH2001", "Home Charger", t2, "AC", 7.4, 0.0}});
    stations.get("LOC2001").owner = h.homeProfileId();
    station("LOC2002", "Green Meadows Society Chargers", "Green Meadows, 5th Block", "Koramangala", "560034", 12.9345, 77.6190,
        "08040002002", List.of("Parking"), new Object[][]{{"EVSES2002A", "Society AC Charger", t2, "AC", 7.4, 10.0}});
    stations.get("LOC2002").owner = h.society;
  }

  private void pastSession(User u, Conn c, double kwh, Instant start) {
    Session s = new Session();
    s.id = nextId("BK"); s.user = u.id; s.evseId = c.evse.code; s.connId = c.code; s.wallet = OWN;
    s.walletProfileId = u.profileId(); s.basis = "kwh"; s.target = kwh; s.kwh = kwh; s.start = start;
    s.minutes = (int) Math.ceil(kwh / c.kw * 60); s.estAmount = r2(kwh * c.price * (1 + TAX));
    sessions.put(s.id, s);
    finish(s);
    s.phase = 3;
    u.notes.remove(0);
  }
}
