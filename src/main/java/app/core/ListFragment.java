/*
 * Base fragment that shows a list with a back button. Subclasses fill the list in
 * onActivityAttached and override onItemClick to react to taps.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.coolmix.mobiapp.icamonmobi.R;

public abstract class ListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public AbsListView listView;
    public SettingsAdapter listAdapter = null;

    public ListFragment() {}

    protected abstract void onActivityAttached(BaseActivity activity);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_simplelistview, parent, false);

        listView = (AbsListView)view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        View backButton = view.findViewById(R.id.btn_Back);
        backButton.setOnClickListener(new BackClickListener(this));

        // The hook runs only while the fragment has an activity; otherwise onActivityAttached is
        // skipped for this view.
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        if (activity != null) onActivityAttached(activity);

        return view;
    }

    /**
     * Empty by default, so taps do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }

}
