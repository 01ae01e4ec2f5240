/*
 * Handles taps on a preferred-location row's edit and delete icons for
 * PreferredLocationListActivity. invoke receives the row position and a view id. The edit id opens
 * VehicleInfoActivity for a result, the delete id shows an HtmlBottomSheet asking to confirm
 * removal, and any other id does nothing. The sheet is held in a Ref.ObjectRef shared with
 * RemoveLocationCallback, so the callback can dismiss that same sheet after either button.
 */
package app.preferredlocation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.bottomsheet.HtmlBottomSheet;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;


import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;


public final class LocationActionHandler extends Lambda implements Function2 {
    public final PreferredLocationListActivity activity;
    /**
     * The same list the adapter displays; the positions passed to invoke index into it, so it has
     * to keep the same order as the rows on screen.
     */
    public final List<PreferredLocation> locations;

    public LocationActionHandler(PreferredLocationListActivity activity, List<PreferredLocation> locations) {
        super(2);
        this.activity = activity;
        this.locations = locations;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments arrive boxed as Numbers because this is a generic Function2.
        int position = ((Number) o).intValue();
        int viewId = ((Number) o1).intValue();
        if (viewId != R.id.delete_icon) {
            if (viewId == R.id.edit_icon) {
                FragmentActivity fragmentActivity = this.activity;
                PreferredLocation location = this.locations.get(position);
                int defaultValue = PreferredLocationListActivity.DEFAULT_VALUE;
                Objects.requireNonNull(fragmentActivity);
                // The editor gets the location's address and name, ACTION_TYPE 110 and request
                // code 4, so its result returns to the activity's onActivityResult under code 4.
                Intent intent = new Intent(fragmentActivity, VehicleInfoActivity.class);
                intent.putExtra("location", location.getLocationAddress());
                intent.putExtra("name", location.getLocationName());
                intent.putExtra("ACTION_TYPE", 110);
                fragmentActivity.startActivityForResult(intent, 4);
            }
        } else {
            final PreferredLocationListActivity listActivity = this.activity;
            PreferredLocation location = this.locations.get(position);
            int defaultValue = PreferredLocationListActivity.DEFAULT_VALUE;
            Objects.requireNonNull(listActivity);
            // The sheet is created before its listener and the listener receives this reference,
            // so dialogRef.element is already set by the time either button can be pressed.
            Ref.ObjectRef dialogRef = new Ref.ObjectRef<>();
            dialogRef.element = new HtmlBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING",
                    listActivity.getResources().getString(R.string.remove_location_title));
            String content = listActivity.getResources().getString(R.string.remove_location_content);
            Intrinsics.checkNotNullExpressionValue(content, "resources.getString(R.st\u2026.remove_location_content)");
            // The content resource is a format pattern whose single argument is filled with the
            // location name.
            String description = String.format(content, Arrays.copyOf(new Object[]{location.getLocationName()}, 1));
            Intrinsics.checkNotNullExpressionValue(description, "java.lang.String.format(format, *args)");
            bundle.putString("DESC_TEXT_STRING",
                    description);
            bundle.putString("OK_BTN_TEXT_STRING", listActivity.getResources().getString(R.string.yes));
            bundle.putString("NEGATIVE_BTN_TEXT_STRING",
                    listActivity.getResources().getString(R.string.no));
            ((HtmlBottomSheet) dialogRef.element).setArguments(bundle);
            ((HtmlBottomSheet) dialogRef.element).setListener(new RemoveLocationCallback(listActivity, location, dialogRef));
            ((HtmlBottomSheet) dialogRef.element).show(listActivity.getSupportFragmentManager(),"");
        }
        // Unit.INSTANCE is returned for every id because the Kotlin Function2 contract needs a
        // value.
        return Unit.INSTANCE;
    }
}
