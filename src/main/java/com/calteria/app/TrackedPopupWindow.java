/*
 * Sets the shared PopupMessageHelper.popupsDisabled flag while this popup is shown and clears it
 * on dismiss.
 */
package com.calteria.app;

import android.view.View;
import android.widget.PopupWindow;

public class TrackedPopupWindow extends PopupWindow {

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Set after the show call, so the flag stays unchanged if showing throws.
        PopupMessageHelper.popupsDisabled = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        PopupMessageHelper.popupsDisabled = false;
    }
}
