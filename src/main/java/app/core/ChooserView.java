package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;

/**
 * View that lets the user choose an activity from a popup list.
 */
class ChooserView extends FrameLayout {
    SubUiListener provider;

    ChooserView(Context context) {
        super(context);
    }

    ListPopupWindow getPopup() {
        return null;
    }

    /**
     * Told when the chooser's popup is shown or hidden.
     */
    interface SubUiListener {

        void onSubUiVisibilityChanged(boolean visible);
    }
}
