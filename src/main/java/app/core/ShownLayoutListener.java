/*
 * On each global layout, while the chooser's popup is showing, dismisses it if the chooser view is
 * no longer shown. Otherwise it calls show() again and, when a provider is set, reports its sub-UI
 * as visible.
 */
package app.core;

import android.view.ViewTreeObserver;

final class ShownLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private ChooserView owner;

    ShownLayoutListener(ChooserView chooserView){
        owner = chooserView;
    }

    @Override
    public final void onGlobalLayout() {
        if (owner.getPopup().isShowing()) {
            if (!owner.isShown()) {
                owner.getPopup().dismiss();
            }else{
                owner.getPopup().show();
                if (owner.provider != null)
                    owner.provider.onSubUiVisibilityChanged(true);
            }
        }
    }
}
