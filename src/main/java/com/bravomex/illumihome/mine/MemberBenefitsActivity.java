/*
 * Shows the member benefits screen with an upgrade button that opens the login screen. The
 * button's visibility is decided in onResume from the stored "token": an empty token shows it, and
 * any other value hides it.
 */
package com.bravomex.illumihome.mine;

import android.text.TextUtils;
import android.view.View;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityMemberBenefitsBinding;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.utils.SPUtils;

/**
 * 会员权益
 */
public class MemberBenefitsActivity extends BaseActivity {

    private ActivityMemberBenefitsBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivityMemberBenefitsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.vip_equity);
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.upgradeMember.setOnClickListener(v -> LoginActivity.startLoginActivity(this));
    }

    /**
     * Checked on every resume rather than once in init, so coming back from the login screen after
     * logging in hides the button without recreating the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))){
            binding.upgradeMember.setVisibility(View.VISIBLE);
        }else{
            binding.upgradeMember.setVisibility(View.GONE);
        }
    }
}
