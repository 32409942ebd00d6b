/*
 * Two-pane filter picker: the left list shows each specification group with its item count, and
 * the right list shows the items of the group at selectedGroup. Tapping an item toggles its
 * checked flag in place on the shared ProductSpecification objects. Apply and Reset pass the
 * fragment's selectedIds copy and the changed specifications list to the listener, and Reset first
 * unchecks every item. Instances come from newInstance, which alone sets listener and
 * specifications; the font spans are created in onCreateView before the lists draw.
 */
package com.velberio.supplementler.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterSelectorFragment extends BaseFragment {
    HeaderAdapter headerAdapter;
    ChildAdapter childAdapter;
    private ArrayList<Integer> selectedIds;
    private FilterSelectorListener listener;
    private List<ProductSpecification> specifications;
    /**
     * Index into specifications of the group whose items the child list shows. It starts at 0 and
     * changes only on a header tap; both adapters read it, so both are refreshed when it changes.
     */
    int selectedGroup = 0;
    /**
     * Created in onCreateView; every row in both adapters applies one of these two spans.
     */
    MyTypeFaceSpan boldFontSpan;
    MyTypeFaceSpan regularFontSpan;
    boolean keepAttributeChecked;

    /**
     * The fragment keeps its own shallow copy of selectedIds, so later changes to the caller's
     * list don't reach it, and a null list becomes an empty one. specifications is kept by
     * reference, so checked flags set here are seen by the caller.
     */
    public static FilterSelectorFragment newInstance(FilterSelectorListener listener,
                                                     List<ProductSpecification> specifications, ArrayList<Integer> selectedIds, boolean keepAttributeChecked) {
        FilterSelectorFragment frag = new FilterSelectorFragment();
        if (selectedIds == null) {
            selectedIds = new ArrayList<Integer>();
        }
        frag.selectedIds = new ArrayList<Integer>(selectedIds);
        frag.listener = listener;
        frag.specifications = specifications;
        frag.keepAttributeChecked = keepAttributeChecked;
        return frag;
    }

    /**
     * Lists the groups; each position is an index into specifications and is also returned as the
     * item id.
     */
    public class HeaderAdapter extends BaseAdapter {

        public HeaderAdapter() {

        }

        @Override
        public int getCount() {
            // A null list shows an empty header pane instead of throwing.
            return specifications == null ? 0 : specifications.size();
        }

        @Override
        public Object getItem(int position) {
            return specifications.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Inflates only when the list has no recycled row to give.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.filter_list_item, parent, false);
            }

            TextView titleV = (TextView) convertView.findViewById(R.id.item_title);
            ImageView markV = (ImageView) convertView.findViewById(R.id.item_status);
            // The label is the group name plus its item count, e.g. a group "Renk" with 3 items
            // shows "Renk (3)".
            String name = (specifications.get(pos).getName() + " (" + specifications.get(pos)
                    .getItemList().size() + ")");
            SpannableStringBuilder textSB = new SpannableStringBuilder();
            textSB.append(name);
            // The selected group is bold, in the selected colour, with a check mark; the others
            // get regular font and white text. setImageResource(0) clears a mark left on a
            // recycled row.
            if (selectedGroup == pos) {
                textSB.setSpan(boldFontSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSB.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.tab_selected_color)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                markV.setImageResource(R.drawable.checked);
            } else {
                textSB.setSpan(regularFontSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSB.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                markV.setImageResource(0);
            }
            titleV.setText(textSB);

            return convertView;
        }
    }

    /**
     * Shows the items of the group at selectedGroup, so specifications must hold at least
     * selectedGroup + 1 groups when this list draws.
     */
    public class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return specifications.get(selectedGroup).getItemList().size();
        }

        @Override
        public Object getItem(int i) {
            return specifications.get(selectedGroup).getItemList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.filter_list_item, viewGroup, false);
            }

            TextView titleV = (TextView) view.findViewById(R.id.item_title);
            ImageView markV = (ImageView) view.findViewById(R.id.item_status);
            ProductSpecification l = specifications.get(selectedGroup).getItemList().get(i);
            String title = l.getName();
            SpannableStringBuilder textSB = new SpannableStringBuilder();
            textSB.append(title);
            // Checked state lives on the item itself, so the style follows whatever toggleItem or
            // Reset last set.
            if (l.isItemChecked()) {
                textSB.setSpan(boldFontSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSB.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.tab_selected_color)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                markV.setImageResource(R.drawable.checked);
            } else {
                textSB.setSpan(regularFontSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSB.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                markV.setImageResource(0);
            }

            titleV.setText(textSB);

            return view;
        }
    }

    /**
     * Flips one item's checked flag in place and redraws only the child list. The header labels
     * count items, not checked items, so they don't change.
     */
    public void toggleItem(int groupIndex, int itemIndex) {
        ProductSpecification l = specifications.get(groupIndex).getItemList().get(itemIndex);


        if (l.isItemChecked()) {
            // Items of the "Özellik" group cannot be unchecked when keepAttributeChecked is set
            if (this.keepAttributeChecked && specifications.get(groupIndex).getName().equals("Özellik"))
                ;
            else
                l.setItemChecked(false);
        } else {
            l.setItemChecked(true);
        }
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the filter result; fromResetButton is true only for calls made by Reset.
     */
    public interface FilterSelectorListener {
        void onFiltersChanged(ArrayList<Integer> selectedIds,
                              List<ProductSpecification> specifications, boolean fromResetButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_selector_fragment_layout, container, false);
        setToolbarTitle(v, "FİLTRELE", false, "");
        // Both adapters style every row with these spans, so they must exist before the lists
        // draw.
        boldFontSpan = FontExtensionsKt.getTypeFaceSpan(mActivity, R.string.font_bold);
        regularFontSpan = FontExtensionsKt.getTypeFaceSpan(mActivity, R.string.font_regular);

        ListView headerList = (ListView) v.findViewById(R.id.header_list);
        ListView childList = (ListView) v.findViewById(R.id.child_list);

        headerAdapter = new HeaderAdapter();
        childAdapter = new ChildAdapter();
        headerList.setAdapter(headerAdapter);
        childList.setAdapter(childAdapter);

        headerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching groups changes what ChildAdapter lists and which header is
                // highlighted, so both lists are refreshed.
                selectedGroup = i;
                childAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
            }
        });

        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is an index into the current group's item list.
                toggleItem(selectedGroup, i);
            }
        });

        Button btnApply = (Button) v.findViewById(R.id.button_apply);
        Button btnReset = (Button) v.findViewById(R.id.button_reset);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, Apply does nothing, and the screen stays open.
                if (listener != null) {
                    listener.onFiltersChanged(selectedIds, specifications, false);

                    // A standalone instance closes through the activity's back handling. An
                    // embedded instance stays on screen.
                    if (!isEmbedded())
                        mActivity.onBackPressed();
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    // Unchecks every item in every group, including "Özellik" items that
                    // toggleItem would keep checked.
                    Iterator<ProductSpecification> itr = specifications.iterator();
                    while (itr.hasNext()) {
                        for (ProductSpecification l : itr.next().getItemList()) {
                            if (l.isItemChecked()) {
                                l.setItemChecked(false);
                            }
                        }
                    }

                    // Only the child list needs a redraw, because header labels don't depend on
                    // checked state.
                    childAdapter.notifyDataSetChanged();
                    // The listener gets the same selectedIds copy as Apply, with every item in
                    // specifications now unchecked.
                    listener.onFiltersChanged(selectedIds, specifications, true);

                    if (!isEmbedded())
                        mActivity.onBackPressed();
                }
            }
        });

        return v;
    }

}
