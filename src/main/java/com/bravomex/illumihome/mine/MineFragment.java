/*
 * Builds the "mine" tab: a header that shows either the logged-in user or a login prompt, plus
 * entries that open order handling, feedback, email, member benefits and about screens.
 * refreshLoginStates switches between the two header views. When logged in, setUserInfo loads the
 * local database row whose id is the stored "userId" on an io thread, then fills the avatar,
 * nickname and account on the main thread. The header is refreshed on first setup, when the user
 * info or login screen returns RESULT_OK for REQUEST_CODE, and on resume while the application's
 * fresh-login flag is set.
 */
package com.bravomex.illumihome.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentMineBinding;
import com.bravomex.illumihome.db.UserInfoBeanDao;
import com.bravomex.illumihome.mine.feedback.FeedbackActivity;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    /**
     * Shared by the user info and login launches, so onActivityResult treats a successful return
     * from either the same way.
     */
    private static final int REQUEST_CODE = 180;

    private FragmentMineBinding binding;

    /**
     * Last user row loaded by setUserInfo; it is passed to the user info screen and stays null
     * until a load succeeds.
     */
    private UserInfoBean mUserInfoBean;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so view code must not run after detach.
        binding = null;
    }

    @Override
    protected void onInitialize() {
        refreshLoginStates();
        // Logged-in users go to their profile and others go to login; both come back through
        // onActivityResult.
        binding.mineUserInfo.setOnClickListener((v) -> {
            if (IHApplication.getInstance().hasLogin()) {
                UserInfoActivity.startUserInfoActivity(this, mUserInfoBean, REQUEST_CODE);
            } else {
                LoginActivity.startLoginActivityForResult(this, REQUEST_CODE);
            }
        });
        binding.mineOrder.setOnClickListener(v -> OrderHandlingActivity.startOrderHandlingActivity(requireContext()));
        binding.mineFeedback.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FeedbackActivity.class);
            startActivity(intent);
        });
        binding.mineCallUs.setOnClickListener(v -> CommonUtils.sendEmail(requireContext(), "support@vendor.example"));
        binding.mineVipEquity.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MemberBenefitsActivity.class);
            startActivity(intent);
        });
        binding.mineAboutUs.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AboutUsActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLoginStates clears this flag, so the refresh runs once each time the flag is set.
        if (IHApplication.getInstance().isFreshLogin()) {
            refreshLoginStates();
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().cover(binding.mineParent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshLoginStates();
        }
    }

    private void refreshLoginStates() {
        // Clears the flag before redrawing so the next onResume does not repeat this work.
        IHApplication.getInstance().setFreshLogin(false);
        boolean hasLogin = IHApplication.getInstance().hasLogin();
        binding.mineHasLogin.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        binding.mineUnLogin.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
        if (hasLogin) {
            setUserInfo();
        } else {
            binding.mineAvatar.setImageResource(R.mipmap.ic_default_avatar);
        }
    }

    private void setUserInfo() {
        // If no row matches the id, map yields null, which RxJava 2 delivers as an error, so the
        // error handler below runs.
        addDisposable(Observable.just(SPUtils.getInstance().getLong("userId"))
                .map(id -> IHApplication.getInstance().getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Id.eq(id)).unique())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoBean -> {
                    mUserInfoBean = userInfoBean;
                    Glide.with(IHApplication.getInstance().getApplicationContext())
                            .load(userInfoBean.getHead_photo_url())
                            .error(R.mipmap.ic_default_avatar)
                            .into(binding.mineAvatar);
                    binding.mineNick.setText(userInfoBean.getNickname());
                    binding.mineAccount.setText(userInfoBean.getAccount());
                }, throwable -> {
                    // Clears the stored token and redraws the header after showing the load error.
                    SPUtils.getInstance().put("token", "");
                    Toaster.showLongToast(getString(R.string.load_user_info_error));
                    refreshLoginStates();
                }));
    }
}
