/*
 * Shows notices as a title over a publish date in the platform's two-line list row. setList swaps
 * in the whole list and refreshes; before the first call getCount is 0, so no rows are requested.
 * Recycled rows keep their layout and only get new texts, and the item id is just the position.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmetix.model.NoticeVO;

import java.util.ArrayList;

/**
 * 新闻、公告列表：标题和日期
 */
public class WebNoticeAdapter extends BaseAdapter {

	private LayoutInflater mInflate;
	private ArrayList<NoticeVO> list;

	public WebNoticeAdapter(Context context) {
		mInflate = LayoutInflater.from(context);
	}

	public void setList(ArrayList<NoticeVO> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent but not attached to it, because the list adds the row
			// itself.
			convertView = mInflate.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getTITLE());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(position).getPUBLISHDATE());
		return convertView;
	}
}
