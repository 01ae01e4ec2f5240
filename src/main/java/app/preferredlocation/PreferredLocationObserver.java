/*
 * Serves three LiveData streams of PreferredLocationListActivity through one Observer class, with
 * kind choosing which. Kind 0 handles API errors, kind 1 the loaded location list, and any other
 * value a Boolean refresh signal. The value passed to onChanged is cast to the type its kind
 * expects, so each instance must observe a stream of that type. Errors become bottom sheets or the
 * empty screen. A list builds a new adapter and layout manager on the activity's RecyclerView, and
 * a true refresh signal asks the view model to fetch the locations again.
 */
package app.preferredlocation;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiResult;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;


public final class PreferredLocationObserver implements Observer {

    public final int kind;
    public final PreferredLocationListActivity activity;

    public PreferredLocationObserver(PreferredLocationListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object t) {
        // Every branch ends in return, so no case falls through into the next.
        switch (kind) {
            case 0: {
                PreferredLocationListActivity activity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) t;
                int defaultValue = PreferredLocationListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                String errType = apiError.errorType;
                // A switch on a String throws NullPointerException when errorType is null, so
                // errors reaching here must carry a type.
                switch (errType) {

                    // These three codes show the server's own message in an ErrorBottomSheet with
                    // a blank title, an OK button and no listener attached.
                    case "9950":
                    case "401":
                    case "9900":
                        String message = apiError.errorMsg;
                        String okLabel = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okLabel, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(message, "errorMsg");
                        ErrorBottomSheet errBottomSheet = new ErrorBottomSheet();
                        Bundle errorBundle = new Bundle();
                        errorBundle.putString("TITLE_TEXT_STRING", "");
                        errorBundle.putString("DESC_TEXT_STRING", message);
                        errorBundle.putString("OK_BTN_TEXT_STRING", okLabel);
                        errorBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        errorBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errBottomSheet.setArguments(errorBundle);
                        errBottomSheet.listener = null;
                        errBottomSheet.show(activity.getSupportFragmentManager(), null);
                        return;
                    // Code 0001 shows the empty screen instead of an error sheet.
                    case "0001":
                        activity.showEmptyScreen();
                        return;
                    // Any other code gets the generic error title and subtitle in a
                    // GeneralErrorSheet marked not cancellable through IS_CANCELLABLE false.
                    default:
                        String title1 = activity.getString(R.string.general_error_title);
                        String message1 = activity.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.general_error_sub_title)");
                        String okLabel1 = activity.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(okLabel1, "getString(R.string.ok_uppercase)");
                        GeneralErrorSheet sheet = new GeneralErrorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING",title1);
                        bundle.putString("DESC_TEXT_STRING",message1);
                        bundle.putString("OK_BTN_TEXT_STRING",okLabel1);
                        bundle.putBoolean("IS_CANCELLABLE",false);
                        sheet.setArguments(bundle);
                        sheet.listener = null;
                        sheet.show(activity.getSupportFragmentManager(),null);
                        return;
                }
            }

            case 1: {
                PreferredLocationListActivity activity = this.activity;
                List locations = (List) t;
                int defaultValue = PreferredLocationListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(locations, "locations");
                // With at least one location the empty view is hidden and the add button shown,
                // and from three entries on the add button is hidden again. Sizes 1 and 2 show the
                // button; 3 or 4 hide it.
                if(!locations.isEmpty()) {
                    ((ConstraintLayout) activity.findViewById(R.id.empty_screen_preferred_location)).setVisibility(View.GONE);
                    ((FloatingActionButton) activity.findViewById(R.id.fab_add_vehicle)).setVisibility(View.VISIBLE);
                    if(locations.size() >= 3) {
                        ((FloatingActionButton) activity.findViewById(R.id.fab_add_vehicle)).setVisibility(View.GONE);
                    }

                    // A new adapter is created on each emission, and the handler and adapter share
                    // the same list instance, so a tapped position indexes the list that was
                    // displayed. The layout manager is vertical (orientation 1) and not reversed.
                    PreferredLocationAdapter locationAdapter = new PreferredLocationAdapter(locations, new LocationActionHandler(activity, locations));
                    ((RecyclerView) activity.findViewById(R.id.preferred_location_rv)).setAdapter(locationAdapter);
                    ((RecyclerView) activity.findViewById(R.id.preferred_location_rv))
                            .setLayoutManager(new LinearLayoutManager(activity, 1, false));
                } else {
                    activity.showEmptyScreen();
                }
                return;
            }
            default: {
                PreferredLocationListActivity activity = this.activity;
                // Unboxing throws NullPointerException if a null is posted to this stream.
                boolean refresh = (Boolean) t;
                int defaultValue = PreferredLocationListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // False values are ignored; only true triggers a refetch.
                if(refresh) {
                    LocationListViewModel viewModel = activity.locationListViewModel;
                    // Reaching this point before the view model is assigned ends in an exception,
                    // so fetchPreferredLocations runs only once it exists.
                    if(viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationListViewModel");
                        throw null;
                    }
                    viewModel.fetchPreferredLocations();
                }
                return;
            }
        }
    }

}
