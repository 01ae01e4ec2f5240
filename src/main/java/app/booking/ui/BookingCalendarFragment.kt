/*
 * Shows the time-slot groups for one date and turns taps on slots into a run of selected slots
 * held in the shared BookingViewModel2. onAttach fetches the activity-scoped view model, onCreate
 * fixes the date, and onViewCreated looks up that date's groups and wires an adapter. The
 * adapter's listener edits viewModel.availableSlots, and its provider hands that same list back
 * for display. A tap on a selected slot trims the selection in place; a tap on a new slot goes
 * through applySlotSelection, which fills the gap or cuts the selection at booked slots.
 */
package app.booking.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TimeSlotAdapter
import app.adapter.TimeSlotGroupAdapter
import app.dispatch.CallbackDispatcher
import app.help.InjectionUtils
import base.ui.BaseActivity
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.model.TimeSlot
import com.melnoto.evapp.features.booking.model.TimeSlotGroup
import logging.Logger
import java.util.Calendar
import java.util.Collections
import java.util.Date
import javax.inject.Inject

class BookingCalendarFragment : Fragment() {
    @JvmField
    var adapter: TimeSlotGroupAdapter? = null
    var viewModel: BookingViewModel2? = null
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    lateinit var selectedDate: Date
    override fun onAttach(context: Context) {
        // Injection fills mViewModelFactory and must come first; the model is scoped to the
        // activity, so every fragment of that activity shares one selection list.
        InjectionUtils.injectFragment(this)
        if (context is BaseActivity) {
            viewModel = ViewModelProvider(context, mViewModelFactory)[
                    BookingViewModel2::class.java
            ]
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Without a date argument the current moment is used, and that value is the key looked up
        // in slotGroupsByDate.
        if (args != null && args.containsKey("date")){
            selectedDate = arguments?.get("date") as Date
        }else{
            selectedDate = Date()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //all slots list
        val allSlots =
            viewModel?.slotGroupsByDate?.get(
                selectedDate
            ) as ArrayList<TimeSlotGroup>?
        if (allSlots != null && allSlots.isNotEmpty()) {
            // Only a non-empty group list builds an adapter; otherwise the empty text is shown and
            // the list is made INVISIBLE, keeping its space.
            adapter = TimeSlotGroupAdapter(
                allSlots,
                object : TimeSlotAdapter.SlotSelectionListener{
                    override fun onSlotSelected(slot: TimeSlot) {
                        // A tap that matches a selected slot to the minute is a deselect; other
                        // taps, or any tap with nothing selected, go to applySlotSelection.
                        if(viewModel?.availableSlots != null && viewModel?.availableSlots!!.isNotEmpty()){
                            val availableSlot = viewModel?.availableSlots?.firstOrNull { isSameDateTime(it.startTime, slot.startTime) && isSameDateTime(it.endTime, slot.endTime) };
                            if (availableSlot != null) {
                                // The trim works by position, so the list is sorted first.
                                // Example: with [9:00, 9:30, 10:00, 10:30] selected, tapping 9:30
                                // (index 1) drops 10:00 and 10:30, tapping 10:30 removes only
                                // itself, and tapping 9:00 removes only itself.
                                Collections.sort(
                                    viewModel?.availableSlots,
                                    TimeSlotStartTimeComparator()
                                ); //get the order
                                //find that indices
                                val indices = viewModel?.availableSlots?.indexOfFirst {
                                    isSameDateTime(it.startTime, availableSlot.startTime) && isSameDateTime(
                                        it.endTime,
                                        availableSlot.endTime
                                    )
                                }
                                // A single selected slot has index 0, which is also size - 1, so
                                // the tail branch removes it.
                                if (indices != null && indices != 0 && indices != viewModel?.availableSlots!!.size -1){
                                    if (indices != -1){
                                        viewModel?.availableSlots?.subList(
                                            indices + 1,
                                            viewModel?.availableSlots?.size!!
                                        )?.clear()
                                    }
                                }else if (indices == viewModel?.availableSlots!!.size -1){
                                    //tail , delete itself from the list
                                    viewModel?.availableSlots?.removeAt(indices!!);
                                }else{
                                    //head, remove self from list
                                    viewModel?.availableSlots?.removeAt(indices!!);
                                }
                            }else{
                                BookingCalendarFragment.applySlotSelection(
                                    this@BookingCalendarFragment,
                                    slot
                                );
                            }
                        }else {
                            BookingCalendarFragment.applySlotSelection(
                                this@BookingCalendarFragment,
                                slot
                            )
                        }
                        // Runs after every tap so the adapter reads availableSlots again through
                        // getSelectedSlots.
                        adapter?.notifyDataSetChanged();
                        viewModel?.loadingState?.value = true;
                    }
                },
                object : TimeSlotAdapter.SelectedSlotProvider{
                    // Returns the view model's list object itself, so the listener's edits show on
                    // the next redraw.
                    override fun getSelectedSlots(): ArrayList<TimeSlot> {
                        return if (viewModel?.availableSlots == null ) ArrayList<TimeSlot>() else viewModel?.availableSlots!!
                    }
                }
            )
            // The layout must contain calendar_list and empty_text, or findViewById returns null
            // and the !! throws.
            requireView().findViewById<RecyclerView>(R.id.calendar_list)!!.adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.calendar_list)!!.layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<TextView>(R.id.empty_text)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.calendar_list)!!.visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.empty_text)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.calendar_list)!!.visibility = View.INVISIBLE
        }
        val paymentEnabled = viewModel?.isPaymentEnabled;
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again
        // when it is recreated.
        paymentEnabled?.observe(viewLifecycleOwner, CallbackDispatcher(this))
    }

    /**
     * Compares year, month, day of month, hour and minute in the default time zone; 10:00:05 and
     * 10:00:59 on the same day count as equal.
     */
    fun isSameDateTime(date: Date?, date1: Date?): Boolean {
        val calendar1 = Calendar.getInstance();
        calendar1.time = date
        val calendar2 = java.util.Calendar.getInstance();
        calendar2.time = date1;
        val toBeReturned = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE) &&
                calendar1.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY) &&
                calendar1.get(Calendar.MINUTE) == calendar2.get(Calendar.MINUTE)
        return toBeReturned;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_calendar, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * startTime.date is the day of the month, so only that number decides whether the tapped
         * slot starts a new selection.
         */
        fun applySlotSelection(fragment :  BookingCalendarFragment, slot: TimeSlot) {
            //check if the slot is on another day than the first selected slot
            if (fragment.viewModel!!.availableSlots.isNotEmpty() && !(fragment.viewModel!!.availableSlots[0].startTime.date == slot.startTime.date)
            ){
                //reset the list and set the new slot as first
                fragment.viewModel!!.availableSlots.clear()
                fragment.viewModel!!.availableSlots.add(slot)
                // Starting over on a new day sets isDateValid and builds no groups.
                fragment.viewModel!!.isDateValid.value = true

            }else { // all selected date is the same for all slots.
                fragment.viewModel!!.availableSlots.add(slot)
                //take the first slot's start time and the last slot's end time to build the groups.
                Collections.sort(
                    fragment.viewModel!!.availableSlots,
                    TimeSlotStartTimeComparator()
                ) //get the order of selected slots
                // After sorting, first() has the earliest start and last() the latest end, so the
                // span covers every selected slot.
                val firstSlotStartTime =
                    fragment.viewModel?.availableSlots!!.first().startTime
                val lastSlotEndTime =
                    fragment.viewModel?.availableSlots!!.last().endTime
                var buildSlots = fragment.viewModel?.buildTimeSlotGroups(
                    firstSlotStartTime,
                    lastSlotEndTime,
                    fragment.viewModel?.selectedSlots!!,
                    fragment.viewModel?.bookedSlots ?: ArrayList()
                )
                //flatten the built groups into a single slot list
                val grListItems = ArrayList<TimeSlot>()
                buildSlots?.forEach {
                    it.slots.forEach{
                        grListItems.add(it)
                    }
                }
                //index of the last booked or partially booked slot
                val existingLastBookingSlotIndex =
                    grListItems.subList(0, grListItems.size)
                        .indexOfLast { itm -> itm.slotStatus == 1 || itm.slotStatus == 2 }
                // Status 1 or 2 marks a booked slot; this finds the first one,
                // existingLastBookingSlotIndex the last, so both are -1 together.
                var existingBookedSlotIndex = -1
                for (i in grListItems.indices) {
                    val slt = grListItems[i]
                    if (slt.slotStatus == 1 || slt.slotStatus == 2) {
                        existingBookedSlotIndex = i;
                        break
                    }
                }

                // With no booked slot in the span, each built slot missing from the selection,
                // matched by stringRepresentation, is appended unsorted. Example: 9:00 selected,
                // tapping 10:00 appends 9:30.
                if (existingLastBookingSlotIndex == -1) {
                    for (slt in grListItems) {
                        val itmExist = fragment.viewModel?.availableSlots?.find { itm -> itm.stringRepresentation == slt.stringRepresentation };
                        if (itmExist == null) {
                            Logger.instance.log("comparison itm does not exist already")
                            fragment.viewModel?.availableSlots?.add(slt);
                        } else {
                            Logger.instance.log("comparison itm exist already");
                        }
                    }
                } else {
                    /*find the ordering for the slot seleced and output the index*/
                    val selectedSlotOrderingIndex = fragment.viewModel?.availableSlots?.indexOfFirst { itm -> itm.stringRepresentation == slot.stringRepresentation }

                    // If the built slots are [9:00, 9:30 booked, 10:00, 10:30] and 9:00 was
                    // selected, tapping 10:30 (index 1) keeps [10:00, 10:30]. If 10:30 was
                    // selected instead, tapping 9:00 (index 0) keeps [9:00].
                    val availableSlots = ArrayList<TimeSlot>()
                    if (selectedSlotOrderingIndex != null && selectedSlotOrderingIndex == 0) {
                        //head: items before the first booked slot
                        availableSlots.addAll(grListItems.subList(0, existingBookedSlotIndex))
                    } else {
                        //tail: items after the last booked slot
                        availableSlots.addAll(grListItems.subList(existingLastBookingSlotIndex + 1, grListItems.size))

                    }
                    // Refilled in place, so the adapter's provider keeps returning the same list.
                    fragment.viewModel?.availableSlots?.clear()
                    fragment.viewModel?.availableSlots?.addAll(availableSlots)
                }
            }//end of else block

        }
    }
}
