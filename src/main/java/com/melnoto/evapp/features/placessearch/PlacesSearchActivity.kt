/*
 * Lets the user find a place by typing or by tapping a listed location, then records the chosen
 * place in the EVLocation singleton and finishes. onCreate builds both view models before
 * super.onCreate, wires the LiveData observers and creates the Places client. Each keystroke sends
 * an autocomplete request whose response goes to LocationViewModel.onPredictionsFound, and its
 * suggestions LiveData refills the list. A tapped row goes through onLocationClick, which either
 * asks the view model to resolve coordinates or posts preferredLocationText itself;
 * handleSearchText then stores the place and leaves through onBackPressed(true).
 * selectedPrediction carries the tapped row from onLocationClick to that exit.
 */
package com.melnoto.evapp.features.placessearch

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.ui.BaseActivity
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profile.entity.User
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity
import com.melnoto.evapp.utils.Constants
import com.melnoto.evapp.utils.EVLocation
import injection.injectActivity
import logging.Logger
import app.places.LocationViewModel
import app.places.PreferredLocationAdapter
import app.places.SearchResultObserver
import app.places.model.PlaceSearchResult
import app.places.PreferredLocationAdapter.OnLocationClickListener
import app.places.model.PlacePrediction
import app.preferredlocation.LocationListViewModel
import java.util.ArrayList

/**
 * The Recent Places & Search features are implemented in this activity.
 * Data is requested from both view models and updated through separate livedata accordingly.
 */
class PlacesSearchActivity : BaseActivity(), View.OnClickListener,
    OnLocationClickListener {
    /**
     * Filled by injectActivity at the start of onCreate; the two ViewModelProvider lookups read it
     * right after, so that order must hold or the lateinit access throws.
     */
    lateinit var mViewModelFactory: ViewModelFactory
    lateinit var mSearchViewModel: LocationViewModel
    lateinit var mPreferredLocationListViewModel: LocationListViewModel

    /**
     * Set by onLocationClick and read by onBackPressed(Boolean) to build the returned
     * PlaceSearchResult; while null, leaving sets no result.
     */
    @JvmField var selectedPrediction: PlacePrediction? = null
    /** The preferred locations, shown as shortcuts. */
    @JvmField val preferredLocations = ArrayList<PlacePrediction>()
    /**
     * Replaced as a whole by every suggestions emission, and a fresh adapter is built over it each
     * time.
     */
    var predictions = arrayListOf<PlacePrediction>()
    /**
     * Returns null; this activity holds its two view models in its own fields instead.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * The launching intent's extras, kept only so handleExtras can run when they exist.
     */
    var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and both view model lookups happen before super.onCreate, so the fields are
        // ready before any base class setup runs.
        injectActivity(this)
        mSearchViewModel =
            ViewModelProvider(this, mViewModelFactory).get(LocationViewModel::class.java)

        mPreferredLocationListViewModel =
            ViewModelProvider(this, mViewModelFactory).get(LocationListViewModel::class.java)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        extras = this.intent.extras
        val searchCardView: CardView = findViewById(R.id.search_card)
        searchCardView.setRadius(resources.getDimension(R.dimen.margin_four_dp))

        // handleExtras runs only when the intent carries extras, but it then requires the
        // FROM_ACTIVITY key to be present.
        extras?.let {
            handleExtras(it)
        }

        // Only logged-in users fetch preferred locations; for others the row that opens the
        // add-location flow is hidden.
        if (mSearchViewModel.preferences.isLoggedIn()) {
            mPreferredLocationListViewModel.fetchPreferredLocations()
        } else {
            val addRecentLayout: LinearLayout = findViewById(R.id.add_recent_layout)
            addRecentLayout.visibility = View.GONE
        }

        // Every observer skips null emissions through let.
        mPreferredLocationListViewModel.userLiveData.observe(this, Observer {
            it?.let { handlePreferredLocationLiveData(it) }
        })

        mSearchViewModel.suggestions.observe(this, Observer {
            it?.let { handlePredictionsForAutoComplete(it) }
        })
        mSearchViewModel.preferredLocationText.observe(this, Observer {
            it?.let { handleSearchText(it) }
        })
        mSearchViewModel.errorLabel.observe(this, Observer {
            it?.let { handleErrorInfo(it) }
        })
        // The preferred locations fill the shortcut list; a fetched place goes back to Home
        // (a place id: result 105, a place looked up by name: result 120).
        mPreferredLocationListViewModel.locationsLiveData.observe(this, SearchResultObserver(this, 0))
        mSearchViewModel.destinationLatLng.observe(this, SearchResultObserver(this, 2))
        mSearchViewModel.sourceLatLng.observe(this, SearchResultObserver(this, 3))

        // Must run before any typing, because the text watcher reads placesClient with !!.
        initializePlacesClient()

        val searchBoxEditText: EditText = findViewById(R.id.edt_text_search)
        searchBoxEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val closeImage: ImageView = findViewById(R.id.img_close)
                // The clear icon is visible only while the box holds text.
                closeImage.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                val searchViewModel = mSearchViewModel
                val searchString = s.toString()
                // Set by initializePlacesClient earlier in onCreate.
                val client = placesClient!!
                // Request autocomplete predictions for the typed text within the current session
                val request = FindAutocompletePredictionsRequest.builder()
                    .setSessionToken(searchViewModel.sessionToken)
                    .setQuery(searchString)
                    .build()
                // One request per text change, including the empty text set by the clear button;
                // success hands the response to the view model, while a failure is only printed,
                // so the list keeps its old rows.
                client.findAutocompletePredictions(request)
                    .addOnSuccessListener { response -> searchViewModel.onPredictionsFound(response) }
                    .addOnFailureListener { exception -> exception.printStackTrace() }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })


        // Back, clear and add-recent clicks all go to onClick.
        val img_back: ImageView = findViewById(R.id.img_back)
        img_back.setOnClickListener(this)
        val img_close: ImageView = findViewById(R.id.img_close)
        img_close.setOnClickListener(this)
        val add_recent_layout: LinearLayout = findViewById(R.id.add_recent_layout)
        add_recent_layout.setOnClickListener(this)

    }


    var placesClient: PlacesClient? = null
/**
     * In order to enable the places search features
     * Places need to be initialized
 */
private fun initializePlacesClient() {
    // Places is initialized once per process, with the key read from the app manifest meta-data;
    // later launches reuse it and only create a new client.
    if (!Places.isInitialized()) {
        val ai: ApplicationInfo = applicationContext.packageManager
            .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
        val value = ai.metaData["com.google.android.geo.API_KEY"].toString()
        Places.initializeWithNewPlacesApiEnabled(this, value)
    }

    // Create a new Places client instance
    placesClient = Places.createClient(this)
}

/**
 * Input: This method is invoked when one of the rows in the recyclerView is clicked
 *         selected row's data having location name & coordinates is extracted here
 *  Result : Location name, requested from viewmodel as the next step
 */
override fun onLocationClick(prediction: PlacePrediction) {
    // Three paths: a non-empty placeId is resolved by id; otherwise a description with at least
    // four "|" parts carries coordinates, e.g. "A|B|12.97|77.59" gives lat 12.97 and lng 77.59;
    // with fewer parts, e.g. "A|Some Street", the text after the first "|" is looked up by name. A
    // description without "|" and no placeId only sets selectedPrediction.
    selectedPrediction = prediction
    if (prediction.placeId != "") {
        val PLACE_ID_KEY = prediction.placeId!!
        mSearchViewModel.fetchPlaceLatLng(PLACE_ID_KEY, placesClient, false)
    } else if (prediction.description.contains("|")) {
        var latA = prediction.description.split("|")
        if (latA.size > 3) {
            val lat = latA[2]
            val lgt = latA[3]
            Logger.d("Latitude : $lat longitude : $lgt")
            val location = "lat/lng: ($lat,$lgt)"
            mSearchViewModel.currentLat = lat.toDoubleOrNull()
            mSearchViewModel.currentLng = lgt.toDoubleOrNull()
            // postValue delivers the text to the preferredLocationText observer, which calls
            // handleSearchText.
            mSearchViewModel.preferredLocationText.postValue(location)
        } else {
            val pos = prediction.description.indexOf("|")
            val place = prediction.description.substring(pos + 1)
            mSearchViewModel.fetchPlaceLatLng(place, placesClient, true)

        }
    }
}

override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Request code 6 is the VehicleInfoActivity started from the add-recent row; on RESULT_OK the
    // preferred locations are fetched again so new entries appear.
    if (resultCode == Activity.RESULT_OK) {
        if (requestCode == 6) {
            mPreferredLocationListViewModel.fetchPreferredLocations()

        }
    }
}


/**
 * @param bundle
 * this bundle will hold fromActivity value, below procedure will handle this during onCreate
 */
private fun handleExtras(bundle: Bundle) {

    // The !! throws when extras exist without FROM_ACTIVITY; the value "FROM_PREFERRED" hides the
    // preferred list and its add prompt.
    val fromActivity: Any = bundle.get("FROM_ACTIVITY")!!
    if (fromActivity == "FROM_PREFERRED") {
        val locationsList: RecyclerView = findViewById(R.id.rv_preferred_locations)
        locationsList.visibility = View.GONE
        val imgPrefLocations: ImageView = findViewById(R.id.img_add_pref_location)
        imgPrefLocations.visibility = View.GONE
        val prefLocationText: TextView = findViewById(R.id.tv_add_pref_location)
        prefLocationText.visibility = View.GONE
    }
}



    /// preffered  location for User
    private fun handlePreferredLocationLiveData(data: User) {

        /**
         * If the following flag is set, then user has enabled/disabled the preferred location feature
         * Only in this case, we need to enhance the appearance of textview displayed at the bottom it seems
         * Condition : Eligible user to add the preferred location
         */
        if (data.isLocationIncludeExclude == true) {
            // For example, maxPreferredLocations 5 gives "You can add at max 5 preferred
            // locations"; without the flag the text keeps its layout value.
            val locationText: TextView = findViewById(R.id.tv_add_pref_location)
            val remainingText =
                "You can add at max " + data.maxPreferredLocations.toString() + " preferred locations"
            locationText.text = remainingText
        }

    }

    // we are show all place google return using this method
    private fun handlePredictionsForAutoComplete(predictionsList: ArrayList<PlacePrediction>) {
        // An empty list shows the no-results text and still installs an empty adapter below,
        // clearing earlier rows.
        if (predictionsList.isEmpty()) {

            val noLocationsFound: TextView = findViewById(R.id.noSearchResults)
            noLocationsFound.visibility = View.VISIBLE
        } else {
            val noLocationsFound: TextView = findViewById(R.id.noSearchResults)
            noLocationsFound.visibility = View.GONE
        }

        predictions = predictionsList
        // Passing this as listener routes row taps to onLocationClick.
        val predictionsListAdapter = PreferredLocationAdapter(predictions, this, this)

        val searchlocationList: RecyclerView = findViewById(R.id.locations_list)
        searchlocationList.visibility = View.VISIBLE
        searchlocationList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchlocationList.adapter = predictionsListAdapter


    }

    private fun handleSearchText(locationName: String) {

        mSearchViewModel.isFavOrBackCLicked = false

        // The place is written as both previous and current location, flagged as selected and as
        // redirected from Constants.REDIRECTED_FROM_EDV.
        EVLocation.getInstance().isLocationSelected = true
        EVLocation.getInstance().redirectToLocation = Constants.REDIRECTED_FROM_EDV
        EVLocation.getInstance().selectedLocationAddress = locationName
        val currentLat = mSearchViewModel.currentLat
        val currentLng = mSearchViewModel.currentLng
        Logger.d("Location searched and latLng $currentLat $currentLng ")


        // currentLat and currentLng must be set by now, either by onLocationClick's coordinate
        // path or by the view model's fetch; the !! throws if either is null.
        EVLocation.getInstance().selectedLatLng = LatLng(currentLat!!, currentLng!!)
        EVLocation.getInstance().setPreviousLocation(
            locationName, currentLat, currentLng
        )
        EVLocation.getInstance().setCurrentLocation(locationName, currentLat, currentLng)
        // Sets result 105 only when a row was tapped, then finishes.
        onBackPressed(true)

    }

    /**
     * errorLabel is a string resource id; the error layout is made visible here and nothing in
     * this class hides it again.
     */
    private fun handleErrorInfo(errorLabel: Int) {
        val errorLabelView: TextView = findViewById(R.id.error_label_text)
        errorLabelView.text = resources.getString(errorLabel)
        val errorRelativeLayout: RelativeLayout = findViewById(R.id.error_relative_layout)
        errorRelativeLayout.visibility = View.VISIBLE
    }

    /**
     * Leaves the search. A picked preferred location goes back to Home as SearchResultObserver
     * returns a fetched place (result 105): its stored value first, of which Home shows the
     * address before the first "|", then its name and "lat,lng".
     */
    private fun onBackPressed(isLocationSelected: Boolean) {
        // A local copy so the null check smart-casts for the lines below.
        val prediction = selectedPrediction
        if (isLocationSelected && prediction != null) {
            val result = PlaceSearchResult(prediction.address, prediction.name,
                "${mSearchViewModel.currentLat},${mSearchViewModel.currentLng}", prediction.placeId)
            // The extra key comes from the location_lat_long string resource; the third field
            // joins the view model's coordinates as "lat,lng", e.g. "12.97,77.59".
            setResult(105, Intent().putExtra(getString(R.string.location_lat_long), result))
        }
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            // This calls the no-argument onBackPressed, not the Boolean overload, so no result is
            // set.
            R.id.img_back -> onBackPressed()
            R.id.img_close -> {
                val searchBoxEditText: EditText = findViewById(R.id.edt_text_search)
                // Setting empty text fires onTextChanged, which hides the clear icon and sends an
                // empty query.
                searchBoxEditText.setText("")
            }
            R.id.add_recent_layout -> {
                run {
                    // Request code 6 ties this launch to onActivityResult; the extras 111 and 115
                    // are passed on as they are.
                    val i = Intent(this, VehicleInfoActivity::class.java)
                    i.putExtra("location", " ");
                    i.putExtra("ACTION_TYPE", 111);
                    i.putExtra("INTENT_NAVIGATION_FROM_KEY", 115)
                    startActivityForResult(i, 6)
                }
            }
        }
    }

}
