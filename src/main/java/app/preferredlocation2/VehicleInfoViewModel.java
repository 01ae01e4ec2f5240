/*
 * Holds the state of the vehicle-info form, where the make, model and connector-type lists
 * cascade: selecting a make posts its models, and selecting a model posts its connector types.
 * saveVehicleDetails validates the form and posts the first failing field as a code on
 * errorLiveData. When validation passes, it sends an edit request built from the form, the current
 * connector types and session values, and reports the outcome through the progress indicator,
 * saveSuccess and handleErrors.
 */
package app.preferredlocation2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;
import app.prefs.SessionStore;
import app.registration.api.RegistrationApi;
import app.ui.tooltip.ValidationPatterns;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.model.ConnectorType;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Make;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Model;
import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class VehicleInfoViewModel
        extends BaseViewModel {
    public ResponseEntity response;
    public SessionStore sharedPreferenceRepository;
    public RegistrationApi registrationRepository;

    /**
     * Makes offered in the form; selectMake searches the current value of this list.
     */
    public MutableLiveData<ArrayList<Make>> makeList;

    public MutableLiveData<ArrayList<Model>> modelList;
    public MutableLiveData<ArrayList<ConnectorType>> connectorTypeList;
    public SingleLiveEvent<Boolean> loadingLiveData;

    public SingleLiveEvent<Boolean> saveSuccess;
    public SingleLiveEvent<Integer> errorLiveData;


    public VehicleInfoViewModel(@NonNull SessionStore sharedPreferenceRepository, @NonNull RegistrationApi registrationRepository) {
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.registrationRepository = registrationRepository;
        this.makeList = new MutableLiveData<>();
        this.modelList = new MutableLiveData<>();
        this.connectorTypeList = new MutableLiveData<>();
        this.loadingLiveData = new SingleLiveEvent<>();
        this.saveSuccess = new SingleLiveEvent<>();
        this.errorLiveData = new SingleLiveEvent<>();
        new MutableLiveData<>();
    }


    /**
     * Returns whether the whole string, not just part of it, matches
     * ValidationPatterns.USERNAME_PATTERN. saveVehicleDetails uses it for the VRN.
     */
    public final boolean matchesRegexPattern(String str) {
        ValidationPatterns validationPatterns = ValidationPatterns.defaultInstance;
        return ValidationPatterns.USERNAME_PATTERN.matcher(str).matches();
    }


    public final void saveVehicleDetails(String make, String model, String vrn, String vin, String vehicleChargerType) {
        SingleLiveEvent<Integer> singleLiveEvent;
        int i2;
        boolean z = true;
        // Checks run in the order make, model, VRN, VIN, and only the first failure is posted.
        // Example: make "Audi", model "A3", a VRN that matches the pattern and VIN "ABC" has VIN
        // length 3, so code 4 is posted.
        if (make == null || make.length() == 0) {
            singleLiveEvent = this.errorLiveData;
            i2 = 1;
        } else {
            if (!(model == null || model.length() == 0)) {
                if (matchesRegexPattern(vrn == null ? "" : vrn)) {
                    // z is true for a null or empty VIN, so an omitted VIN passes. A given VIN
                    // must be at least 17 characters, with no upper bound here.
                    if ((vin == null ? "" : vin).length() > 0) {
                        z = false;
                    }
                    if (z || (vin == null ? "" : vin).length() >= 17) {

                        // Posting 0 first tells observers that validation passed, so field errors
                        // can be cleared before the request starts.
                        this.errorLiveData.postValue(0);

                        getProgressBarMutableLiveData().postValue(true);

                        // Reads the connector list already delivered to connectorTypeList, so it
                        // reflects the last selectModel whose post has been dispatched.
                        ArrayList<MyVehicleConnectorType> myVehicleConnectorTypes = toMyVehicleConnectorTypes(getConnectorTypeList());
                        if (vrn == null) {
                            vrn = "";
                        }
                        if (vin == null) {
                            vin = "";
                        }
                        // A null VRN, VIN or user id is sent as an empty string. profileType and
                        // vehicleChargerType are passed on unchanged, even when null.
                        String userId = sharedPreferenceRepository.getUserId();
                        if (userId == null) {
                            userId = "";
                        }
                        String profileType = this.sharedPreferenceRepository.getProfileType();

                        EditVehicleDetailRequestEntity editVehicleDetailRequestEntity = new EditVehicleDetailRequestEntity(make, model, myVehicleConnectorTypes, vrn, vin, userId, vehicleChargerType, "PUBLIC", profileType);

                        // Matches SubmitCallback: the progress indicator is cleared on both
                        // outcomes, and errors go to handleErrors first.
                        registrationRepository.editVehicleDetails(editVehicleDetailRequestEntity, new ApiCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                getProgressBarMutableLiveData().postValue(false);
                                saveSuccess.postValue(true);
                            }

                            @Override
                            public void onError(@NonNull ApiResult errors) {
                                handleErrors(errors);
                                getProgressBarMutableLiveData().postValue(false);
                            }
                        });
                        return;
                    }
                    singleLiveEvent = this.errorLiveData;
                    i2 = 4;
                } else {
                    singleLiveEvent = this.errorLiveData;
                    i2 = 3;
                }
            } else {
                singleLiveEvent = this.errorLiveData;
                i2 = 2;
            }
        }
        singleLiveEvent.postValue(Integer.valueOf(i2));
    }


    /**
     * Clears the connector types, then posts the connector list of every entry in modelList that
     * equals the given model. postValue keeps only the latest pending value, so main-thread
     * observers usually see just the last match, or the empty list when nothing matches.
     */
    public final void selectModel(@NonNull Model model) {
        this.connectorTypeList.postValue(new ArrayList<ConnectorType>());
        // getValue returns the last delivered value, so models that were posted but not yet
        // dispatched are not searched.
        if (this.modelList.getValue() != null) {
            ArrayList<Model> d2 = this.modelList.getValue();
            if (d2 == null) {
                d2 = new ArrayList<Model>();
            }
            for (Model model2 : d2) {
                if (model2.equals(model)) {
                    this.connectorTypeList.postValue(model2.getConnectorTypeList());
                }
            }
        }
    }


    /**
     * Returns the current connector types, or a new empty list when none have been delivered, so
     * callers never get null.
     */
    @NonNull
    public final ArrayList<ConnectorType> getConnectorTypeList() {
        ArrayList<ConnectorType> d2;
        LiveData<ArrayList<ConnectorType>> liveData = this.connectorTypeList;
        if (liveData == null) {
            d2 = null;
        } else {
            d2 = liveData.getValue();
        }
        return d2 == null ? new ArrayList<ConnectorType>() : d2;
    }

    // Only the first two connector types with both a type and an id are sent.
    public final ArrayList<MyVehicleConnectorType> toMyVehicleConnectorTypes(@NonNull ArrayList<ConnectorType> list) {
        // Position limits the result, not eligibility: only items at indexes 0 and 1 are checked.
        // For [A without an id, B, C], where B and C are complete, only B is returned, because C
        // sits at index 2.
        ArrayList<MyVehicleConnectorType> arrayList = new ArrayList<MyVehicleConnectorType>();
        int i = 0;
        for (Object obj : list) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ConnectorType connectorType = (ConnectorType) obj;
            if (i < 2) {
                String type = connectorType.getType();
                if (!(type == null || type.length() == 0)) {
                    String connectorId = connectorType.getConnectorId();
                    if (!(connectorId == null || connectorId.length() == 0)) {
                        // The constructor takes the connector id first and the type second.
                        arrayList.add(new MyVehicleConnectorType(connectorType.getConnectorId(), connectorType.getType()));
                    }
                }
            }
            i = i2;
        }
        return arrayList;
    }

    /**
     * The same cascade one level up: clears modelList, then posts the model list of each make in
     * makeList that equals the given make, with the last match winning.
     */
    public final void selectMake(@NonNull Make make) {
        this.modelList.postValue(new ArrayList<Model>());
        if (this.makeList.getValue() != null) {
            ArrayList<Make> d2 = this.makeList.getValue();
            if (d2 == null) {
                d2 = new ArrayList<Make>();
            }
            for (Make make2 : d2) {
                if (make2.equals(make)) {
                    this.modelList.postValue(make2.getModelList());
                }
            }
        }
    }
}
