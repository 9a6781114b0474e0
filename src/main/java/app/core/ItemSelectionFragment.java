/*
 * Shows a parcelable list of ListOption items in a list view and, on a tap, hands the chosen item
 * to the fragment host under a result key. The items and the key come from the fragment arguments
 * in onCreate, which also builds the adapter. onCreateView then inflates the layout and attaches
 * that adapter and the click listener, so onCreate must run first.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;

public final class ItemSelectionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ArrayAdapter<ListOption> adapter;
    private ArrayList<ListOption> items;
    private AbsListView listView;
    private String resultId;

    public ItemSelectionFragment() {
        // Default result key, kept only without arguments; with arguments it is replaced by the
        // ResultID string, even when that is null.
        this.resultId = "FragmentSimpleItemSelection";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.arguments != null) {
            this.items = this.arguments.getParcelableArrayList("ItemList");
            this.resultId = this.arguments.getString("ResultID");
        }
        // Without arguments or an item list the list is empty.
        if (this.items == null)
            this.items = new ArrayList<>();
        // Built here so it exists before onCreateView attaches it.
        this.adapter = new ArrayAdapter<>(this.activityRef == null ? null : this.activityRef.activity,
                android.R.layout.simple_list_item_1, android.R.id.text1, this.items);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_selection, container, false);
        this.listView = (AbsListView) view.findViewById(R.id.list);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentHost host = getFragmentHost();
        if (host != null) {
            // The position indexes straight into items, which the adapter shows in the same order.
            host.putValue(this.resultId, this.items.get(position));
        }
    }

    @Override
    public final String getGuid() {
        return "{6E2EDAF5-972E-4AEF-9DE1-10626ACF9D34}";
    }
}
