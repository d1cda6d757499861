/*
 * Supplies the status view for a LoadingHelper. It reuses convertView when that is already a
 * LoadingStatusView, otherwise creates one, then applies the requested status.
 */
package com.bravomex.widget.loading;

import android.view.View;

public class LoadingAdapter implements LoadingHelper.Adapter {

    @Override
    public View getView(LoadingHelper.Holder holder, View convertView, int status) {
        LoadingStatusView convertLoadingStatusView = convertView instanceof LoadingStatusView
                ? (LoadingStatusView) convertView : null;
        if (convertLoadingStatusView == null) {
            convertLoadingStatusView = new LoadingStatusView(holder.getContext());
        }
        convertLoadingStatusView.setCurStatus(status);
        return convertLoadingStatusView;
    }
}
