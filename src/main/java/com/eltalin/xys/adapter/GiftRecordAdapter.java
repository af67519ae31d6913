/*
 * Lists a user's gift records as rows with a checkbox, gift name, flower count field and price,
 * and remembers which rows are checked. The adapter is the change listener for every checkbox and
 * records each change under the row position stored in the box's tag. getView restores each box
 * from that map, so checks survive view recycling. Callers read the selection through
 * getCheckedStates.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MineGiftResult;

import java.util.List;

public class GiftRecordAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    private LayoutInflater inflater;
    private List<MineGiftResult.MineGift> gifts;
    /**
     * Maps row position to checked state. Positions never touched have no entry, which getView
     * reads as unchecked.
     */
    private ArrayMap<Integer, Boolean> checkedStates = new ArrayMap<Integer, Boolean>();

    static class GiftRecordViewHolder {
        CheckBox chooseBox;
        TextView giftName;
        EditText giftNum;
        RelativeLayout pricePanel;
        TextView giftPrice;
        int position;
    }

    public GiftRecordAdapter(Context context, List<MineGiftResult.MineGift> gifts) {
        this.inflater = LayoutInflater.from(context);
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // A null gift list counts as empty.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for an out-of-range position, and for any position when gifts is null.
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRecordViewHolder holder;
        if (convertView == null) {
            holder = new GiftRecordViewHolder();
            convertView = inflater.inflate(R.layout.gift_records_item, null);
            holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
            holder.giftNum = (EditText) convertView.findViewById(R.id.gift_num);
            holder.pricePanel = (RelativeLayout) convertView.findViewById(R.id.layout_price);
            holder.giftPrice = (TextView) convertView.findViewById(R.id.gift_price);
            holder.chooseBox = (CheckBox) convertView.findViewById(R.id.choose_gift_image);
            holder.chooseBox.setOnCheckedChangeListener(this);
            convertView.setTag(holder);
        } else {
            holder = (GiftRecordViewHolder) convertView.getTag();
        }
        // The tag is updated before any state could fire, so onCheckedChanged reads this row's
        // position. The box's checked state is restored from checkedStates on rebind.
        holder.chooseBox.setTag(position);
        Boolean checked = checkedStates.get(position);
        // The listener is detached while restoring, so setChecked does not write an entry back
        // into checkedStates for this row.
        holder.chooseBox.setOnCheckedChangeListener(null);
        holder.chooseBox.setChecked(checked != null && checked);
        holder.chooseBox.setOnCheckedChangeListener(this);
        MineGiftResult.MineGift gift = gifts.get(position);
        // The name and price are fixed texts; only the flower count comes from the gift.
        holder.giftName.setText("鲜花");
        holder.giftNum.setText(gift.getAssetsFlowers());
        holder.giftPrice.setText("100元");
        holder.position = position;
        return convertView;
    }

    /**
     * Returns the adapter's own map, not a copy, so later checks show up in it and caller edits
     * change the adapter's state. Keys are row positions, not gifts, so they no longer line up
     * with the data if the list is reordered or shortened.
     */
    public ArrayMap<Integer, Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getView sets the tag for this bind before the listener is attached, so the position read
        // here belongs to the row whose box changed.
        int position = (int) buttonView.getTag();
        checkedStates.put(position, isChecked);
    }
}
