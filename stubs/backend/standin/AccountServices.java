package standin;

// STAND-IN, NOT THE REAL BACKEND. Account-side services of the stand-in server: login, OTP, registration,
// passwords, profile, vehicles, preferred locations, notifications, FAQ, mails, app info/version, states,
// feedback, RFID cards and scheduled home sessions. Field names follow the app's entity classes.
//
// OTP replies (RequestOtpResponse/ForgotPasswordResponseEntity/GenerateRFIDotpResponseEntity.otp) carry the
// mask "****": the app only needs a non-empty value to open its OTP screen; the code itself goes to the SMS
// outbox (GET /standin/otp?to=<mobile>), as a real SMS would.
//
// Inferred names (classes missing from the app tree):
//  - EditPreferredLocationRequestEntity (request of EDIT_PREFERRED_LOCATION), built by the app as
//    (locationName, locationAddress, preferredLocationId, "PUBLIC", userId): read here as
//    preferredLocationType, preferredLocationValue, preferredLocationId, profileType, userid;
//    preferredLocationId names the stored location by its attrName (PreferredLocation has no id field).
//  - app.version.CheckVersionRequest: {"versionCode"} (SplashViewModel: new CheckVersionRequest(versionCode));
//    also accepted as appVersion / app_version. The version is not needed to answer.
//  - app.version.AppVersionInfo (read via getStatusList(), getVersion(), isForceUpdate()):
//    {"statusList", "version", "isForceUpdate"}.
//  - MakeModelResponseEntity (read via getStatusList(), getMakeModelList() -> List<MakeAndModel>):
//    {"statusList", "makeModelList": [{"make": [Make]}]}.
//  - ResponseEntity (read via getStatusList() -> StatusEntity): {"statusList"} only.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Pattern;

import static standin.Data.*;
import static standin.J.*;

final class AccountServices {
  private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"),
      GSTIN = Pattern.compile("^\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]$"),
      PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^A-Za-z0-9]).{8,20}$");
  private static final String PW_RULES = "Password must be 8-20 characters with an upper-case letter, a lower-case letter, a digit and a special character.";
  private static final List<String> STATES = List.of("Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam",
      "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Goa", "Gujarat", "Haryana",
      "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Ladakh", "Lakshadweep", "Madhya Pradesh",
      "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Sikkim",
      "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal");
  /** category (what the FAQ screen sends in profileid), question, answer. */
  private static final String[][] FAQ = {{"GENERAL", "How do I start charging?", "Scan the charger's QR code or pick a connector, choose units, amount or time, and tap Start."},
      {"GENERAL", "How is the price calculated?", "Energy (kWh) times the connector's tariff, plus 18% GST."},
      {"GENERAL", "Can I book a slot in advance?", "Yes: open a station, pick a connector and book a session. A booking fee applies."},
      {"PUBLIC", "How do I add money?", "Open Payment methods and tap Add money."},
      {"PUBLIC", "What if my wallet runs short?", "The shortfall becomes a pending payment to clear before the next session."},
      {"HOME", "How do I schedule home charging?", "Open Scheduled sessions and add a start time, duration and days."},
      {"CORPORATE", "Who pays for corporate charging?", "Your organization's wallet, within its limits."},
      {"OTHER", "How do I contact support?", "Use Write to us on the Help screen or call customer care."}};
  private static final String[] FEEDBACK = {"Charger was not working", "Connector was damaged", "Station was hard to find",
      "Charging was slow", "Billing was not clear", "App was hard to use", "Others"};

  private final Data d;
  private final StandInBackend srv;

  AccountServices(StandInBackend srv) { this.srv = srv; this.d = srv.data; }

  void register(Map<String, Function<Req, JsonObject>> m) {
    m.put("AUTHENTICATE_USER", this::login);
    m.put("USER_LOGOUT", r -> { d.auth(r).token = ""; return ok(); });
    m.put("INITIAL_RESENT_OTP", this::requestOtp);
    m.put("INITIAL_OTP_VERIFICATION", this::verifyOtp);
    m.put("FORGOT_PASSWORD", this::forgotPassword);
    m.put("UPDATE_USER_PASSWORD", this::updatePassword);
    m.put("RESET_USER_PASSWORD", this::resetPassword);
    m.put("CREATE_CUSTOMER_AND_SUBSCRIPTION", this::registerUser);
    m.put("GET_CITY_AND_STATE_DETAILS", this::cityAndState);
    m.put("FATCH_ALL_STATE", r -> ok("state", STATES));
    m.put("FETCH_MAKE_MODEL", this::makeModel);
    m.put("ADD_VEHICLE_DETAILS", r -> { vehicle(d.auth(r), r, null); return ok(); });
    m.put("EDIT_VEHICLE_DETAILS", this::editVehicle);
    m.put("DELETE_VEHICLE_DETAILS", r -> { User u = d.auth(r); u.vehicles.remove(vehicleById(u, r.s("instanceId"))); return ok(); });
    m.put("FETCH_VEHICLE_DETAILS", r -> ok("vehicleList", d.auth(r).vehicles));
    m.put("FETCH_FILTER_VEHICLE_DETAILS", r -> ok("vehicleList", d.auth(r).vehicles));
    m.put("ADD_PREFERRED_LOCATION", this::addPlace);
    m.put("EDIT_PREFERRED_LOCATION", this::editPlace);
    m.put("DELETE_PREFERRED_LOCATION", this::deletePlace);
    m.put("FETCH_PREFERRED_LOCATION", r -> ok("preferredLocationList", d.auth(r).places));
    m.put("FETCH_ALL_PUSH_NOTIFICATION", r -> {
      User u = d.auth(r);
      if (u.notes.isEmpty()) throw fail("8099", "You have no notifications.");
      return ok("notificationDetails", u.notes);
    });
    m.put("CLEAR_PUSH_NOTIFICATION", r -> { User u = d.auth(r); u.notes.removeIf(n -> selected(r, n)); return ok(); });
    m.put("UPDATE_PUSH_NOTIFICATION_STATUS", r -> {
      User u = d.auth(r);
      u.notes.stream().filter(n -> selected(r, n)).forEach(n -> n.addProperty("readReceipt", true));
      return ok();
    });
    m.put("GET_ALL_USER_PROFILES", r -> ok("profileList", profiles(d.auth(r))));
    m.put("FETCH_USER_PROFILE", r -> {
      User u = d.auth(r);
      return ok("userDetails", userDetails(u, str(profileById(u, r.s("profileid", "profileId")), "organizationName")));
    });
    m.put("UPDATE_PROFILE", this::updateProfile);
    m.put("RESENT_VERIFICATION_EMAIL", this::verifyEmail);
    m.put("GET_APP_INFO", r -> {
      User u = d.find(r.s("userid", "userId"));
      return ok("callCenterNo", "18001234567", "supportEmail", "support@evapp.example",
          "isPolicyUpdated", u != null && u.policy < d.policyVersion ? "N" : "Y"); // "N": the user has not accepted the current policy (Home then asks)
    });
    m.put("UPDATE_PRIVACY_POLICY", r -> { d.auth(r).policy = d.policyVersion; return ok(); });
    m.put("CHECK_ANDROID_APP_UPGRADE_REQUIRED", r -> ok("version", d.appVersion, "isForceUpdate", d.forceUpdate));
    m.put("FETCH_FAQ_LIST", this::faq);
    m.put("SEND_MAIL", r -> { User u = d.auth(r); return supportMail(u.email, "Support request from " + u.name + " (" + u.mobile + ")", r); });
    m.put("SEND_MAIL_GUEST", r -> supportMail(r.s("email"), "Support request from a guest user", r));
    m.put("GET_ALL_FEEDBACK", r -> {
      List<JsonObject> l = new ArrayList<>();
      for (int i = 0; i < FEEDBACK.length; i++)
        l.add(o("effectiveFromDate", "2024-01-01", "id", i + 1, "question", FEEDBACK[i], "questionNumber", i + 1, "isChecked", false));
      return ok("feedBackList", l);
    });
    m.put("SUBMIT_FEEDBACK", this::submitFeedback);
    m.put("CHECK_RATING", this::checkRating);
    m.put("GET_RFID_LIST", r -> {
      User u = d.auth(r);
      if (u.rfids.isEmpty()) throw fail("1000", "No RFID card is linked to this profile.");
      return ok("response", a(o("rfidDetails", u.rfids)));
    });
    m.put("GET_RFID_CHARGING_ELIGIBILITY", r -> {
      User u = d.auth(r);
      JsonObject c = rfid(u, r.s("rfid"));
      Data.Wallet w = u.wallets.get(str(c, "walletId"));
      return ok("PublicUsage", "ACTIVATED".equals(str(c, "status")) && w != null && w.balance > 0 ? "Y" : "N");
    });
    m.put("BLOCK_UNBLOCK_RFID_CARD", this::blockRfid);
    m.put("GENERATE_RFID_ACTIVATION_OTP", r -> { d.sendOtp("RFID", d.auth(r).mobile, 4); return ok("otp", MASK); });
    m.put("RFID_OTP_VARIFICATION", r -> {
      User u = d.auth(r);
      JsonObject c = rfid(u, r.s("rfid"));
      d.checkOtp("RFID", u.mobile, r.s("otp"));
      c.addProperty("status", "ACTIVATED");
      c.addProperty("walletId", d.wallet(u, r.s("walletId")).id);
      return ok();
    });
    m.put("GET_ALL_PUBLIC_PAYMENT_METHOD", r -> {
      User u = d.auth(r);
      return ok("payment_Methods", new ArrayList<>(u.wallets.keySet()), "profileId", u.profileId(), "userId", u.id);
    });
    m.put("UPDATE_RFID_WALLETID", r -> {
      User u = d.auth(r);
      JsonObject c = rfid(u, r.s("rfid"));
      c.addProperty("walletId", d.wallet(u, r.s("walletId")).id);
      if (r.d("estimatedUnit") > 0) c.addProperty("estimatedUnit", r.d("estimatedUnit"));
      return ok();
    });
    m.put("VIEW_HOME_SCHEDULED_SESSION", r -> ok("sessionDetails", d.auth(r).schedules));
    m.put("ADD_HOME_SCHEDULED_SESSION", r -> {
      JsonObject s = schedule(d.auth(r), r, null);
      return ok("sessionDetails", a(s), "scheduledSessionId", str(s, "scheduledSessionId"));
    });
    m.put("UPDATE_HOME_SCHEDULED_SESSION", r -> { User u = d.auth(r); schedule(u, r, scheduleById(u, r)); return ok(); });
    m.put("DELETE_HOME_SCHEDULED_SESSION", r -> { User u = d.auth(r); u.schedules.remove(scheduleById(u, r)); return ok(); });
  }

  // ---- login, OTP, registration, passwords

  /** 449 = wrong user id or password (the login screen's inline error); inactive users get userstatus INACTIVE. */
  private JsonObject login(Req r) {
    User u = d.find(r.s("userid"));
    if (u == null || !u.password.equals(r.s("password"))) throw fail("449", "Invalid user id or password.");
    if (u.active) u.token = d.token();
    return ok("accesstoken", u.active ? u.token : "", "userType", "CUSTOMER", "userid", u.id,
        "userstatus", u.active ? "ACTIVE" : "INACTIVE", "isAnchorUser", "N");
  }

  /** Sign-up or inactive-user OTP; a re-send during a forgot-password flow re-sends that OTP. 7771 = already registered. */
  private JsonObject requestOtp(Req r) {
    String to = r.s("userid", "mobilenumber");
    User u = d.find(to);
    if (u == null && !to.matches("\\d{10}")) throw fail("9950", "Please enter a valid 10-digit mobile number.");
    String purpose = "REG";
    if (u != null && u.active) {
      if (!d.otps.containsKey("FORGOT|" + u.mobile)) throw fail("7771", "This mobile number is already registered. Please log in.");
      purpose = "FORGOT";
    }
    d.sendOtp(purpose, u != null ? u.mobile : to, 4);
    return ok("otp", MASK);
  }

  private JsonObject verifyOtp(Req r) {
    String to = r.s("userid", "mobilenumber");
    User u = d.find(to);
    String key = u != null ? u.mobile : to;
    String purpose = d.otps.containsKey("REG|" + key) ? "REG" : "FORGOT";
    d.checkOtp(purpose, key, r.s("otp"));
    String token = d.token();
    if (u != null) { u.active = true; u.token = token; if (purpose.equals("FORGOT")) u.otpOkAt = Instant.now(); }
    else d.verifiedMobiles.put(key, token);
    return ok("accesstoken", token, "userid", u != null ? u.id : key, "verificationstatus", "VERIFIED");
  }

  private JsonObject forgotPassword(Req r) {
    User u = d.find(r.s("userid"));
    if (u == null) throw fail("9900", "This user id is not registered with us.");
    d.sendOtp("FORGOT", u.mobile, 4);
    return ok("otp", MASK);
  }

  private static void checkPassword(String pw) { if (!PASSWORD.matcher(pw).matches()) throw fail("9950", PW_RULES); }

  /** New password after a forgot-password OTP was verified (allowed for 15 minutes after that). */
  private JsonObject updatePassword(Req r) {
    User u = d.find(r.s("userid"));
    if (u == null) throw fail("9900", "This user id is not registered with us.");
    if (u.otpOkAt == null || u.otpOkAt.isBefore(Instant.now().minus(Duration.ofMinutes(15))))
      throw fail("9950", "Please verify the OTP sent to your mobile number first.");
    String pw = r.s("password");
    checkPassword(pw);
    if (pw.equals(u.password)) throw fail("9950", "The new password must differ from the current one.");
    u.password = pw;
    u.otpOkAt = null;
    return ok();
  }

  private JsonObject resetPassword(Req r) {
    User u = d.auth(r);
    if (!u.password.equals(r.s("password"))) throw fail("9950", "The current password is incorrect.");
    String pw = r.s("newPassword");
    checkPassword(pw);
    if (pw.equals(u.password)) throw fail("9950", "The new password must differ from the current one.");
    u.password = pw;
    return ok();
  }

  /** Registration errors come back as a status list: 7771 password, 7773 e-mail, 7772 pincode, 1000 GSTIN. */
  private JsonObject registerUser(Req r) {
    String mobile = r.s("mobilenumber", "mobileNumber", "userid");
    if (!mobile.matches("\\d{10}")) throw fail("9950", "Please enter a valid 10-digit mobile number.");
    User old = d.find(mobile);
    if (old != null && old.active) throw fail("9950", "This mobile number is already registered. Please log in.");
    String name = r.s("name"), email = r.s("email"), pw = r.s("password"), pin = r.s("pinCode"), gst = r.s("gstinNumber");
    if (name.isEmpty()) throw fail("9950", "Please enter your name.");
    List<JsonObject> errs = new ArrayList<>();
    if (!PASSWORD.matcher(pw).matches()) errs.add(status("7771", "FAILURE", PW_RULES));
    User other = d.find(email);
    if (!EMAIL.matcher(email).matches()) errs.add(status("7773", "FAILURE", "Please enter a valid e-mail id."));
    else if (other != null && other != old) errs.add(status("7773", "FAILURE", "This e-mail id is already registered."));
    if (!pin.isEmpty() && !PINCODES.containsKey(pin)) errs.add(status("7772", "FAILURE", "Please enter a valid pincode."));
    if (!gst.isEmpty() && !GSTIN.matcher(gst.toUpperCase()).matches()) errs.add(status("1000", "FAILURE", "Please enter a valid GSTIN."));
    if (!errs.isEmpty()) return o("statusList", errs, "otp", "");
    if (old != null) d.users.remove(old.id);
    User u = d.newUser(mobile, name, email, pw, pin);
    if (u.state.isEmpty()) { u.state = r.s("stateName"); u.city = r.s("cityName"); }
    u.gstin = gst.toUpperCase();
    String verified = d.verifiedMobiles.remove(mobile);
    u.active = verified != null;
    if (u.active) u.token = verified; // the app keeps the verification token as the new user's session
    d.mail(u.email, "noreply@evapp.example", "Verify your e-mail id", "Open " + verifyLink(u) + " to verify your e-mail id.");
    d.notify(u, "Welcome", "Welcome to the EV app, " + name + "!", "Home", null);
    return ok("otp", "");
  }

  private String verifyLink(User u) {
    return srv.baseUrl() + "standin/verify-email?user=" + u.id + "&email=" + java.net.URLEncoder.encode(u.email, java.nio.charset.StandardCharsets.UTF_8);
  }

  private JsonObject cityAndState(Req r) {
    String pin = r.s("pinCode", "pincode");
    String[] cs = PINCODES.get(pin);
    if (cs == null) throw fail("1000", "Please enter a valid pincode.");
    return ok("address", a(o("address", cs[0] + ", " + cs[1], "addressUserGrpSeq", 1, "buId", "BU01", "city", cs[0],
        "gstNo", "", "installationGroup", null, "opId", "OP01", "pageNo", 0, "pageSize", 1, "pincode", pin,
        "pincodeList", null, "serviceGroup", null, "state", cs[1])));
  }

  // ---- vehicles

  /** make:model=connector standards|...;... (C CCS-2, T Type 2, H CHAdeMO, B Bharat AC001) */
  private static final String MAKES = "Tata:Nexon EV=CT|Tigor EV=CT|Tiago EV=CB;MG:ZS EV=CT|Comet EV=T;Hyundai:Kona Electric=CT|Ioniq 5=CT;"
      + "Mahindra:XUV400=CT|e2o Plus=B;Nissan:Leaf=HT";

  private JsonObject makeModel(Req r) {
    List<JsonObject> makes = new ArrayList<>();
    for (String mk : MAKES.split(";")) {
      List<JsonObject> models = new ArrayList<>();
      for (String md : mk.split(":")[1].split("\\|")) {
        List<JsonObject> cs = new ArrayList<>();
        for (char ch : md.split("=")[1].toCharArray()) {
          String st = switch (ch) { case 'C' -> "Type 2 CCS Combo 2"; case 'T' -> "Type 2"; case 'H' -> "CHAdeMO"; default -> "Bharat AC001"; };
          cs.add(o("connectorId", st, "type", ch == 'C' || ch == 'H' ? "DC" : "AC", "connectorStandard", st));
        }
        models.add(o("value", md.split("=")[0], "connectors", cs, "id", (makes.size() + 1) + "-" + (models.size() + 1)));
      }
      makes.add(o("value", mk.split(":")[0], "models", models, "id", makes.size() + 1));
    }
    return ok("makeModelList", a(o("make", makes)));
  }

  private static JsonObject vehicleById(User u, String id) { return pick(u.vehicles, "instanceId", id, "9950", "Vehicle"); }

  private JsonObject vehicle(User u, Req r, JsonObject v) {
    String make = r.s("make"), model = r.s("model"), reg = r.s("vehicalRegistrationNumber").toUpperCase();
    if (make.isEmpty() || model.isEmpty()) throw fail("9950", "Please select the make and model of your vehicle.");
    if (r.list("connectors").isEmpty()) throw fail("9950", "Please select the connector type of your vehicle.");
    for (JsonObject x : u.vehicles)
      if (x != v && !reg.isEmpty() && reg.equalsIgnoreCase(str(x, "vehicalRegistrationNumber")))
        throw fail("9950", "A vehicle with registration number " + reg + " is already added.");
    if (v == null) { v = o("instanceId", d.nextId("VEH"), "image", ""); u.vehicles.add(v); }
    v.addProperty("make", make); v.addProperty("model", model); v.addProperty("vehicalRegistrationNumber", reg);
    v.addProperty("vin", r.s("vin"));
    v.add("connectors", r.list("connectors").deepCopy());
    return v;
  }

  private JsonObject editVehicle(Req r) {
    User u = d.auth(r);
    JsonObject v = vehicle(u, r, vehicleById(u, r.s("instanceId")));
    StringBuilder cs = new StringBuilder();
    for (JsonElement c : v.getAsJsonArray("connectors"))
      cs.append(cs.length() > 0 ? "," : "").append(c.isJsonObject() ? str(c.getAsJsonObject(), "connectorId") : c.toString());
    return ok("make", str(v, "make"), "model", str(v, "model"), "connectors", cs.toString(), "vehicalRegistrationNumber",
        str(v, "vehicalRegistrationNumber"), "vin", str(v, "vin"), "userid", u.id, "instanceId", str(v, "instanceId"));
  }

  // ---- preferred locations

  private static int placeType(String name) {
    String n = name.toLowerCase();
    return n.contains("home") ? 1 : n.contains("office") || n.contains("work") ? 2 : 3;
  }

  private JsonObject place(User u, String name) {
    for (JsonObject p : u.places) if (str(p, "attrName").equalsIgnoreCase(name)) return p;
    return null;
  }

  private JsonObject addPlace(Req r) {
    User u = d.auth(r);
    String name = r.s("preferredLocationType"), value = r.s("preferredLocationValue");
    if (name.isEmpty() || value.isEmpty()) throw fail("9950", "Please enter the location name and address.");
    if (place(u, name) != null) throw fail("9950", "A preferred location named " + name + " already exists.");
    u.places.add(o("attrName", name, "locationTye", placeType(name), "userAttrValue", value, "createdOn", T.format(Instant.now())));
    return ok();
  }

  private JsonObject editPlace(Req r) {
    User u = d.auth(r);
    String id = r.s("preferredLocationId"), name = r.s("preferredLocationType", "locationName"),
        value = r.s("preferredLocationValue", "locationAddress");
    JsonObject p = place(u, id.isEmpty() ? name : id);
    if (p == null) throw fail("9950", "Preferred location not found: " + (id.isEmpty() ? name : id));
    JsonObject clash = place(u, name);
    if (clash != null && clash != p) throw fail("9950", "A preferred location named " + name + " already exists.");
    if (!name.isEmpty()) { p.addProperty("attrName", name); p.addProperty("locationTye", placeType(name)); }
    if (!value.isEmpty()) p.addProperty("userAttrValue", value);
    return ok();
  }

  private JsonObject deletePlace(Req r) {
    User u = d.auth(r);
    JsonObject p = place(u, r.s("preferredLocationType"));
    if (p == null) throw fail("9950", "Preferred location not found: " + r.s("preferredLocationType"));
    u.places.remove(p);
    return ok("userid", u.id, "verificationstatus", "DELETED");
  }

  /** Notifications named in listOfIDs, or all when the list is empty. */
  private static boolean selected(Req r, JsonObject n) {
    if (r.list("listOfIDs").isEmpty()) return true;
    for (JsonElement e : r.list("listOfIDs")) if (e.isJsonPrimitive() && e.getAsString().equals(str(n, "id"))) return true;
    return false;
  }

  // ---- profile

  static JsonObject profile(User u) {
    return o("accountID", "ACC" + u.id, "customerID", "CUS" + u.id, "endUserIdentifier", u.mobile, "isDefault", "Y",
        "profileId", u.profileId(), "subscriberID", "SUB" + u.id, "userID", u.id, "profileType", "PUBLIC",
        "organizationName", "", "badgeDetails", a(), "userGroupIdList", a(UG), "userStatus", u.active ? "ACTIVE" : "INACTIVE");
  }

  /** The user's CORPORATE profile: its own id and organisation, not the default one. */
  static JsonObject corporate(User u) {
    JsonObject p = profile(u);
    p.addProperty("profileId", u.corpProfileId());
    p.addProperty("profileType", "CORPORATE");
    p.addProperty("organizationName", u.org);
    p.addProperty("isDefault", "N");
    p.add("userGroupIdList", a("UG_CORPORATE"));
    return p;
  }

  /** The user's profiles: PUBLIC (default), then those of CORPORATE, HOME ("Home") and HOUSING_SOCIETY (the society) it has. */
  static JsonArray profiles(User u) {
    JsonArray l = a(profile(u));
    if (!u.org.isEmpty()) l.add(corporate(u));
    String[][] own = {{u.home ? u.homeProfileId() : "", "HOME", "Home"}, {u.society.isEmpty() ? "" : u.societyProfileId(), "HOUSING_SOCIETY", u.society}};
    for (String[] x : own) {
      if (x[0].isEmpty()) continue;
      JsonObject p = profile(u);
      p.addProperty("profileId", x[0]);
      p.addProperty("profileType", x[1]);
      p.addProperty("organizationName", x[2]);
      p.addProperty("isDefault", "N");
      l.add(p);
    }
    return l;
  }

  /** The user's profile with that id, as GET_ALL_USER_PROFILES lists it; an empty object when it is none of them. */
  static JsonObject profileById(User u, String id) {
    for (JsonElement p : profiles(u)) if (str(p.getAsJsonObject(), "profileId").equals(id)) return p.getAsJsonObject();
    return new JsonObject();
  }

  /** The user's details as seen from one profile: org is that profile's organisation ("" for PUBLIC). */
  private static JsonObject userDetails(User u, String org) {
    return o("userid", u.id, "email", u.email, "mobilenumber", u.mobile, "name", u.name, "isEmailVerified",
        u.emailVerified ? "Y" : "N", "isDefault", org.isEmpty() ? "Y" : "N", "organizationName", org, "gstinNumber", u.gstin, "stateName", u.state,
        "pinCode", u.pin, "cityName", u.city, "organizationLogo", "");
  }

  /** The app sends the whole record with one field changed. 1000 = bad GSTIN or pincode. */
  private JsonObject updateProfile(Req r) {
    User u = d.auth(r);
    String name = r.s("name"), email = r.s("email"), gst = r.s("gstinNumber").toUpperCase(), pin = r.s("pinCode");
    if (!gst.isEmpty() && !gst.equals(u.gstin) && !GSTIN.matcher(gst).matches()) throw fail("1000", "Please enter a valid GSTIN.");
    if (!pin.isEmpty() && !pin.equals(u.pin) && !PINCODES.containsKey(pin)) throw fail("1000", "Please enter a valid pincode.");
    if (!email.isEmpty() && !email.equalsIgnoreCase(u.email)) {
      if (!EMAIL.matcher(email).matches()) throw fail("9950", "Please enter a valid e-mail id.");
      if (d.find(email) != null) throw fail("9950", "This e-mail id is already registered.");
      u.email = email;
      u.emailVerified = false;
      d.mail(u.email, "noreply@evapp.example", "Verify your e-mail id", "Open " + verifyLink(u) + " to verify your e-mail id.");
    }
    if (!name.isEmpty()) u.name = name;
    if (!gst.isEmpty()) u.gstin = gst;
    if (!pin.isEmpty()) {
      u.pin = pin;
      String[] cs = PINCODES.get(pin);
      u.city = cs != null ? cs[0] : r.s("cityName");
      u.state = cs != null ? cs[1] : r.s("stateName");
    }
    return ok();
  }

  private JsonObject verifyEmail(Req r) {
    User u = d.auth(r);
    if (u.emailVerified) throw fail("9950", "Your e-mail id is already verified.");
    d.mail(u.email, "noreply@evapp.example", "Verify your e-mail id", "Open " + verifyLink(u) + " to verify your e-mail id.");
    return ok();
  }

  private JsonObject faq(Req r) {
    String cat = r.s("profileid").toUpperCase(), type = r.s("profileType").toUpperCase();
    if (cat.isEmpty()) cat = "GENERAL";
    if (cat.equals("PROFILE SPECIFIC")) cat = type.isEmpty() ? "PUBLIC" : type;
    List<JsonObject> l = new ArrayList<>();
    for (String[] f : FAQ)
      if (f[0].equals(cat)) l.add(o("answer", f[2], "effectiveFromDate", "2024-01-01", "id", "FAQ" + (l.size() + 1), "question", f[1], "sortOrder", String.valueOf(l.size() + 1)));
    return ok("faqList", l);
  }

  private JsonObject supportMail(String from, String subject, Req r) {
    String body = r.s("emailBody", "emailContent");
    if (!EMAIL.matcher(from).matches()) throw fail("9950", "Please enter a valid e-mail id.");
    if (body.isEmpty()) throw fail("9950", "Please type your message.");
    d.mail("support@evapp.example", from, subject, body);
    return ok();
  }

  // ---- feedback

  private JsonObject submitFeedback(Req r) {
    User u = d.auth(r);
    int rating = (int) r.d("rating");
    if (rating < 1 || rating > 5) throw fail("9950", "Please give a rating from 1 to 5 stars.");
    Data.Session s = d.sessions.get(r.s("bookingId"));
    if (s != null && s.user.equals(u.id)) s.rated = true;
    u.feedback.add(r.b.deepCopy());
    return ok();
  }

  /** CheckRatingResponseEntity has top-level statusCode/statusDescription (no statusList): both are sent. */
  private JsonObject checkRating(Req r) {
    User u = d.auth(r);
    Data.Session last = null;
    for (Data.Session s : d.sessions.values()) if (s.user.equals(u.id) && s.phase >= 2) last = s;
    JsonObject j = ok("statusCode", "0000", "statusDescription", "Success", "bookingId", last == null ? "" : last.id,
        "evseId", last == null ? "" : last.evseId, "connectorId", last == null ? "" : last.connId,
        "alreadyRated", last == null || last.rated ? "Y" : "N",
        "locationId", last == null ? "" : d.conn(last.evseId, last.connId).evse.st.code, "profileid", u.profileId(), "profileType", "PUBLIC");
    return j;
  }

  // ---- RFID

  private static JsonObject rfid(User u, String id) { return pick(u.rfids, "rfid", id, "9950", "RFID card"); }

  private JsonObject blockRfid(Req r) {
    User u = d.auth(r);
    JsonObject c = rfid(u, r.s("rfid"));
    String want = r.s("rfidStatus").toUpperCase();
    String next = want.contains("UNBLOCK") || want.startsWith("ACTIV") ? "ACTIVATED" : want.contains("BLOCK") ? "BLOCKED" : null;
    if (next == null) throw fail("9950", "Unknown RFID status: " + want);
    if (next.equals(str(c, "status"))) throw fail("9950", "The card is already " + next.toLowerCase() + ".");
    if (next.equals("ACTIVATED") && "ASSIGNED".equals(str(c, "status"))) throw fail("9950", "Activate the card with the OTP first.");
    c.addProperty("status", next);
    c.addProperty("remark", r.s("remark"));
    return ok();
  }

  // ---- scheduled home sessions

  private static JsonObject scheduleById(User u, Req r) { return pick(u.schedules, "scheduledSessionId", r.s("scheduledSessionId"), "1000", "Scheduled session"); }

  /** The app's day keys, "0" (Sunday) to "6" (Saturday); no days means every day. */
  private static Set<String> days(JsonObject s) {
    Set<String> l = new TreeSet<>(List.of("0", "1", "2", "3", "4", "5", "6"));
    if (!s.getAsJsonArray("repeatDays").isEmpty()) { l.clear(); s.getAsJsonArray("repeatDays").forEach(e -> l.add(e.getAsString().toUpperCase())); }
    return l;
  }

  /** Adds (s == null) or updates a schedule; 1001 when it clashes with another enabled one on the connector. */
  private JsonObject schedule(User u, Req r, JsonObject s) {
    JsonObject n = s == null ? o("scheduledSessionId", d.nextId("SCH"), "sourceIdentifier", "APP", "sessionStatus", "Enabled") : s.deepCopy();
    for (String k : new String[]{"duration", "startTime", "repeatType", "evseId", "connectorId", "connectorType", "profileType", "sessionStatus"})
      if (!r.s(k).isEmpty()) n.addProperty(k, r.s(k));
    if (!r.list("repeatDays").isEmpty() || s == null) n.add("repeatDays", r.list("repeatDays").deepCopy());
    if (!n.has("profileType")) n.addProperty("profileType", "PUBLIC");
    if (num(str(n, "duration")) <= 0) throw fail("1000", "Please enter a duration longer than zero.");
    if (!str(n, "startTime").matches(".*\\d{1,2}:\\d{2}.*")) throw fail("1000", "Please pick a start time.");
    if (str(n, "evseId").isEmpty()) throw fail("1000", "Please pick a charger.");
    for (JsonObject x : u.schedules)
      if (x != s && "Enabled".equals(str(x, "sessionStatus")) && "Enabled".equals(str(n, "sessionStatus"))
          && str(x, "evseId").equals(str(n, "evseId")) && str(x, "connectorId").equals(str(n, "connectorId"))
          && str(x, "startTime").equals(str(n, "startTime")) && !Collections.disjoint(days(x), days(n)))
        throw fail("1001", "Another session is already scheduled on this charger at " + str(n, "startTime") + ".");
    if (s == null) u.schedules.add(n);
    else n.entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
    return s == null ? n : s;
  }
}
