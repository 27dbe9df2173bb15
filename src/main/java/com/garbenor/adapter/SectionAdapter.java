package com.garbenor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins several adapters (sections) into one list, one after the other. Each section keeps its
 * own view types, numbered after those of the sections before it, so a list shows rows of every
 * section without mixing their views.
 */
public class SectionAdapter extends BaseAdapter {

	private final List<ListAdapter> mSections = new ArrayList<ListAdapter>();

	/**
	 * Appends a section. Add sections while no list shows this adapter: the number of view types
	 * grows with them.
	 */
	public void addSection(ListAdapter adapter) {
		mSections.add(adapter);
		notifyDataSetChanged();
	}

	public void clear() {
		mSections.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		for (ListAdapter section : mSections) {
			count += section.getCount();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// position is moved through the sections by subtracting each count. For sections of 3 and
		// 5 rows, position 4 is row 1 of the second section.
		for (ListAdapter section : mSections) {
			int size = section.getCount();
			if (position < size) {
				return section.getItem(position);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the joined position, not the section's own item id.
		return position;
	}

	/**
	 * @return the sum of the sections' view type counts, 0 while there is no section
	 */
	@Override
	public int getViewTypeCount() {
		int count = 0;
		for (ListAdapter section : mSections) {
			count += section.getViewTypeCount();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = 0;
		for (ListAdapter section : mSections) {
			int size = section.getCount();
			if (position < size) {
				int type = section.getItemViewType(position);
				// Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unchanged; others are
				// shifted. For a first section with 2 types, the second section's type 1 becomes
				// 3.
				return type < 0 ? type : typeOffset + type;
			}
			position -= size;
			typeOffset += section.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		for (ListAdapter section : mSections) {
			if (!section.areAllItemsEnabled()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		for (ListAdapter section : mSections) {
			int size = section.getCount();
			if (position < size) {
				return section.isEnabled(position);
			}
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter section : mSections) {
			int size = section.getCount();
			if (position < size) {
				// convertView is passed on as it is. Types are offset per section, so the list
				// only gives back a view of the same type, made by this section.
				return section.getView(position, convertView, parent);
			}
			position -= size;
		}
		// A position past the last section gives null here, null from getItem and
		// IGNORE_ITEM_VIEW_TYPE for the type.
		return null;
	}
}
