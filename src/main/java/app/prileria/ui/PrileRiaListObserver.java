/*
 * Reacts to Boolean updates for a PrileRiaFragment, with the branch fixed by observerType; a false
 * value is ignored in every branch. Type 0 copies the SetScheduleViewModel's session list into the
 * fragment, keeps the entries whose connector type matches the fragment's status, and binds a
 * CheckboxAdapter over them to the sessions RecyclerView. Type 1 deletes the adapter's selected
 * session, and any other type writes the fragment's sessionStatusString onto that session. Those
 * two branches work on the adapter's own sessions list and do nothing while the fragment has no
 * adapter.
 */
package app.prileria.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.ArrayList;
import java.util.List;

import app.schedule.ViewScheduledSessionResponse;
import app.prileria.adapter.CheckboxAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrileRiaListObserver implements Observer {
    /**
     * 0 rebuilds the list, 1 removes the selected session, and any other value updates the
     * selected session's status.
     */
    public final int observerType;
    public final PrileRiaFragment fragment;

    public PrileRiaListObserver(PrileRiaFragment prileRiaFragment, int observerType) {
        this.observerType = observerType;
        this.fragment = prileRiaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.observerType;
        // Only the default branch sets this; it stays null when the adapter has no sessions list,
        // and then the status update is skipped.
        ViewScheduledSessionResponse.ViewSessionDetails viewSessionDetails = null;
        switch (i) {
            case 0:
                PrileRiaFragment prileRiaFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(prileRiaFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    // mViewModel must be assigned before a true value arrives; otherwise an
                    // uninitialized-property exception is thrown instead of the list being built.
                    SetScheduleViewModel setScheduleViewModel = prileRiaFragment.mViewModel;
                    if (setScheduleViewModel != null) {
                        List<ViewScheduledSessionResponse.ViewSessionDetails> list = setScheduleViewModel.scheduleSessions;
                        boolean noSessions = list == null || list.isEmpty();
                        // An empty or null view-model list skips the fill, so allSessions keeps
                        // whatever an earlier update left in it.
                        if (!noSessions) {
                            SetScheduleViewModel setScheduleViewModel2 = prileRiaFragment.mViewModel;
                            if (setScheduleViewModel2 != null) {
                                List<ViewScheduledSessionResponse.ViewSessionDetails> sessions = setScheduleViewModel2.scheduleSessions;
                                prileRiaFragment.sessions = sessions;
                                if (sessions != null) {
                                    // Collect the sessions matching this fragment's status.
                                    prileRiaFragment.allSessions.clear();
                                    for (ViewScheduledSessionResponse.ViewSessionDetails details : sessions) {
                                        // The match ignores case, and a null entry compares as
                                        // null. allSessions is cleared before each fill.
                                        if (StringsKt.equals(details == null ? null : details.getConnectorType(), prileRiaFragment.status, true)) {
                                            prileRiaFragment.allSessions.add(details);
                                        }
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                throw null;
                            }
                        }
                        // For example, with sessions whose connector types are A, b and B and a
                        // status of b, allSessions ends up holding the b and B entries.
                        ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> matchingSessions = prileRiaFragment.allSessions;
                        boolean hasSessions = matchingSessions != null && !matchingSessions.isEmpty();
                        // With no matches the adapter is not rebuilt, so the RecyclerView gets
                        // whatever adapter the fragment already held, possibly null.
                        if (hasSessions) {
                            prileRiaFragment.adapter = new CheckboxAdapter(prileRiaFragment.allSessions, new ScheduledSessionActionListener(prileRiaFragment));
                        }
                        // The sessions list is found through the fragment's view, so a true update
                        // needs that view to exist when it arrives.
                        View view = prileRiaFragment.getView();
                        ((RecyclerView) (view == null ? null : view.findViewById(R.id.scheduled_sessions_list))).setAdapter(prileRiaFragment.adapter);
                        View view2 = prileRiaFragment.getView();
                        ((RecyclerView) (view2 != null ? view2.findViewById(R.id.scheduled_sessions_list) : null)).setLayoutManager(new LinearLayoutManager(prileRiaFragment.getActivity()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                return;
            case 1:
                PrileRiaFragment prileRiaFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(prileRiaFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                if (bool2.booleanValue()) {
                    // Removal goes through the adapter's sessions list and its selectedPosition;
                    // without an adapter nothing happens.
                    CheckboxAdapter checkboxAdapter = prileRiaFragment2.adapter;
                    if (checkboxAdapter != null) {
                        ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> items = checkboxAdapter.sessions;
                        if (items != null) {
                            items.remove(checkboxAdapter.selectedPosition);
                        }
                        // For example, with one session left and selectedPosition 0, the removal
                        // empties the list, onAddClick runs, and the adapter is then refreshed.
                        ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> remaining = checkboxAdapter.sessions;
                        // Notify the listener once the last session has been removed.
                        if (remaining != null && remaining.size() == 0) {
                            checkboxAdapter.listener.onAddClick();
                        }
                        // Runs whenever an adapter exists, including when its sessions list is
                        // null.
                        checkboxAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                PrileRiaFragment prileRiaFragment3 = this.fragment;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(prileRiaFragment3, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                if (bool3.booleanValue()) {
                    CheckboxAdapter checkboxAdapter2 = prileRiaFragment3.adapter;
                    if (checkboxAdapter2 != null) {
                        // sessionStatusString must be assigned before a true value arrives, or an
                        // uninitialized-property exception is thrown.
                        String sessionStatusString = prileRiaFragment3.sessionStatusString;
                        if (sessionStatusString == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sessionStatusString");
                            throw null;
                        }
                        // selectedPosition must be a valid index into the sessions list here,
                        // since get throws for an out-of-range index.
                        int position = checkboxAdapter2.selectedPosition;
                        ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> currentItems = checkboxAdapter2.sessions;
                        if (currentItems != null) {
                            viewSessionDetails = currentItems.get(position);
                        }
                        if (viewSessionDetails != null) {
                            viewSessionDetails.setSessionStatus(sessionStatusString);
                        }
                        checkboxAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
