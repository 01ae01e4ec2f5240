/*
 * Lets the user choose between general FAQs and FAQs for their profile, writing the choice into
 * the activity-scoped FaqViewModel before navigating. When the view is created, a logged-in user's
 * profile type sets both the selected category and the label of the profile row. A logged-out user
 * never sees the profile row. The category string, or the help-and-support title on resume, is
 * posted to the view model's errorEvent.
 */
package app.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.melnoto.evapp.R
import app.prefs.SessionStore
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.help.HelpAndSupportActivity
import javax.inject.Inject

class FaqTypeSelectionFragment : BaseFragment(),View.OnClickListener {

    private lateinit var faqViewModel: FaqViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var sharedPreferenceRepository: SessionStore



    /**
     * InjectionUtils must run before viewModelFactory is read. The ViewModel comes from the host
     * activity, so FaqListFragment later reads the same selectedCategory.
     */
    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        val activity = requireActivity() as HelpAndSupportActivity
        faqViewModel = ViewModelProvider(activity, viewModelFactory).get(FaqViewModel::class.java)
        super.onAttach(context)
    }

    override fun onClick(view: View?) {
        // Clicks on any other view return early, so errorEvent is left untouched.
        when(view?.id){
            R.id.general_faq_layout ->{
                faqViewModel.selectedCategory="GENERAL"
                changeFragment(FaqListFragment::class.java,null,true)
            }
            R.id.profile_faq_layout -> {
                // A logged-in user keeps the category set in onViewCreated; for example, a HOME
                // profile opens the list with category "HOME".
                if (sharedPreferenceRepository.isLoggedIn) {
                    changeFragment(FaqListFragment::class.java,null,true)

                }else {
                    // This branch opens ProfileSpecificFaqFragment and only afterwards sets the
                    // category. onViewCreated hides the row for logged-out users.
                    changeFragment(ProfileSpecificFaqFragment::class.java,null,true)
                    faqViewModel.selectedCategory="PROFILE SPECIFIC"
                }

            }
            else -> return
        }
        faqViewModel.errorEvent.value = faqViewModel.selectedCategory
    }

    override fun onResume() {
        // Every resume posts the help-and-support string to errorEvent, replacing any category
        // posted earlier by a click.
        faqViewModel.errorEvent.value= getString(R.string.help_and_support)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sharedPreferenceRepository.isLoggedIn){
            val profileType = sharedPreferenceRepository.profileType
            // Matching ignores case through uppercase(), so "home" becomes "HOME" with the
            // home-profile label; a null or unrecognised type becomes "OTHER".
            when(profileType?.uppercase()) {
                "PUBLIC" -> {
                    faqViewModel.selectedCategory = "PUBLIC"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_public_profile)
                }
                "HOME" -> {
                    faqViewModel.selectedCategory = "HOME"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_home_profile)
                }
                "FLEET" -> {
                    faqViewModel.selectedCategory = "FLEET"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_fleet_profile)
                }
                "CAPTIVE" -> {
                    faqViewModel.selectedCategory = "CAPTIVE"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_captive_profile)
                }
                "CORPORATE" -> {
                    faqViewModel.selectedCategory = "CORPORATE"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_corporate_profile)
                }
                else -> {
                    faqViewModel.selectedCategory = "OTHER"
                    requireView().findViewById<TextView>(R.id.profile_faq).text =
                        getString(R.string.faqs_for_other_group_user_profiles)
                }
            }
            faqViewModel.errorEvent.value = faqViewModel.selectedCategory
        }else{
            requireView().findViewById<TextView>(R.id.profile_faq).text =
                getString(R.string.profile_specific_faq)
        }
        requireView().findViewById<ConstraintLayout>(R.id.general_faq_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.profile_faq_layout).setOnClickListener(this)
        // Login state here comes from the view model's own sharedPreferenceRepository, not from
        // the injected SessionStore used above.
        if(!faqViewModel.sharedPreferenceRepository.isLoggedIn)
            requireView().findViewById<ConstraintLayout>(R.id.profile_faq_layout).visibility =View.GONE
    }


    override fun getViewModel(): BaseViewModel = faqViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_faq_type_selection, container, false)
    }


}
