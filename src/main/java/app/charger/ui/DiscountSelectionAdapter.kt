package app.charger.ui

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem
import logging.Logger

/**
 * This Adapter class is responsible for showing the discounts available for selection.
 */
class DiscountSelectionAdapter(
    var discounts: ArrayList<DiscountItem>?,
    var selectedDiscountId: String,
    var selectedConnectorCode: String?,
    var hasConnectorCode: Boolean,
    val selectionListener: OnDiscountSelectedListener?
): RecyclerView.Adapter<DiscountSelectionAdapter.DiscountViewHolder>() {

    /**
     * discountType is 0 when the discount selector is tapped and 1 when the allowance selector is
     * tapped.
     */
    interface OnDiscountSelectedListener {
        fun onDiscountSelected(selectedDiscount: DiscountItem, discountType: Int)
    }

    class DiscountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // Holds the TextView that will add each Discount name
        val discountNameView = itemView.findViewById<TextView>(R.id.txt_discount_name)
        // Holds the Discount RadioButton
        val discountSelectorView = itemView.findViewById<ImageView>(R.id.rb_discount)

        init {
            val layout = itemView.findViewById<ConstraintLayout>(R.id.container_layout)
        }

        // Holds the TextView that will add each Allowance name.
        val allowanceNameView = itemView.findViewById<TextView>(R.id.txt_allowance_name)
        // Holds the Allowance RadioButton
        val allowanceSelectorView = itemView.findViewById<ImageView>(R.id.rb_allowance)
    }

    /**
     * This callback method inflates the custom layout that we have defined for
     * each row and returns its ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        return DiscountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discount_selection_list_items, parent, false))
    }

    /**
     * Sets the discount text and the selection state of the row.
     */
    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val id = discounts!![position].prodId

        var discTxt = discounts!![position].discountLabel
        var discountVal = discounts!![position].discountPercentage
        if (discountVal != null && !discountVal.equals("")) {
            // The percentage is scaled by 100 and the text cut at the decimal point, so the value
            // is truncated, not rounded: 0.25 gives 25 and shows "25", and 0.125 gives 12.5 and
            // shows "12".
            var discountValue = BigDecimal(discountVal.toString()).movePointRight(2)
            var discValue = discountValue.toPlainString()
            discValue = discValue.substringBefore(".")
            var discountType: String = ""
            if (!discounts!![position].tariffType.isNullOrEmpty()) {
                // A tariff type outside these five leaves discountType empty, so the shorter text
                // without a charge type is used.
                when (discounts!![position].tariffType) {
                    "ENERGY" -> discountType = "Energy Charges"
                    "OCCUPANCY" -> discountType = "Occupancy Charges"
                    "TRANSACTION" -> discountType = "Transaction Charges"
                    "SERVICE" -> discountType = "Service Charges"
                    "PARKING" -> discountType = "Parking Charges"
                }
            }

            val spannableDiscountTxtWithTariffType: SpannableString;
            if (discountType.length > 0){
                spannableDiscountTxtWithTariffType = SpannableString("$discTxt: $discValue% discount on $discountType")
            } else {
                spannableDiscountTxtWithTariffType = SpannableString("$discTxt: $discValue% discount")
            }
            // The bold span starts right after "label: ", so only the percentage and charge-type
            // part is bold.
            spannableDiscountTxtWithTariffType.setSpan(StyleSpan(Typeface.BOLD), ("$discTxt: ").length, spannableDiscountTxtWithTariffType.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.discountNameView.text = spannableDiscountTxtWithTariffType

            Logger.d("Discount Value :  %  ".plus(discValue).plus("% discount"))
        } else {
            holder.discountNameView.text = discTxt
        }
        // This adapter always hides the allowance row, so the allowance click listener below is
        // only reachable if the row is made visible elsewhere.
        holder.allowanceNameView.visibility = View.GONE
        holder.allowanceSelectorView.visibility = View.GONE

        // Check whether this discount is the selected one
        var isSelected = false
        val componentId = discounts!![position].componentId
        // With a connector code, a row is selected only when both componentId and connectorCode
        // match; a null selectedConnectorCode never matches.
        if (hasConnectorCode) {
            // The connector code has to match as well
            if (componentId != null
                && selectedDiscountId == componentId){
                val connectorCode = discounts!![position].connectorCode
                isSelected = selectedConnectorCode != null && selectedConnectorCode.contentEquals(connectorCode)
            }
        } else {
            // A null componentId is never selected.
            isSelected = (componentId != null && selectedDiscountId == componentId)
        }

        // Set the Discount RadioButton Selected Or Unselected based on the isSelected flag
        var discountSelectorResource: Drawable?
        if (isSelected) {
            discountSelectorResource = holder.discountSelectorView.context.getDrawable(R.drawable.ic_select_active)
        } else {
            discountSelectorResource = holder.discountSelectorView.context.getDrawable(R.drawable.ic_select_inactive)
        }
        holder.discountSelectorView.setImageDrawable(discountSelectorResource)

        // Set the Allowance RadioButton to be Unselected
        val allowanceSelectorResource = holder.allowanceSelectorView.context.getDrawable(R.drawable.ic_select_inactive)
        holder.allowanceSelectorView.setImageDrawable(allowanceSelectorResource)

        // When the Discount RadioButton is clicked, set it to be selected and notify the listener about this change
        holder.discountSelectorView.setOnClickListener {
            // Only the tapped row's icon is switched here; other rows keep their drawable until
            // they are bound again.
            holder.discountSelectorView.setImageDrawable(holder.discountSelectorView.context.getDrawable(R.drawable.ic_select_active))
            // adapterPosition is read at click time, not captured at bind time, so the row's
            // current position is used.
            selectionListener?.onDiscountSelected(discounts!![holder.adapterPosition], 0)
        }

        // When the Allowance RadioButton is clicked,set it to be selected and notify the listener about this change
        holder.allowanceSelectorView.setOnClickListener {
            holder.allowanceSelectorView.setImageDrawable(holder.allowanceSelectorView.context.getDrawable(R.drawable.ic_select_active))
            selectionListener?.onDiscountSelected(discounts!![holder.adapterPosition], 1)
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    override fun getItemCount(): Int {
        // A null list shows no rows.
        return if (discounts != null) discounts!!.size else 0
    }
}
