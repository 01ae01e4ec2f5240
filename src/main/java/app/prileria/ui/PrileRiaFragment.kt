package app.prileria.ui

import app.prileria.adapter.CheckboxAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.prileria.PrileRiaActivity
import app.help.InjectionUtils
import app.schedule.ViewScheduledSessionResponse

/**
 * The status is also kept in the fragment's arguments, so a fragment the system re-creates through
 * the no-argument constructor gets it back in onCreate.
 */
class PrileRiaFragment(status: String?) : BaseFragment() {

    constructor() : this(null)

    lateinit var mViewModelFactory: ViewModelFactory
    @JvmField
    var status: String? = status
    lateinit var mViewModel: SetScheduleViewModel
    lateinit var adapter: CheckboxAdapter
    lateinit var sessions: List<ViewScheduledSessionResponse.ViewSessionDetails>
    var sessionId: String? = null
    /** The status ("Enabled" or "Disabled") of the last row toggled, applied when the update succeeds. */
    lateinit var sessionStatusString: String
    lateinit var mActivity: BaseActivity
    @JvmField
    var allSessions: ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> =
        ArrayList<ViewScheduledSessionResponse.ViewSessionDetails>()
    val extras: Bundle = Bundle()

    init {
        arguments = bundleOf("STATUS" to status)
    }


    override fun onAttach(context: Context) {
        if (getActivity() is PrileRiaActivity) {
            mActivity = getActivity() as PrileRiaActivity
        }
        // mActivity is read only when getActivity() is null, and it is set above only for a
        // PrileRiaActivity host.
        val baseActivity = getActivity() ?: mActivity
        // mViewModelFactory is lateinit and is read right below, so inject has to run before the
        // ViewModelProvider call.
        InjectionUtils.inject(this)
        // The view model is scoped to the host activity, so other fragments of the same activity
        // get the same instance.
        mViewModel = ViewModelProvider(baseActivity, mViewModelFactory).get(
            SetScheduleViewModel::class.java
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = requireArguments().getString("STATUS")
        // Each observer is tied to this fragment's lifecycle; the codes 0, 1 and 2 tell it which
        // LiveData fired.
        mViewModel.sessionsAvailable.observe(this, PrileRiaListObserver(this, 0))
        mViewModel.saveSuccess.observe(this, PrileRiaListObserver(this,1))
        mViewModel.submitSuccess.observe(this, PrileRiaListObserver(this,2))

    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scheduled_sessions_list,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
