/*
 * Reacts to LiveData values for VehicleInfoFragment, with mode deciding both how the incoming
 * value is cast and what the fragment does with it. Modes 0, 1, 5 and the default show error or
 * connection bottom sheets. Modes 2 and 6 fill the make and model drop-downs and preselect the
 * entry named by the fragment's vehicleEntity, passing the choice back through selectMake or
 * selectModel. Mode 7 turns saveVehicleDetails codes into field errors, mode 8 shows connector
 * types, mode 3 navigates after a successful save, and mode 4 finishes the activity. Each instance
 * must observe a LiveData whose value type matches its mode, or the cast throws
 * ClassCastException.
 */
package app.preferredlocation2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Make;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Model;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import base.ui.BaseFragment;
import logging.Logger;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class VehicleInfoObserver implements Observer {
    /**
     * Picks the branch taken in onChanged. It is fixed at construction, so each observed stream
     * needs its own instance with the matching mode.
     */
    public final int mode;
    /**
     * The fragment that every branch acts on. Several branches read its view fields directly, so
     * those fields must be set before a value arrives.
     */
    public final VehicleInfoFragment target;

    @Override
    public final void onChanged(Object obj) {
        // Shared holder for the findViewById results in mode 7. It stays null when the fragment
        // currently has no view.
        View view = null;
        switch (mode) {
            case 0:
                Fragment fragment = (VehicleInfoFragment) this.target;
                // Mode 0 expects an ApiResult.ApiError. Its errorType decides between a sheet that
                // shows the server message and the generic sheet.
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                String str = apiError.errorType;
                // The switch branches on String.hashCode and each case confirms the code with
                // equals. A different code that happens to share a hash therefore falls through to
                // the generic sheet below.
                switch (str.hashCode()) {
                    case 1477633:
                        if (str.equals("0001")) {
                            // For the codes "0001", "0002", "401" and "9950", the server-supplied
                            // errorMsg becomes the description. Title, button text and colours are
                            // identical in all four branches.
                            String str2 = apiError.errorMsg;
                            String string = fragment.getString(R.string.ok);
                            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE_TEXT_STRING", "");
                            bundle.putString("DESC_TEXT_STRING", str2);
                            bundle.putString("OK_BTN_TEXT_STRING", string);
                            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet.setArguments(bundle);
                            errorBottomSheet.listener = null;
                            errorBottomSheet.show(fragment.getChildFragmentManager(), null);
                            return;
                        }
                        break;
                    case 1477634:
                        if (str.equals("0002")) {
                            String str22 = apiError.errorMsg;
                            String string2 = fragment.getString(R.string.ok);
                            ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("TITLE_TEXT_STRING", "");
                            bundle2.putString("DESC_TEXT_STRING", str22);
                            bundle2.putString("OK_BTN_TEXT_STRING", string2);
                            bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet2.setArguments(bundle2);
                            errorBottomSheet2.listener = null;
                            errorBottomSheet2.show(fragment.getChildFragmentManager(), null);
                            return;
                        }
                        break;
                    case 51509:
                        if (str.equals("401")) {
                            String str222 = apiError.errorMsg;
                            String string22 = fragment.getString(R.string.ok);
                            ErrorBottomSheet errorBottomSheet22 = new ErrorBottomSheet();
                            Bundle bundle22 = new Bundle();
                            bundle22.putString("TITLE_TEXT_STRING", "");
                            bundle22.putString("DESC_TEXT_STRING", str222);
                            bundle22.putString("OK_BTN_TEXT_STRING", string22);
                            bundle22.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle22.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet22.setArguments(bundle22);
                            errorBottomSheet22.listener = null;
                            errorBottomSheet22.show(fragment.getChildFragmentManager(), null);
                            return;
                        }
                        break;
                    case 1754555:
                        if (str.equals("9950")) {
                            String str2222 = apiError.errorMsg;
                            String string222 = fragment.getString(R.string.ok);
                            ErrorBottomSheet errorBottomSheet222 = new ErrorBottomSheet();
                            Bundle bundle222 = new Bundle();
                            bundle222.putString("TITLE_TEXT_STRING", "");
                            bundle222.putString("DESC_TEXT_STRING", str2222);
                            bundle222.putString("OK_BTN_TEXT_STRING", string222);
                            bundle222.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle222.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet222.setArguments(bundle222);
                            errorBottomSheet222.listener = null;
                            errorBottomSheet222.show(fragment.getChildFragmentManager(), null);
                            return;
                        }
                        break;
                }
                // Any other errorType, including one that matched a hash but not the string, gets
                // the generic error sheet built from string resources. Its IS_CANCELLABLE is false
                // here, unlike the generic sheets of mode 1 and the default branch, which pass
                // true.
                String string3 = fragment.getString(R.string.general_error_title);
                String string4 = fragment.getString(R.string.general_error_sub_title);
                String string5 = fragment.getString(R.string.ok_uppercase);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle bundle3 = new Bundle();
                bundle3.putString("TITLE_TEXT_STRING", string3);
                bundle3.putString("DESC_TEXT_STRING", string4);
                bundle3.putString("OK_BTN_TEXT_STRING", string5);
                bundle3.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle3);
                generalErrorSheet.listener = null;
                generalErrorSheet.show(fragment.getChildFragmentManager(), null);
                return;
            case 1:
                Fragment fragment2 = (VehicleInfoFragment) this.target;
                // Mode 1 ignores the Boolean's value: any emission, true or false, shows the
                // cancellable generic error sheet.
                Boolean bool = (Boolean) obj;
                String string6 = fragment2.getString(R.string.general_error_title);
                String string7 = fragment2.getString(R.string.general_error_sub_title);
                String string8 = fragment2.getString(R.string.ok_uppercase);
                GeneralErrorSheet generalErrorSheet2 = new GeneralErrorSheet();
                Bundle bundle4 = new Bundle();
                bundle4.putString("TITLE_TEXT_STRING", string6);
                bundle4.putString("DESC_TEXT_STRING", string7);
                bundle4.putString("OK_BTN_TEXT_STRING", string8);
                bundle4.putBoolean("IS_CANCELLABLE", true);
                generalErrorSheet2.setArguments(bundle4);
                generalErrorSheet2.listener = null;
                generalErrorSheet2.show(fragment2.getChildFragmentManager(), null);
                return;
            case 2:
                VehicleInfoFragment vehicleInfoFragment = (VehicleInfoFragment) this.target;
                // Mode 2 expects an ArrayList of Make. Storing it on the fragment keeps makeList
                // the same list the adapter shows, so the index found below points at the right
                // entry.
                ArrayList arrayList = (ArrayList) obj;
                vehicleInfoFragment.makeList = arrayList;
                Context injectedContext = vehicleInfoFragment.getFragmentContext();
                VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(injectedContext, R.layout.dropdown_menu_popup_item, arrayList, 0);
                AutoCompleteTextView autoCompleteTextView = vehicleInfoFragment.makeDropDownMenu;
                autoCompleteTextView.setAdapter(vehicleSpinnerAdapter);
                VehicleEntity vehicleEntity = vehicleInfoFragment.vehicleEntity;
                // The text fields are filled and a make preselected only when the fragment holds a
                // vehicleEntity. Otherwise the menu just gets its options.
                if (vehicleEntity != null) {
                    EditText editText = vehicleInfoFragment.vrnInput;
                    // The VRN and VIN fields are filled before the make search, so they are set
                    // even when no make matches.
                    editText.setText(vehicleEntity.getVehicalRegistrationNumber());
                    EditText editText2 = vehicleInfoFragment.vinInput;
                    VehicleEntity vehicleEntity2 = vehicleInfoFragment.vehicleEntity;
                    editText2.setText(vehicleEntity2 == null ? null : vehicleEntity2.getVin());
                    VehicleEntity vehicleEntity3 = vehicleInfoFragment.vehicleEntity;
                    String str4 = "load vehicledata " + vehicleEntity3.getMake() + " " + vehicleEntity3.getModel();
                    Logger.tree.debug(str4, new Object[0]);
                    // Linear search for the first make whose name equals the vehicle's make.
                    // StringsKt.equals with ignoreCase false compares case-sensitively and treats
                    // two nulls as equal. For make "Tesla" and names ["BMW", "Tesla"], i2 reaches
                    // 1, so entry 1 is shown and selected.
                    Iterator<Make> it = vehicleInfoFragment.makeList.iterator();
                    int i2 = 0;
                    while (true) {
                        if (it.hasNext()) {
                            int i3 = i2 + 1;
                            // The index can only go negative after int overflow, and then an
                            // exception is raised instead of reading a wrong position.
                            if (i2 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (StringsKt.equals(vehicleEntity3.getMake(), it.next().getName(), false)) {
                                AutoCompleteTextView autoCompleteTextView2 = vehicleInfoFragment.makeDropDownMenu;
                                autoCompleteTextView2.setText(vehicleInfoFragment.makeList.get(i2).getName());
                                VehicleInfoViewModel vehicleInfoViewModel = vehicleInfoFragment.vehicleInfoViewModel;
                                Make make = vehicleInfoFragment.makeList.get(i2);
                                // selectMake posts this make's models to the view model's
                                // modelList, so the model options follow the preselected make.
                                vehicleInfoViewModel.selectMake(make);
                                return;
                            } else {
                                i2 = i3;
                            }
                        } else {
                            // When no make matches, the drop-down text stays unchanged and nothing
                            // is selected.
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 3:
                BaseFragment baseFragment = this.target;
                // Mode 3 navigates only on true, replacing this screen with
                // PreferredLocationFragment. The bundle records REG_VEHICLE_INFO under
                // intent_from_screen. A false value does nothing.
                Boolean bool2 = (Boolean) obj;
                if (bool2.booleanValue()) {
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("intent_from_screen", "REG_VEHICLE_INFO");
                    baseFragment.changeFragment(PreferredLocationFragment.class, bundle5, true);
                    return;
                }
                return;
            case 4:
                Fragment fragment5 = this.target;
                Boolean bool3 = (Boolean) obj;
                // Mode 4 ignores the value and finishes the hosting activity. A detached fragment
                // gets null here, and then nothing happens.
                Activity activity = fragment5.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 5:
                Fragment fragment3 = (Fragment) this.target;
                Boolean bool4 = (Boolean) obj;
                // Mode 5 ignores the Boolean and shows a fixed no-connection sheet. Its texts are
                // literal strings rather than resources, so they are not localised.
                ErrorBottomSheet errorBottomSheet3 = new ErrorBottomSheet();
                Bundle bundle6 = new Bundle();
                bundle6.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle6.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle6.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle6.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle6.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet3.setArguments(bundle6);
                errorBottomSheet3.listener = null;
                errorBottomSheet3.show(fragment3.getChildFragmentManager(), null);
                return;
            case 6:
                VehicleInfoFragment vehicleInfoFragment2 = (VehicleInfoFragment) this.target;
                ArrayList arrayList2 = (ArrayList) obj;
                AutoCompleteTextView autoCompleteTextView3 = vehicleInfoFragment2.modelDropDownMenu;
                // Mode 6 expects an ArrayList of Model. It makes the model menu focusable in touch
                // mode before storing the list and setting the adapter.
                autoCompleteTextView3.setFocusableInTouchMode(true);
                vehicleInfoFragment2.modelList = arrayList2;
                Context injectedContext2 = vehicleInfoFragment2.getFragmentContext();
                VehicleSpinnerAdapter vehicleSpinnerAdapter2 = new VehicleSpinnerAdapter(injectedContext2, R.layout.dropdown_menu_popup_item, arrayList2, 1);
                AutoCompleteTextView autoCompleteTextView4 = vehicleInfoFragment2.modelDropDownMenu;
                autoCompleteTextView4.setAdapter(vehicleSpinnerAdapter2);
                // Same preselection as mode 2, matching vehicleEntity's model name
                // case-sensitively. A match calls selectModel, which posts that model's connector
                // types to connectorTypeList.
                VehicleEntity vehicleEntity5 = vehicleInfoFragment2.vehicleEntity;
                if (vehicleEntity5 != null) {
                    Iterator<Model> it2 = vehicleInfoFragment2.modelList.iterator();
                    int i5 = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            int i6 = i5 + 1;
                            if (i5 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (StringsKt.equals(vehicleEntity5.getModel(), it2.next().getName(), false)) {
                                AutoCompleteTextView autoCompleteTextView5 = vehicleInfoFragment2.modelDropDownMenu;
                                autoCompleteTextView5.setText(vehicleInfoFragment2.modelList.get(i5).getName());
                                VehicleInfoViewModel vehicleInfoViewModel2 = vehicleInfoFragment2.vehicleInfoViewModel;
                                Model model = vehicleInfoFragment2.modelList.get(i5);
                                vehicleInfoViewModel2.selectModel(model);
                                return;
                            } else {
                                i5 = i6;
                            }
                        } else {
                            // When no model matches, the model text stays unchanged and no
                            // connector types are posted from here.
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 7:
                VehicleInfoFragment vehicleInfoFragment3 = (VehicleInfoFragment) this.target;
                // Mode 7 reads the codes posted by saveVehicleDetails: 1 empty make, 2 empty
                // model, 3 VRN not matching the pattern, 4 VIN too short, 0 validation passed. A
                // null or any other number does nothing.
                Integer num = (Integer) obj;
                // Each error code first moves focus to the failing field's layout and then sets
                // its message.
                if (num != null && num.intValue() == 1) {
                    View view2 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view2 == null ? null : view2.findViewById(R.id.tl_vehicle_info_make))).requestFocus();
                    View view3 = vehicleInfoFragment3.getView();
                    if (view3 != null) {
                        view = view3.findViewById(R.id.tl_vehicle_info_make);
                    }
                    ((TextInputLayout) view).setError(vehicleInfoFragment3.getString(R.string.make_empty_error));
                    return;
                } else if (num != null && num.intValue() == 2) {
                    // Code 2 means the make passed, so the make error is cleared and its drop-down
                    // icon restored before the model field is flagged.
                    View view4 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view4 == null ? null : view4.findViewById(R.id.tl_vehicle_info_make))).setError(null);
                    View view5 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view5 == null ? null : view5.findViewById(R.id.tl_vehicle_info_make))).setEndIconDrawable(vehicleInfoFragment3.getFragmentContext().getDrawable(R.drawable.dropdown_selector));
                    View view6 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view6 == null ? null : view6.findViewById(R.id.tl_vehicle_info_model))).requestFocus();
                    View view7 = vehicleInfoFragment3.getView();
                    if (view7 != null) {
                        view = view7.findViewById(R.id.tl_vehicle_info_model);
                    }
                    ((TextInputLayout) view).setError(vehicleInfoFragment3.getString(R.string.model_empty_error));
                    return;
                } else if (num != null && num.intValue() == 4) {
                    // Codes 4 and 3 each set an error on one field only and leave the other
                    // fields' errors as they were.
                    View view8 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view8 == null ? null : view8.findViewById(R.id.tl_vehicle_info_vin))).requestFocus();
                    View view9 = vehicleInfoFragment3.getView();
                    if (view9 != null) {
                        view = view9.findViewById(R.id.tl_vehicle_info_vin);
                    }
                    ((TextInputLayout) view).setError(vehicleInfoFragment3.getString(R.string.invalid_vin));
                    return;
                } else if (num != null && num.intValue() == 3) {
                    View view10 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view10 == null ? null : view10.findViewById(R.id.tl_vehicle_info_vrn))).requestFocus();
                    View view11 = vehicleInfoFragment3.getView();
                    if (view11 != null) {
                        view = view11.findViewById(R.id.tl_vehicle_info_vrn);
                    }
                    ((TextInputLayout) view).setError(vehicleInfoFragment3.getString(R.string.invalid_vrn));
                    return;
                } else if (num != null && num.intValue() == 0) {
                    // Code 0 clears all four field errors and restores both drop-down icons.
                    // saveVehicleDetails posts it just before the save request starts.
                    View view12 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view12 == null ? null : view12.findViewById(R.id.tl_vehicle_info_make))).setEndIconDrawable(vehicleInfoFragment3.getFragmentContext().getDrawable(R.drawable.dropdown_selector));
                    View view13 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view13 == null ? null : view13.findViewById(R.id.tl_vehicle_info_model))).setEndIconDrawable(vehicleInfoFragment3.getFragmentContext().getDrawable(R.drawable.dropdown_selector));
                    View view14 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view14 == null ? null : view14.findViewById(R.id.tl_vehicle_info_make))).setError(null);
                    View view15 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view15 == null ? null : view15.findViewById(R.id.tl_vehicle_info_model))).setError(null);
                    View view16 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view16 == null ? null : view16.findViewById(R.id.tl_vehicle_info_vin))).setError(null);
                    View view17 = vehicleInfoFragment3.getView();
                    ((TextInputLayout) (view17 == null ? null : view17.findViewById(R.id.tl_vehicle_info_vrn))).setError(null);
                    return;
                } else {
                    return;
                }
            case 8:
                VehicleInfoFragment vehicleInfoFragment4 = (VehicleInfoFragment) this.target;
                // Mode 8 expects an ArrayList of ConnectorType. z ends true for a null or empty
                // list, and then nothing changes, so a list shown earlier stays visible and the
                // button keeps its state.
                ArrayList arrayList3 = (ArrayList) obj;
                boolean z = true;
                if (arrayList3 != null && !arrayList3.isEmpty()) {
                    z = false;
                }
                if (!z) {
                    RecyclerView recyclerView = vehicleInfoFragment4.connectorTypeRecyclerView;
                    Button button = vehicleInfoFragment4.nextButton;
                    // A non-empty list enables the next button and shows the connector label and
                    // list. Nothing in this observer hides or disables them again.
                    button.setEnabled(true);
                    TextView textView = vehicleInfoFragment4.connectorView;
                    textView.setVisibility(View.VISIBLE);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and true reverses the
                    // layout, so items start from the end edge.
                    recyclerView.setLayoutManager(new LinearLayoutManager(vehicleInfoFragment4.getActivity(), 0, true));
                    recyclerView.setVisibility(View.VISIBLE);
                    Context injectedContext3 = vehicleInfoFragment4.getFragmentContext();
                    recyclerView.setAdapter(new ConnectorTypeAdapter(arrayList3, injectedContext3));
                    return;
                }
                return;
            default:
                Fragment fragment4 = (VehicleInfoFragment) this.target;
                // Any unlisted mode casts the value to String but does not use it, and shows the
                // cancellable generic error sheet.
                String str3 = (String) obj;
                String string9 = fragment4.getString(R.string.general_error_title);
                String string10 = fragment4.getString(R.string.general_error_sub_title);
                String string11 = fragment4.getString(R.string.ok_uppercase);
                GeneralErrorSheet generalErrorSheet3 = new GeneralErrorSheet();
                Bundle bundle7 = new Bundle();
                bundle7.putString("TITLE_TEXT_STRING", string9);
                bundle7.putString("DESC_TEXT_STRING", string10);
                bundle7.putString("OK_BTN_TEXT_STRING", string11);
                bundle7.putBoolean("IS_CANCELLABLE", true);
                generalErrorSheet3.setArguments(bundle7);
                generalErrorSheet3.listener = null;
                generalErrorSheet3.show(fragment4.getChildFragmentManager(), null);
                return;
        }
    }

    /**
     * mode should be one of 0 to 8. Any other value falls to the String branch of onChanged.
     */
    public VehicleInfoObserver(VehicleInfoFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
