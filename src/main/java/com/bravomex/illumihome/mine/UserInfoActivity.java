package com.bravomex.illumihome.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityUserInfoBinding;
import com.bravomex.illumihome.db.UserInfoBeanDao;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.utils.MediaUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserInfoActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {

    /**
     * Starting through the fragment sends the result back to that fragment; the bean goes under
     * the "user" key that init reads.
     */
    public static void startUserInfoActivity(Fragment fragment, UserInfoBean userInfoBean, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UserInfoActivity.class);
        intent.putExtra("user", userInfoBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    private ActivityUserInfoBinding binding;
    private UserInfoBean mUserInfoBean;
    private ActivityResultLauncher<Intent> mCropResultLauncher;
    private ActivityResultLauncher<String> mImageResultLauncher;
    /**
     * Output file for the crop step; it is replaced before each crop launch and read by
     * uploadUserAvatar once the crop returns OK.
     */
    private File mImageFile;
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    @Override
    protected View getRoot() {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Only nickname-editor results carrying this code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 174;
    /**
     * Stays false until a nickname result or avatar upload succeeds; it only decides whether
     * closing reports RESULT_OK.
     */
    private boolean hasEdit = false;

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.user_info);

        mUserInfoBean = getIntent().getParcelableExtra("user");
        // With no bean there is nothing to show, so the screen closes and the return skips every
        // listener and launcher setup below.
        if (mUserInfoBean == null) {
            this.finish();
            return;
        }

        // Mirrors the title back button, so a system back also reports RESULT_OK after an edit.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasEdit) {
                    setResult(Activity.RESULT_OK);
                }
                UserInfoActivity.this.finish();
            }
        });

        Glide.with(IHApplication.getInstance().getApplicationContext())
                .load(mUserInfoBean.getHead_photo_url())
                .error(R.mipmap.ic_default_avatar)
                .into(binding.userAvatar);

        binding.userNick.setText(mUserInfoBean.getNickname());
        binding.userAccount.setText(mUserInfoBean.getAccount());

        binding.titleLayout.titleBack.setOnClickListener(v -> {
            if (hasEdit) setResult(Activity.RESULT_OK);
            this.finish();
        });

        binding.userAvatarLayout.setOnClickListener(v -> {
            // When the check returns false the picker is not opened here; the permission
            // launcher's callback opens it once every requested permission is granted.
            if (PermissionUtil.checkAlbumPermission(this, mPermissionResultLauncher)) {
                mImageResultLauncher.launch("image/*");
            }
        });

        binding.userNickLayout.setOnClickListener(v -> {
            // The edited nickname comes back through onActivityResult under REQUEST_CODE.
            NickEditActivity.startNickEditActivityForResult(this,
                    mUserInfoBean.getNickname(), mUserInfoBean.getId(), REQUEST_CODE);
        });


        binding.userPasswordLayout.setOnClickListener(v -> {
            ModifyPasswordActivity.startModifyPasswordActivity(this);
        });

        binding.userLoginOut.setOnClickListener(v -> {
            RemarkDialog.newInstance(
                    getString(R.string.whether_logout), true).show(getSupportFragmentManager(), "loginOut");
        });

        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // A single denied permission shows the toast and stops the flow. An empty
                    // result map skips the loop and still opens the picker.
                    for (Boolean value : result.values()) {
                        if (!value) {
                            Toaster.showToast(getString(R.string.default_permission_error));
                            return;
                        }
                    }
                    mImageResultLauncher.launch("image/*");
                });


        mImageResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                uri -> {
                    // A null uri means the picker was closed without a choice, so no crop starts.
                    if (uri == null) {
                        return;
                    }
                    // A new target file is made for each pick, and the crop intent writes its
                    // output there.
                    mImageFile = MediaUtils.getImageFile(this);
                    Intent cropIntent = FileUtils.getCropImageIntent(this, uri, Uri.fromFile(mImageFile));
                    mCropResultLauncher.launch(cropIntent);
                });

        mCropResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled crop leaves the avatar and hasEdit unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        uploadUserAvatar();
                    }
                });
    }

    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // Logout runs only for cancel false; true does nothing here.
        if (!cancel) {
            showLoading();

            // The request runs on the IO scheduler and both callbacks run on the main thread.
            // addDisposable keeps the subscription with the activity.
            addDisposable(HttpClient.getHttpService()
                    .userLoginOut()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSuccess<String>() {
                        @Override
                        protected void onSuccess(String result) {
                            UserInfoActivity.this.hideLoading();
                            // The token is reset to an empty string and userId to 0, and RESULT_OK
                            // tells the caller the session ended.
                            SPUtils.getInstance().put("token", "");
                            SPUtils.getInstance().put("userId", 0L);
                            UserInfoActivity.this.setResult(Activity.RESULT_OK);
                            UserInfoActivity.this.finish();
                        }
                    }, new HttpError() {
                        @Override
                        protected void onRequestError(int code) {
                            // On failure the screen stays open and the error code goes to
                            // onRequestFailed.
                            UserInfoActivity.this.hideLoading();
                            UserInfoActivity.this.onRequestFailed(code);
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hasEdit is set for any OK nickname result with data, even when the returned nick is
        // empty.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                hasEdit = true;
                String nick = data.getStringExtra("nick");
                // An empty or missing nick keeps the old name on screen and in the bean.
                if (!TextUtils.isEmpty(nick)) {
                    mUserInfoBean.setNickname(nick);
                    binding.userNick.setText(nick);
                }
            }
        }
    }

    /**
     * Uploads mImageFile, then saves the returned URL both in the local user row and in
     * mUserInfoBean, and reloads the avatar.
     */
    private void uploadUserAvatar() {
        showLoading();
        addDisposable(HttpClient.uploadUserAvatar(mImageFile)
                .map(value -> {
                    // A non-200 code or missing URL is thrown as RequestException, so the stream
                    // ends in the HttpError consumer and not the success lambda.
                    if (value.getCode() != 200 || value.getData() == null) {
                        throw new RequestException(value.getCode(), value.getMsg());
                    }

                    String head_photo_url = value.getData();

                    // The row matching the current user id is loaded and rewritten with the new
                    // URL. Because this happens inside map, the database work also runs on the IO
                    // scheduler.
                    UserInfoBeanDao userInfoBeanDao = IHApplication.getInstance().getDaoSession().getUserInfoBeanDao();
                    UserInfoBean userInfoBean = userInfoBeanDao.queryBuilder()
                            .where(UserInfoBeanDao.Properties.Id.eq(mUserInfoBean.getId()))
                            .unique();

                    userInfoBean.setHead_photo_url(head_photo_url);
                    userInfoBeanDao.insertOrReplace(userInfoBean);

                    return head_photo_url;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    this.hideLoading();

                    // Only the database copy has been updated so far; the in-memory bean and the
                    // image view change here, on the main thread.
                    hasEdit = true;
                    mUserInfoBean.setHead_photo_url(value);

                    Glide.with(getApplicationContext())
                            .load(value)
                            .error(R.mipmap.ic_default_avatar)
                            .into(binding.userAvatar);

                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code) {
                        UserInfoActivity.this.hideLoading();
                        UserInfoActivity.this.onRequestFailed(code);
                    }
                }));
    }
}
