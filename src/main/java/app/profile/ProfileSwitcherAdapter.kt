/*
 * Lists the user's profiles in a switcher and marks the active one. Each row shows either the
 * public-profile label or the organization name together with a readable type. A row counts as
 * current only when both its profile id and its organization name equal the values given to the
 * adapter. Row taps go to a ClickHandler built from this adapter and the row's holder.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.charger.ui.ClickHandler
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.entity.Profile
import java.util.Locale

class ProfileSwitcherAdapter(
    var currentProfileId: String,
    var currentProfileOrgName: String,
    var profileList: ArrayList<Profile>,
    var selectionListener: ProfileSwitcherBottomSheet.ProfileSelectionListener?
    ): RecyclerView.Adapter<ProfileSwitcherAdapter.ProfileViewHolder>() {

    override fun getItemCount(): Int {
       return profileList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.profile_switcher_list_item,
            parent,
            false
        )
        return ProfileViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // PUBLIC rows hide the type line, while other rows make it visible again. Recycled holders
        // can still carry the hidden state from an earlier PUBLIC row.
        if (profileList[position].profileType == "PUBLIC") {
            holder.nameView.setText(R.string.profile_type_public)
            holder.typeView.visibility = View.GONE
        } else {
            holder.nameView.text = profileList[position].organizationName
            // Other types become a single capitalised word: the first character is upper-cased and
            // the rest lower-cased using the default locale. For example, "CORPORATE" becomes
            // "Corporate".
            holder.typeView.text = if (profileList[position].profileType == "HOUSING_SOCIETY")
                "Housing Society" else {
                "${profileList[position].profileType!!.substring(0, 1).uppercase(Locale.getDefault())}" +
                        "${profileList[position].profileType!!.substring(1).lowercase(Locale.getDefault())}"
            }
            holder.typeView.visibility = View.VISIBLE
        }

        // Both fields must match, so two entries that share an id but have different organization
        // names will not both show as selected.
        val isCurrentProfile = profileList[position].profileId!! == currentProfileId &&
                profileList[position].organizationName!! == currentProfileOrgName
        holder.selectionIndicator.setImageResource(if (isCurrentProfile) R.drawable.ic_select_active else R.drawable.ic_select_inactive)
        holder.itemBase.setOnClickListener(ClickHandler(this, holder))

        // Only the last row hides its divider; in a list of 3, the row at position 2 hides it. The
        // else branch restores the divider on recycled views.
        if (profileList.size-1 == position)
            holder.divider.visibility = View.GONE
        else
            holder.divider.visibility = View.VISIBLE
    }

    class ProfileViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.profile_name_tv)
        val typeView: TextView = view.findViewById(R.id.profile_type_tv)
        val selectionIndicator: ImageView = view.findViewById(R.id.profile_selection_indicator)
        val itemBase: ConstraintLayout = view.findViewById(R.id.profile_item_base)
        val divider: View = view.findViewById(R.id.vw_divider)
    }
}
