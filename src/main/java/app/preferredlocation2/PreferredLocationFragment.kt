package app.preferredlocation2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.help.InjectionUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.preferredlocationlist.model.LocationInfo
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity
import javax.inject.Inject

/**
 * Preferred-location step of VehicleInfoActivity: a name and an address, added to the profile
 * (registration, "add" from the location list) or saved over the stored one (ACTION_TYPE 110).
 * Arguments "name" and "location" fill the form. PreferredLocationCallback handles the results.
 */
class PreferredLocationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PreferredLocationViewModel
    lateinit var mActivity: Activity

    /** A place picked for the address, with its id and "lat|lng". */
    var locationInfo: LocationInfo? = null
    var placeName: String? = null
    var latLng: String = ""

    override fun onAttach(context: Context) {
        // The factory is injected before the view model is made from it.
        InjectionUtils.injectFragment(this)
        mActivity = requireActivity()
        viewModel = ViewModelProvider(this, viewModelFactory)[PreferredLocationViewModel::class.java]
        super.onAttach(context)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_preferred_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The location being edited (ACTION_TYPE 110) is known to the server by its name.
            if ((activity as? VehicleInfoActivity)?.actionType == 110) {
                viewModel.preferences.setPreferredLocationId(it.getString("name"))
            }
            view.findViewById<EditText>(R.id.edt_preferred_location_name).setText(it.getString("name"))
            // A stored value "address|placeId|lat|lng" shows its address, as the location list does.
            view.findViewById<EditText>(R.id.edt_enter_preferred_location).setText(it.getString("location")?.substringBefore("|")?.trim())
        }
        viewModel.locationEntered.observe(viewLifecycleOwner, PreferredLocationCallback(this, 4))
        viewModel.addSuccess.observe(viewLifecycleOwner, PreferredLocationCallback(this, 3))
        viewModel.editSuccess.observe(viewLifecycleOwner, PreferredLocationCallback(this, 0))
        viewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, PreferredLocationCallback(this, 5))
        viewModel.networkErrorSingleLiveEvent.observe(viewLifecycleOwner, PreferredLocationCallback(this, 6))
        viewModel.unexpectedErrorSingleLiveEvent.observe(viewLifecycleOwner, PreferredLocationCallback(this, 7))
        view.findViewById<Button>(R.id.btn_save_preferred_location).setOnClickListener {
            val location = buildPreferredLocation()
            viewModel.locationEntered.value = location.locationName.isNotBlank() && location.locationAddress.isNotBlank()
        }
    }

    /** The form as a PreferredLocation (type and date are the server's to set). */
    fun buildPreferredLocation(): PreferredLocation {
        val root = requireView()
        val address = root.findViewById<EditText>(R.id.edt_enter_preferred_location).text.toString().trim()
        // An address left as shown keeps the stored value, with its place id and coordinates.
        val stored = arguments?.getString("location")
        return PreferredLocation(
            root.findViewById<EditText>(R.id.edt_preferred_location_name).text.toString().trim(),
            0,
            if (stored?.substringBefore("|")?.trim() == address) stored else address,
            ""
        )
    }
}
