/*
 * Shows the terms and conditions screen inside HomeActivity, using a HomeViewModel scoped to that
 * activity. onAttach injects the factory before the view model is requested. onViewCreated wires
 * the checkbox to CheckedChangeListener, and the policy text and continue button to
 * HomeFragmentClickListener.
 */
package app.home.observers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.help.InjectionUtils
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import javax.inject.Inject

class TermsAndConditionsFragment : BaseFragment() {
    lateinit var homeViewModel: HomeViewModel
    /** The same view model, for HomeFragmentClickListener. */
    lateinit var mHomeViewModel: HomeViewModel
    lateinit var mActivity: BaseActivity
    @Inject
    lateinit var viewModelFactory: ViewModelFactory



    override fun onAttach(context: Context) {
        // Injection must come first because viewModelFactory is read two lines below.
        InjectionUtils.injectFragment(this)
        // The host must be a HomeActivity: mActivity is assigned only then, and reading it while
        // unset on the next line throws.
        if (getActivity() is HomeActivity) mActivity = getActivity() as HomeActivity
        // Scoping to the activity gives this fragment the same instance as the activity's other
        // users of HomeViewModel.
        homeViewModel = ViewModelProvider(mActivity, viewModelFactory).get(HomeViewModel::class.java)
        mHomeViewModel = homeViewModel
        super.onAttach(context)
    }

    /**
     * The base fragment receives the shared home view model.
     */
    override fun getViewModel(): BaseViewModel {
        return homeViewModel
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_terms_and_conditions_new, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null assertion throws if the inflated layout lacks that id.
        getView()?.findViewById<CheckBox>(R.id.terms_and_conditions_checkbox)!!
            .setOnCheckedChangeListener(CheckedChangeListener(this))
        // Mode 0 goes to the policy text and mode 1 to the continue button, so the listener tells
        // the two taps apart.
        getView()?.findViewById<TextView>(R.id.terms_and_conditions_policy_tv)!!
                .setOnClickListener(HomeFragmentClickListener(this,0))
        getView()?.findViewById<Button>(R.id.continue_button)!!
            .setOnClickListener(HomeFragmentClickListener(this,1))
    }

}
