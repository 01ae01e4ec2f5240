/*
 * Reacts to observed values for the scheduled-sessions screen of PrileRiaActivity, with one class
 * serving two observers chosen by observerType. Type 0 takes a list of session details and, when
 * it has entries, hides the empty-state layout and builds a PrileRiaPagerAdapter whose pages feed
 * the view pager and its tabs. Any other type takes a Boolean and switches the screen to its empty
 * state by hiding the tabs and showing that layout.
 */
package app.prileria.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.prileria.PrileRiaActivity;
import com.melnoto.evapp.features.stationdetail.CustomViewPager;

import java.util.List;

import app.schedule.ViewScheduledSessionResponse;
import app.prileria.adapter.PrileRiaPagerAdapter;
import base.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PrileRiaEmptyStateObserver implements Observer {
    /**
     * Picks the branch in onChanged and is fixed at construction: 0 for the session list, any
     * other value for the empty-state flag.
     */
    public final int observerType;
    public final PrileRiaActivity activity;

    public PrileRiaEmptyStateObserver(PrileRiaActivity prileRiaActivity, int observerType) {
        this.observerType = observerType;
        this.activity = prileRiaActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.observerType;
        switch (i) {
            case 0:
                PrileRiaActivity prileRiaActivity = this.activity;
                List<ViewScheduledSessionResponse.ViewSessionDetails> list = (List) obj;
                Intrinsics.checkNotNullParameter(prileRiaActivity, "this$0");
                // A null or empty list leaves the screen untouched; this branch neither shows nor
                // hides the empty state.
                boolean isEmpty = list == null || list.isEmpty();
                if (!isEmpty) {
                    ((ConstraintLayout) prileRiaActivity.findViewById(R.id.empty_screen_no_scheduled_session)).setVisibility(View.GONE);
                    FragmentManager supportFragmentManager = prileRiaActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // A fresh adapter replaces any earlier one on each non-empty update, so the
                    // pager always shows the latest list.
                    prileRiaActivity.pagerAdapter = new PrileRiaPagerAdapter(supportFragmentManager, list);
                    CustomViewPager viewPager = (CustomViewPager) prileRiaActivity.findViewById(R.id.scheduled_sessions_tab);
                    if (viewPager != null) {
                        viewPager.setAdapter(prileRiaActivity.pagerAdapter);
                    }
                    TabLayout tabLayout = (TabLayout) prileRiaActivity.findViewById(R.id.tab_layout_scheduled_session);
                    if (tabLayout != null) {
                        // The adapter must already be on the pager, because setupWithViewPager
                        // builds the tabs from the pager's current adapter.
                        tabLayout.setupWithViewPager((CustomViewPager) prileRiaActivity.findViewById(R.id.scheduled_sessions_tab));
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseActivity baseActivity = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((TabLayout) baseActivity.findViewById(R.id.tab_layout_scheduled_session)).setVisibility(View.GONE);
                ((ConstraintLayout) baseActivity.findViewById(R.id.empty_screen_no_scheduled_session)).setVisibility(View.VISIBLE);
                return;
        }
    }
}
