/*
 * Closes a presenter's toolbar popups when a menu closes and declines submenu requests. It also
 * exposes a few integer resource ids as constants.
 */
package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

public final class MenuPresenterCallback implements MenuPresenter.MenuPresenterCallback {

    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int abc_max_action_buttons = R.integer.abc_max_action_buttons;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;

    private PresenterHost presenter;
    /**
     * Set while onCloseMenu runs, so a nested close during dismissPopups returns at once instead
     * of dismissing again.
     */
    private boolean dispatching;

    public MenuPresenterCallback() { }

    /**
     * onCloseMenu dereferences presenter, so only instances built with a presenter can handle a
     * close.
     */
    private MenuPresenterCallback(PresenterHost presenter) {
        this.presenter = presenter;
    }

    public MenuPresenterCallback(PresenterHost presenter, byte unused) {
        this(presenter);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (dispatching) return;

        dispatching = true;

        this.presenter.getToolbarWrapper().dismissPopups();

        dispatching = false;
    }
}
