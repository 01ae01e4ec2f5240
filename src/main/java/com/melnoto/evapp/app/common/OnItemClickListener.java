package com.melnoto.evapp.app.common;

/**
 * Row click of a list: the row's adapter position and the id of the view tapped in it (the payment
 * methods list tells its actions apart by that id).
 */
public interface OnItemClickListener {
    void onItemClick(int position, int viewId);
}
