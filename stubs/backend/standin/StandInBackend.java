package standin;

// STAND-IN, NOT THE REAL BACKEND. The real backend is a server that commands charging machines and cannot be
// had; this is a plain in-memory stand-in for tests and local runs. It listens on 127.0.0.1 only, uses only the
// JDK HTTP server and Gson, and knows no app class: it answers the JSON the app's entity classes read.
//
// Protocol (api/HobsSyncService.java): POST /HobsIntegration/syncRequestHandler?transid=...&service=<SVC>
// with a JSON body; every reply has statusList[0] = {statusCode, statusType, statusDescription}, "0000" = success.
// Refusals use the codes the app's screens branch on (see the service classes); an unknown service gives 9999,
// a body that is not a JSON object gives 400 (both are the app's "common error" codes).
// The feedback calls have no service names in the app; they are GET_ALL_FEEDBACK, SUBMIT_FEEDBACK, CHECK_RATING.
//
// Test/helper endpoints (not part of the app's API):
//   GET /standin/otp?to=<mobile or id>  last OTP "SMS" sent there: {"to","otp","purpose","sentAt","text"}
//   GET /standin/mails                   every mail the server "sent" (support mails, invoices, verification)
//   GET /standin/feedback?user=..        every SUBMIT_FEEDBACK body the user sent, as received
//   GET /standin/verify-email?user=..&email=..   the link in verification mails; marks the e-mail verified
//   GET|POST /standin/settings[?appVersion=4.4.6&forceUpdate=true&policyVersion=2]   read/change settings
//   GET|POST /standin/pay?orderId=..&route=..    stand-in checkout page -> redirects to the app's callback URL
// Start: StandInBackend.start(port) (0 = any free port) or main [port] (default 8089); the app reads its base
// URL from the system property evapp.api.baseUrl (e.g. -Devapp.api.baseUrl=http://127.0.0.1:8089/).
// Settings may also come from system properties standin.appVersion / standin.forceUpdate; standin.log=true logs calls.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static standin.J.*;

public final class StandInBackend {
  final Data data = new Data();
  private final Map<String, Function<Req, JsonObject>> services = new HashMap<>();
  private final HttpServer server;
  private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
    Thread t = new Thread(r, "standin-backend");
    t.setDaemon(true);
    return t;
  });
  private final boolean log = Boolean.getBoolean("standin.log");

  private StandInBackend(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    new AccountServices(this).register(services);
    StationServices stations = new StationServices(this);
    stations.register(services);
    new ChargingServices(this, stations).register(services);
    new WalletServices(this).register(services);
    server.setExecutor(pool);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts a stand-in server on 127.0.0.1:port (0 = an ephemeral port). */
  public static StandInBackend start(int port) {
    try {
      return new StandInBackend(port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() { return server.getAddress().getPort(); }

  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  /** Last OTP sent by "SMS" to a mobile number or user id, or null (same as GET /standin/otp). */
  public String lastOtp(String to) {
    JsonObject j = sms(to);
    return j == null ? null : str(j, "otp");
  }

  private JsonObject sms(String to) {
    synchronized (data) {
      JsonObject j = data.outbox.get(to);
      Data.User u = data.find(to);
      return j == null && u != null ? data.outbox.get(u.mobile) : j;
    }
  }

  public static void main(String[] args) throws InterruptedException {
    StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
    System.out.println(b.baseUrl());
    Thread.currentThread().join();
  }

  // ---- HTTP

  private void handle(HttpExchange ex) throws IOException {
    try (ex) {
      route(ex);
    }
  }

  private void route(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> q = query(ex.getRequestURI().getRawQuery());
      byte[] raw = ex.getRequestBody().readAllBytes();
      switch (path) {
        case "/HobsIntegration/syncRequestHandler" -> send(ex, 200, "application/json", sync(ex, q, new String(raw, StandardCharsets.UTF_8)).toString());
        case "/standin/otp" -> {
          JsonObject j = sms(q.getOrDefault("to", ""));
          if (j == null) send(ex, 404, "application/json", error("404", "No SMS was sent to " + q.get("to")).toString());
          else send(ex, 200, "application/json", j.toString());
        }
        case "/standin/mails" -> { synchronized (data) { send(ex, 200, "application/json", arr(data.mails).toString()); } }
        case "/standin/feedback" -> {
          synchronized (data) { Data.User u = data.find(q.getOrDefault("user", "")); send(ex, 200, "application/json", (u == null ? a() : arr(u.feedback)).toString()); }
        }
        case "/standin/verify-email" -> {
          boolean ok;
          synchronized (data) {
            Data.User u = data.find(q.getOrDefault("user", ""));
            ok = u != null && u.email.equalsIgnoreCase(q.getOrDefault("email", ""));
            if (ok) u.emailVerified = true;
          }
          send(ex, ok ? 200 : 404, "text/plain", ok ? "E-mail verified." : "Unknown verification link.");
        }
        case "/standin/settings" -> {
          synchronized (data) {
            if (q.containsKey("appVersion")) data.appVersion = q.get("appVersion");
            if (q.containsKey("forceUpdate")) data.forceUpdate = Boolean.parseBoolean(q.get("forceUpdate"));
            if (q.containsKey("policyVersion")) data.policyVersion = Integer.parseInt(q.get("policyVersion"));
            send(ex, 200, "application/json", o("appVersion", data.appVersion, "forceUpdate", data.forceUpdate,
                "policyVersion", data.policyVersion).toString());
          }
        }
        case "/standin/pay" -> {
          String id = q.getOrDefault("orderId", "");
          synchronized (data) { Data.Order o = data.orders.get(id); if (o != null) o.paid = true; }
          String next = "BILLDESK".equals(q.get("route")) ? WalletServices.BILLDESK_CALLBACK + "?orderId=" + id
              : baseUrl() + "standin/pay/callback?orderId=" + id;
          ex.getResponseHeaders().add("Location", next);
          send(ex, 302, "text/html", "<html><body>Payment for order " + id + " accepted by the stand-in gateway. <a href=\"" + next + "\">Continue</a></body></html>");
        }
        case "/standin/pay/callback" -> send(ex, 200, "text/html", "<html><body>Order " + q.getOrDefault("orderId", "") + " complete.</body></html>");
        default -> send(ex, 404, "text/plain", "Not found: " + path);
      }
    } catch (RuntimeException e) {
      send(ex, 500, "application/json", error("9999", "Stand-in server error: " + e).toString());
    }
  }

  private JsonObject sync(HttpExchange ex, Map<String, String> q, String raw) {
    String svc = q.getOrDefault("service", "");
    JsonObject reply;
    if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) reply = error("400", "Use POST for " + svc + ".");
    else {
      JsonObject body = null;
      try {
        JsonElement e = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw);
        if (e.isJsonObject()) body = e.getAsJsonObject();
      } catch (JsonParseException e) {
        body = null;
      }
      Function<Req, JsonObject> h = services.get(svc);
      if (h == null && svc.startsWith("PAY_PENDING_BALANCE_")) h = services.get("PAY_PENDING_BALANCE");
      if (h == null) reply = error("9999", "Unknown service: " + svc);
      else if (body == null) reply = error("400", "The request body for " + svc + " is not a JSON object.");
      else {
        Req r = new Req(svc, body, ex.getRequestHeaders());
        synchronized (data) {
          try {
            reply = h.apply(r);
          } catch (Fail f) {
            reply = error(f.code, f.getMessage());
          } catch (RuntimeException e) {
            reply = error("400", "Invalid request for " + svc + ": " + e.getMessage());
          }
        }
      }
    }
    if (log) System.err.println("[standin] " + svc + " " + raw + " -> " + reply);
    return reply;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw == null) return m;
    for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      if (kv.isEmpty()) continue;
      m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
          i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
    return m;
  }

  private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    ex.sendResponseHeaders(code, b.length);
    ex.getResponseBody().write(b);
  }
}
