/*
 * Load-more footer for the smart refresh library's RefreshLayout, built from fresh_footer with an
 * arrow, a progress image, a title and two extra line images. The constructor inflates the layout
 * and applies sizes, drawables, colors and texts from the FreshClassicsFooter styled attributes.
 * It also picks which image shows first. The refresh layout then drives the footer through
 * onStateChanged, onFinish and setNoMoreData. The shared mNoMoreData flag, once true, keeps the
 * title on the nothing text, because the other two methods stop changing it.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravomex.illumihome.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class FreshClassicsFooter extends ClassicsAbstract<FreshClassicsFooter> implements RefreshFooter {

    /**
     * Changed only through setNoMoreData; while true, state changes and finish no longer touch the
     * title or arrow.
     */
    private boolean mNoMoreData = false;
    /**
     * Title texts for each footer state, taken from attributes or else from the app's footer
     * string resources, and fixed after construction.
     */
    private final String mTextPulling;
    private final String mTextRelease;
    private final String mTextLoading;
    private final String mTextRefreshing;
    private final String mTextFinish;
    private final String mTextFailed;
    private final String mTextNothing;
    /**
     * Shown by setNoMoreData(true) and hidden by setNoMoreData(false); their visibility before
     * that comes from the layout.
     */
    private final ImageView line1;
    private final ImageView line2;


    public FreshClassicsFooter(Context context) {
        this(context, null);
    }

    public FreshClassicsFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreshClassicsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the inherited view fields and both line images are
        // looked up by id in the inflated layout.
        View.inflate(context, R.layout.fresh_footer, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        line1 = findViewById(R.id.srl_classics_line1);
        line2 = findViewById(R.id.srl_classics_line2);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FreshClassicsFooter);

        LayoutParams lpArrow = (LayoutParams) mArrowView.getLayoutParams();
        LayoutParams lpProgress = (LayoutParams) mProgressView.getLayoutParams();
        // The right margin from srlDrawableMarginRight, default 20 dp, is shared by the arrow and
        // progress images.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.FreshClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;

        // Sizes are applied in order, each falling back to the current value: the arrow and
        // progress sizes first, then srlDrawableSize, which overrides both when set. Example:
        // arrow size 24 px plus drawable size 32 px leaves the arrow at 32 px.
        lpArrow.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpProgress.height);

        // Finish duration and spinner style keep the inherited defaults unless the attributes give
        // them; the spinner style integer is used as an index into SpinnerStyle.values.
        mFinishDuration = ta.getInt(R.styleable.FreshClassicsFooter_srlFinishDuration, mFinishDuration);
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.FreshClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];


        // An attribute drawable wins. Otherwise a gray ArrowDrawable is created only if the layout
        // left the image without a drawable. The progress image below follows the same rule.
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.FreshClassicsFooter_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.FreshClassicsFooter_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.FreshClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.FreshClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.FreshClassicsFooter_srlAccentColor, 0));
        }

        // Each text falls back to its footer string resource when the attribute is absent.
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.FreshClassicsFooter_srlTextPulling);
        } else {
            mTextPulling = context.getString(R.string.footer_pulling);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.FreshClassicsFooter_srlTextRelease);
        } else {
            mTextRelease = context.getString(R.string.footer_release);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.FreshClassicsFooter_srlTextLoading);
        } else {
            mTextLoading = context.getString(R.string.footer_loading);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.FreshClassicsFooter_srlTextRefreshing);
        } else {
            mTextRefreshing = context.getString(R.string.footer_refreshing);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.FreshClassicsFooter_srlTextFinish);
        } else {
            mTextFinish = context.getString(R.string.footer_finish);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.FreshClassicsFooter_srlTextFailed);
        } else {
            mTextFailed = context.getString(R.string.footer_failed);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextNothing)) {
            mTextNothing = ta.getString(R.styleable.FreshClassicsFooter_srlTextNothing);
        } else {
            mTextNothing = context.getString(R.string.footer_nothing);
        }
        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // read again.
        ta.recycle();

        mProgressView.animate().setInterpolator(null);

        // In the layout editor the footer previews its loading look: loading text with the arrow
        // hidden. At runtime it starts in the pulling look with the progress image hidden.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // With no more data, the title keeps the nothing text and 0 is returned instead of the
        // finish duration.
        super.onFinish(layout, success);
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return mFinishDuration;
        }
        return 0;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are forwarded only for the FixedBehind spinner style; for any other style the
        // call has no effect.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change updates views, so repeated calls with the same value do nothing, and
        // true is always returned. Turning the flag off hides the lines, but the arrow stays
        // hidden until a None state shows it again.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            final View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(View.GONE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(GONE);
                line2.setVisibility(GONE);

            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View arrowView = mArrowView;
        // While no more data is set, every state change is ignored so the nothing text stays.
        if (!mNoMoreData) {
            switch (newState) {
                // None has no break: it shows the arrow and then falls through to set the pulling
                // text and rotate the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(View.GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    // Release-to-load animates the arrow back to 0 degrees, the opposite of the
                    // pulling rotation.
                    arrowView.animate().rotation(0);
                    break;
                // The Refreshing state also updates this footer, setting the refreshing text and
                // hiding the arrow.
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }
}
