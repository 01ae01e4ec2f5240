package standin;

// STAND-IN, NOT THE REAL BACKEND (the real one commands charging machines and cannot be had): JSON, date
// and status helpers shared by the stand-in server's service classes.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {
  private J() {}

  static final ZoneId IST = ZoneId.of("Asia/Kolkata");
  /** Formats the app parses: bookings/notifications (T), charging records (Z), wallet transactions (S). */
  static final DateTimeFormatter T = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(IST),
      Z = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSZ").withZone(IST),
      S = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S").withZone(IST),
      DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(IST),
      DMY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).withZone(IST);
  private static final DateTimeFormatter FLEX = new DateTimeFormatterBuilder().parseCaseInsensitive()
      .appendPattern("yyyy-MM-dd").optionalStart().optionalStart().appendLiteral('T').optionalEnd()
      .optionalStart().appendLiteral(' ').optionalEnd().appendPattern("HH:mm").optionalStart().appendPattern(":ss").optionalEnd()
      .optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
      .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd().optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
      .optionalEnd().parseDefaulting(ChronoField.HOUR_OF_DAY, 0).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
      .toFormatter(Locale.ROOT).withZone(IST);

  /** A refusal: becomes statusList[0] = {statusCode: code, statusDescription: message}. */
  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;
    Fail(String code, String message) { super(message, null, false, false); this.code = code; }
  }

  static Fail fail(String code, String msg) { return new Fail(code, msg); }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof Boolean b) return new JsonPrimitive(b);
    if (v instanceof Number n) return new JsonPrimitive(n);
    if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(el(x))); return a; }
    return new JsonPrimitive(String.valueOf(v));
  }

  /** JSON object from key/value pairs; null values are written as JSON null. */
  static JsonObject o(Object... kv) {
    JsonObject j = new JsonObject();
    for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
    return j;
  }

  static JsonArray a(Object... items) { return (JsonArray) el(List.of(items)); }

  static JsonArray arr(Collection<?> items) { return (JsonArray) el(items); }

  static JsonObject status(String code, String type, String msg) {
    return o("statusCode", code, "statusType", type, "statusDescription", msg);
  }

  /** Success reply: statusList[0].statusCode == "0000" plus the given fields. */
  static JsonObject ok(Object... kv) {
    JsonObject j = o("statusList", a(status("0000", "SUCCESS", "Success")));
    o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
    return j;
  }

  static JsonObject error(String code, String msg) {
    return o("statusList", a(status(code, "FAILURE", msg)));
  }

  static String m(double v) { return String.format(Locale.ROOT, "%.2f", v); }

  static double r2(double v) { return Math.round(v * 100.0) / 100.0; }

  static double num(String s) {
    try { return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
  }

  /** Parses the date/time shapes the app sends (ISO with/without offset, "yyyy-MM-dd", epoch ms); null if none fits. */
  static Instant time(String s) {
    if (s == null || s.isBlank()) return null;
    s = s.trim();
    try {
      if (s.matches("\\d{10,13}")) return Instant.ofEpochMilli(Long.parseLong(s) * (s.length() == 10 ? 1000 : 1));
      return Instant.from(FLEX.parse(s));
    } catch (RuntimeException e) {
      try { return java.time.LocalDate.parse(s, DMY).atStartOfDay(IST).toInstant(); } catch (RuntimeException e2) { return null; }
    }
  }

  /** A request body plus the headers; field getters accept several spellings. */
  static final class Req {
    final String svc;
    final JsonObject b;
    final Map<String, List<String>> headers;

    Req(String svc, JsonObject b, Map<String, List<String>> headers) { this.svc = svc; this.b = b; this.headers = headers; }

    String s(String... keys) {
      for (String k : keys) {
        JsonElement e = b.get(k);
        if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
      }
      return "";
    }

    double d(String... keys) { return num(s(keys)); }

    JsonObject obj(String k) { JsonElement e = b.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }

    JsonArray list(String k) { JsonElement e = b.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    String header(String name) {
      for (Map.Entry<String, List<String>> e : headers.entrySet())
        if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
      return null;
    }
  }

  /** The entry of l whose key equals v, else a refusal with the given code. */
  static JsonObject pick(List<JsonObject> l, String key, String v, String code, String what) {
    for (JsonObject j : l) if (str(j, key).equalsIgnoreCase(v)) return j;
    throw fail(code, what + " not found: " + v);
  }

  static String str(JsonObject o, String k) {
    JsonElement e = o.get(k);
    return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
  }
}
