/*
 * Handles the two buttons of the already-registered HtmlBottomSheet that LoginResultObserver
 * builds. Cancel dismisses that sheet through the shared holder; OK brings the login panel back
 * and hides sign-up and its close button.
 */
package app.forgotpassword;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;

import app.bottomsheet.HtmlBottomSheet;
import kotlin.jvm.internal.Ref;
import android.view.View;

public final class LoginDialogListener implements HtmlBottomSheet.HtmlListener {
    public final LoginActivity activity;
    public final Ref.ObjectRef<HtmlBottomSheet> holder;

    public LoginDialogListener(LoginActivity loginActivity, Ref.ObjectRef<HtmlBottomSheet> valueHolder) {
        this.activity = loginActivity;
        this.holder = valueHolder;
    }

    @Override
    public void onNegativeClick() {
        // The holder's element is assigned before this listener is attached, so it always refers
        // to the sheet that raised the callback.
        this.holder.element.dismiss();
    }

    @Override
    public void onPositiveClick() {
        ((ScrollView) this.activity.findViewById(R.id.scroll_area_login)).setVisibility(View.VISIBLE);
        ((ScrollView) this.activity.findViewById(R.id.scroll_area_sign_up)).setVisibility(View.GONE);
        ((ImageView) this.activity.findViewById(R.id.btn_close_registration)).setVisibility(View.GONE);
    }
}
