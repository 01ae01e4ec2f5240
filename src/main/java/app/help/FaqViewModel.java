/*
 * Holds the FAQ screen's state: a FaqService and a SessionStore given to the constructor and
 * checked non-null, a LiveData for the FAQ list, a single-fire event for error messages, and the
 * selected category, which starts as "GENERAL".
 */
package app.help;

import androidx.lifecycle.MutableLiveData;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.help.entity.FaqEntity;

import app.faq.FaqService;
import app.prefs.SessionStore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FaqViewModel extends BaseViewModel {

    public FaqService helpAndSupportRepository;
    public SessionStore sharedPreferenceRepository;

    /**
     * Created empty in the constructor; nothing in this class posts a value to it.
     */
    public MutableLiveData<List<FaqEntity>> faqList;
    public SingleLiveEvent<String> errorEvent;
    /**
     * Changes only through setSelectedCategory or direct field access, since the field is public.
     */
    public String selectedCategory;

    public FaqViewModel(
            @NotNull FaqService helpAndSupportRepository,
            @NotNull SessionStore sharedPreferenceRepository) {
        Intrinsics.checkNotNullParameter(helpAndSupportRepository, "helpandSupportRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        this.helpAndSupportRepository = helpAndSupportRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.faqList = new MutableLiveData<>();
        this.selectedCategory = "GENERAL";
        this.errorEvent = new SingleLiveEvent<>();
    }

    /**
     * Stores the value as given with no check; it does not reload faqList, so a caller that needs
     * the new category's list must fetch it separately.
     */
    public final void setSelectedCategory(@NotNull String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
