/*
 * One click listener serves four list adapters. Each constructor stores the adapter, its view
 * holder, the bound index and a kind code from 0 to 3. onClick casts target and holder back
 * according to that code. Time-slot clicks forward selectable slots to the adapter's selection
 * listener. Connector clicks toggle selection and redraw the list. Badge clicks show a tooltip
 * popup above the clicked view. Checkbox clicks report the checked state and record the selected
 * row.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.valroria.ConnectorAdapter
import app.prileria.adapter.CheckboxAdapter
import app.profile.BadgeListAdapter
import com.melnoto.evapp.R

class MultiClickListener : View.OnClickListener {
    // Selects which adapter's click handling onClick runs
    val kind: Int
    /**
     * Typed as Any, so each branch of onClick must cast target and holder to the types its
     * constructor received.
     */
    val target: Any
    val holder: Any
    /**
     * Fixed at construction, whereas the holder's adapterPosition follows the row's current place
     * in the list.
     */
    val position: Int

    constructor(adapter: TimeSlotAdapter, index: Int, holder: TimeSlotAdapter.SlotViewHolder) {
        kind = 0
        target = adapter
        position = index
        this.holder = holder
    }

    constructor(adapter: ConnectorAdapter, holder: ConnectorAdapter.ConnectorViewHolder, index: Int) {
        kind = 1
        target = adapter
        this.holder = holder
        position = index
    }

    constructor(adapter: BadgeListAdapter, holder: BadgeListAdapter.BadgeViewHolder, index: Int) {
        kind = 2
        target = adapter
        this.holder = holder
        position = index
    }

    constructor(adapter: CheckboxAdapter, index: Int, holder: CheckboxAdapter.CheckboxViewHolder) {
        kind = 3
        target = adapter
        position = index
        this.holder = holder
    }

    override fun onClick(view: View?) {
        if (kind == 0) {
            val adapter = target as TimeSlotAdapter
            val viewHolder = holder as TimeSlotAdapter.SlotViewHolder
            // Slots with status 1, -1 or 2 ignore clicks. The status check and the listener both
            // use the holder's current position.
            val current = viewHolder.adapterPosition
            // An adapterPosition of -1 means the holder is no longer bound, so indexing slots with
            // it would fail.
            if (current != -1 && adapter.slots[current].slotStatus != 1 && adapter.slots[current].slotStatus != -1 && adapter.slots[current].slotStatus != 2) {
                adapter.selectionListener?.onSlotSelected(adapter.slots[current])
            }
            return
        }
        if (kind == 1) {
            val adapter = target as ConnectorAdapter
            val viewHolder = holder as ConnectorAdapter.ConnectorViewHolder
            // The selected-position set is keyed by the holder's current position, while the
            // isSelected flag below is flipped at the stored index.
            if (adapter.iconIds.contains(viewHolder.adapterPosition)) {
                adapter.iconIds.remove(viewHolder.adapterPosition)
            } else {
                adapter.iconIds.add(viewHolder.adapterPosition)
            }
            adapter.connectors[position].isSelected = !adapter.connectors[position].isSelected
            // Redraws every row so each one reflects the changed selection.
            adapter.notifyDataSetChanged()
            return
        }
        if (kind == 2) {
            val adapter = target as BadgeListAdapter
            val viewHolder = holder as BadgeListAdapter.BadgeViewHolder
            val items = adapter.badges
            // When badges is null, no tooltip is shown.
            if (items != null) {
                val view2 = viewHolder.containerView
                val context = view2.context
                // A missing item or description yields an empty tooltip.
                val text = items[position]?.description ?: ""
                val popupWindow = PopupWindow(context)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val tooltipView = inflater.inflate(R.layout.tooltip_top_layout_rounded, null)
                val tooltipText = tooltipView.findViewById<TextView>(R.id.tv_tooltip_info)
                val tooltipNavUp = tooltipView.findViewById<ImageView>(R.id.tooltip_nav_up)
                tooltipText.text = text
                // -2 is WRAP_CONTENT, so the popup takes the size of its content.
                popupWindow.height = -2
                popupWindow.width = -2
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                popupWindow.isFocusable = false
                // The background drawable lets outside taps dismiss the popup; it is not
                // focusable, so the screen beneath keeps input focus.
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                popupWindow.contentView = tooltipView
                val location = IntArray(2)
                // If view is null, location stays at 0,0.
                view?.getLocationOnScreen(location)
                // Measuring before showing makes the width and height available for placement.
                tooltipView.measure(-2, -2)
                val tooltipHeight = tooltipView.measuredHeight
                val tooltipWidth = tooltipView.measuredWidth
                tooltipNavUp.visibility = View.VISIBLE
                val navUpPositionDp = (36f * context.resources.displayMetrics.density).toInt()
                // With the view at (100, 500), density 2, tooltip 300 by 80: x = 100 + 72 - 300 =
                // -128, y = 500 - 80 - 10 = 410, placing the tooltip above the view.
                popupWindow.showAtLocation(view, 0, (location[0] + navUpPositionDp) - tooltipWidth, (location[1] - tooltipHeight) - 10)
            }
            return
        }

        // Any kind other than 0 to 2 lands here; only the checkbox constructor produces such a
        // kind.
        val adapter = target as CheckboxAdapter
        val viewHolder = holder as CheckboxAdapter.CheckboxViewHolder
        adapter.listener.onStatusToggled(position, viewHolder.checkBox.isChecked)
        // Set after the listener call, so the listener still sees the previous selectedPosition.
        adapter.selectedPosition = position
    }
}
