package com.bravomex.widget.banner.listener;

/**
 * Receives banner item clicks, where T is the type of each banner data item.
 */
public interface OnBannerListener<T> {
    /**
     * Click listener
     *
     * @param t        Click is the specific item of data
     * @param position Is the specific number of pages. Click listener event according to the designated number, to identify different item.
     */
    void OnBannerClick(T t, int position);
}
