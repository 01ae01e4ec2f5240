/*
 * Bottom sheet listing the user's profiles so one can be picked. The caller fills the profile
 * list, the selected id and name, and the selection listener before showing it. onViewCreated
 * passes them to a ProfileSwitcherAdapter, then observes the station view model's profile list and
 * asks it to reload, with updates routed through CallbackDispatcher.
 */
package app.usage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.observers.StationViewModel;
import app.help.InjectionUtils;
import app.prefs.SessionStore;
import app.registration.ViewClickListener;
import base.ui.ViewModelFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;

import java.util.ArrayList;

import javax.inject.Inject;

import app.dispatch.CallbackDispatcher;

public final class ProfileSwitchBottomSheet extends BottomSheetDialogFragment {
    public ArrayList<Profile> profiles;
    public String selectedProfileId;
    public String selectedProfileName;
    /**
     * Receives the chosen profile and is passed to the adapter as it is, so it must be set before
     * the view is created.
     */
    public ProfileSelectionListener profileSelectionListener;
    public ProfileSwitcherAdapter adapter;
    @Inject
    public ViewModelFactory viewModelFactory;
    @Inject
    public SessionStore sharedPreferenceRepository;
    public StationViewModel homeViewModel;
    public static final int DEFAULT_STYLE = 0;

    /**
     * With these empty defaults, a sheet shown without setup starts with no rows and no selected
     * id or name.
     */
    public ProfileSwitchBottomSheet() {
        profiles = new ArrayList<>();
        selectedProfileId = "";
        selectedProfileName = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the ViewModelProvider line, because that line reads
        // viewModelFactory.
        InjectionUtils.injectFragment(this);

        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(StationViewModel.class);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_switch_bottomsheet_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ImageView) getView().findViewById(R.id.close_btn_profile_switcher)).setOnClickListener(new ViewClickListener(this));

        // The adapter starts with the list passed in. Results of loadUserProfiles reach this sheet
        // through CallbackDispatcher (its profile-list kind for this sheet).
        adapter = new ProfileSwitcherAdapter(selectedProfileId, selectedProfileName, profiles, profileSelectionListener);
        ((RecyclerView) getView().findViewById(R.id.bottom_sheet_rv)).setAdapter(adapter);
        ((RecyclerView) getView().findViewById(R.id.bottom_sheet_rv)).setLayoutManager(new LinearLayoutManager(getActivity()));

        // The observer is registered before loadUserProfiles so the loaded list reaches the
        // dispatcher; the fragment itself is the lifecycle owner.
        homeViewModel.profilesLiveData.observe(this, new CallbackDispatcher(this));
        homeViewModel.loadUserProfiles();
    }

    public interface ProfileSelectionListener {
        void onProfileSelected(Profile selectedProfile);
    }
}
