/*
 * Runs the first step of adding or editing a vehicle. It loads make and model choices, lets the
 * user pick a make and then a model, and collects the registration number and VIN before
 * submitting. Setup must run in order: onAttach injects the factory and builds the view model,
 * onCreate marks the step indicator and starts the make-model fetch, and onViewCreated binds the
 * views and listeners. The view model holds the shared state: the fragment pushes selections and
 * integer error codes into its LiveData, and VehicleInfoObserver instances, each created with its
 * own integer, react to those streams. The intent type argument decides whether the next button
 * updates an existing vehicle or validates and adds a new one.
 */
package app.preferredlocation2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.help.InjectionUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddVehicleRequestEntity
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelRequestEntity
import com.melnoto.evapp.features.registration.vehicleinfo.model.Make
import com.melnoto.evapp.features.registration.vehicleinfo.model.Model
import java.util.ArrayList
import javax.inject.Inject

class VehicleInfoFragment : BaseFragment() {

    /**
     * Created in onAttach, so it is ready before onCreate, onViewCreated and getViewModel read it.
     */
    lateinit var vehicleInfoViewModel: VehicleInfoViewModel

    lateinit var connectorTypeRecyclerView: RecyclerView
    lateinit var makeDropDownMenu: AutoCompleteTextView
    lateinit var modelDropDownMenu: AutoCompleteTextView
    lateinit var connectorView: TextView
    lateinit var vrnInput: TextInputEditText
    lateinit var vinInput: TextInputEditText
    lateinit var nextButton: Button

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var fragmentContext: Context
    lateinit var vehicleInfoActivity: VehicleInfoActivity

    /**
     * Starts as an empty string, but onAttach replaces it with the "intent_type" argument, which
     * may be null. A null, empty or unrecognised value sends the next button to its fallback
     * branch.
     */
    var requestType: String? = ""
    /**
     * Read only by the model dropdown's click listener, by position, so its order must match the
     * items the dropdown shows.
     */
    @JvmField var modelList: ArrayList<Model> = arrayListOf()
    /**
     * Read by the make dropdown's click listener in the same position-based way as modelList.
     */
    @JvmField var makeList: ArrayList<Make> = arrayListOf()

    /**
     * Supplies instanceId for update calls. When it is null, an empty id is sent instead.
     */
    @JvmField var vehicleEntity: VehicleEntity? = null

    /**
     * Injection has to come before the ViewModelProvider call, because the factory is an injected
     * field. The host must be a VehicleInfoActivity, or the cast throws. The view model and
     * activity are set here because onCreate, which runs after onAttach, already uses both.
     */
    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        this.fragmentContext = context
        vehicleInfoActivity = getActivity() as VehicleInfoActivity
        vehicleInfoViewModel = ViewModelProvider(this, viewModelFactory)[VehicleInfoViewModel::class.java]
        if (arguments != null) {
            requestType = arguments!!.getString("intent_type")
            vehicleEntity = arguments!!.getParcelable("intent_vehicle_data")
        }
        super.onAttach(context)
    }

    /**
     * Returns the instance built in onAttach, so calling this before attach would hit an
     * uninitialised lateinit.
     */
    override fun getViewModel(): BaseViewModel {
        return vehicleInfoViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        makeDropDownMenu = view.findViewById(R.id.atv_vehicle_info_make)
        // Only the make field takes touch focus. The model field stays unfocusable until its value
        // is chosen from the list.
        makeDropDownMenu.isFocusableInTouchMode = true

        modelDropDownMenu = view.findViewById(R.id.atv_vehicle_info_model)
        modelDropDownMenu.isFocusableInTouchMode = false
        connectorTypeRecyclerView = view.findViewById(R.id.rl_vehicle_info_connector_type)
        connectorView = view.findViewById(R.id.tv_vehicle_info_connector)
        nextButton = view.findViewById(R.id.btn_vehicle_info_next)
        vrnInput = view.findViewById(R.id.atv_vehicle_info_vrn)
        vinInput = view.findViewById(R.id.et_vehicle_info_vin)
        // Clears the VIN field's error as soon as its text changes, so a shown validation error
        // disappears once the user starts correcting it.
        vinInput!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.tl_vehicle_info_vin)
                textInputLayout.error = null
            }
        })
        // Does the same for the registration number field and its own layout.
        vrnInput!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.tl_vehicle_info_vrn)
                textInputLayout.error = null
            }
        })

        // Only the two exact type strings change the label. Any other value keeps the layout's
        // default button text.
        if (!TextUtils.isEmpty(requestType)) {
            if (requestType == "TYPE_ADD_VEHICLE_INFO") {
                requireView().findViewById<Button>(R.id.btn_vehicle_info_next).text = getString(R.string.add_button)
            } else if (requestType == "TYPE_EDIT_VEHICLE_INFO") {
                requireView().findViewById<Button>(R.id.btn_vehicle_info_next).text = getString(R.string.update_button)
            }
        }

        // These observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again with each new view. Each stream gets its own observer, told apart by the
        // integer.
        vehicleInfoViewModel.makeList.observe(viewLifecycleOwner, VehicleInfoObserver(this, 2))
        vehicleInfoViewModel.modelList.observe(viewLifecycleOwner, VehicleInfoObserver(this, 6))
        vehicleInfoViewModel.connectorTypeList.observe(viewLifecycleOwner, VehicleInfoObserver(this, 8))
        vehicleInfoViewModel.errorLiveData.observe(viewLifecycleOwner, VehicleInfoObserver(this, 7))
        vehicleInfoViewModel.loadingLiveData.observe(viewLifecycleOwner, VehicleInfoObserver(this, 3))

        // Choosing a make clears the chosen model, disables the next button and hides the
        // connector list and its label before the view model hears of the new make. This keeps a
        // model from the previous make from being submitted.
        makeDropDownMenu.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                modelDropDownMenu.setText("")
                nextButton.isEnabled = false
                connectorTypeRecyclerView.visibility = View.GONE
                connectorView.visibility = View.GONE
                makeDropDownMenu.setText(makeList[position].name)
                vehicleInfoViewModel.selectMake(makeList[position])
            }
        }

        modelDropDownMenu.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The selected model's name is written into the field before the view model is
                // told, so the field text matches the choice that is submitted.
                modelDropDownMenu.setText(modelList[position].name)
                vehicleInfoViewModel.selectModel(modelList[position])
            }
        }
        nextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The checks use contains rather than equality, and the edit check runs first. The
                // edit path does no local validation: it sends the raw texts and the vehicle id,
                // or an empty id, to saveVehicleDetails.
                if (requestType?.contains("TYPE_EDIT_VEHICLE_INFO") == true) {
                    var selectedMakeName = makeDropDownMenu.text?.toString()
                    var selectedModelName = modelDropDownMenu.text?.toString()
                    var vrnNumber = vrnInput.text?.toString()
                    var vinNumber = vinInput.text?.toString()
                    var vehicleId = vehicleEntity?.instanceId ?: ""
                    vehicleInfoViewModel.saveVehicleDetails(selectedMakeName, selectedModelName, vrnNumber, vinNumber, vehicleId)
                }else if (requestType?.contains("TYPE_ADD_VEHICLE_INFO") == true) {
                    var selectedMakeName = makeDropDownMenu.text?.toString()
                    var selectedModelName = modelDropDownMenu.text?.toString()
                    var vrnNumber = vrnInput.text?.toString()
                    var vinNumber = vinInput.text?.toString()
                    // The first failed check wins and sets one error code. For example, make "A"
                    // with an empty model sets 2 and skips the VRN and VIN checks. A null VRN is
                    // tested as an empty string.
                    if (selectedMakeName == null || selectedMakeName.isEmpty()) {
                        vehicleInfoViewModel.errorLiveData.setValue(1)
                    } else if (selectedModelName == null || selectedModelName.isEmpty()) {
                        vehicleInfoViewModel.errorLiveData.setValue(2)
                    } else if (!vehicleInfoViewModel.matchesRegexPattern(vrnNumber ?: "")) {
                        vehicleInfoViewModel.errorLiveData.setValue(3)
                    } else if ((vinNumber ?: "").length > 0 && (vinNumber ?: "").length < 17) {
                        // An empty VIN is accepted, a partial one is not
                        vehicleInfoViewModel.errorLiveData.setValue(4)
                    } else {
                        // Code 0 is set before the request is sent. The progress bar turns on, and
                        // the connector types, user id (or empty), "PUBLIC" and customer id go
                        // into the request, whose result is handled by SubmitCallback.
                        vehicleInfoViewModel.errorLiveData.setValue(0)
                        vehicleInfoViewModel.progressBarMutableLiveData.setValue(true)
                        val addVehicleRequestEntity = AddVehicleRequestEntity(selectedMakeName, selectedModelName, vehicleInfoViewModel.toMyVehicleConnectorTypes(vehicleInfoViewModel.getConnectorTypeList()), vrnNumber ?: "", vinNumber ?: "", vehicleInfoViewModel.sharedPreferenceRepository.getUserId() ?: "", "PUBLIC", vehicleInfoViewModel.sharedPreferenceRepository.getCustomerId())
                        vehicleInfoViewModel.registrationRepository.addVehicle(addVehicleRequestEntity, SubmitCallback(vehicleInfoViewModel))
                    }
                } else {
                    // This is the fallback when the type matches neither value. A non-null
                    // response from the view model leads to the save path. Otherwise the same
                    // add-style validation runs.
                    if (vehicleInfoViewModel.response != null) {
                        var selectedMakeName = makeDropDownMenu.text?.toString()
                        var selectedModelName = modelDropDownMenu.text?.toString()
                        var vrnNumber = vrnInput.text?.toString()
                        var vinNumber = vinInput.text?.toString()
                        var vehicleId = vehicleEntity?.instanceId ?: ""
                        vehicleInfoViewModel.saveVehicleDetails(selectedMakeName, selectedModelName, vrnNumber, vinNumber, vehicleId)
                    } else {
                        var selectedMakeName = makeDropDownMenu.text?.toString()
                        var selectedModelName = modelDropDownMenu.text?.toString()
                        var vrnNumber = vrnInput.text?.toString()
                        var vinNumber = vinInput.text?.toString()
                        if (selectedMakeName == null || selectedMakeName.isEmpty()) {
                            vehicleInfoViewModel.errorLiveData.setValue(1)
                        } else if (selectedModelName == null || selectedModelName.isEmpty()) {
                            vehicleInfoViewModel.errorLiveData.setValue(2)
                        } else if (!vehicleInfoViewModel.matchesRegexPattern(vrnNumber ?: "")) {
                            vehicleInfoViewModel.errorLiveData.setValue(3)
                        } else if ((vinNumber ?: "").length > 0 && (vinNumber ?: "").length < 17) {
                            vehicleInfoViewModel.errorLiveData.setValue(4)
                        } else {
                            vehicleInfoViewModel.errorLiveData.setValue(0)
                            vehicleInfoViewModel.progressBarMutableLiveData.setValue(true)
                            val addVehicleRequestEntity = AddVehicleRequestEntity(selectedMakeName, selectedModelName, vehicleInfoViewModel.toMyVehicleConnectorTypes(vehicleInfoViewModel.getConnectorTypeList()), vrnNumber ?: "", vinNumber ?: "", vehicleInfoViewModel.sharedPreferenceRepository.getUserId() ?: "", "PUBLIC", vehicleInfoViewModel.sharedPreferenceRepository.getCustomerId())
                            // This branch differs from the add path only in its callback,
                            // ResponseCallback instead of SubmitCallback.
                            vehicleInfoViewModel.registrationRepository.addVehicle(addVehicleRequestEntity, ResponseCallback(vehicleInfoViewModel))
                        }
                    }
                }
            }
        })

        val vinInputTextInputLayout = view.findViewById<TextInputLayout>(R.id.tl_vehicle_info_vin)
        // The end icon shows a help tooltip rather than clearing the field. The clicked icon view
        // is the tooltip's anchor.
        vinInputTextInputLayout.setEndIconOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                var tooltipText = getString(R.string.vehicle_info_vin_msg)
                app.ui.tooltip.TooltipHelper.showTooltip(fragmentContext, v!!, tooltipText, true)
            }
        })

        // requireView() returns the same root as view here, because onCreateView has already
        // returned it.
        val vrnInputTextInputLayout = requireView().findViewById<TextInputLayout>(R.id.tl_vehicle_info_vrn)
        vrnInputTextInputLayout.setEndIconOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                var tooltipText = getString(R.string.vehicle_info_vehicle_number)
                app.ui.tooltip.TooltipHelper.showTooltip(fragmentContext, v!!, tooltipText, true)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks step one active and step two inactive on the host's indicator. This relies on
        // vehicleInfoActivity, which onAttach sets.
        vehicleInfoActivity.mVehicleRegStepOne.setImageDrawable(vehicleInfoActivity.getDrawable(R.drawable.img_reg_step1_active))
        vehicleInfoActivity.mVehicleRegStepTwo.setImageDrawable(vehicleInfoActivity.getDrawable(R.drawable.img_reg_step2_inactive))
        // The make-model fetch starts only when a user id is stored. Without one, the progress bar
        // stays off and no makes load.
        if (vehicleInfoViewModel.sharedPreferenceRepository.getUserId() != null) {
            val makeModelRequestEntity = MakeModelRequestEntity(vehicleInfoViewModel.sharedPreferenceRepository.getUserId()!!)
            vehicleInfoViewModel.progressBarMutableLiveData.setValue(true)
            vehicleInfoViewModel.registrationRepository.fetchMakeModels(makeModelRequestEntity, MakeModelCallback(vehicleInfoViewModel))
        }

        // These observers use the fragment itself as lifecycle owner, so they are registered once
        // per fragment instance and outlast view recreation. Re-registering them in onViewCreated
        // would add duplicates.
        vehicleInfoViewModel.networkErrorSingleLiveEvent.observe(this, VehicleInfoObserver(this, 5))
        vehicleInfoViewModel.apiErrorSingleLiveEvent.observe(this, VehicleInfoObserver(this, 0))
        vehicleInfoViewModel.saveSuccess.observe(this, VehicleInfoObserver(this, 4))
        vehicleInfoViewModel.unexpectedErrorSingleLiveEvent.observe(this, VehicleInfoObserver(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_vehicle_info, container, false)
    }
}
