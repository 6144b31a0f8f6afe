/*
 * Shows a list of either investor records or repayment records as rows of three text cells,
 * choosing which fields fill the cells from each element's runtime type. setList replaces the
 * backing list and redraws it. getView reuses recycled rows through a holder stored in each row's
 * tag.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.InvestorVO;
import com.solmetix.model.RepayVO;
import com.solmetix.uitils.Uitil;

import java.util.ArrayList;

public class VestListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    /**
     * A raw list that holds whatever element type setList was given; getView tells the elements
     * apart with instanceof checks.
     */
    private ArrayList list;
    /**
     * Holds the row currently being bound and is reassigned on every getView call, so it keeps no
     * per-row state between calls.
     */
    private ViewHoder viewHoder;

    public VestListAdapter(Context context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
    }

    public  <T> void setList(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setList is called the list counts as empty, so no rows are drawn.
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
        if (convertView == null) {
            // A row is inflated only when the list view offers no recycled one.
            convertView = mInflate.inflate(R.layout.list_vsetlist_item, null);
            viewHoder = new ViewHoder();
            viewHoder.mContent1 = (TextView) convertView.findViewById(R.id.tv_vestlist_content1);
            viewHoder.mContent2 = (TextView) convertView.findViewById(R.id.tv_vestlist_content2);
            viewHoder.mContent3 = (TextView) convertView.findViewById(R.id.tv_vestlist_content3);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // An element of any other type leaves the recycled row's old text in place.
        if (list.get(position) instanceof InvestorVO) {
            viewHoder.mContent1.setText(((InvestorVO) list.get(position)).getMOBILE());
            viewHoder.mContent2.setText(((InvestorVO) list.get(position)).getBUYAMOUNT());
            viewHoder.mContent3.setText(((InvestorVO) list.get(position)).getBUYDAY());

        } else if (list.get(position) instanceof RepayVO) {
            viewHoder.mContent1.setText(((RepayVO) list.get(position)).getPAYMENTDAY());
            // An ISPAYED value of "1" or "0" picks one of two fixed labels; any other value,
            // including null, gets the third label.
            if ("1".equals(((RepayVO) list.get(position)).getISPAYED())) {
                viewHoder.mContent2.setText("已还款");
            } else if ("0".equals(((RepayVO) list.get(position)).getISPAYED())) {
                viewHoder.mContent2.setText("未还款");
            } else {
                viewHoder.mContent2.setText("正在还款");
            }

            // SHOULDPAYMENTS must be numeric text, because Double.parseDouble throws
            // NumberFormatException on other text and NullPointerException on null.
            viewHoder.mContent3.setText(Uitil.doubleformat(Double.parseDouble((((RepayVO) list.get(position)).getSHOULDPAYMENTS()))));
        }


        return convertView;
    }

    class ViewHoder {
        private TextView mContent1;
        private TextView mContent2;
        private TextView mContent3;
    }
}
