/*
 * Shows the deals screen: a two-column staggered list of carousel ads, activities and products for
 * one selected site, with pull-to-refresh and paging. Loading starts with getNational, which
 * fetches the site list, picks the site whose id is stored under "nationalKey" (or else the first
 * site) and then calls getMallData. Later refreshes skip the site request once the list is known.
 * The three lists are created once and shared by reference with MallAdapter, so every update
 * clears or appends in place and then notifies the adapter. Picking another site happens in
 * NationalFlagActivity, which stores the new key; onResume compares it with mCurNationalId and
 * reloads.
 */
package com.bravomex.illumihome.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentMallBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.mine.MemberBenefitsActivity;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 超值优惠
 *
 */
public class MallFragment extends BaseFragment implements MallRemindDialog.OnMallRemindListener, RemarkDialog.OnRemarkDialogListener {

    private FragmentMallBinding binding;
    private MallAdapter mAdapter;
    /**
     * Created once in onInitialize and handed to MallAdapter; they are only cleared and refilled,
     * never reassigned, so the adapter keeps seeing the current data.
     */
    private List<AdvertBean> mAdsList;
    private List<ProductBean> mProductList;
    private List<ActivitiesBean> mActivityList;
    /**
     * Zero-based page of products last requested; reset to 0 on refresh and advanced by
     * getMallData for load-more.
     */
    private int page = 0;
    /**
     * True until the first product tap by a logged-out user; that tap shows MallRemindDialog once,
     * and later taps open the VIP price link directly.
     */
    private boolean isFirst = true;
    /**
     * Id of the site whose data is shown; onResume compares it with the stored "nationalKey" to
     * detect a new choice.
     */
    private int mCurNationalId;
    /**
     * Null until getNational succeeds; refresh, load-more and the flag button all check it before
     * using it.
     */
    private ArrayList<MallNationalBean> mNationalList;

    public MallFragment() {

    }

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        binding = null;
    }

    @Override
    protected void onInitialize() {
        mAdsList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mActivityList = new ArrayList<>();
        binding.mallList.setNestedScrollingEnabled(false);
        binding.mallList.setHasFixedSize(true);
        // 12dp spacing converted to pixels; MallItemDecoration splits it between the two columns.
        binding.mallList.addItemDecoration(new MallItemDecoration(CommonUtils.dp2px(12)));
        binding.mallList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MallAdapter(mAdsList, mProductList, mActivityList);
        binding.mallList.setAdapter(mAdapter);
        mAdapter.setOnMallItemClickListener(new MallAdapter.OnMallItemClickListener() {
            @Override
            public void onActivityClicked(int position) {
                if (mActivityList != null && mActivityList.size() > position) {
                    gotoChrome(mActivityList.get(position).getLink());
                }
            }

            @Override
            public void onProductClicked(int position) {
                if (mProductList != null && mProductList.size() > position) {
                    // A logged-in user, or anyone who has already seen the reminder once, goes
                    // straight to the VIP price link.
                    if (IHApplication.getInstance().hasLogin() || !isFirst) {
                        gotoChrome(mProductList.get(position).getVip_price_url());
                    } else {
                        isFirst = false;
                        // Only the first logged-out tap reaches this branch; the dialog carries
                        // the product index and reports back through onSureClicked or
                        // onCancelClicked.
                        MallRemindDialog.newInstance(position).show(getChildFragmentManager(), "mall");
                    }
                }
            }

            @Override
            public void onCouponClicked(int position) {
                // The adapter position counts one leading row and all activity rows before the
                // products, so both are subtracted: with 3 activities, adapter position 6 becomes
                // product index 2.
                position = position - mActivityList.size() - 1;
                if (mProductList != null && mProductList.size() > position) {
                    // Marks the coupon as copied only once and redraws that row, passing the
                    // adapter position as the change payload.
                    if (!mProductList.get(position).isCopy()) {
                        mProductList.get(position).setCopy(true);
                        mAdapter.notifyItemChanged(position + mActivityList.size() + 1, position + mActivityList.size() + 1);
                    }
                    // The toast appears only when the copy helper reports success, and it does so
                    // on every tap, not just the first.
                    if (CommonUtils.copy(requireContext(), mProductList.get(position).getPromo_code())) {
                        Toaster.showToast(getString(R.string.has_copy));
                    }
                }
            }

            @Override
            public void onActivityRemindClicked(int position) {
                // The reported position is one above the activity index, so one is subtracted
                // before use: position 1 maps to activity 0.
                if (mActivityList != null && mActivityList.size() >= position) {
                    position -= 1;
                    // Subscribing to a reminder needs a logged-in user; otherwise a RemarkDialog
                    // offers login, which is answered in onRemarkButtonClick.
                    if (IHApplication.getInstance().hasLogin()) {
                        setMallRemind(position);
                    } else {
                        RemarkDialog.newInstance(getString(R.string.subscribe_mall), true).show(getChildFragmentManager(), "remark");
                    }
                }
            }

            @Override
            public void onAdsClicked(int position) {
                if (mAdsList != null && mAdsList.size() > position) {
                    AdvertBean bean = mAdsList.get(position);
                    // Ads without a link are ignored rather than opening an empty URI.
                    if (bean != null && !TextUtils.isEmpty(bean.getLink())) {
                        gotoChrome(bean.getLink());
                    }
                }
            }
        });
        binding.mallRefresh.setDragRate(0.7f);
        binding.mallRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a site list there is no site id to page through, so the load-more
                // indicator is simply stopped.
                if (mNationalList == null || mNationalList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                } else {
                    getMallData(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A failed first site request is retried by pull-to-refresh; once the sites are
                // known, only the mall data is reloaded.
                if (mNationalList == null || mNationalList.isEmpty()) {
                    getNational();
                } else {
                    getMallData(true);
                }
            }
        });
        binding.mallNationalFlagBtn.setOnClickListener(v -> {
            if (mNationalList != null && !mNationalList.isEmpty()) {
                NationalFlagActivity.startMallNationalActivity(requireContext(), mNationalList);
            }
        });
        // The loading view wraps mallList (see initLoadingHelper) and is hidden by whichever
        // request finishes the chain.
        showLoading();
        getNational();
    }

    @Override
    public void onResume() {
        super.onResume();
        // NationalFlagActivity writes the chosen site id under this key; -1 means no choice has
        // been stored yet.
        int nationalKey = SPUtils.getInstance().getInt("nationalKey", -1);
        // Reacts only after the site list has loaded and only when the stored id differs from the
        // shown one, so ordinary resumes do not reload.
        if (mNationalList != null && !mNationalList.isEmpty() && nationalKey != -1 && mCurNationalId != nationalKey) {
            int index = -1;
            // Clears every checked flag and remembers the last item whose id matches the stored
            // key.
            for (int i = 0; i < mNationalList.size(); i++) {
                mNationalList.get(i).setChecked(false);
                if (mNationalList.get(i).getId() == nationalKey) {
                    index = i;
                }
            }
            // If the stored id is not in the list, nothing changes and the current site stays
            // shown.
            if (index != -1) {
                mNationalList.get(index).setChecked(true);
                mCurNationalId = mNationalList.get(index).getId();
                Glide.with(requireContext()).load(mNationalList.get(index).getFlag()).error(R.mipmap.ic_default_image_small).into(binding.mallNationalFlag);
                showLoading();
                getMallData(true);
            }
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(binding.mallList);
    }

    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // Confirming the RemarkDialog (cancel is false) opens login; cancelling just closes it.
        if (!cancel) {
            LoginActivity.startLoginActivity(getContext());
        }
    }

    @Override
    public void onMemberClicked() {
        startActivity(new Intent(getContext(), MemberBenefitsActivity.class));
    }

    /**
     * Called by MallRemindDialog with the product index it was created with; without login the
     * user is sent to log in instead of to the original-price link.
     */
    @Override
    public void onSureClicked(int position) {
        if (IHApplication.getInstance().hasLogin()) {
            gotoChrome(mProductList.get(position).getOrigin_price_url());
        } else {
            LoginActivity.startLoginActivity(getContext());
        }
    }

    @Override
    public void onCancelClicked(int position) {
        // Dismissing the reminder still opens the product, using its original-price link.
        gotoChrome(mProductList.get(position).getOrigin_price_url());
    }

    private void gotoChrome(String link) {
        // The link is parsed as given and opened through a system chooser so the user can pick a
        // browser.
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.choice_browser)));
    }

    /**
     * 预约提醒
     *
     * @param position index
     */
    private void setMallRemind(int position) {
        showLoading();
        // Uses the stored user id and FCM token to register a reminder for the activity at this
        // index.
        long userId = SPUtils.getInstance().getLong("userId");
        String token = SPUtils.getInstance().getString("fcmToken", "");
        addDisposable(HttpClient.getHttpService().setMallRemind(mActivityList.get(position).getId(), userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        hideLoading();
                        mActivityList.get(position).setRemind(1);
                        // The item's remind flag becomes 1, and its row is redrawn at index + 1
                        // because one row precedes the activities.
                        mAdapter.notifyItemChanged(position + 1, position + 1);
                        Toaster.showToast(getString(R.string.remind_success));
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        onRequestFailed(errorCode);
                    }
                }));
    }

    private void getNational() {
        // observeOn comes before map, so the map step, which changes mNationalList and writes
        // preferences, runs on the main thread.
        addDisposable(HttpClient.getHttpService().getMallSitesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(baseResponse -> {
                    // A site list is accepted only with code 200 and at least one entry; anything
                    // else becomes a RequestException, which the error consumer passes to
                    // onRequestFailed.
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null && !baseResponse.getData().isEmpty()) {
                        List<MallNationalBean> list = baseResponse.getData();
                        if (mNationalList == null) {
                            mNationalList = new ArrayList<>();
                        }
                        mNationalList.clear();
                        mNationalList.addAll(list);
                        int key = SPUtils.getInstance().getInt("nationalKey", -1);
                        // First run with no stored key: the first site is selected and its id is
                        // saved.
                        if (key == -1) {
                            MallNationalBean bean = mNationalList.get(0);
                            mNationalList.get(0).setChecked(true);
                            mCurNationalId = bean.getId();
                            SPUtils.getInstance().put("nationalKey", mCurNationalId);
                            return bean;
                        } else {
                            int index = -1;
                            for (int i = 0; i < mNationalList.size(); i++) {
                                if (mNationalList.get(i).getId() == key) {
                                    index = i;
                                    break;
                                }
                            }
                            // A stored id missing from the new list falls back to the first site,
                            // whose id then overwrites the stored key.
                            if (index == -1) {
                                index = 0;
                            }
                            MallNationalBean bean = mNationalList.get(index);
                            mNationalList.get(index).setChecked(true);
                            mCurNationalId = bean.getId();
                            SPUtils.getInstance().put("nationalKey", mCurNationalId);
                            return bean;
                        }
                    } else {
                        throw new RequestException(baseResponse.getCode(), baseResponse.getMsg());
                    }
                })
                .subscribe(mallNationalBean -> {
                    if (mallNationalBean != null) {
                        // Shows the chosen site's flag and requests the first page of its data;
                        // getMallData hides the loading view when it finishes.
                        Glide.with(requireContext()).load(mallNationalBean.getFlag()).error(R.mipmap.ic_default_image_small).into(binding.mallNationalFlag);
                        getMallData(true);
                    } else {
                        hideLoading();
                        binding.mallRefresh.finishRefresh();
                        binding.mallRefresh.finishLoadMore();
                        Toaster.showToast(getString(R.string.unknown_fail));
                    }
                }, throwable -> {
                    hideLoading();
                    // Both refresh states are finished because this request can come from the
                    // initial load or from a pull-to-refresh.
                    binding.mallRefresh.finishRefresh();
                    binding.mallRefresh.finishLoadMore();
                    if (throwable instanceof RequestException) {
                        onRequestFailed(((RequestException) throwable).getCode());
                    } else {
                        Toaster.showToast(getString(R.string.unknown_fail));
                    }
                }));
    }

    /**
     * 获取数据
     *
     * @param isFresh 刷新
     */
    private void getMallData(boolean isFresh) {
        // A refresh resets to page 0, while load-more pre-increments the field: page 2 becomes 3
        // and page 3 is requested. The page size is 15.
        page = isFresh ? 0 : ++page;
        addDisposable(HttpClient.getHttpService().getMallData(mCurNationalId, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<MallInfoBean>() {
                    @Override
                    protected void onSuccess(MallInfoBean result) {
                        if (result != null) {
                            // Fewer than 15 items (products plus carousels, see getDataCount)
                            // marks the end of the data: 9 products and 3 carousels give 12, so
                            // load-more is turned off.
                            binding.mallRefresh.setNoMoreData(result.getDataCount() < 15);
                            // A refresh replaces ads and activities and clears products; a
                            // load-more keeps everything and only appends products.
                            if (isFresh) {
                                binding.mallRefresh.finishRefresh();
                                mAdsList.clear();
                                mAdsList.addAll(result.getCarousels());
                                mActivityList.clear();
                                mActivityList.addAll(result.getActivitys());
                                mProductList.clear();
                            } else {
                                binding.mallRefresh.finishLoadMore();
                            }
                            mProductList.addAll(result.getProducts());
                            // The whole adapter is redrawn because the sizes of all three sections
                            // can change.
                            mAdapter.notifyDataSetChanged();
                        }
                        hideLoading();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        // Undoes the pre-increment so the failed page is requested again: page 3
                        // fails, page returns to 2, and the next load-more asks for 3.
                        if (!isFresh) {
                            page--;
                        }
                        hideLoading();
                        binding.mallRefresh.finishRefresh();
                        binding.mallRefresh.finishLoadMore();
                        onRequestFailed(errorCode);
                    }
                }));
    }
}
