package standin;

// STAND-IN, NOT THE REAL BACKEND. Wallet and payment services of the stand-in server: wallets, default
// payment method, Paytm link/delink/balance, add money (Paytm, BillDesk, Juspay "Opel"), GST split,
// transaction history and invoices, pending (negative) balances.
//
// Add money: the initiate call records an order (Paytm's for the linked Paytm wallet); the checkout pages are
// served by this server under /standin/pay and go straight on to the app's callback URL. An order, whatever
// its route, is credited (once, when the app checks its status) only once /standin/pay?orderId=.. has been
// completed; before that its status answers "not paid" (0399; Paytm: 810 with TXN_FAILURE).
// A linked Paytm wallet is simulated with a starting balance of Rs 1000 (Data.PAYTM_START) and is debited by
// the charging sessions it pays for.

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static standin.Data.*;
import static standin.J.*;

final class WalletServices {
  static final String BILLDESK_CALLBACK = "https://payments.example/billdeskintegration/add-money-callback";
  private final Data d;
  private final StandInBackend srv;

  WalletServices(StandInBackend srv) { this.srv = srv; this.d = srv.data; }

  void register(Map<String, Function<Req, JsonObject>> m) {
    m.put("GET_ALL_WALLETS", r -> {
      User u = d.auth(r);
      List<JsonObject> l = new ArrayList<>();
      for (Wallet w : u.wallets.values())
        l.add(o("walletId", w.id, "walletBalance", m(w.balance), "isDefault", w.id.equals(u.defWallet), "phone", w.phone,
            "profileType", w.profileType, "profileId", "CORPORATE".equals(w.profileType) ? u.corpProfileId() : u.profileId(),
            "isChargeable", true, "isTaxable", "Y", "organizationName", "CORPORATE".equals(w.profileType) ? u.org : "",
            "clmStatusDaily", "", "clmStatusMonthly", "", "organizationLogo", "", "dailyLimit", "", "eligibilityType", "", "endDate", ""));
      return ok("userId", u.id, "profileId", u.profileId(), "wallets", l);
    });
    m.put("SET_DEFAULT_PAYMENT_METHOD", r -> { User u = d.auth(r); u.defWallet = d.wallet(u, r.s("paymentMethodId")).id; return ok(); });
    m.put("PAYTM_CHECK_BALANCE", r -> {
      Wallet w = paytm(d.auth(r));
      double want = r.d("proposedAmount");
      return ok("fundsSufficient", String.valueOf(w.balance >= want), "addMoneyAllowed", "true", "deficitAmount", m(Math.max(0, want - w.balance)));
    });
    m.put("PAYTM_SEND_OTP", r -> {
      User u = d.auth(r);
      String mobile = r.s("mobileno");
      if (!mobile.matches("\\d{10}")) throw fail("9950", "Please enter a valid 10-digit Paytm mobile number.");
      if (u.wallets.containsKey(PAYTM)) throw fail("9950", "A Paytm wallet is already linked.");
      String state = "PTM" + Long.toHexString(d.rnd.nextLong());
      d.paytmStates.put(state, u.id + "|" + mobile);
      d.sendOtp("PAYTM", mobile, 6);
      return ok("state", state);
    });
    m.put("PAYTM_VALIDATE_OTP", r -> {
      User u = d.auth(r);
      String mobile = r.s("mobileno");
      if (!(u.id + "|" + mobile).equals(d.paytmStates.get(r.s("state")))) throw fail("9901", "The OTP session has expired. Please request a new OTP.");
      d.checkOtp("PAYTM", mobile, r.s("otp"), "403"); // Paytm refuses a wrong code with 403 (the app's "incorrect OTP" message)
      d.paytmStates.remove(r.s("state"));
      Wallet w = new Wallet(PAYTM);
      w.phone = mobile;
      u.wallets.put(PAYTM, w);
      d.credit(w, PAYTM_START, "CARRY_FORWARD", Instant.now());
      return ok("status", "true"); // PaytmOtpViewModel treats only "true" as linked
    });
    m.put("PAYTM_REVOKE_ACCESS", r -> {
      User u = d.auth(r);
      paytm(u);
      for (Session s : d.sessions.values())
        if (s.user.equals(u.id) && s.phase < 2 && PAYTM.equals(s.wallet)) throw fail("9950", "Paytm cannot be delinked while it pays for a charging session.");
      for (Pending p : u.pending) if (PAYTM.equals(p.wallet)) throw fail("9950", "Please clear the pending payment on Paytm before delinking it.");
      u.wallets.remove(PAYTM);
      if (PAYTM.equals(u.defWallet)) u.defWallet = OWN;
      return ok("status", "SUCCESS");
    });
    m.put("PAYTM_ADD_MONEY", r -> {
      Order o = order(d.auth(r), r.s("orderId"), r.d("transAmount"), PAYTM, "PAYTM");
      String cb = srv.baseUrl() + "standin/pay/callback?orderId=" + o.id;
      String html = "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + srv.baseUrl()
          + "standin/pay?orderId=" + o.id + "&route=PAYTM\"><input type=\"hidden\" name=\"ORDER_ID\" value=\"" + o.id
          + "\"/><input type=\"hidden\" name=\"TXN_AMOUNT\" value=\"" + m(o.amount) + "\"/></form></body></html>";
      return ok("orderId", o.id, "callBackUrl", cb, "html", html);
    });
    m.put("PAYTM_TRANSACTION_STATUS", r -> {
      Order o = settle(d.auth(r), r.s("orderId"));
      if (!o.paid) return unpaid(o, "810", "orderId", o.id, "txnAmount", m(o.amount), "status", "TXN_FAILURE"); // 810: Paytm's failed txn
      return ok("orderId", o.id, "txnAmount", m(o.amount), "status", "TXN_SUCCESS", "txnDate", S.format(o.at), "refundAmt", "0.00");
    });
    m.put("BILLDESK_GET_ADD_MONEY_URL", r -> {
      User u = d.auth(r);
      Order o = order(u, r.s("orderId"), r.d("transactionAmount"), d.wallet(u, r.s("walletType")).id, "BILLDESK");
      return ok("addMoneyCheckoutUrl", srv.baseUrl() + "standin/pay?orderId=" + o.id + "&route=BILLDESK", "orderId", o.id);
    });
    m.put("BILLDESK_CHECK_TRANSACTION_STATUS", r -> {
      Order o = settle(d.auth(r), r.s("orderId"));
      if (!o.paid) return unpaid(o, "0399", "orderId", o.id, "txnAmount", m(o.amount), "respCode", "0399", "status", "FAILURE",
          "errorStatus", "FAILURE", "errorDescription", "Payment not completed for order " + o.id + ".");
      return ok("bankTxnId", "BNK" + o.id, "lastRefundDate", "", "lastRefundReferencerNo", "", "orderId", o.id, "queryStatus", "Y",
          "refundAmount", "0.00", "refundStatus", "NA", "respCode", "0300", "status", "SUCCESS", "txnAmount", m(o.amount),
          "txnDate", S.format(o.at), "txnId", "TXN" + o.id, "failureCount", "0", "errorDescription", "", "errorStatus", "", "isAlertRequired", "N");
    });
    m.put("GET_OPEL_INITIATE_PARAMS", r -> {
      User u = d.auth(r);
      String payload = o("merchant_id", "standin", "customer_id", u.id, "mobile_number", u.mobile, "email_address", u.email,
          "timestamp", String.valueOf(System.currentTimeMillis())).toString();
      return ok("payload", o("action", "initiate", "merchantKeyId", "standin-key", "signaturePayload", payload,
          "signature", sign(payload), "environment", "sandbox", "clientId", "standin"));
    });
    m.put("GET_OPEL_PROCESS_PARAMS", r -> {
      User u = d.auth(r);
      Order o = order(u, "", r.d("amount"), OWN, "OPEL");
      String details = o("order_id", o.id, "amount", m(o.amount), "customer_id", u.id, "return_url", srv.baseUrl() + "standin/pay/callback").toString();
      return ok("payload", o("action", "paymentPage", "clientId", "standin", "merchantId", "standin", "merchantKeyId", "standin-key",
          "orderId", o.id, "signature", sign(details), "amount", m(o.amount), "guest_login_url", "",
          "endUrls", a(srv.baseUrl() + "standin/pay/callback"), "customerId", u.id, "customerMobile", u.mobile,
          "customerEmail", u.email, "orderDetails", details, "language", "english", "environment", "sandbox"));
    });
    m.put("OPEL_GET_ORDER_STATUS", r -> {
      User u = d.auth(r);
      Order p = d.orders.get(r.s("orderId"));
      if (p != null && p.user.equals(u.id) && !p.paid) // 0399 = not paid at the gateway (yet); the BillDesk route asks here too
        return unpaid(p, "0399", "orderId", p.id, "amount", m(p.amount), "status", "PENDING_VBV", "respCode", "0399");
      Order o = settle(u, r.s("orderId"));
      return ok("orderId", o.id, "amount", m(o.amount), "status", "CHARGED", "respCode", "0000", "isAlertRequired", "N", "failureCount", "0");
    });
    m.put("FETCH_GST_DETAILS", r -> {
      User u = d.auth(r);
      double incl = r.d("transactionAmount"), excl = r2(incl / (1 + TAX));
      String state = r.s("state").isEmpty() ? u.state : r.s("state");
      List<JsonObject> split = new ArrayList<>();
      for (JsonObject t : taxes(excl, state, false))
        split.add(o("taxValue", str(t, "taxValue"), "taxPerc", "IGST".equals(str(t, "taxType")) ? "18" : "9", "taxType", str(t, "taxType")));
      return ok("taxDetails", a(o("amtIncTax", m(incl), "amtExclTax", m(excl), "taxSplitList", split)));
    });
    m.put("SEND_TRANSACTION_FAILURE_ALERT", r -> {
      User u = d.auth(r);
      d.mail("support@evapp.example", u.email, "Add-money failure for order " + r.s("orderId"),
          "User " + u.id + ", failures: " + r.s("failureCount") + ", error: " + r.s("errorDesc"));
      return ok();
    });
    m.put("GET_WALLET_TRANSACTION", this::transactions);
    m.put("GET_WALLET_TRANSACTION_INVOICE", r -> {
      User u = d.auth(r);
      for (Wallet w : u.wallets.values())
        for (Txn t : w.txns)
          if (t.invoice().equals(r.s("invoiceNo"))) {
            d.mail(u.email, "billing@evapp.example", "Invoice " + t.invoice(), String.format("%s of Rs %s on %s, %s wallet. Balance after: Rs %s",
                t.type(), m(t.amount()), S.format(t.at()), w.id, m(t.balance())));
            return ok();
          }
      throw fail("9950", "Invoice not found: " + r.s("invoiceNo"));
    });
    m.put("GET_PENDING_PAYMENTS", r -> {
      User u = d.auth(r);
      if (u.pending.isEmpty()) return ok("bookingId", "", "negativeBalance", a(), "wallet", "", "paymentStatus", "");
      Pending p = u.pending.get(0);
      return ok("bookingId", p.bookingId, "negativeBalance", a(o("amount", p.amount, "date", Z.format(p.at), "status", "PENDING")),
          "wallet", p.wallet, "paymentStatus", OWN.equals(p.wallet) ? "ALLOCATED" : "PENDING");
    });
    m.put("PAY_PENDING_BALANCE", this::payPending);
  }

  private Wallet paytm(User u) {
    Wallet w = u.wallets.get(PAYTM);
    if (w == null) throw fail("1005", "No Paytm wallet is linked.");
    return w;
  }

  private static String sign(String s) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(("standin:" + s).getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  /** 1004 = invalid amount (the add-money screen's message). */
  private Order order(User u, String id, double amount, String wallet, String route) {
    if (amount < 1 || amount > MAX_ADD) throw fail("1004", "Please enter an amount between Rs 1 and Rs " + m(MAX_ADD) + ".");
    Order o = new Order();
    o.id = id.isEmpty() || d.orders.containsKey(id) ? d.nextId("ORD") : id;
    o.user = u.id; o.wallet = wallet; o.route = route; o.amount = r2(amount); o.at = Instant.now();
    d.orders.put(o.id, o);
    return o;
  }

  private Order settle(User u, String id) {
    Order o = d.orders.get(id);
    if (o == null || !o.user.equals(u.id)) throw fail("9950", "Order not found: " + id);
    if (o.paid && !o.credited) {
      o.credited = true;
      o.at = Instant.now();
      d.credit(d.wallet(u, o.wallet), o.amount, "ADD_MONEY", o.at);
      d.notify(u, "Money added", "Rs " + m(o.amount) + " was added to your " + o.wallet + " wallet.", "PaymentMethods", null);
    }
    return o;
  }

  /** Status answer for an order not paid at /standin/pay: refused with code; from the third such answer an alert is asked. */
  private static JsonObject unpaid(Order p, String code, Object... kv) {
    JsonObject j = error(code, "Payment not completed for order " + p.id + ".");
    o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
    j.addProperty("isAlertRequired", ++p.failures >= 3 ? "Y" : "N");
    j.addProperty("failureCount", String.valueOf(p.failures));
    return j;
  }

  /** Credits and debits of one wallet within noOfMonths, newest first, 1-based pages. */
  private JsonObject transactions(Req r) {
    User u = d.auth(r);
    Wallet w = d.wallet(u, r.s("walletId"));
    int months = Math.max(1, (int) r.d("noOfMonths"));
    Instant from = Instant.now().atZone(IST).minusMonths(months).toInstant();
    List<Txn> l = new ArrayList<>();
    for (Txn t : w.txns) if (!t.at().isBefore(from)) l.add(0, t);
    int size = (int) r.d("pageSize") > 0 ? (int) r.d("pageSize") : 20, page = Math.max(1, (int) r.d("pageNo"));
    List<JsonObject> out = new ArrayList<>();
    for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) {
      Txn t = l.get(i);
      out.add(o("currentBalance", m(t.balance()), "transactionAmount", m(t.amount()), "transactionDate", S.format(t.at()),
          "transactionType", t.type(), "invoiceNo", t.invoice()));
    }
    return ok("transactionDetails", out, "totalCount", String.valueOf(l.size()));
  }

  /** Clears a pending balance from the chosen wallet; 1006 = that wallet's balance is too low. */
  private JsonObject payPending(Req r) {
    User u = d.auth(r);
    String bid = r.s("bookingId");
    Pending p = u.pending.stream().filter(x -> bid.isEmpty() || x.bookingId.equals(bid)).findFirst()
        .orElseThrow(() -> fail("9950", "There is no pending payment" + (bid.isEmpty() ? "." : " for " + bid + ".")));
    String wid = r.s("walletType");
    if (wid.isEmpty() && r.svc.startsWith("PAY_PENDING_BALANCE_")) wid = r.svc.substring("PAY_PENDING_BALANCE_".length());
    Wallet w = d.wallet(u, wid.isEmpty() ? p.wallet : wid);
    if (w.balance + 0.005 < p.amount)
      throw fail("1006", "Insufficient balance in " + w.id + ": Rs " + m(w.balance) + " available, Rs " + m(p.amount) + " due. Please add money and try again.");
    d.debit(w, p.amount, "CAPTURE", Instant.now());
    u.pending.remove(p);
    Session s = d.sessions.get(p.bookingId);
    if (s != null) { s.paid = r2(s.paid + p.amount); s.payment = "PAID"; }
    d.notify(u, "Pending payment cleared", "Rs " + m(p.amount) + " for " + p.bookingId + " was paid from " + w.id + ".", "PaymentMethods", null);
    return ok();
  }
}
