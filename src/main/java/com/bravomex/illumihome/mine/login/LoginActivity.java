/*
 * Hosts the sign-in, sign-up and password-reset pages in a ViewPager2 with swiping turned off, so
 * pages change only through the LoginFragmentInterface calls from the child fragments or through
 * the close button. Each page selection sets the title from titleArr, whose indices match the
 * order the fragments are added in. A successful login reported through onLoginResult ends the
 * activity with RESULT_OK, which a fragment that launched it through startLoginActivityForResult
 * receives.
 */
package com.bravomex.illumihome.mine.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityLoginBinding;
import com.bravomex.illumihome.main.ViewpagerFragmentAdapter;
import com.bravomex.illumihome.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginFragmentInterface {

    private ActivityLoginBinding binding;

    /**
     * Title string resource for each page, filled in init at the same index as its fragment: 0 is
     * sign in, 1 is sign up, 2 is reset password.
     */
    private final int[] titleArr = new int[3];

    /**
     * Clears the saved token before launching, so the stored session is empty whether or not the
     * user then signs in; the result comes back to the given fragment.
     */
    public static void startLoginActivityForResult(Fragment fragment, int requestCode) {
        SPUtils.getInstance().put("token", "");
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Clears the token like the method above, but also sets the application's fresh-login flag and
     * does not ask for a result.
     */
    public static void startLoginActivity(Context context) {
        IHApplication.getInstance().setFreshLogin(true);
        SPUtils.getInstance().put("token", "");
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected View getRoot() {
        // init reads binding, so this has to run before it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // With swiping off, the goto methods below and the close button are the only ways to
        // change page.
        binding.loginViewpager.setUserInputEnabled(false);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SignInFragment.newInstance());
        titleArr[0] = R.string.sign_in_title;
        fragmentList.add(SignUpFragment.newInstance());
        titleArr[1] = R.string.sign_up_title;
        fragmentList.add(LosePasswordFragment.newInstance());
        titleArr[2] = R.string.lose_pwd_title;
        binding.loginViewpager.setAdapter(new ViewpagerFragmentAdapter(this, fragmentList));
        binding.loginViewpager.registerOnPageChangeCallback(pageChangeCallback);

        // On the reset page (index 2) close goes back to sign in instead of leaving; on any other
        // page it finishes the activity.
        binding.loginClose.setOnClickListener(v -> {
            if (binding.loginViewpager.getCurrentItem() == 2) {
                binding.loginViewpager.setCurrentItem(0, false);
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Registered in init; removed here before the activity is destroyed.
        binding.loginViewpager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void gotoSignIn() {
        binding.loginViewpager.setCurrentItem(0, false);
    }

    @Override
    public void gotoSignUp() {
        binding.loginViewpager.setCurrentItem(1, false);
    }

    @Override
    public void gotoResetPassword() {
        binding.loginViewpager.setCurrentItem(2, false);
    }

    @Override
    public void onLoginResult(boolean success) {
        hideLoading();
        if (!success) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Field initializers run at construction, before init, so this is already set when init
     * registers it.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            binding.loginTitle.setText(titleArr[position]);
        }
    };

}
