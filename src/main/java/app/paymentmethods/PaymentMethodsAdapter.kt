/*
 * Shows a list of payment wallets in a RecyclerView, with one of four row layouts for each item.
 * getItemViewType maps each entity to a layout resource id. onCreateViewHolder inflates that id
 * and wraps it in the matching PaymentMethodViewHolder subclass. onBindViewHolder passes the
 * entity, the shared listener, the selection flag and the current selection to that holder's bind.
 * Each bind fills in the balance, default-method and selection controls and sends clicks to the
 * single (Int, Int) listener, tagged with the row position and a fixed control index. The
 * selection fields are read only while binding, so a change appears after rows are rebound.
 */
package app.paymentmethods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.ui.tooltip.BitmapUtils
import com.melnoto.evapp.R
import com.melnoto.evapp.features.paymentmethods.model.PaymentMethodsEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * PaymentMethodsAdapter is to handle all types of wallets
 * The differences between the types are managed
 * by PaymentMethodViewHolders
 */
class PaymentMethodsAdapter(
    private var paymentMethods: List<PaymentMethodsEntity>,
    private val context: Context,
    private val listener: (Int, Int) -> Unit,
    private val showSelection: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Name of the wallet picked by the user; an empty value means no explicit pick, and every bind
     * then marks the entity flagged isDefault as selected.
     */
    var selectedWallet = ""
    /**
     * Profile id that must match together with selectedWallet; two wallets with the same name are
     * told apart by this value.
     */
    var selectedWalletProfileId = ""

    /**
     * Common base so onBindViewHolder can call bind on any created holder through a single cast,
     * whichever layout it was inflated from.
     */
    abstract class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Receives all adapter state as arguments instead of holding a reference to the adapter,
         * so every value a row shows comes from this call.
         */
        abstract fun bind(
            item: PaymentMethodsEntity, position: Int, listener: (Int, Int) -> Unit,
            showSelection: Boolean, selectedWallet: String, selectedWalletProfileId: String
        )
    }

    /**
     * Binds the row inflated from row_item_payment_method_paytm_wallet, whose link state decides
     * which link controls appear.
     */
    class PaytmWalletViewHolder(view: View) : PaymentMethodViewHolder(view) {

        override fun bind(
            item: PaymentMethodsEntity, position: Int, listener: (Int, Int) -> Unit,
            showSelection: Boolean, selectedWallet: String, selectedWalletProfileId: String
        ) {
            // These three views are looked up once so that click listeners can be attached to them
            // after the visibility branches below.
            val paytmLink = itemView.findViewById<TextView>(R.id.tv_paytm_link)
            val paytmDeLink = itemView.findViewById<TextView>(R.id.tv_paytm_delink)
            val addMoney = itemView.findViewById<TextView>(R.id.tv_add_money)
            val walletTypeBaseContainerPaytm =
                itemView.findViewById<ConstraintLayout>(R.id.wallet_type_base_container_paytm)
            // The base container is made visible on every bind, whatever the item holds.
            walletTypeBaseContainerPaytm.visibility = View.VISIBLE
            // A linked wallet shows the delink controls and its balance; an unlinked one shows
            // only the link text and leaves the amount view untouched.
            if (item.isLink) {
                itemView.findViewById<TextView>(R.id.tv_paytm_link).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_delink_paytm).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_paytm_delink).visibility = View.VISIBLE
                // Only the exact text "0.00" takes this shortcut; "0" or "0.0" go through the
                // numeric path below and end with the same two-decimal formatting.
                if (item.availableBalance.equals("0.00")) {
                    itemView.findViewById<TextView>(R.id.tv_amount)
                        .setText(itemView.context.getString(R.string.payment_zero_rupees))
                } else {
                    // A balance that does not parse as a number (for example "abc" or an empty
                    // string) throws NumberFormatException, and the catch shows the zero-rupee
                    // string instead.
                    try {
                        // Rounds to two decimals with the device's default locale, so "125.5"
                        // becomes "125.50", and in a locale that uses a decimal comma it becomes
                        // "125,50".
                        val amount = String.format("%.2f", item.availableBalance.toDouble())
                        itemView.findViewById<TextView>(R.id.tv_amount).setText(
                            itemView.context.getString(
                                R.string.payment_methods_amount_rupees,
                                amount
                            )
                        )
                    } catch (ex: Exception) {
                        itemView.findViewById<TextView>(R.id.tv_amount)
                            .setText(itemView.context.getString(R.string.payment_zero_rupees))
                    }
                }
            } else {
                // The delink container and cl_link_paytm are both hidden here, so the link text is
                // the only link control left on screen.
                itemView.findViewById<ConstraintLayout>(R.id.cl_delink_paytm).visibility =
                    View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_link_paytm).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_paytm_link).visibility = View.VISIBLE
            }
            // Each text control gets its own listener carrying the row position and a fixed index:
            // 0 for link, 1 for delink and 2 for add money.
            paytmLink.setOnClickListener(
                TextViewClickListener(
                    listener = listener,
                    position = position,
                    view = paytmLink, 0
                )
            )
            paytmDeLink.setOnClickListener(
                TextViewClickListener(
                    listener = listener,
                    position = position,
                    view = paytmDeLink, 1
                )
            )
            addMoney.setOnClickListener(
                TextViewClickListener(
                    listener = listener,
                    position = position,
                    view = addMoney, 2
                )
            )

            // A tap anywhere on the base container is reported with index 2.
            itemView.findViewById<ConstraintLayout>(R.id.wallet_type_base_container_paytm)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView, index = 2
                    )
                )
              // The default indicator and its caption always change together, so a row shows
              // either the active icon with the default caption or the inactive icon with the
              // set-as-default caption.
              if (item.isDefault) {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_active)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.default_payment_method
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_inactive)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.set_as_default_payment_method
                    )
                )
            }
            // A tap on the default indicator is reported with index 3 for this row type.
            itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView,
                        index = 3
                    )
                )

              // Selection mode replaces the per-row management controls with a single selection
              // indicator; outside it the indicator is hidden and the controls group comes back.
              if (showSelection) {
                itemView.findViewById<ImageView>(R.id.selection_indicator_paytm).visibility =
                    View.VISIBLE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_paytm).visibility =
                    View.GONE
                // This runs after the link branch, so in selection mode it overrides the delink
                // text that a linked wallet had just made visible.
                itemView.findViewById<TextView>(R.id.tv_paytm_delink).visibility = View.GONE
                // An empty selectedWallet makes isDefault decide the mark, so with no explicit
                // pick the default wallet appears chosen.
                val isDefaultSelected: Boolean = selectedWallet.isEmpty()
                if (isDefaultSelected) {
                    if (item.isDefault) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_paytm)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_paytm)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                } else {
                    // Both the name and the profile id must match; for example, with
                    // selectedWallet "X" and profile "7", a row named "X" with profile "8" stays
                    // inactive.
                    if (item.paymentMethodName.contentEquals(selectedWallet) && item.profileId.contentEquals(
                            selectedWalletProfileId
                        )
                    ) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_paytm)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_paytm)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                }
            } else {
                // Reached when showSelection is false, which depends only on the adapter's
                // constructor argument, so every row in one adapter takes the same branch.
                itemView.findViewById<ImageView>(R.id.selection_indicator_paytm).visibility =
                    View.GONE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_paytm).visibility =
                    View.VISIBLE
            }
        }

        companion object {
            const val ZERO_INDEX = 0
        }
    }

    /**
     * Binds the row inflated from row_item_payment_methods_tata_power_wallet; it reuses the link
     * view ids of the other wallet row but has its own selection ids with the _tp suffix.
     */
    class MelnoToWalletViewHolder(view: View) : PaymentMethodViewHolder(view) {

        override fun bind(
            item: PaymentMethodsEntity, position: Int, listener: (Int, Int) -> Unit,
            showSelection: Boolean, selectedWallet: String, selectedWalletProfileId: String
        ) {
            // Unlike the other wallet row, the balance here is filled in before the link check, so
            // it is shown whether or not the wallet is linked.
            val addMoney = itemView.findViewById<TextView>(R.id.tv_add_money)
            // Same amount rule as the other wallet row: the exact text "0.00" or a value that
            // fails to parse shows the zero-rupee string, and anything else is formatted to two
            // decimals.
            if (item.availableBalance.equals("0.00")) {
                itemView.findViewById<TextView>(R.id.tv_amount)
                    .setText(itemView.context.getString(R.string.payment_zero_rupees))
            } else {
                try {
                    val amount = String.format("%.2f", item.availableBalance.toDouble())
                    itemView.findViewById<TextView>(R.id.tv_amount).setText(
                        itemView.context.getString(
                            R.string.payment_methods_amount_rupees,
                            amount
                        )
                    )
                } catch (ex: Exception) {
                    itemView.findViewById<TextView>(R.id.tv_amount)
                        .setText(itemView.context.getString(R.string.payment_zero_rupees))
                }
            }
            // Linking only toggles the delink container here; no link text is shown or hidden by
            // this holder.
            if (item.isLink) {
                itemView.findViewById<ConstraintLayout>(R.id.cl_delink_paytm).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.cl_delink_paytm).visibility =
                    View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_link_paytm).visibility = View.GONE
            }
            // The add-money tap is reported with index 3; the base container uses 4 and the
            // default indicator 5, so the indices differ from the other row types for the same
            // kind of control.
            addMoney.setOnClickListener(
                TextViewClickListener(
                    listener = listener,
                    position = position,
                    view = addMoney, 3
                )
            )

            itemView.findViewById<ConstraintLayout>(R.id.wallet_type_base_container_melnoto)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView, index = 4
                    )
                )
            if (item.isDefault) {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_active)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.default_payment_method
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_inactive)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.set_as_default_payment_method
                    )
                )
            }
            // The default-indicator tap uses index 5, which keeps it apart from the base-container
            // tap (4) of the same row.
            itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView,
                        index = 5
                    )
                )
            // Same selection rules as the other wallet row, applied to the _tp views: an empty
            // selectedWallet falls back to isDefault, otherwise both name and profile id must
            // match.
            if (showSelection) {
                itemView.findViewById<ImageView>(R.id.selection_indicator_tp).visibility =
                    View.VISIBLE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_tp).visibility =
                    View.GONE
                val isDefaultSelected: Boolean = selectedWallet.isEmpty()
                if (isDefaultSelected) {
                    if (item.isDefault) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_tp)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_tp)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                } else {
                    if (item.paymentMethodName.contentEquals(selectedWallet) && item.profileId.contentEquals(
                            selectedWalletProfileId
                        )
                    ) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_tp)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_tp)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.selection_indicator_tp).visibility =
                    View.GONE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_tp).visibility =
                    View.VISIBLE
            }
        }

        companion object {
            const val ZERO_INDEX = 0
        }
    }

    /**
     * Binds corporate and fleet wallets. It adds organization branding, a wallet-type label and an
     * eligibility line built from the entity's end date and eligibility type.
     */
    class OrganizationalWalletViewHolder(view: View) : PaymentMethodViewHolder(view) {

        override fun bind(
            item: PaymentMethodsEntity, position: Int, listener: (Int, Int) -> Unit,
            showSelection: Boolean, selectedWallet: String, selectedWalletProfileId: String
        ) {

            // Here both "0.00" and "0" take the zero shortcut; other values are parsed and
            // formatted to two decimals, and a parse failure also shows the zero-rupee string.
            if (item.availableBalance.equals("0.00") || item.availableBalance.equals("0")) {
                itemView.findViewById<TextView>(R.id.tv_amount)
                    .setText(itemView.context.getString(R.string.payment_zero_rupees))
            } else {
                try {
                    val amount = String.format("%.2f", item.availableBalance.toDouble())
                    itemView.findViewById<TextView>(R.id.tv_amount).setText(
                        itemView.context.getString(R.string.payment_methods_amount_rupees, amount)
                    )
                } catch (ex: Exception) {
                    itemView.findViewById<TextView>(R.id.tv_amount)
                        .setText(itemView.context.getString(R.string.payment_zero_rupees))
                }
            }

            // The organization name is always set first, so the label has text even when the logo
            // branch below decodes a bitmap and shows the logo.
            itemView.findViewById<TextView>(R.id.tv_organization_name).setText(
                itemView.findViewById<TextView>(R.id.tv_organization_name).context.getString(
                    R.string.wallet_org_name_suffix,
                    item.organizationName
                )
            )

            // A logo string is decoded as base64 into a bitmap; an absent or empty string, a null
            // result or an exception all hide the logo view and leave the name label in place.
            if (!item.organizationLogo.isNullOrEmpty()) {
                try {
                    val imgBitmap =
                        BitmapUtils.decodeBase64Bitmap(item.organizationLogo ?: "", 435, 49)
                    if (imgBitmap != null) {
                        itemView.findViewById<ImageView>(R.id.wallet_logo).setImageBitmap(imgBitmap)
                        itemView.findViewById<ImageView>(R.id.wallet_logo).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<ImageView>(R.id.wallet_logo).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_organization_name).setText(
                            itemView.findViewById<TextView>(R.id.tv_organization_name).context.getString(
                                R.string.wallet_org_name_suffix,
                                item.organizationName
                            )
                        )
                    }
                } catch (ex: Exception) {
                    itemView.findViewById<ImageView>(R.id.wallet_logo).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_organization_name).setText(
                        itemView.findViewById<TextView>(R.id.tv_organization_name).context.getString(
                            R.string.wallet_org_name_suffix,
                            item.organizationName
                        )
                    )
                }
            } else {
                itemView.findViewById<ImageView>(R.id.wallet_logo).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_organization_name).setText(
                    itemView.findViewById<TextView>(R.id.tv_organization_name).context.getString(
                        R.string.wallet_org_name_suffix,
                        item.organizationName
                    )
                )
            }

            // Only the values CORPORATE and FLEET set the type label; any other value leaves
            // tv_wallet_type with whatever text it already had from the layout or an earlier bind.
            if (item.walletType == "CORPORATE") {
                itemView.findViewById<TextView>(R.id.tv_wallet_type).setText(
                    itemView.findViewById<TextView>(R.id.tv_wallet_type).context.getString(
                        R.string.wallet_type_corporate
                    )
                )
            } else if (item.walletType == "FLEET") {
                itemView.findViewById<TextView>(R.id.tv_wallet_type).setText(
                    itemView.findViewById<TextView>(R.id.tv_wallet_type).context.getString(
                        R.string.wallet_type_fleet
                    )
                )
            }

            if (item.isDefault) {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_active)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.default_payment_method
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                    .setImageResource(R.drawable.ic_select_inactive)
                itemView.findViewById<TextView>(R.id.payment_method_default_text).setText(
                    itemView.findViewById<TextView>(R.id.payment_method_default_text).context.getString(
                        R.string.set_as_default_payment_method
                    )
                )
            }
            // In this row type the default indicator reports index 0 and the base container
            // reports index 1.
            itemView.findViewById<ImageView>(R.id.iv_default_payment_indicator)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView,
                        index = 0
                    )
                )

            itemView.findViewById<ConstraintLayout>(R.id.wallet_type_base_container_organizational)
                .setOnClickListener(
                    WalletTypeClickListener(
                        listener = listener,
                        position = position,
                        viewHolderView = itemView, index = 1
                    )
                )
            // Selection mode works as in the other rows, using the _org views.
            if (showSelection) {
                itemView.findViewById<ImageView>(R.id.selection_indicator_org).visibility =
                    View.VISIBLE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_org).visibility =
                    View.GONE
                val isDefaultSelected: Boolean = selectedWallet.isEmpty()
                if (isDefaultSelected) {
                    if (item.isDefault) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_org)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_org)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                } else {
                    // A null payment method name is checked first and always shows inactive, so a
                    // row with no name is never marked as selected even when the profile id
                    // matches.
                    if (item.paymentMethodName == null) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_org)
                            .setImageResource(R.drawable.ic_select_inactive)
                    } else if (item.paymentMethodName!!.contentEquals(selectedWallet) && item.profileId.contentEquals(
                            selectedWalletProfileId
                        )
                    ) {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_org)
                            .setImageResource(R.drawable.ic_select_active)
                    } else {
                        itemView.findViewById<ImageView>(R.id.selection_indicator_org)
                            .setImageResource(R.drawable.ic_select_inactive)
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.selection_indicator_org).visibility =
                    View.GONE
                itemView.findViewById<Group>(R.id.group_payment_selection_controls_org).visibility =
                    View.VISIBLE
            }

            // Builds the eligibility line. The end date is converted from the "yyyy-MM-dd
            // HH:mm:ss" pattern to day, short month name and year, and the month name follows the
            // device locale.
            val walletEligibilityType = item.walletEligibilityType
            // A null end date becomes an empty string; parsing it fails, the error is logged and
            // the text stays empty, so a one-time wallet then reads as valid "till " with no date.
            var walletEndDate = item.walletEndDate ?: ""
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
            var inputDate: Date? = null
            try {
                // When the text does not match the input pattern, ParseException is caught and
                // logged, inputDate stays null, and the raw text is shown unchanged below.
                inputDate = inputFormat.parse(walletEndDate)
            } catch (e: ParseException) {
                Logger.error(e.message)
            }
            if (inputDate != null) {
                walletEndDate = outputFormat.format(inputDate)
            }
            // The type is lowercased before matching, so "OneTime" and "ONETIME" both match
            // "onetime"; null, "carryforward" and any other value hide the eligibility line.
            when (walletEligibilityType?.lowercase()) {
                "onetime" -> {
                    itemView.findViewById<TextView>(R.id.tv_eligibility).text =
                        itemView.context.getString(R.string.valid, "till $walletEndDate")
                    itemView.findViewById<TextView>(R.id.tv_eligibility).visibility =
                        View.VISIBLE
                }

                "carryforward" -> {
                    itemView.findViewById<TextView>(R.id.tv_eligibility).visibility = View.GONE
                }

                "recurring" -> {
                    itemView.findViewById<TextView>(R.id.tv_eligibility).text =
                        itemView.context.getString(R.string.valid, "for current month")
                    itemView.findViewById<TextView>(R.id.tv_eligibility).visibility =
                        View.VISIBLE
                }

                else -> {
                    itemView.findViewById<TextView>(R.id.tv_eligibility).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Catches every entity that getItemViewType did not map to a known wallet layout.
     */
    class UnknownWalletViewHolder(view: View) : PaymentMethodViewHolder(view) {

        override fun bind(
            item: PaymentMethodsEntity,
            position: Int,
            listener: (Int, Int) -> Unit,
            showSelection: Boolean,
            selectedWallet: String, selectedWalletProfileId: String
        ) {

            // Hides the base container in the unknown layout, so the row shows nothing from this
            // container.
            itemView.findViewById<ConstraintLayout>(R.id.wallet_type_base_container_paytm).visibility =
                View.GONE
        }

    }

    /**
     * viewType is itself a layout resource id, because getItemViewType returns layout ids
     * directly; that is why it can be passed straight to inflate.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout params.
        val view = LayoutInflater.from(context).inflate(viewType, viewGroup, false)
        // Every branch, including else, builds a PaymentMethodViewHolder subclass, so the cast in
        // onBindViewHolder always holds.
        val viewHolder = when (viewType) {
            R.layout.row_item_payment_method_organizational_wallet -> OrganizationalWalletViewHolder(
                view
            )

            R.layout.row_item_payment_method_paytm_wallet -> PaytmWalletViewHolder(view)

            R.layout.row_item_payment_methods_tata_power_wallet -> MelnoToWalletViewHolder(view)

            else -> UnknownWalletViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    /**
     * Checks run in order, so the payment method name takes priority over walletType: an entity
     * named "Paytm" with walletType "CORPORATE" gets the wallet layout, not the organizational
     * one.
     */
    override fun getItemViewType(position: Int): Int {
        val walletType = paymentMethods[position]
        return when {
            walletType.paymentMethodName.equals("TATAEZWALLET") -> {
                R.layout.row_item_payment_methods_tata_power_wallet
            }

            walletType.paymentMethodName.equals("Paytm") -> {
                R.layout.row_item_payment_method_paytm_wallet
            }

            // CORPORATE and FLEET share one layout, and OrganizationalWalletViewHolder then sets
            // the type label from the same walletType value.
            walletType.walletType.equals("CORPORATE") -> {
                R.layout.row_item_payment_method_organizational_wallet
            }

            walletType.walletType.equals("FLEET") -> {
                R.layout.row_item_payment_method_organizational_wallet
            }

            else -> {
                // A null or unmatched name and type fall through to the unknown layout, which
                // onCreateViewHolder pairs with UnknownWalletViewHolder.
                R.layout.row_item_payment_method_unknown_wallet
            }
        }
    }

    /**
     * Passes the adapter's current selection fields on every bind, so setting selectedWallet or
     * selectedWalletProfileId takes effect only when a row is bound again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentMethodViewHolder = holder as PaymentMethodViewHolder
        paymentMethodViewHolder.bind(
            paymentMethods[position], position, listener, showSelection,
            selectedWallet, selectedWalletProfileId
        )
    }
}
