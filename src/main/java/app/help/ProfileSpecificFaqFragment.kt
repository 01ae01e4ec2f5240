/*
 * Shows five FAQ category tiles. The activity-scoped FaqViewModel is obtained in onAttach, and
 * injection must run first because it fills mViewModelFactory. A tile click stores its category in
 * the ViewModel, opens FaqListFragment and then posts the category on errorEvent. Each time the
 * fragment resumes, the category is reset to "PROFILE SPECIFIC" and posted the same way.
 */
package app.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.help.HelpAndSupportActivity
import javax.inject.Inject

class ProfileSpecificFaqFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach, so getViewModel before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFaqViewModel: FaqViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    override fun getViewModel(): BaseViewModel {
        return mFaqViewModel
    }

    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        // The provider is scoped to HelpAndSupportActivity, so this ViewModel outlives the
        // fragment. Any other host activity makes the cast throw.
        mFaqViewModel =
            ViewModelProvider(activity as HelpAndSupportActivity, mViewModelFactory).get(
                FaqViewModel::class.java
            )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_specific_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.public_faq_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.fleet_faq_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.corporate_faq_layout)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.home_faq_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.other_faq_layout).setOnClickListener(this)
    }

    /**
     * Clicks on views other than the five tiles return early, so neither navigation nor the post
     * below happens for them.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.public_faq_layout -> {
                mFaqViewModel.setSelectedCategory("PUBLIC")
                changeFragment(FaqListFragment::class.java, null, true)
            }

            R.id.fleet_faq_layout -> {
                mFaqViewModel.setSelectedCategory("FLEET")
                changeFragment(FaqListFragment::class.java, null, true)
            }
            R.id.corporate_faq_layout -> {
                mFaqViewModel.setSelectedCategory("CORPORATE")
                changeFragment(FaqListFragment::class.java, null, true)
            }
            R.id.home_faq_layout -> {
                mFaqViewModel.setSelectedCategory("HOME")
                changeFragment(FaqListFragment::class.java, null, true)
            }
            R.id.other_faq_layout -> {
                mFaqViewModel.setSelectedCategory("OTHER")
                changeFragment(FaqListFragment::class.java, null, true)
            }
            else -> return
        }
        // postValue delivers on the main thread later, after the navigation request above has
        // already been made.
        mFaqViewModel.errorEvent.postValue(mFaqViewModel.selectedCategory)
    }

    /**
     * Runs on every resume and overwrites any category a click had chosen, then posts the reset
     * value as onClick does.
     */
    override fun onResume() {
        mFaqViewModel.setSelectedCategory("PROFILE SPECIFIC")
        mFaqViewModel.errorEvent.postValue(mFaqViewModel.selectedCategory)
        super.onResume()
    }
}
