package app.core;

/**
 * Refreshes the signed-in account's details as FetchAccountTask does, and shows the nickname on
 * the settings' account row.
 */
final class SettingsStatusTask extends FetchAccountTask {
    private final SettingsFragment fragment;

    SettingsStatusTask(SettingsFragment fragment) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    void showNickname() {
        SettingsAdapter adapter = fragment.listAdapter;
        if (adapter != null && fragment.accountItemIndex < adapter.getCount()) {
            adapter.getItem(fragment.accountItemIndex).detail = account.profile.name;
            adapter.notifyDataSetChanged();
        }
    }
}
