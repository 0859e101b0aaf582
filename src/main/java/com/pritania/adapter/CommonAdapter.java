/*
 * Base ListView adapter over a list and a single row layout. getView gets a ViewHolder for the row
 * from ViewHolder.get, passing the recycled convertView, then lets the subclass fill it in convert
 * and returns the holder's root view.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用适配器：一种行布局，复用 ViewHolder
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mList;
    private int layoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem has no such check and expects a list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Subclasses fill each row's views from its item here. A holder can come back for a different
     * item, so every view must be set on each call.
     */
    public abstract void convert(ViewHolder holder, T item);
}
