/*
 * Feeds an expandable list whose groups are CanUsedRedpacageVO entries and whose children are the
 * red packets in each group's getLIST(). Group rows show the group name. Child rows show a check
 * image when the packet reports isSelected, plus a label built from the amount or rate and the
 * packet name. Data comes from the constructor or from setLsit, and positions serve as both items
 * and ids.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.CanUsedRedpacageVO;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RedpacageExpandAdapter extends BaseExpandableListAdapter {
	/**
	 * May be null, in which case the count methods report zero groups and zero children.
	 */
	private ArrayList<CanUsedRedpacageVO> group_list;
	private Context mContext;
	private LayoutInflater mInfalter;
	/**
	 * Both holder fields are reassigned on each view call and point only at the row being bound.
	 */
	private GroupViewHoder groupViewHoder;
	private ChildViewHoder childViewHoder;

	public RedpacageExpandAdapter(Context context,
			ArrayList<CanUsedRedpacageVO> group_list) {
		this.mContext = context;

		mInfalter = LayoutInflater.from(context);

		this.group_list = group_list;
	}

	/** 设置值 */
	public void setLsit(ArrayList<CanUsedRedpacageVO> list) {
		// Replaces the whole list and refreshes; the check image is read from each packet's
		// isSelected, so a changed selection shows only after a refresh.
		this.group_list = list;
		notifyDataSetChanged();

	}

	/** 获得父项个数 */
	@Override
	public int getGroupCount() {
		return group_list == null ? 0 : group_list.size();
	}

	/** 获得某个父项的子项个数 */
	@Override
	public int getChildrenCount(int groupPosition) {

		// Nested ternary: a null list or a null LIST for the group both give zero children;
		// otherwise the child count is that LIST's size.
		return group_list == null ? 0 : group_list.get(groupPosition).getLIST() == null ? 0
				: group_list.get(groupPosition).getLIST().size();

	}

	@Override
	public Object getGroup(int groupPosition) {

		// Positions are returned as items, so callers must read group_list to get the data.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift when the list changes, so they are reported as not
		// stable.
		return false;
	}

	/** 获取父项显示 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInfalter.inflate(
					R.layout.list_redpacage_groupitem2, null);

			groupViewHoder = new GroupViewHoder();
			groupViewHoder.mContent = (TextView) convertView
					.findViewById(R.id.tv_redpacage_groupcontent4);

			convertView.setTag(groupViewHoder);
		} else {
			groupViewHoder = (GroupViewHoder) convertView.getTag();
		}
		// Always overwritten, so a recycled group row never keeps an earlier group's name.
		groupViewHoder.mContent.setText(group_list.get(groupPosition).getNAME());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInfalter.inflate(
					R.layout.list_redpacage_childitem2, null);
			childViewHoder = new ChildViewHoder();
			childViewHoder.mContent = (TextView) convertView
					.findViewById(R.id.tv_redpacage_childcontent4);
			childViewHoder.mImage = (ImageView) convertView
					.findViewById(R.id.iv_redpacage_childimage);
		
			convertView.setTag(childViewHoder);
		} else {
			childViewHoder = (ChildViewHoder) convertView.getTag();
		}
		// Both VISIBLE and GONE are set, so a recycled child row drops a check mark left by
		// another packet.
		if (group_list.get(groupPosition).getLIST().get(childPosition)
				.isSelected()) {
			childViewHoder.mImage.setVisibility(View.VISIBLE);
		} else {
			childViewHoder.mImage.setVisibility(View.GONE);
		}

		// 1:满赠2:现金3:加息券4:满减
		if (group_list.get(groupPosition).getLIST().get(childPosition)
				.getREDPACKETTYPE() == 1) {
			// Types 1, 2 and 4 build the same label of amount, then 元, then name; an amount of 20
			// gives "20元" followed by the packet name.
			childViewHoder.mContent.setText(group_list.get(groupPosition)
					.getLIST().get(childPosition).getSINGLEPACKETAMOUNT()
					+ "元"
					+ group_list.get(groupPosition).getLIST()
							.get(childPosition).getREDPACKETSNAME());
		} else if (group_list.get(groupPosition).getLIST().get(childPosition)
				.getREDPACKETTYPE() == 2) {
			childViewHoder.mContent.setText(group_list.get(groupPosition)
					.getLIST().get(childPosition).getSINGLEPACKETAMOUNT()
					+ "元"
					+ group_list.get(groupPosition).getLIST()
							.get(childPosition).getREDPACKETSNAME());
		} else if (group_list.get(groupPosition).getLIST().get(childPosition)
				.getREDPACKETTYPE() == 3) {
			// Rate coupons show the rate as a truncated whole percent: 0.08 becomes 8, giving "8%"
			// before the packet name.
			childViewHoder.mContent.setText(new BigDecimal(group_list.get(groupPosition).getLIST().get(childPosition).getREDPACKETRATE()).movePointRight(2).intValue()+ "%"
					+ group_list.get(groupPosition).getLIST()
							.get(childPosition).getREDPACKETSNAME());
		} else if (group_list.get(groupPosition).getLIST().get(childPosition)
				.getREDPACKETTYPE() == 4) {
			childViewHoder.mContent.setText(group_list.get(groupPosition)
					.getLIST().get(childPosition).getSINGLEPACKETAMOUNT()
					+ "元"
					+ group_list.get(groupPosition).getLIST()
					.get(childPosition).getREDPACKETSNAME());

		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports as selectable, so child clicks reach the list's listeners.
		return true;
	}

	/**
	 * Holds the group row's name view, found once and kept in the view tag.
	 */
	class GroupViewHoder {
		private TextView mContent;

	}

	/**
	 * Holds the child row's label and check image, found once and kept in the view tag.
	 */
	class ChildViewHoder {
		private TextView mContent;
		private ImageView mImage;	

	}

}
