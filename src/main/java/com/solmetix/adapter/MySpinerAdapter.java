/*
 * Feeds a spinner from a list of mixed model items. It shows a bank name for BankVO, a city name
 * for PlaceVO and the text for ProfessionVO. The list is set through setLits, which refreshes the
 * view. getPosition maps a numeric code back to an index so a selection can be restored.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.BankVO;
import com.solmetix.model.PlaceVO;
import com.solmetix.model.ProfessionVO;

import java.util.ArrayList;

/**
 * Spiner列表
 */

public class MySpinerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ViewHoder viewHoder;
    private ArrayList list;

    public <T> MySpinerAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Searches the list in order for the first item whose id equals code. It returns 0 when
     * nothing matches or the list is empty, which is the same index as the first item. Example:
     * PKIDs 5 and 9 with code 9 give 1; code 7 gives 0.
     */
    public int getPosition(int code) {
        int position = 0;
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i) instanceof PlaceVO) {
                if (((PlaceVO) list.get(i)).getPKID() == code) {
                    position = i;
                    break;
                }
            } else if (list.get(i) instanceof ProfessionVO) {
                // Only ids that are non-empty and all digits are parsed, so an id such as "A1" is
                // skipped. A digit string beyond int range still throws NumberFormatException.
                // BankVO items are never matched.
                if (!TextUtils.isEmpty(((ProfessionVO) list.get(i)).getId()) && TextUtils.isDigitsOnly(((ProfessionVO) list.get(i)).getId())) {
                    if (Integer.parseInt(((ProfessionVO) list.get(i)).getId()) == code) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public <T> void setLits(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.spiner_item, null);
            viewHoder = new ViewHoder();
            viewHoder.content = (TextView) convertView.findViewById(R.id.tv_spiner_content);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // An item of any other type sets no text, leaving whatever a recycled row showed before.
        if (list.get(position) instanceof BankVO) {
            viewHoder.content.setText(((BankVO) list.get(position)).getBANKNAME());
        } else if (list.get(position) instanceof PlaceVO) {
            viewHoder.content.setText(((PlaceVO) list.get(position)).getCITYNAME());
        } else if (list.get(position) instanceof ProfessionVO) {
            viewHoder.content.setText(((ProfessionVO) list.get(position)).getText());
        }
        return convertView;
    }

    class ViewHoder {
        private TextView content;
    }
}
