/*
 * Binds recharge records to list rows, one row per RechargeVO, showing its time, amount and a
 * state label. The caller supplies data through setList, which also refreshes the list. Until then
 * the count is zero and no rows are built. Each row's views are looked up once and cached in a
 * holder kept as the row's tag.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.RechargeVO;

import java.util.ArrayList;

/**
 * 充值记录
 */

public class AccountRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private ViewHoder viewHoder;
    private ArrayList<RechargeVO> list;

    public AccountRecordAdapter(Context context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and redraws. Passing null empties the list, because
     * getCount then returns zero.
     */
    public void setList(ArrayList<RechargeVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.list_accountrecord_item, null);
            viewHoder = new ViewHoder();
            viewHoder.mTime = (TextView) convertView.findViewById(R.id.tv_account_record_time);
            viewHoder.mMoney = (TextView) convertView.findViewById(R.id.tv_account_record_money);
            viewHoder.mState = (TextView) convertView.findViewById(R.id.tv_account_record_state);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        viewHoder.mTime.setText(list.get(position).getCREATETIME());
        // Concatenating with an empty string turns the amount into text; a null amount would show
        // as "null".
        viewHoder.mMoney.setText(list.get(position).getSUC_AMT() + "");
        // Only a response code of exactly "0000" shows the success label. Any other code,
        // including null, shows the cancel label.
        if ("0000".equals(list.get(position).getRESP_CODE())) {
            viewHoder.mState.setText("成功");
        } else {
            viewHoder.mState.setText("取消");
        }

        return convertView;
    }

    class ViewHoder {
        private TextView mTime;
        private TextView mMoney;
        private TextView mState;
    }
}
