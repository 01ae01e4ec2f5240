/*
 * Binds a list of transaction details to history rows in a RecyclerView, one row per entry.
 * Because holders are reused, each bind first resets the name, amount and colour. The transaction
 * type then picks a label and a signed credit or debit amount with two decimals, and a zero amount
 * is put back afterwards without a sign. The same bind reformats the date, fills the balance line
 * and hides it for one wallet name, and shows the invoice area only when an invoice number exists.
 * updateTransactions swaps the list and wallet name and redraws every row.
 */
package app.paymentmethods;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowClickListener;
import app.adapter.ViewInflater;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse.TransactionDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * TransactionHistoryAdapter is a custom adapter that shows the records of the transaction history
 * screen.
 */
public final class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    /**
     * Held as given, not copied; it must be non-null because getItemCount and every bind read it
     * directly, though its entries may be null.
     */
    public List<TransactionDetail> transactions;
    /**
     * Checked on every bind against one wallet name to decide whether the balance line is shown.
     */
    public String walletName;

    /**
     * Set once in the constructor; no method in this class calls it.
     */
    public InvoiceClickListener listener;

    public TransactionHistoryAdapter(List<TransactionDetail> list, String str, InvoiceClickListener invoiceClickListener) {
        this.transactions = list;
        this.walletName = str;
        this.listener = invoiceClickListener;
    }

    /**
     * Replaces the list reference and the wallet name together, then notifyDataSetChanged rebinds
     * every visible row, so a new wallet name also changes the balance visibility of rows already
     * on screen.
     */
    public final void updateTransactions(ArrayList<TransactionDetail> moveResults, String str) {
        this.transactions = moveResults;
        this.walletName = str;
        notifyDataSetChanged();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type argument is ignored, so every row uses the same row layout and holder
        // type.
        View inflateView = ViewInflater.inflateView(parent, R.layout.account_transaction_history_row_item, parent, false, "from(parent.context).inf\u2026ry_row_item,parent,false)");
        return new TransactionViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int i) {
        // A null entry still binds: name, amount and date come out empty, the balance is formatted
        // from null and the invoice area is hidden.
        TransactionDetail transactionDetail = this.transactions.get(i);
        String amountValue = null;
        String transactionType = transactionDetail == null ? null : transactionDetail.getTransactionType();
        // A recycled holder still shows the row bound before, so a type not listed below (or none)
        // gets a blank name and its own amount, unsigned, in black.
        holder.nameText.setText("");
        holder.amountText.setText(transactionDetail == null || transactionDetail.getTransactionAmount() == null ? "" : holder.nameText.getContext().getString(R.string.account_without_sign, transactionDetail.getTransactionAmount()));
        holder.amountText.setTextColor(Color.BLACK);
        if (transactionType != null) {
            // Each known type sets its label and shows the amount through a credit or debit
            // string. Credit types share one colour and debit types another.
            try {
            // A switch on a String compares with equals, so matching is case-sensitive; the null
            // check above matters because switching on a null String throws NullPointerException.
            switch (transactionType) {
                case "CARRY_FORWARD": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.account_txn_eligibility_cfwd);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    // For an amount of "12.5", parseDouble gives 12.5 and "%.2f" turns it into
                    // "12.50", which goes into the credit string. String.format uses the default
                    // locale, so the decimal separator follows the device. A non-numeric amount
                    // throws here after the label is already set, and the catch below leaves the
                    // reset's unsigned amount and black colour.
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                // The debit types are this one, BOOKING_FEE, RECURRING and CAPTURE; the other six
                // listed types are credits.
                case "ADVANCE_BOOKING_PREAUTH": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.blocked_for_charging_session);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_debit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#E15716"));
                    break;
                }
                case "ADVANCE_BOOKING_RELEASE": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.blocked_amount_released);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                case "BOOKING_FEE": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.booking_fee);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_debit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#E15716"));
                    break;
                }
                case "SET_CLM": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.account_txn_refill);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                case "REFUND": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.account_txn_refund);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                // ADD_MONEY shows the same label as SET_CLM, and both are credits.
                case "ADD_MONEY": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.account_txn_refill);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                case "BOOKING_FEE_REFUND": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.booking_fee_refunded);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_credit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#719A31"));
                    break;
                }
                case "RECURRING": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.eligibility_expd_refill);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_debit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#E15716"));
                    break;
                }
                case "CAPTURE": {
                    TextViewStrings.setTextFromResource(holder.nameText, R.string.account_txn_capture);
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    TransactionDetail amountDetail = this.transactions.get(i);
                    Double parsedAmount = amountDetail == null || amountDetail.getTransactionAmount() == null ? null : Double.valueOf(Double.parseDouble(amountDetail.getTransactionAmount()));
                    Object[] formatArgs = {String.format("%.2f", parsedAmount)};
                    amountView.setText(context.getString(R.string.account_amount_debit, formatArgs));
                    holder.amountText.setTextColor(Color.parseColor("#E15716"));
                    break;
                }
                default:
                    break;
            }
            } catch (NumberFormatException e) {
                // A parse failure only stops the current case; the date, balance and invoice steps
                // below still run for this row.
                Logger.d("Invalid Amount " + e);
            }
        }
        boolean amountEmpty = false;
        // A null entry or a null or empty amount skips the zero check entirely, so the amount text
        // from the switch or the reset stays.
        if ((this.transactions.get(i) == null ? null : this.transactions.get(i).getTransactionAmount()) == null || this.transactions.get(i).getTransactionAmount().length() == 0) {
            amountEmpty = true;
        }
        if (!amountEmpty) {
            try {
                // The null check above already excluded a null entry, so amountValue is the amount
                // text itself here.
                if (this.transactions.get(i) != null) {
                    amountValue = this.transactions.get(i).getTransactionAmount();
                }
                // A zero amount is shown without the credit or debit sign
                if (Float.valueOf(Float.parseFloat(amountValue)).equals(0f)) {
                    // With type CARRY_FORWARD and amount "0", the switch first wrote "0.00" with
                    // the credit sign; this replaces it with the raw "0" unsigned, while the
                    // type's colour stays.
                    TextView amountView = holder.amountText;
                    Context context = holder.nameText.getContext();
                    Object[] formatArgs = new Object[1];
                    TransactionDetail zeroDetail = this.transactions.get(i);
                    formatArgs[0] = zeroDetail == null ? null : zeroDetail.getTransactionAmount();
                    amountView.setText(context.getString(R.string.account_without_sign, formatArgs));
                }
            } catch (Exception e) {
                // A non-numeric amount makes parseFloat throw; the broad catch keeps whatever the
                // switch or the reset already wrote.
                Logger.d("Invalid Amount " + e);
            }
        }
        TextView dateView = holder.dateText;
        TransactionDetail dateDetail = this.transactions.get(i);
        String transactionDate = dateDetail == null ? null : dateDetail.getTransactionDate();
        if (transactionDate == null) {
            transactionDate = "";
        }
        // The input pattern is a year-month-day date, a 24-hour time and fractional seconds; the
        // output is day, short month name, year, then a 12-hour time with an AM/PM marker and a
        // trailing space. Both use the default locale, so month names and markers follow the
        // device, and new formatters are built on every bind.
        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
        SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault());
        Date date;
        try {
            // parse reads from the start of the text and may ignore anything after a match; an
            // empty or mismatched string throws ParseException.
            date = readFormat.parse(transactionDate);
        } catch (ParseException e) {
            Logger.error(e.getMessage());
            date = null;
        }
        // When parsing fails the raw date text is shown unchanged, or an empty string when the
        // entry has no date.
        if (date != null) {
            transactionDate = writeFormat.format(date);
        }
        dateView.setText(transactionDate);
        TextView balanceView = holder.balanceText;
        Context balanceContext = holder.balanceText.getContext();
        Object[] balanceArgs = new Object[1];
        TransactionDetail balanceDetail = this.transactions.get(i);
        // The current balance is passed as it is, without the two-decimal formatting applied to
        // amounts.
        balanceArgs[0] = balanceDetail == null ? null : balanceDetail.getCurrentBalance();
        balanceView.setText(balanceContext.getString(R.string.balance_txn_history, balanceArgs));
        // Both branches set visibility so a recycled row never keeps the previous row's state; a
        // null wallet name shows the balance.
        if ("Paytm".equals(this.walletName)) {
            holder.balanceText.setVisibility(View.GONE);
        } else {
            holder.balanceText.setVisibility(View.VISIBLE);
        }
        TransactionDetail invoiceDetail = this.transactions.get(i);
        String invoiceNo = invoiceDetail == null ? null : invoiceDetail.getInvoiceNo();
        boolean invoiceEmpty = false;
        // A null or empty invoice number hides the invoice area.
        if (invoiceNo == null || invoiceNo.length() == 0) {
            invoiceEmpty = true;
        }
        if (!invoiceEmpty) {
            holder.invoiceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.invoiceLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the area is hidden and captures the position i used
        // for this bind.
        holder.invoiceLayout.setOnClickListener(new RowClickListener(this, i));
    }

    /**
     * One row per list entry, null entries included.
     */
    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    public interface InvoiceClickListener {
        void onInvoiceClick(String str);
    }

    /**
     * TransactionViewHolder takes the view and maps it with the xml
     */
    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public TextView amountText;
        public TextView balanceText;
        public LinearLayout invoiceLayout;

        /**
         * Looks up the five row views once per holder so binding never searches the view tree.
         */
        public TransactionViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.txt_transaction_name);
            this.dateText = (TextView) view.findViewById(R.id.txt_transaction_date);
            this.amountText = (TextView) view.findViewById(R.id.txt_transaction_amount);
            this.balanceText = (TextView) view.findViewById(R.id.txt_transaction_balance_amount);
            this.invoiceLayout = (LinearLayout) view.findViewById(R.id.layout_email_invoice);
        }
    }
}
