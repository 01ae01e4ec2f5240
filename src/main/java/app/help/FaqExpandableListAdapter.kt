/*
 * Adapts a list of FaqEntity items for an ExpandableListView. Each entry becomes one group that
 * shows its question, with exactly one child that shows its answer. Group rows show an up or down
 * arrow drawable depending on whether the group is expanded. Both row kinds reuse the recycled
 * view when the list passes one in.
 */
package app.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.help.entity.FaqEntity

class FaqExpandableListAdapter internal constructor(val context: Context, val faqList: ArrayList<FaqEntity>) :
    BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any= faqList[groupPosition].answer[childPosition]
    override fun getChildId(groupPosition: Int, childPosition: Int): Long  = 0

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        // A recycled convertView is reused as it is, and only its text is rewritten; a new row is
        // inflated only when none is passed in.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.faq_child_item,null)
        view.findViewById<TextView>(R.id.faq_question).text = faqList[groupPosition].answer
        return view
    }

    /**
     * Every group reports exactly one child, so the only child position the list asks for is 0 and
     * the whole answer goes into that single row.
     */
    override fun getChildrenCount(groupPosition: Int)= 1

    override fun getGroup(groupPosition: Int) = faqList[groupPosition]

    override fun getGroupCount() = faqList.size

    /**
     * Group ids are simply positions, which fits with hasStableIds returning false.
     */
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.faq_list_header_layout,null)
        var expArrowImg = view?.findViewById<ImageView>(R.id.faq_exp_img)
        // The arrow drawable is set in both branches on every bind, because a recycled header may
        // still carry the drawable from the other state.
        if (isExpanded) {
            expArrowImg?.setImageDrawable(context.resources.getDrawable(R.drawable.img_exp_up_arrow))
        }
        else {
            expArrowImg?.setImageDrawable(context.resources.getDrawable(R.drawable.img_list_view_exp_down))
        }
        val question= faqList[groupPosition].question
        view.findViewById<TextView>(R.id.faq_question_title).text = question
        return view
    }

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
