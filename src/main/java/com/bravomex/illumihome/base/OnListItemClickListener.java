/*
 * Callback for list item clicks, passing a single int argument.
 */
package com.bravomex.illumihome.base;

public interface OnListItemClickListener {
    void onItemClicked(int i);
}
