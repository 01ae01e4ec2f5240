/*
 * Shows the FAQs for the category stored in the activity-scoped FaqViewModel. The fragment wires
 * four FaqObserver instances to the view model's live data and turns on the progress flag. It then
 * asks the repository for FAQs with a callback that feeds the view model, and the observers either
 * fill the list or show an error sheet.
 */
package app.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelProvider
import com.melnoto.evapp.R
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.help.HelpAndSupportActivity
import com.melnoto.evapp.features.help.entity.FaqEntity
import com.melnoto.evapp.features.help.entity.FaqRequestEntity
import javax.inject.Inject

class FaqListFragment : BaseFragment() {

    private lateinit var faqViewModel: FaqViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Holds the list currently given to the adapter; FaqObserver empties and replaces it.
     */
    var faqs = arrayListOf<FaqEntity>()

    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        val activity = requireActivity() as HelpAndSupportActivity
        // Scoping to the host activity shares the instance that FaqTypeSelectionFragment writes
        // selectedCategory into; the cast fails under any other host activity.
        faqViewModel = ViewModelProvider(activity, viewModelFactory).get(FaqViewModel::class.java)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integer picks the FaqObserver branch: 0 for the list, 1 for network errors, 2 for
        // API errors and 3 for unexpected errors.
        faqViewModel.faqList.observe(viewLifecycleOwner, FaqObserver(this,0))
        faqViewModel.networkErrorSingleLiveEvent.observe(viewLifecycleOwner, FaqObserver(this,1))
        faqViewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, FaqObserver(this,2))
        faqViewModel.unexpectedErrorSingleLiveEvent.observe(viewLifecycleOwner, FaqObserver(this,3))

        requireView().findViewById<ExpandableListView>(R.id.faq_list).setOnGroupExpandListener(FaqExpandListener(this))
        faqViewModel.progressBarMutableLiveData.value= true
        val faqCategory = faqViewModel.selectedCategory
        val profileType = faqViewModel.sharedPreferenceRepository.profileType
        // "FLEET" is sent as "CORPORATE", a null type as an empty string, and any other value
        // unchanged; for example "HOME" stays "HOME".
        val updatedProfileType = if (profileType =="FLEET")"CORPORATE" else profileType?:""
        faqViewModel.helpAndSupportRepository.fetchFaqs(FaqRequestEntity("", faqCategory, updatedProfileType), FaqLoadCallback(faqViewModel))
    }
    override fun getViewModel(): BaseViewModel = faqViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_faq_list, container, false)
    }


}
