/*
 * Bottom sheet that lists the user's profiles to switch between. It follows the fragment
 * lifecycle: onCreate injects dependencies and gets a StationViewModel, and onCreateView inflates
 * the sheet. onViewCreated wires the close button, builds the adapter from the current profile id,
 * name and list, and attaches it to the RecyclerView. It then observes the view model's profile
 * stream and asks the view model to load profiles. The caller must set profileSelectionListener
 * before the view is created, and any current profile values must also be set by then, because
 * onViewCreated reads them only once.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;

import java.util.ArrayList;

import app.bottomsheet.ViewClickHandler;
import app.dispatch.CallbackDispatcher;
import app.help.InjectionUtils;
import app.home.observers.StationViewModel;
import app.prefs.SessionStore;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSwitcherBottomSheet extends BottomSheetDialogFragment {
    public static final int INITIAL_POSITION = 0;
    public StationViewModel mHomeViewModel;
    public SessionStore sharedPreferenceRepository;
    /**
     * Must be set before onViewCreated, which throws without it; it is handed to the adapter.
     */
    public ProfileSelectionListener profileSelectionListener;
    public ProfileSwitcherAdapter profileAdapter;
    public ViewModelFactory mViewModelFactory;
    /**
     * Read once in onViewCreated; replacing these fields after that does not reach the adapter.
     */
    public ArrayList<Profile> profiles = new ArrayList<>();
    public String currentProfileId = "";
    public String currentProfileName = "";

    public interface ProfileSelectionListener {
        void onProfileSelected(Profile checkProfile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewModelFactory must be non-null after this call, or the check below throws.
        InjectionUtils.inject(this);
        ViewModelProvider.Factory factory = mViewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Look the view model up in the store by its default key, creating it when absent
        mHomeViewModel = new ViewModelProvider(this, factory).get(StationViewModel.class);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme supplies the sheet's look.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // At this point getView() returns the view from onCreateView. The close button gets a
        // ViewClickHandler bound to this sheet.
        View closeRoot = getView();
        ((ImageView) (closeRoot == null ? null : closeRoot.findViewById(R.id.close_btn_profile_switcher)))
                .setOnClickListener(new ViewClickHandler(this));
        ProfileSelectionListener listener = profileSelectionListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileSelectionListener");
            throw null;
        }
        // Built anew each time the view is created, with the listener checked just above.
        profileAdapter = new ProfileSwitcherAdapter(currentProfileId, currentProfileName, profiles, listener);
        View adapterRoot = getView();
        ((RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.bottom_sheet_rv))).setAdapter(profileAdapter);
        View layoutRoot = getView();
        RecyclerView profileList = (RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.bottom_sheet_rv));
        FragmentActivity activity = getActivity();
        // A RecyclerView shows no rows until it has a layout manager, so this is needed alongside
        // the adapter.
        profileList.setLayoutManager(new LinearLayoutManager(activity));
        StationViewModel homeViewModel = mHomeViewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
            throw null;
        }
        // The sheet itself is the lifecycle owner. CallbackDispatcher receives each profile
        // update, and it is registered before loadUserProfiles asks for the data.
        homeViewModel.profilesLiveData.observe(this, new CallbackDispatcher(this));
        StationViewModel homeViewModel1 = mHomeViewModel;
        if (homeViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
            throw null;
        }
        homeViewModel1.loadUserProfiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the dialog fragment places the view
        // itself.
        return inflater.inflate(R.layout.profile_switch_bottomsheet_fragment, container, false);
    }

}
