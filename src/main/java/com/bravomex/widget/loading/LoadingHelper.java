package com.bravomex.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows loading states (1 loading, 2 done, 3 failed, 4 empty) over a page or a view with the
 * views an Adapter makes. The app sets its Adapter once with initDefault.
 */
public class LoadingHelper {
    private static volatile LoadingHelper sDefault;
    private final Adapter mAdapter;

    public interface Adapter {
        /**
         * The view for the status; convertView is the one shown before, to reuse.
         */
        View getView(Holder holder, View convertView, int status);
    }

    private LoadingHelper(Adapter adapter) {
        mAdapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        sDefault = new LoadingHelper(adapter);
    }

    public static LoadingHelper getDefault() {
        return sDefault;
    }

    /**
     * States shown over the activity's whole content.
     */
    public Holder wrap(Activity activity) {
        return new Holder(mAdapter, activity, activity.findViewById(android.R.id.content));
    }

    /**
     * The view is put in a frame that takes its place in its parent; states show over it there.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, params);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    /**
     * States show in a frame laid over the view, in its parent with the view's layout.
     */
    public Holder cover(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        FrameLayout wrapper = new FrameLayout(view.getContext());
        parent.addView(wrapper, parent.indexOfChild(view) + 1, copy(view.getLayoutParams()));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    /**
     * A copy through the params class's own copy constructor (ConstraintLayout keeps state in
     * its params, so two views cannot share them).
     */
    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams params) {
        try {
            return params.getClass().getConstructor(params.getClass()).newInstance(params);
        } catch (ReflectiveOperationException e) {
            return new ViewGroup.LayoutParams(params);
        }
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private View mStatusView;

        Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public Context getContext() {
            return mContext;
        }

        public void onLoading() {
            show(1);
        }

        public void onFinish() {
            show(2);
        }

        private void show(int status) {
            View view = mAdapter.getView(this, mStatusView, status);
            if (view != mStatusView) {
                if (mStatusView != null) {
                    mWrapper.removeView(mStatusView);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mStatusView = view;
            }
            view.bringToFront();
        }
    }
}
