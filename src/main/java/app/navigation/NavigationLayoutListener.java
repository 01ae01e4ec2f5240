/*
 * Keeps a NavigationView's top and bottom inset foregrounds in step with its layout on each
 * onGlobalLayout call. The top one is drawn only when the view's top edge sits at screen y 0. The
 * bottom one is drawn only inside an Activity whose content view is exactly as tall as the
 * navigation view and whose navigation bar colour is not fully transparent.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final NavigationView navigationView;

   @Override
   public void onGlobalLayout() {
      NavigationView view = this.navigationView;
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      boolean drawForeground;
      if (location[1] == 0) {
         drawForeground = true;
      } else {
         drawForeground = false;
      }

      // The menu presenter's behind-status-bar flag is private to NavigationView, whose own
      // layout listener sets it from the same position.
      this.navigationView.setDrawTopInsetForeground(drawForeground);
      Context context = this.navigationView.getContext();
      // For a context that is not an Activity, the bottom flag is left as it was.
      if (context instanceof Activity) {
         Activity activity;
         boolean fullHeight;
         bottomInset: {
            activity = (Activity)context;
            if (activity.findViewById(android.R.id.content).getHeight() == this.navigationView.getHeight()) {
               fullHeight = true;
            } else {
               fullHeight = false;
            }

            if (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0) {
               drawForeground = true;
               // drawForeground is always true at this point, so fullHeight alone decides; the
               // break skips the reset to false below.
               if (fullHeight && drawForeground) {
                  break bottomInset;
               }
            }

            drawForeground = false;
         }

         this.navigationView.setDrawBottomInsetForeground(drawForeground);
      }

   }

   public NavigationLayoutListener(NavigationView navigationView) {
      this.navigationView = navigationView;
   }
}
