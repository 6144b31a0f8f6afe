/*
 * Shows question-and-answer pairs as an expandable list: each group is a string from group_list,
 * and its single child is the string at the same index of child_list. The group and child views
 * are recycled through tagged holders. For the last group, the choice between two divider views
 * depends on whether it is expanded.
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

import java.util.ArrayList;

public class QAAdapter extends BaseExpandableListAdapter {
	/**
	 * group_list and child_list are parallel: index i of child_list is the answer to question i.
	 */
	private ArrayList<String> group_list;
	private ArrayList<String> child_list;
	private Context mContext;
	private LayoutInflater mInfalter;
	private GroupViewHoder groupViewHoder;
	private ChildViewHoder childViewHoder;

	public QAAdapter(Context context, ArrayList<String> group_list,
			ArrayList<String> child_list) {
		this.mContext = context;
		this.group_list = group_list;
		this.child_list = child_list;
		mInfalter = LayoutInflater.from(mContext);
	}

	public int getGroupCount() {
		return group_list == null ? 0 : group_list.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child whenever child_list is set, regardless of the list's
		// length.
		return child_list == null ? 0 : 1;
	}

	/**
	 * Returns the position, not the question text; the text is read from group_list only inside
	 * getGroupView.
	 */
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		if (view == null) {
			view = mInfalter.inflate(R.layout.list_qa_group_item, null);
			groupViewHoder = new GroupViewHoder();
			groupViewHoder.mGroupContent = (TextView) view
					.findViewById(R.id.tv_qa_group);
			groupViewHoder.mIcon = (ImageView) view
					.findViewById(R.id.iv_qa_group);
			groupViewHoder.group_line = view.findViewById(R.id.v_qa_group);
			groupViewHoder.group_line2=view.findViewById(R.id.v_qa_group2);
			view.setTag(groupViewHoder);
		} else {
			groupViewHoder = (GroupViewHoder) view.getTag();
		}

		groupViewHoder.mGroupContent.setText(group_list.get(groupPosition));
		// Non-last groups always show group_line. The last group's choice is set again below
		// according to its expanded state.
		if (groupPosition == group_list.size() - 1) {
			groupViewHoder.group_line2.setVisibility(View.VISIBLE);
			groupViewHoder.group_line.setVisibility(View.GONE);
		} else {
			groupViewHoder.group_line2.setVisibility(View.GONE);
			groupViewHoder.group_line.setVisibility(View.VISIBLE);
		}
		// An expanded last group shows group_line and leaves group_line2 for its child row beneath
		// it. A collapsed last group shows group_line2. For example, with 5 groups, an expanded
		// group 4 shows group_line and its child shows child_line2.
		if (isExpanded) {
			groupViewHoder.mIcon.setImageResource(R.drawable.qa_up);
			if (groupPosition == group_list.size()-1) {
				groupViewHoder.group_line2.setVisibility(View.GONE);
				groupViewHoder.group_line.setVisibility(View.VISIBLE);					
			}
		} else {
			groupViewHoder.mIcon.setImageResource(R.drawable.qa_dowm);
			if (groupPosition == group_list.size()-1) {
				groupViewHoder.group_line.setVisibility(View.GONE);
				groupViewHoder.group_line2.setVisibility(View.VISIBLE);					
			}
		}

		return view;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = mInfalter.inflate(R.layout.list_qa_child_item, null);
			childViewHoder = new ChildViewHoder();
			childViewHoder.mChildContent = (TextView) view
					.findViewById(R.id.tv_qa_child);
			childViewHoder.child_line = view
					.findViewById(R.id.v_qa_child);
			childViewHoder.child_line2 = view
					.findViewById(R.id.v_qa_child2);
			view.setTag(childViewHoder);
		} else {
			childViewHoder = (ChildViewHoder) view.getTag();
		}
		// Only the child of the last group uses child_line2, so the bottom of the list keeps its
		// own divider style.
		if (groupPosition == group_list.size() - 1) {
			childViewHoder.child_line.setVisibility(View.GONE);
			childViewHoder.child_line2.setVisibility(View.VISIBLE);
		} else {
			childViewHoder.child_line.setVisibility(View.VISIBLE);
			childViewHoder.child_line2.setVisibility(View.GONE);
		}

		// Needs child_list to be at least as long as group_list, because the group position is
		// used as the index.
		childViewHoder.mChildContent.setText(child_list.get(groupPosition));
		return view;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answer rows cannot be selected; only the group rows react to taps.
		return false;
	}

	class GroupViewHoder {
		private TextView mGroupContent;
		private ImageView mIcon;
		private View group_line;
		private View group_line2;
	}

	class ChildViewHoder {
		private TextView mChildContent;
		private View child_line;
		private View child_line2;
	}

}
