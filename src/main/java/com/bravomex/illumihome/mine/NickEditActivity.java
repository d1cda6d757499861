/*
 * Edits the user's nickname. It is started for a result with the current nick and the user's id.
 * Saving sends the trimmed, non-empty nick to the server, and on a 200 response it updates the
 * matching local user row before returning RESULT_OK with the new nick in the "nick" extra. The
 * map step runs on the io scheduler, so the database write happens off the main thread, and the
 * main thread only handles the toast and the result.
 */
package com.bravomex.illumihome.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityNickEditBinding;
import com.bravomex.illumihome.db.UserInfoBeanDao;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NickEditActivity extends BaseActivity {

    private ActivityNickEditBinding binding;
    private long mUId;

    /**
     * Both extras are read back by init; a caller that omits "uId" gets 0 as the id.
     */
    public static void startNickEditActivityForResult(Activity activity, String nick, long uId, int requestCode) {
        Intent intent = new Intent(activity, NickEditActivity.class);
        intent.putExtra("uId", uId);
        intent.putExtra("nick", nick);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityNickEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.nick_edit);
        binding.inputLayout.inputTitle.setText(R.string.nick_title);
        binding.inputLayout.inputEt.setHint(R.string.nick_hint);
        // Id of the row to update locally; it is 0 when the caller passed none.
        mUId = getIntent().getLongExtra("uId", 0);
        String nick = getIntent().getStringExtra("nick");
        binding.inputLayout.inputEt.setText(nick);
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.nickSaveBtn.setOnClickListener(v -> {
            String newNick = binding.inputLayout.inputEt.getText().toString().trim();
            if (TextUtils.isEmpty(newNick)) {
                Toaster.showLongToast(getString(R.string.nick_hint));
                binding.inputLayout.inputEt.requestFocus();
                return;
            }
            updateNick(newNick);
        });
    }

    private void updateNick(String nick) {
        showLoading();
        addDisposable(HttpClient.getHttpService().updateNick(nick)
                .map(httpResponse -> {
                    if (httpResponse.getCode() == 200) {
                        UserInfoBeanDao userInfoBeanDao = IHApplication.getInstance().getDaoSession().getUserInfoBeanDao();
                        UserInfoBean userInfoBean = userInfoBeanDao.queryBuilder().
                                where(UserInfoBeanDao.Properties.Id.eq(mUId)).unique();
                        userInfoBean.setNickname(nick);
                        // Writes the whole row back with only the nickname changed.
                        userInfoBeanDao.insertOrReplace(userInfoBean);
                        return true;
                    } else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.modified));
                    Intent intent = new Intent();
                    // The caller can read the new nick from this extra instead of reloading the
                    // row.
                    intent.putExtra("nick", nick);
                    setResult(RESULT_OK, intent);
                    finish();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code) {
                        hideLoading();
                        onRequestFailed(code);
                    }
                }));
    }
}
