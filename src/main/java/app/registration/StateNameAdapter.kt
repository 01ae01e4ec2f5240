/*
 * Shows a searchable list of state names in a RecyclerView. The constructor list states is left
 * unchanged, while filteredStates holds the rows on screen. The filter rebuilds filteredStates
 * from states by case-insensitive substring match, then redraws every row. Each bound row gets a
 * RowClickListener built from this adapter and that row's position.
 */
package app.registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RowClickListener
import com.melnoto.evapp.R
import java.util.Locale

class StateNameAdapter(
    private val states: ArrayList<String>,
    @JvmField val listener: StateSelectListener
) :
    RecyclerView.Adapter<StateNameAdapter.StateViewHolder>(), Filterable {

    /**
     * This starts as a copy of states, so before any filtering every state is shown. Row positions
     * index into this list, not into states.
     */
    @JvmField var filteredStates: ArrayList<String> = ArrayList(states)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        return StateViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.row_item_state_name, parent, false
        ))
    }

    override fun getItemCount(): Int {
        return filteredStates.size
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.stateNameText.text = filteredStates[position].toString()
        // The position is fixed when the row is bound, so it refers to filteredStates as it stood
        // at that moment.
        holder.stateContainer.setOnClickListener(RowClickListener(this, position))
    }

    private val stateFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = arrayListOf<String>()
            // A null or empty query restores the whole list. A query of only spaces reaches the
            // else branch and trims to empty, and since every string contains the empty string, it
            // also keeps all states.
            if (constraint == null || constraint.isEmpty()) {
                filteredList.addAll(states)
            } else {
                // The query is lowercased with the default locale and trimmed. For example, " Tex"
                // becomes "tex" and matches "Texas".
                constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }.run {
                    for (item in states) {
                        if (item.toString().lowercase(Locale.getDefault()).contains(this)) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            val results = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            filteredStates.clear()
            // Clearing and refilling keeps the same list object, so any holder of the
            // filteredStates reference sees the new rows.
            filteredStates.addAll(results.values as List<String>)
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return stateFilter
    }

    class StateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stateNameText: TextView = itemView.findViewById(R.id.txt_state_name)
        val stateContainer: ConstraintLayout = itemView.findViewById(R.id.cl_state_container)
    }

    interface StateSelectListener {
        fun onStateSelected(state: String)
    }
}
