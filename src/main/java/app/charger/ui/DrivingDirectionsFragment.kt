package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.observers.StationViewModel
import app.bottomsheet.ViewClickHandler
import app.stationdetail.DrivingDirectionsAdapter
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import app.help.InjectionUtils

/**
 * Lists the driving directions held by StationViewModel, with a back button handled by
 * ViewClickHandler.
 */
class DrivingDirectionsFragment : BaseFragment(){

    lateinit var homeViewModel: StationViewModel
    lateinit var homeActivity: BaseActivity

    /** The hosting HomeActivity, as ViewClickHandler's back button (its mode 14) reads it. */
    val mActivity: BaseActivity
        get() = homeActivity

    // Instance of ViewModelFactory injected into this fragment.
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * @return The return object type is ViewModel that is linked with this fragment.
     */
    override fun getViewModel(): BaseViewModel {
        return homeViewModel
    }

    /**
     * When the fragment gets attached we link it to its associated ViewModel,
     * with the help of ViewModel Factory.
     */
    override fun onAttach(context: Context) {
        // The host must be HomeActivity; otherwise homeActivity stays unset and the
        // ViewModelProvider call below throws.
        if (activity is HomeActivity) {
            homeActivity = activity as HomeActivity
        }

        InjectionUtils.injectFragment(this)
        // The ViewModel is scoped to the activity, so the directions set by other screens of
        // HomeActivity are visible here.
        homeViewModel = ViewModelProvider(homeActivity,viewModelFactory)
            .get((StationViewModel::class.java))
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val directions = homeViewModel.directions
        // With null or empty directions text, the RecyclerView gets no adapter and no layout
        // manager, so the list stays empty.
        if((!directions?.text.isNullOrEmpty())) {
            val mLayoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false) as RecyclerView.LayoutManager
            directions?.let{
                DrivingDirectionsAdapter(directions.text).apply {
                    requireView().findViewById<RecyclerView>(R.id.rv_driving_directions).adapter = this
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_driving_directions)
                .layoutManager = mLayoutManager
        }
        requireView().findViewById<ImageView>(R.id.img_back_direction)
            .setOnClickListener(ViewClickHandler(this))

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout of this fragment.
     * @param inflater Layout inflater instance.
     * @param container ViewGroup for that particular fragment.
     * @param savedInstanceState Instance state saved for the application before its killed.
     * @return The return value will be type of **View** which inflates the
     *          XML layout for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_driving_direction, container, false)
    }
}
