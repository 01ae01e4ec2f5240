/*
 * Sets a TextView to the estimation fragment's highlighted text for the given int, then returns
 * that fragment's root view, which may be null.
 */
package app.charger.ui;

import android.view.View;
import android.widget.TextView;

public final class TextViewBinder { public static View bindTextAndGetView(EstimationFragment chargingEstimateFragment, int i, TextView textView) { textView.setText(chargingEstimateFragment.buildHighlightedText(i)); return chargingEstimateFragment.getView(); } }
