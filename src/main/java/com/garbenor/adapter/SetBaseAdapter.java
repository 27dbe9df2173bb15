package com.garbenor.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a list of items of one type; subclasses make the rows. Every change
 * notifies the list.
 */
public abstract class SetBaseAdapter<T> extends BaseAdapter {

	protected final List<T> mListObject = new ArrayList<T>();

	@Override
	public int getCount() {
		return mListObject.size();
	}

	@Override
	public Object getItem(int position) {
		// A position outside 0 to getCount() - 1 throws.
		return mListObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @return the adapter's own list of items, in order
	 */
	public List<T> getAllItem() {
		// This is the live list. Changes made through it do not notify the list view, so
		// notifyDataSetChanged has to be called afterwards.
		return mListObject;
	}

	/**
	 * Shows the given items instead of the present ones; null shows none.
	 */
	public void replaceAll(Collection<? extends T> collection) {
		// Clearing first means a null collection leaves the adapter empty.
		mListObject.clear();
		if (collection != null) {
			mListObject.addAll(collection);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends the items after the present ones.
	 */
	public void addAll(Collection<? extends T> collection) {
		// Unlike replaceAll, a null collection throws here.
		mListObject.addAll(collection);
		notifyDataSetChanged();
	}

	/**
	 * The same as addAll.
	 */
	public void addAllItem(Collection<? extends T> collection) {
		addAll(collection);
	}

	public void addItem(T item) {
		mListObject.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		mListObject.clear();
		notifyDataSetChanged();
	}
}
