/*
 * Lists profiles in a RecyclerView, labelling each row by its profile type and marking the row
 * whose id (ignoring case) and organization name match the current ones. Each bind attaches a
 * ClickHandler that reads the holder's position when the click happens and passes that profile to
 * the optional listener. currentProfileId and currentProfileOrgName are read only while binding,
 * so changing them does not redraw rows already on screen. items and profileList are the same list
 * object, so refilling items changes what getItemCount and onBindViewHolder read.
 */
package app.usage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.entity.Profile
import java.util.Locale

class ProfileSwitcherAdapter(
    @JvmField var currentProfileId: String,
    @JvmField var currentProfileOrgName: String,
    @JvmField val profileList: ArrayList<Profile>,
    private val listener: ProfileSwitchBottomSheet.ProfileSelectionListener?
) : RecyclerView.Adapter<ProfileSwitcherAdapter.ProfileViewHolder>() {

    /** The listed profiles, read by the shared app.charger.ui.ClickHandler (its kind 16). */
    val profiles: List<Profile> get() = profileList

    /** The listener told of a pick, read by the shared app.charger.ui.ClickHandler (its kind 16). */
    val selectionListener: ProfileSwitchBottomSheet.ProfileSelectionListener? get() = listener

    /** The same list, refilled by CallbackDispatcher (its profile-list kind). */
    @JvmField val items: ArrayList<Profile> = profileList

    /**
     * Looks up its child views once, when the holder is created, so each bind reuses them.
     */
    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById(R.id.profile_name_tv)
        val typeText: TextView = itemView.findViewById(R.id.profile_type_tv)
        val selectionIndicator: ImageView =
            itemView.findViewById(R.id.profile_selection_indicator)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.profile_item_base)
        val divider: View = itemView.findViewById(R.id.vw_divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.profile_switcher_list_item, parent, false
        )

        return ProfileViewHolder(view)
    }

    override fun getItemCount() = profileList.size

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {

        //set profile name or type
        if (profileList[position].profileType != null && (profileList[position].profileType!!
                .uppercase(Locale.getDefault())).contentEquals("PUBLIC".uppercase(Locale.getDefault()))
        ) {
            // A type equal to "PUBLIC" ignoring case shows the localized public label in place of
            // the organization name and hides the type line.
            holder.nameText.text =
                holder.nameText.context.getString(R.string.profile_type_public)
            holder.typeText.visibility = View.GONE
        } else if (profileList[position].profileType?.isNotEmpty() == true || profileList[position].profileId != "ALL_PROFILE_MENU_ITEM") {
            // Reached for any non-empty type, or for any row whose id is not the
            // "ALL_PROFILE_MENU_ITEM" marker, so a regular profile with a null type still shows
            // the type view.
            holder.nameText.text = profileList[position].organizationName
            holder.typeText.text = profileList[position].profileType
            holder.typeText.visibility = View.VISIBLE
        } else {
            // Only the marker row with a null or empty type gets here.
            holder.nameText.text = profileList[position].organizationName
            holder.typeText.visibility = View.GONE
        }

        //Mark selected item
        if ((profileList[position].profileId.uppercase(Locale.getDefault()) ==
                    currentProfileId.uppercase(Locale.getDefault()))
            && profileList[position].organizationName == currentProfileOrgName
        ) {
            Logger.log("selection $currentProfileId,$currentProfileOrgName")
            // Both checks must hold: an id "abc" matches a current "ABC", but a different
            // organization name still leaves the row inactive.
            holder.selectionIndicator.setImageResource(R.drawable.ic_select_active)
        } else {
            // The inactive icon is set on every other row, since a recycled holder may still show
            // the active icon from an earlier bind.
            holder.selectionIndicator.setImageResource(R.drawable.ic_select_inactive)
        }
        //item click handling
        holder.itemLayout.setOnClickListener(ClickHandler(this, holder))

        //hide last item's divider
        if (profileList.size - 1 == position) {
            // Only the last row hides its divider; the other rows set it visible again because
            // holders are reused.
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    private class ClickHandler(
        private val adapter: ProfileSwitcherAdapter,
        private val holder: ProfileViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The position is read at click time because rows may have moved since binding;
            // NO_POSITION means the holder no longer maps to a row, so the click is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            // With a null listener a click does nothing.
            adapter.listener?.onProfileSelected(
                adapter.profileList[pos]
            )
        }
    }
}
