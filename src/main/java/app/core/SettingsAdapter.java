/*
 * Renders a list of SettingItem objects as settings rows. getView returns a freshly inflated
 * single-label view for items with a label. Every other item gets an item row whose child views
 * sit in a ViewHolder kept as the row's tag. A recycled row is reused only when its tag is a
 * ViewHolder, and every visible part is reset for the new item because a reused row still shows
 * the previous one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;

public final class SettingsAdapter extends ArrayAdapter<SettingItem>{

    private BaseActivity context;

    final class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView detailView;
        FrameLayout leftContainer;
        FrameLayout rightContainer;
        ImageView disclosureIcon;

        private ViewHolder() {
        }

        /**
         * The byte argument is ignored; this constructor only forwards to the private one.
         */
        ViewHolder(byte b) {
            this();
        }
    }

    public SettingsAdapter(BaseActivity activity, ArrayList<SettingItem> arrayList) {
        super(activity, android.R.layout.simple_list_item_1, arrayList);
        this.context = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder arrayRowView;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        SettingItem settingItem = getItem(position);
        View rowView;
        // Label rows are built new on each call and carry no tag, so when one comes back as
        // convertView the check below rejects it and a new item row is inflated.
        if (settingItem.label != null) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            FrameLayout labelLayout = (FrameLayout) inflater.inflate(R.layout.view_singlelabel, null);
            ((TextView) labelLayout.findViewById(R.id.label_singlelablel)).setText(settingItem.label);
            ((TextView) labelLayout.findViewById(R.id.label_singlelablel)).setTextColor(settingItem.labelColor);
            labelLayout.setBackgroundColor(settingItem.backgroundColor);
            return labelLayout;
        }
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            rowView = inflater.inflate(R.layout.view_setting_item, null);
            arrayRowView = new ViewHolder((byte) 0);
            arrayRowView.titleView = (TextView) rowView.findViewById(R.id.label_Title);
            arrayRowView.subtitleView = (TextView) rowView.findViewById(R.id.label_Subtitle);
            arrayRowView.detailView = (TextView) rowView.findViewById(R.id.label_Detail);
            arrayRowView.leftContainer = (FrameLayout) rowView.findViewById(R.id.leftView);
            arrayRowView.rightContainer = (FrameLayout) rowView.findViewById(R.id.rightView);
            arrayRowView.disclosureIcon = (ImageView) rowView.findViewById(R.id.imageView_disclosure_icon);
            rowView.setTag(arrayRowView);
        } else {
            rowView = convertView;
            arrayRowView = (ViewHolder) convertView.getTag();
        }
        // Every branch below sets both visibility and content, because a recycled row keeps
        // whatever the previous item left in it.
        if (settingItem.showDisclosure) {
            arrayRowView.disclosureIcon.setVisibility(View.VISIBLE);
        } else {
            arrayRowView.disclosureIcon.setVisibility(View.GONE);
        }
        // Title text takes labelColor, and detail text takes titleColor.
        if (settingItem.title != null) {
            arrayRowView.titleView.setVisibility(View.VISIBLE);
            arrayRowView.titleView.setText(settingItem.title);
            arrayRowView.titleView.setTextColor(settingItem.labelColor);
        } else {
            arrayRowView.titleView.setVisibility(View.GONE);
        }
        // The subtitle is always hidden.
        arrayRowView.subtitleView.setVisibility(View.GONE);
        if (settingItem.detail != null) {
            arrayRowView.detailView.setVisibility(View.VISIBLE);
            arrayRowView.detailView.setText(settingItem.detail);
            arrayRowView.detailView.setTextColor(settingItem.titleColor);
        } else {
            arrayRowView.detailView.setVisibility(View.GONE);
        }
        // Clearing first drops the previous item's icon from a recycled row. The item's own view
        // is attached directly, so it must not already have a parent, or addView throws.
        arrayRowView.leftContainer.removeAllViews();
        if (settingItem.leftIcon != null) {
            arrayRowView.leftContainer.setVisibility(View.VISIBLE);
            arrayRowView.leftContainer.addView(settingItem.leftIcon);
        }
        else {
            arrayRowView.leftContainer.setVisibility(View.GONE);
        }
        arrayRowView.rightContainer.removeAllViews();
        if (settingItem.rightView != null) {
            arrayRowView.rightContainer.setVisibility(View.VISIBLE);
            arrayRowView.rightContainer.addView(settingItem.rightView);
        }
        else {
            arrayRowView.rightContainer.setVisibility(View.GONE);
        }
        // Set on every call for the same recycling reason.
        rowView.setBackgroundColor(settingItem.backgroundColor);
        return rowView;
    }
}
