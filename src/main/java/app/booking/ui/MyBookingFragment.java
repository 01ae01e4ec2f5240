/*
 * Shows the current profile's bookings in a RecyclerView tab and sends row actions through the
 * activity-scoped BookingViewModel. onAttach injects dependencies and fetches the shared view
 * model, so onViewCreated can read the profile id and type, look up the organization name in
 * ProfileHolder, register observers and build bookingListener. That listener's edit action either
 * offers cancellation or fetches connector info, and its cancel action first queries active
 * bookings and opens ChargerActivity when nothing is charging. View model results come back
 * through BookingUpdateObserver, with a numeric code that tells it which stream fired.
 */
package app.booking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookingListAdapter;
import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.ViewClickHandler;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.help.InjectionUtils;
import app.model.ProfileHolder;
import app.prefs.SessionStore;
import app.home.observers.StationViewModel;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity;
import com.melnoto.evapp.features.home.entity.Profile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.text.StringsKt;

public final class MyBookingFragment extends Fragment {
   /**
    * Only an instance built with this position registers the API-error and advance-bookings
    * observers and hides the filter area.
    */
   public static final int TAB_INDEX = 0;

   /**
    * Created empty in the constructor, so it is never null.
    */
   public ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings;

   public BookingViewModel viewModel;

   public String profileId;

   public BookingListAdapter bookingAdapter;

   public LinearLayoutManager layoutManager;

   public String organizationName;

   public String userId;

   /**
    * The pager position this instance was created for. onViewCreated compares it with TAB_INDEX to
    * decide which observers to register.
    */
   public final int position;

   public SessionStore userSession;

   public BookingListAdapter.BookingActionListener bookingListener;

   public String searchText;

   public String selectedFilter;

   @Override
   public void onAttach(Context context) {
      // Injection runs before the view model is fetched and before super.onAttach, so injected
      // members are in place by the time any lifecycle callback runs.
      InjectionUtils.injectFragment(this);
      FragmentActivity activity = this.getActivity();
      // With no activity, viewModel is left unset. onViewCreated reads it without a check, so this
      // fragment must be attached to an activity.
      if(activity != null) {
         // Scoped to the activity, so every fragment in that activity asking for BookingViewModel
         // this way gets this same instance and its LiveData.
         ViewModel model = (new ViewModelProvider(activity)).get(BookingViewModel.class);
         this.viewModel = (BookingViewModel)model;
      }

      super.onAttach(context);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      return inflater.inflate(R.layout.fragment_my_booking, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Both values come from the session store on the shared view model. userId holds the profile
      // type, not a user id.
      this.profileId = this.viewModel.sharedPreferenceRepository.getProfileId();
      this.userId = this.viewModel.sharedPreferenceRepository.getProfileType();

      String currentProfileId = this.profileId;
      List<Profile> profiles = ProfileHolder.profiles;
      Profile matchedProfile = null;
      // Finds the first profile whose id matches ignoring case, so "abc" matches a stored "ABC".
      // If the list is null or nothing matches, organizationName ends up empty rather than null.
      if(profiles != null) {
         Iterator<Profile> iterator = profiles.iterator();
         while(iterator.hasNext()) {
            Profile profile = iterator.next();
            if(StringsKt.equals(profile.getProfileId(), currentProfileId, true)) {
               matchedProfile = profile;
               break;
            }
         }
      }

      String profileOrganizationName = matchedProfile == null ? null : matchedProfile.getOrganizationName();
      if(profileOrganizationName == null) {
         profileOrganizationName = "";
      }

      this.organizationName = profileOrganizationName;

      // Codes 1 and 2 tell BookingUpdateObserver which stream fired: 1 for API errors and 2 for
      // the advance-bookings list.
      if(this.position == TAB_INDEX) {
         // Observers use the fragment's view lifecycle as lifecycle owner.
         this.viewModel.getApiErrorSingleLiveEvent().observe(this.getViewLifecycleOwner(), new BookingUpdateObserver(this, 1));
         this.viewModel.advanceBookingsLiveData.observe(this.getViewLifecycleOwner(), new BookingUpdateObserver(this, 2));
         View rootView = this.getView();
         View filterArea;
         if(rootView == null) {
            filterArea = null;
         } else {
            filterArea = rootView.findViewById(R.id.filter_area);
         }

         // During onViewCreated, getView already returns the inflated layout, so rootView and this
         // lookup are non-null whenever the layout contains filter_area.
         filterArea.setVisibility(View.GONE);
      }

      // The layout manager is built with the activity as its context and shared with the booking
      // list below.
      this.layoutManager = new LinearLayoutManager(this.getActivity());
      View listRoot = this.getView();
      ((RecyclerView)(listRoot == null ? null : listRoot.findViewById(R.id.list_booking))).setLayoutManager(this.layoutManager);
      // Handles row actions. The row's navigate button opens the map itself; its edit button (click code 2) comes here.
      this.bookingListener = new BookingListAdapter.BookingActionListener() {
         @Override
         public void onNavigate(GetAllAdvancedBookingResponse.AdvanceBooking booking) {
            // Fetches the booking's connector info in modify mode; ViewBookingsActivity then opens BookSessionActivity
            // with EDIT_BOOKING, after the charges sheet when the change costs something.
            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo priceInfo = booking.getEstimatedPriceInfo();
            // Overwrites the shared searchQuery with the booking's calendar id, or empty if
            // missing. The same value is then passed as the fetch's last argument.
            MyBookingFragment.this.viewModel.searchQuery = priceInfo == null || priceInfo.getCalenderId() == null ? "" : priceInfo.getCalenderId();
            // Builds a fresh list from the booking's user groups, or an empty list when price info
            // or groups are missing.
            ArrayList<String> userGroups = priceInfo == null || priceInfo.getUserGroupList() == null ? new ArrayList<>() : new ArrayList<>(priceInfo.getUserGroupList());
            // Differs from onEditBooking's fetch only in the two flags, which are false and true
            // here instead of true and false.
            MyBookingFragment.this.viewModel.fetchBookingInfo(booking.getConnectorId(), booking.getEvseId(), userGroups, null, false, booking, true, MyBookingFragment.this.viewModel.searchQuery);
         }

         @Override
         public void onEditBooking(GetAllAdvancedBookingResponse.AdvanceBooking booking) {
            BookingViewModel model = MyBookingFragment.this.viewModel;
            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo priceInfo = booking.getEstimatedPriceInfo();
            String calenderId;
            if(priceInfo == null || (calenderId = priceInfo.getCalenderId()) == null) {
               calenderId = "";
            }

            // searchQuery is set on both edit paths, including when the booking ends up offered
            // for cancellation.
            model.searchQuery = calenderId;

            // A booking whose connector is faulty or out of order can only be cancelled.
            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo faultInfo = booking.getEstimatedPriceInfo();
            GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationInfo;
            boolean canEdit;
            // canEdit is true only when the faulty-notification flag is not TRUE, location info
            // exists, and the connector status does not contain "OUTOFORDER" (case-sensitive).
            // Example: status "OUTOFORDER" gives false, "AVAILABLE" gives true, and missing
            // location info gives false.
            if((faultInfo == null || !Objects.equals(faultInfo.getFaultyNotificationSentFlag(), Boolean.TRUE))
                  && (locationInfo = booking.getLocationInfo()) != null) {
               canEdit = !StringsKt.contains(locationInfo.getConnectorStatus(), "OUTOFORDER", false);
            } else {
               canEdit = false;
            }

            if(!canEdit) {
               final MyBookingFragment fragment = MyBookingFragment.this;
               final GetAllAdvancedBookingResponse.AdvanceBooking cancelledBooking = booking;
               // Only the positive button acts. It cancels by booking id and location name, each
               // falling back to an empty string.
               HtmlBottomSheet.HtmlListener cancelListener = new HtmlBottomSheet.HtmlListener() {
                  @Override
                  public void onNegativeClick() {
                  }

                  @Override
                  public void onPositiveClick() {
                     BookingViewModel bookingViewModel = fragment.viewModel;
                     String bookingId;
                     if(cancelledBooking == null || (bookingId = cancelledBooking.getBookingId()) == null) {
                        bookingId = "";
                     }

                     String locationName;
                     GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo bookingLocation;
                     if(cancelledBooking == null || (bookingLocation = cancelledBooking.getLocationInfo()) == null
                           || (locationName = bookingLocation.getLocationName()) == null) {
                        locationName = "";
                     }

                     bookingViewModel.cancelBooking(bookingId, false, locationName, false, true);
                  }
               };
               String message = fragment.getString(R.string.cancel_booked_session_alert);
               String positiveText = fragment.getResources().getString(R.string.yes);
               String negativeText = fragment.getResources().getString(R.string.no);
               HtmlBottomSheet sheet = new HtmlBottomSheet();
               // The title is a fixed English string while the message and buttons come from
               // resources. HIDE_TITLE false keeps the title visible.
               Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "Cancel booked session"), new Pair<>("DESC_TEXT_STRING", message));
               arguments.putString("OK_BTN_TEXT_STRING", positiveText);
               arguments.putString("NEGATIVE_BTN_TEXT_STRING", negativeText);
               arguments.putBoolean("HIDE_TITLE", false);
               sheet.setArguments(arguments);
               // The listener is set as a field rather than passed in arguments, before show
               // attaches the sheet to the child fragment manager.
               sheet.listener = cancelListener;
               sheet.show(fragment.getChildFragmentManager(), null);
            } else {
               ArrayList userGroups = new ArrayList();
               boolean hasUserGroups = false;
               GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo groupInfo = booking.getEstimatedPriceInfo();
               if(groupInfo != null) {
                  Collection<?> groupList = groupInfo.getUserGroupList();
                  if(groupList != null && !groupList.isEmpty()) {
                     hasUserGroups = true;
                  }
               }

               // userGroups stays empty unless the booking has a non-empty group list. Example:
               // groups [g1, g2] are sent as a two-item list, and no groups give an empty list.
               if(hasUserGroups) {
                  GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo copyInfo = booking.getEstimatedPriceInfo();
                  ArrayList<?> groupList;
                  ArrayList groupCopy;
                  if(copyInfo != null && (groupList = copyInfo.getUserGroupList()) != null) {
                     groupCopy = new ArrayList<>(groupList);
                  } else {
                     groupCopy = null;
                  }

                  // Reached only when hasUserGroups found a non-null list on the same getter
                  // moments earlier, so groupCopy holds that list's items.
                  userGroups.addAll(groupCopy);
               }

               BookingViewModel bookingViewModel = MyBookingFragment.this.viewModel;
               String connectorId = booking.getConnectorId();
               String evseId = booking.getEvseId();
               GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo calenderInfo = booking.getEstimatedPriceInfo();
               String bookingCalenderId;
               if(calenderInfo == null || (bookingCalenderId = calenderInfo.getCalenderId()) == null) {
                  bookingCalenderId = "";
               }

               // The edit path passes the calendar id read directly from the booking, which equals
               // the searchQuery just stored on the view model.
               bookingViewModel.fetchBookingInfo(connectorId, evseId, userGroups, null, true, booking, false, bookingCalenderId);
            }
         }

         @Override
         public void onCancelBooking(GetAllAdvancedBookingResponse.AdvanceBooking booking) {
            final MyBookingFragment fragment = MyBookingFragment.this;
            BookingViewModel model = fragment.viewModel;
            final GetAllAdvancedBookingResponse.AdvanceBooking selectedBooking = booking;
            // Runs when the active-bookings query returns. If a charge is in progress, a
            // one-button error sheet says so. Otherwise it opens ChargerActivity for this
            // booking's connector.
            StationViewModel.ActiveBookingCallback activeBookingCallback = new StationViewModel.ActiveBookingCallback() {
               @Override
               public void onActiveBookingChecked(boolean isChargingInProgress, String inProgressBookingId) {
                  if(isChargingInProgress) {
                     String message = fragment.getString(R.string.already_charging_in_progress);
                     String buttonText = fragment.getString(R.string.ok);
                     ErrorBottomSheet sheet = new ErrorBottomSheet();
                     Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", message));
                     arguments.putString("OK_BTN_TEXT_STRING", buttonText);
                     arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                     arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                     sheet.setArguments(arguments);
                     // No listener is set, so the sheet's OK button triggers no extra action here.
                     sheet.listener = null;
                     sheet.show(fragment.getChildFragmentManager(), null);
                  } else {
                     String connectorId = selectedBooking == null ? null : selectedBooking.getConnectorId();
                     String evseId = selectedBooking == null ? null : selectedBooking.getEvseId();
                     List<Profile> profiles = ProfileHolder.profiles;
                     ArrayList<String> userGroupIdList = null;
                     // This profile match is case-sensitive, unlike the lookup in onViewCreated,
                     // and uses the profileId captured there.
                     if(profiles != null && !profiles.isEmpty()) {
                        Profile matchedProfile = null;
                        Iterator<Profile> iterator = profiles.iterator();
                        while(iterator.hasNext()) {
                           Profile profile = iterator.next();
                           if(profile.getProfileId().equals(fragment.profileId)) {
                              matchedProfile = profile;
                              break;
                           }
                        }

                        if(matchedProfile != null) {
                           userGroupIdList = matchedProfile.getUserGroupIdList();
                           if(userGroupIdList == null) {
                              userGroupIdList = new ArrayList<>();
                           }
                        }
                     }

                     // Any missing profile list, profile or group list ends as an empty list, so
                     // USER_GROUP is always a non-null list.
                     if(userGroupIdList == null) {
                        userGroupIdList = new ArrayList<>();
                     }

                     Intent intent = new Intent(fragment.getContext(), ChargerActivity.class);
                     // Extras carry the connector and charger ids, the user groups, the whole
                     // booking as a Parcelable, and its booking id for charging.
                     Bundle arguments = BundleKt.bundleOf(new Pair<>("CONNECTOR_ID", connectorId), new Pair<>("CHARGER_ID", evseId));
                     arguments.putStringArrayList("USER_GROUP", userGroupIdList);
                     arguments.putParcelable("BOOKING_INFO", selectedBooking);
                     arguments.putString("BOOKING_ID_FOR_CHARGING", selectedBooking != null ? selectedBooking.getBookingId() : null);
                     intent.putExtras(arguments);
                     // The activity starts only if the fragment still has a context when the
                     // asynchronous callback arrives.
                     Context context = fragment.getContext();
                     if(context != null) {
                        context.startActivity(intent);
                     }
                  }
               }
            };
            // The progress bar is switched on before the request is sent.
            model.getProgressBarMutableLiveData().setValue(Boolean.TRUE);
            SessionStore session = model.sharedPreferenceRepository;
            String sessionUserId = session != null ? session.getUserId() : null;
            // A missing profile id becomes an empty string. The user id may stay null when the
            // session store has none.
            String sessionProfileId = model.sharedPreferenceRepository.getProfileId();
            if(sessionProfileId == null) {
               sessionProfileId = "";
            }

            GetAllActiveBookingsRequestEntity requestEntity = new GetAllActiveBookingsRequestEntity(sessionUserId, sessionProfileId, model.sharedPreferenceRepository.getProfileType());
            // ActiveBookingCallback receives the view model and the inner callback, and the inner
            // callback decides what the user sees.
            model.profileManagementRepository.getAllActiveBookings(requestEntity, new ActiveBookingCallback(model, activeBookingCallback));
         }
      };
      // Code 0 marks the booking-info stream. Unlike codes 1 and 2, it is registered for every
      // position, so both fetchBookingInfo paths above can report back.
      this.viewModel.bookingInfoLiveData.observe(this.getViewLifecycleOwner(), new BookingUpdateObserver(this, 0));
      View policyRoot = this.getView();
      (policyRoot == null ? null : policyRoot.findViewById(R.id.cancellation_policy_click_area))
            .setOnClickListener(new ViewClickHandler(this));
      View filterRoot = this.getView();
      ((ImageView)(filterRoot != null ? filterRoot.findViewById(R.id.filter_icon) : null)).setOnClickListener(NoOpViewClickListener.INSTANCE);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * For the system re-creating the tab after a restore; the pager only ever puts this fragment at
    * TAB_INDEX.
    */
   public MyBookingFragment() {
      this(TAB_INDEX);
   }

   /**
    * Every String field starts as an empty string, so nothing reads null before onViewCreated
    * fills in the profile values.
    */
   public MyBookingFragment(int position) {
      this.position = position;
      this.bookings = new ArrayList<>();
      new SingleLiveEvent();
      new SingleLiveEvent();
      new SingleLiveEvent();
      new SingleLiveEvent();
      new SingleLiveEvent();
      new SingleLiveEvent();
      new MutableLiveData();
      new MutableLiveData();
      this.searchText = "";
      this.selectedFilter = "";
      this.organizationName = "";
      this.profileId = "";
      this.userId = "";
   }
}
