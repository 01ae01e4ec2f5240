/*
 * A ViewPager whose page can be changed only from code; the two-argument constructor lets it be
 * inflated from XML layouts.
 */
package com.melnoto.evapp.features.stationdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// Swiping is disabled: touch events are never intercepted or handled.
public final class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also tells the parent this view did not consume the event.
        return false;
    }
}
