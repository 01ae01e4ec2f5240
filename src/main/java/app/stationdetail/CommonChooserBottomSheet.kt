/*
 * Builds the chooser in three steps: onCreate sets the sheet style, onCreateView inflates a fixed
 * layout, and onViewCreated fills the title, wires the close icon and attaches a RowAdapter over
 * items. RowAdapter reads items on every bind and never copies it. The listener from
 * setResultListener is read only when a row is tapped, so it can be set before or after the sheet
 * is shown.
 */
package app.stationdetail

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnoto.evapp.R

/**
 * A bottom sheet listing rows (maps with Constants.selValue as the text and Constants.isSelected
 * "true" on the selected one) under a title; a tap hands the row, its position and the sheet to the
 * result listener, which dismisses the sheet itself.
 */
open class CommonChooserBottomSheet(
    val items: ArrayList<HashMap<String, String>> = ArrayList(),
    val title: String = ""
) : BottomSheetDialogFragment() {

    /**
     * Null until setResultListener is called; a tap with no listener then does nothing and the
     * sheet stays open, though the close icon still dismisses it.
     */
    private var resultListener: ((HashMap<String, String>?, Int, CommonChooserBottomSheet) -> Unit)? = null

    fun setResultListener(listener: (selectedItem: HashMap<String, String>?, position: Int, bottomSheet: CommonChooserBottomSheet) -> Unit) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built (onCreateDialog follows onCreate), or the style
        // would not reach the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hour_usage_drop_down, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_chooser_title).text = title
        view.findViewById<ImageView>(R.id.iv_close_button).setOnClickListener { dismiss() }
        val list = view.findViewById<RecyclerView>(R.id.rv_24_hour_usage_drop_down)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = RowAdapter()
    }

    private inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_month)
        val check: ImageView = view.findViewById(R.id.checkbox_month_selector)
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_time, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = items[position]
            // Only the exact string "true" marks a row; a missing key or "TRUE" shows it
            // unselected. Nothing here stops several rows from being marked at once.
            val selected = row[Constants.isSelected] == "true"
            holder.text.text = row[Constants.selValue]
            holder.text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            holder.check.setImageResource(if (selected) R.drawable.ic_select_active else R.drawable.ic_select_inactive)
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so it stays correct after rows
                // shift; if the row has already left the adapter, the listener gets -1
                // (NO_POSITION) with the row captured at bind time.
                resultListener?.invoke(row, holder.bindingAdapterPosition, this@CommonChooserBottomSheet)
            }
        }
    }
}
