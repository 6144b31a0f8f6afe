/*
 * Renders red packets as selectable rows in a dialog list. Selected packets get a visible check
 * image and green text; the others get deep black text and no image. The list is given at
 * construction and read by reference, so a caller that changes selection on the RedPacageVO items
 * must trigger a refresh itself. Row text depends on the packet type: an amount followed by the
 * yuan sign and the name, or for type 3 a percentage rate.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.RedPacageVO;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 红包列表
 */

public class DialogRedpacageListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RedPacageVO> list;
    private LayoutInflater mInflater;
    private ViewHoder viewHoder;

    public DialogRedpacageListAdapter(Context context, ArrayList<RedPacageVO> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the packet.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_selectredpacage_item, null);
            viewHoder = new ViewHoder();
            viewHoder.content = (TextView) convertView.findViewById(R.id.tv_selectredpacage);
            viewHoder.mImage = (ImageView) convertView.findViewById(R.id.iv_selectredpacage);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // Both branches set visibility and color, since a recycled row may still carry the other
        // state.
        if (list.get(position).isSelected()) {
            viewHoder.mImage.setVisibility(View.VISIBLE);
            viewHoder.content.setTextColor(context.getResources().getColor(R.color.font_green));
        } else {
            viewHoder.mImage.setVisibility(View.GONE);
            viewHoder.content.setTextColor(context.getResources().getColor(R.color.font_deep_black));
        }
        // Types 1, 2 and 4 build the same text. A type outside 1 to 4 sets no text, so a recycled
        // row keeps the text of the packet it showed before.
        if (list.get(position).getREDPACKETTYPE() == 1) {
            viewHoder.content.setText(list.get(position).getSINGLEPACKETAMOUNT() + "元" + list.get(position).getREDPACKETSNAME());
        } else if (list.get(position).getREDPACKETTYPE() == 2) {
            viewHoder.content.setText(list.get(position).getSINGLEPACKETAMOUNT() + "元" + list.get(position).getREDPACKETSNAME());
        } else if (list.get(position).getREDPACKETTYPE() == 3) {
            // Type 3 shows a rate instead of an amount. The rate string is read exactly, multiplied
            // by 100 and truncated, so "0.055" shows as "5%". A null or non-numeric rate throws here.
            viewHoder.content.setText(new BigDecimal(list.get(position).getREDPACKETRATE()).movePointRight(2).intValue() + "%" + list.get(position).getREDPACKETSNAME());
        } else if (list.get(position).getREDPACKETTYPE() == 4) {
            viewHoder.content.setText(list.get(position).getSINGLEPACKETAMOUNT() + "元" + list.get(position).getREDPACKETSNAME());
        }
        return convertView;
    }

    /**
     * Caches the text and image views of one row; it is stored as the row's tag.
     */
    class ViewHoder {
        private TextView content;
        private ImageView mImage;
    }
}
