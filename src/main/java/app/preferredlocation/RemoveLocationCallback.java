/*
 * Listener for the remove-location confirmation sheet. A positive click asks the view model's
 * repository to delete the chosen location, shows the progress bar and routes the answer to
 * RemoveLocationResultCallback. Both buttons dismiss the sheet held in the shared reference.
 */
package app.preferredlocation;

import app.bottomsheet.HtmlBottomSheet;

import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;
import com.melnoto.evapp.features.preferredlocationlist.entity.RemovePreferredLocationEntity;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


public final class RemoveLocationCallback implements HtmlBottomSheet.HtmlListener {
    public final PreferredLocationListActivity activity;
    public final PreferredLocation location;
    /**
     * Shared with LocationActionHandler, which sets element before attaching this listener.
     */
    public final Ref.ObjectRef<HtmlBottomSheet> dialog;

    public RemoveLocationCallback(PreferredLocationListActivity activity, PreferredLocation location, Ref.ObjectRef<HtmlBottomSheet> dialog) {
        this.activity = activity;
        this.location = location;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        PreferredLocationListActivity activity = this.activity;
        PreferredLocation location = this.location;
        LocationListViewModel viewModel = activity.locationListViewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationListViewModel");
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(location, "location");
            // Without a user id no request is built or sent, but the sheet is still dismissed
            // below. The location type is always sent as PUBLIC, whatever the location's name.
            if(viewModel.sessionManager.getUserId() != null) {
                String locationName = location.getLocationName();
                String userId = viewModel.sessionManager.getUserId();
                Intrinsics.checkNotNull(userId);
                String profileType = viewModel.sessionManager.getProfileType();
                RemovePreferredLocationEntity entity = new RemovePreferredLocationEntity(locationName, userId, "PUBLIC", profileType);
                // The progress bar is turned on before the call, and RemoveLocationResultCallback
                // turns it off on both success and error.
                viewModel.getProgressBarMutableLiveData().postValue(true);
                viewModel.repository.removePreferredLocation(entity, new RemoveLocationResultCallback(viewModel));
            }
            this.dialog.element.dismiss();
        }
    }

    @Override
    public void onNegativeClick() {
        this.dialog.element.dismiss();
    }
}
