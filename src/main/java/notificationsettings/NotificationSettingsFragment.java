/*
 * Injection fills mViewModelFactory in onAttach before the view model is fetched. onViewCreated
 * wires the back and settings buttons, and onResume reads the notification state again into the
 * status label.
 */
package notificationsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.help.InjectionUtils;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;

/**
 * Settings of NotificationSettingsActivity: whether push notifications are shown for this app,
 * and a button to the system screen where that is changed. The state is read again on each
 * resume, so it follows a change made there.
 */
public final class NotificationSettingsFragment extends BaseFragment {
    public ViewModelFactory mViewModelFactory;
    public NotificationSettingsViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // This must run first: until injection runs, mViewModelFactory is null and
        // ViewModelProvider cannot build the view model.
        InjectionUtils.injectFragment(this);
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(NotificationSettingsViewModel.class);
        super.onAttach(context);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.img_back)).setOnClickListener(v -> requireActivity().finish());
        ((Button) view.findViewById(R.id.btn_open_notification_settings)).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package extra tells system settings which app's notification page to open;
            // ACTION_APP_NOTIFICATION_SETTINGS exists from Android O on.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the app-level block state. The label is set here rather than in onViewCreated
        // so it refreshes when the user returns from the settings page.
        boolean enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        ((TextView) requireView().findViewById(R.id.tv_push_notification_status)).setText(
                enabled ? R.string.push_notifications_on : R.string.push_notifications_off);
    }
}
