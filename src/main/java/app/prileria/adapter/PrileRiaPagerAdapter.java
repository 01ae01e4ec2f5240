package app.prileria.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.prileria.ui.PrileRiaFragment;
import app.schedule.ViewScheduledSessionResponse;

/**
 * The tabs of the scheduled sessions screen: one page per connector type among the sessions, in
 * the order the types first appear. Each page is a PrileRiaFragment listing the sessions of its
 * type.
 */
public final class PrileRiaPagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> connectorTypes = new ArrayList<>();

    public PrileRiaPagerAdapter(FragmentManager fragmentManager, List<ViewScheduledSessionResponse.ViewSessionDetails> sessions) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (ViewScheduledSessionResponse.ViewSessionDetails session : sessions) {
            String type = session == null ? null : session.getConnectorType();
            if (type != null && !connectorTypes.contains(type)) {
                connectorTypes.add(type);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return new PrileRiaFragment(connectorTypes.get(position));
    }

    @Override
    public int getCount() {
        return connectorTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return connectorTypes.get(position);
    }
}
