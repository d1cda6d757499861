/*
 * Lets the user create or edit a saved DIY lighting effect: a name, up to seven colors,
 * brightness, speed, microphone flag, an animation style and, for illusion devices, a sub-mode of
 * that style. The launch extras set the device model, software string and parent id, and whether
 * an existing record is being edited. Editing first reads the record from the greenDAO database,
 * then loads the style list from a JSON cache file or, failing that, the network. Database, file
 * and blur work runs on RxJava's io scheduler with results applied on the main thread, and saving
 * writes the record with insertOrReplace before returning RESULT_OK.
 */
package com.bravomex.illumihome.device.control.diy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDIYEditBinding;
import com.bravomex.illumihome.db.DIYInfoBeanDao;
import com.bravomex.illumihome.device.control.dialog.BasicBlurListDialog;
import com.bravomex.illumihome.device.control.dialog.PickAnimDialog;
import com.bravomex.illumihome.device.control.dialog.PickColorDialog;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.Toaster;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DIYEditActivity extends BaseActivity implements BasicBlurListDialog.OnAnimSelectListener, RemarkDialog.OnRemarkDialogListener, PickColorDialog.OnPickerColorListener {
    /**
     * Request code for the picture-color screen; onActivityResult only merges colors when the
     * result carries this code.
     */
    private static final int REQUEST_CODE = 135;
    private String mModel, mSoft;
    private boolean isIllusion;
    private ArrayList<AnimEntry> mStyleList;
    /**
     * Id of the chosen style as stored in the record; curStyleIndex is its position in mStyleList,
     * found by matching this id once the list loads.
     */
    private int curStyleId;
    private long mId;
    /**
     * Defaults only; the save button overwrites all three from the brightness slider, speed slider
     * and mic switch before saveDIY runs.
     */
    private int light = 127, speed = 60, mic = 0;
    private DIYInfoBean mDiyInfoBean;
    private ColorAdapter mAdapter;
    /**
     * Colors shown in the grid, shared by the adapter, both pickers and saveDIY; the pickers are
     * offered 7 minus its size, so e.g. 3 colors leave 4 slots.
     */
    private List<Integer> mList;
    private ActivityDIYEditBinding binding;
    private int curStyleIndex = 0;
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;
    private ActivityResultLauncher<String> mImageResultLauncher;

    /**
     * Packs the arguments into extras read back by init; the result returns to the fragment under
     * requestCode, and micAble is narrowed again in init.
     */
    public static void startDIYActivity(Fragment fragment, boolean isEdit, long mId, String model, String soft, boolean micAble, boolean isIllusion, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DIYEditActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("id", mId);
        intent.putExtra("model", model);
        intent.putExtra("soft", soft);
        intent.putExtra("micAble", micAble);
        intent.putExtra("isIllusion", isIllusion);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityDIYEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Without a positive "isEdit" extra the screen creates a new record instead of loading
        // one.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        mModel = getIntent().getStringExtra("model");
        mSoft = getIntent().getStringExtra("soft");
        mId = getIntent().getLongExtra("id", -1);
        // -1 is the default when no "id" extra was sent; without an id, model and soft the cache
        // file name and the new record's parent id can't be built, so the screen closes.
        if (mId == -1 || TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) {
            finish();
            return;
        }
        boolean micAble = getIntent().getBooleanExtra("micAble", false);
        isIllusion = getIntent().getBooleanExtra("isIllusion", false);
        binding.diyEditTitle.setText(R.string.diy_setting);
        // Shows slider value as a share of 255, e.g. 127 becomes 12700 / 255 = 49.8, cast down to
        // 49%.
        binding.diyLightTv.setText(String.format(Locale.getDefault(), "%d%%", (int) ((binding.diyLightBar.getValue() * 100) / 255f)));
        binding.diyEditDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The mic row is hidden for illusion devices and when the model appears as a substring of
        // the listed model codes, even if the caller allowed the mic.
        micAble = micAble && !("DMRRBA-004,DMRRBA-005").contains(mModel) && !isIllusion;
        binding.diyMicLayout.setVisibility(micAble ? View.VISIBLE : View.GONE);
        binding.diyAnimStyleLayout.setVisibility(isIllusion ? View.VISIBLE : View.GONE);
        binding.diyMicSwitch.setChecked(false);
        mList = new ArrayList<>();
        // Seven columns, matching the seven-color limit, so all colors fit on one row.
        binding.diyColorList.setLayoutManager(new GridLayoutManager(this, 7));
        binding.diyColorList.setHasFixedSize(true);
        mAdapter = new ColorAdapter(7, mList);
        binding.diyColorList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ColorAdapter.OnColorItemClickListener() {
            @Override
            public void onDeleteClicked(int position) {
                // Removing a color frees a slot, so the next picker is offered one more color.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClicked() {
                showDiyDialog(true);
            }
        });
        binding.diyLightBar.addOnChangeListener((slider, value, fromUser) -> {
            binding.diyLightTv.setText(String.format(Locale.getDefault(), "%d%%", (int) ((value * 100) / 255f)));
        });
        // Editing loads the record first; getDIYInfo then calls getAnimationEffect itself so
        // curStyleId is set before the style index is searched.
        if (isEdit) {
            getDIYInfo();
        } else {
            getAnimationEffect(false);
        }
        binding.diyEditBack.setOnClickListener(v -> finish());
        // Confirming the dialog reaches onRemarkButtonClick, which deletes the record.
        binding.diyEditDelete.setOnClickListener(v -> RemarkDialog.newInstance(getString(R.string.delete_diy_remark), true).show(getSupportFragmentManager(), "remark"));
        binding.diyStyleSelect.setOnClickListener(v -> {
            // A null mStyleList means no load has succeeded yet, so the list is fetched and the
            // dialog opens once it arrives.
            if (mStyleList != null) {
                showDiyDialog(false);
            } else {
                getAnimationEffect(true);
            }
        });
        binding.diySaveBtn.setOnClickListener(v -> {
            String name = binding.diyNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                binding.diyNameEt.requestFocus();
                Toaster.showToast(getString(R.string.diy_name_hint));
                return;
            }
            // At least one color is required; saveDIY would otherwise store an empty colors
            // string.
            if (mList == null || mList.isEmpty()) {
                Toaster.showToast(getString(R.string.select_light_color_hint));
                return;
            }
            light = (int) binding.diyLightBar.getValue();
            speed = (int) binding.diySpeed.getValue();
            mic = binding.diyMicSwitch.isChecked() ? 1 : 0;
            saveDIY(name);
        });
        binding.pictureColorBtn.setOnClickListener(v -> {
            // The launchers are assigned further down, but only read when clicked, after init has
            // finished.
            if (PermissionUtil.checkAlbumPermission(this, mPermissionResultLauncher)) {
                mImageResultLauncher.launch("image/*");
            }
        });
        //初始化相册权限回调
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            // Any denied permission aborts with a toast; the picker opens only when every
            // requested permission was granted.
            for (Boolean value : result.values()) {
                if (!value) {
                    Toaster.showToast(getString(R.string.default_permission_error));
                    return;
                }
            }
            mImageResultLauncher.launch("image/*");
        });
        //初始化图片回调
        mImageResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {
            // Passes the picked image and the number of free color slots; the chosen colors come
            // back in onActivityResult under the "colors" key.
            PictureColorActivity.startPictureColorActivity(this, result, 7 - mList.size(), REQUEST_CODE);
        });
    }

    @SuppressLint("CheckResult")
    private void getDIYInfo() {
        showLoading();
        // unique() returns null when no row has this id, in which case the form stays empty and no
        // style list is loaded.
        addDisposable(Observable.just(mId)
                .map(aLong -> {
                    QueryBuilder<DIYInfoBean> builder = IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().queryBuilder();
                    return builder.where(DIYInfoBeanDao.Properties.Id.eq(aLong)).unique();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diyInfoBean -> {
                    hideLoading();
                    mDiyInfoBean = diyInfoBean;
                    if (mDiyInfoBean != null) {
                        binding.diyNameEt.setText(mDiyInfoBean.getName());
                        // The stored color array replaces whatever the list held, so reloading
                        // never duplicates colors.
                        mList.clear();
                        for (int color : mDiyInfoBean.getColorArray()) {
                            mList.add(color);
                        }
                        mAdapter.notifyDataSetChanged();
                        binding.diyLightBar.setValue(mDiyInfoBean.getLight());
                        // Integer math gives the same percent as the slider listener, e.g. 255 *
                        // 100 / 255 = 100%.
                        binding.diyLightTv.setText(String.format(Locale.getDefault(), "%d%%", mDiyInfoBean.getLight() * 100 / 255));
                        binding.diyMicSwitch.setChecked(mDiyInfoBean.getMic() == 1);
                        binding.diySpeed.setValue(mDiyInfoBean.getSpeed());
                        binding.diyStyleSelect.setText(mDiyInfoBean.getStyleName());
                        curStyleId = mDiyInfoBean.getStyle();
                        // Loaded only now, so the index search inside it can match the restored
                        // curStyleId.
                        getAnimationEffect(false);
                    }
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_diy_info_error));
                }));
    }

    /**
     * 优先读取本地缓存数据，不存在时，再读取网络数据
     */
    @SuppressLint("CheckResult")
    private void getAnimationEffect(boolean showDialog) {
        showLoading();
        addDisposable(Observable.just(mSoft)
                .map(s -> {
                    List<AnimEntry> modes = new ArrayList<>();
                    // The cache file name joins "diy", the model and the software string, so each
                    // model and software pair keeps its own style list.
                    File diyFile = FileUtils.getJsonFile("diy" + mModel + s);
                    if (diyFile.exists() && diyFile.isFile()) {
                        String json = FileUtils.getDataFromFile(diyFile);
                        Type type = new TypeToken<List<AnimEntry>>() {
                        }.getType();
                        List<AnimEntry> tempList = new Gson().fromJson(json, type);
                        if (tempList != null) {
                            modes.addAll(tempList);
                            //查找当前选中效果的位置
                            for (int i = 0; i < modes.size(); i++) {
                                if (modes.get(i).getId() == curStyleId) {
                                    curStyleIndex = i;
                                }
                            }
                        }
                    }
                    return modes;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(animEntries -> {
                    // An empty list, from a missing file or unparsable contents, falls through to
                    // the network like an error does.
                    if (animEntries == null || animEntries.isEmpty()) {
                        getAnimationEffectFromNet(showDialog);
                    } else {
                        setAnimData(showDialog, animEntries);
                    }
                }, throwable -> {
                    getAnimationEffectFromNet(showDialog);
                }));
    }

    @SuppressLint("CheckResult")
    private void getAnimationEffectFromNet(boolean showDialog) {
        showLoading();
        String lan = IHApplication.getInstance().getLanguageTag();
        addDisposable(HttpClient.getHttpService().getDiyAnimList(lan, mModel, mSoft)
                .map(listHttpResponse -> {
                    // Only code 200 with non-null data counts as success; anything else becomes a
                    // RequestException so the error handler shows the failure toast.
                    if (listHttpResponse.getCode() == 200 && listHttpResponse.getData() != null) {
                        List<AnimEntry> modes = listHttpResponse.getData();
                        //查找当前选中效果的位置
                        for (int i = 0; i < modes.size(); i++) {
                            if (modes.get(i).getId() == curStyleId) {
                                curStyleIndex = i;
                            }
                        }
                        return modes;
                    }
                    throw new RequestException(listHttpResponse.getCode(), listHttpResponse.getMsg());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(animEntries -> {
                    //本地缓存保存数据
                    saveDiyAnimToFile(animEntries);
                    // Network results are written to the cache file first, so the next open reads
                    // them locally.
                    setAnimData(showDialog, animEntries);
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                }));
    }

    private void setAnimData(boolean showDialog, List<AnimEntry> animEntries) {
        hideLoading();
        // The old list is emptied before being replaced by a copy of the new entries.
        if (mStyleList != null) {
            mStyleList.clear();
        }
        mStyleList = new ArrayList<>(animEntries);
        // The label and sub-mode buttons are only set when the saved index lies inside the new
        // list, which also keeps setIllusionData from reading past its end.
        if (mStyleList.size() > curStyleIndex) {
            binding.diyStyleSelect.setText(mStyleList.get(curStyleIndex).getName());
            setIllusionData();
        }
        if (showDialog) {
            showDiyDialog(false);
        }
    }

    private void setIllusionData() {
        if (isIllusion) {
            // Sub-modes belong to the currently selected style; fewer than two hides the whole
            // selector.
            List<AnimEntry> modes = mStyleList.get(curStyleIndex).getModes();
            if (modes != null && modes.size() > 1) {
                binding.diyAnimStyleLayout.setVisibility(View.VISIBLE);
                // A stored sub-mode id of 0 is treated as none chosen, so the first button is
                // checked.
                if (mDiyInfoBean != null && mDiyInfoBean.getStyleModel() != 0) {
                    for (int i = 0; i < modes.size(); i++) {
                        if (mDiyInfoBean.getStyleModel() == modes.get(i).getId()) {
                            // Mode position maps to a button: 0 is left, 1 is center only when
                            // three modes exist, else right; with two modes a stored match at
                            // index 1 checks the right button.
                            if (i == 0) {
                                binding.diyAnimStyleRg.check(R.id.diy_anim_left_rb);
                            } else if (i == 1 && modes.size() == 3) {
                                binding.diyAnimStyleRg.check(R.id.diy_anim_center_rb);
                            } else {
                                binding.diyAnimStyleRg.check(R.id.diy_anim_right_rb);
                            }
                        }
                    }
                } else {
                    //默认选中第一个模式
                    binding.diyAnimStyleRg.check(R.id.diy_anim_left_rb);
                }
                // With two modes the center button is hidden and the second mode takes the right
                // button, matching the mapping in getAnimEntry.
                if (modes.size() == 3) {
                    binding.diyAnimLeftRb.setVisibility(View.VISIBLE);
                    binding.diyAnimLeftRb.setText(modes.get(0).getName());
                    binding.diyAnimCenterRb.setVisibility(View.VISIBLE);
                    binding.diyAnimCenterRb.setText(modes.get(1).getName());
                    binding.diyAnimRightRb.setVisibility(View.VISIBLE);
                    binding.diyAnimRightRb.setText(modes.get(2).getName());
                } else if (modes.size() == 2) {
                    binding.diyAnimLeftRb.setVisibility(View.VISIBLE);
                    binding.diyAnimLeftRb.setText(modes.get(0).getName());
                    //隐藏并清空文案
                    binding.diyAnimCenterRb.setVisibility(View.GONE);
                    binding.diyAnimCenterRb.setText("");
                    binding.diyAnimRightRb.setVisibility(View.VISIBLE);
                    binding.diyAnimRightRb.setText(modes.get(1).getName());
                }
            } else {
                binding.diyAnimLeftRb.setVisibility(View.GONE);
                binding.diyAnimCenterRb.setVisibility(View.GONE);
                binding.diyAnimRightRb.setVisibility(View.GONE);
                binding.diyAnimStyleLayout.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void saveDiyAnimToFile(List<AnimEntry> animEntries) {
        // Write result and errors are both ignored; a failed write only means the next open
        // fetches from the network again.
        addDisposable(Observable.just(animEntries)
                .map(animEntries1 -> {
                    String json = new Gson().toJson(animEntries1);
                    return FileUtils.saveDataToFile(FileUtils.getJsonFile("diy" + mModel + mSoft), json);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                }, throwable -> {
                }));
    }

    @SuppressLint("CheckResult")
    private void showDiyDialog(boolean isColor) {
        // Blur region: first value is the title bar's top, second is the parent height minus that
        // top, both handed to BlurUtils to build the dialog background.
        int[] positions = new int[2];
        positions[0] = binding.diyTitleBar.getTop();
        positions[1] = binding.diyParentLayout.getHeight() - positions[0];
        addDisposable(Observable.just(positions)
                .map(positions1 -> BlurUtils.getBackDrawable(this, positions1, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    if (isColor) {
                        // The color picker is told how many colors may still be added, 7 minus
                        // those already chosen.
                        PickColorDialog.newInstance(drawable, null, 7 - mList.size()).show(getSupportFragmentManager(), "picker");
                    } else {
                        //显示当前选中的效果
                        PickAnimDialog dialog = PickAnimDialog.newInstance(curStyleIndex, mStyleList, drawable);
                        dialog.show(getSupportFragmentManager(), "diyStyle");
                    }
                }, throwable -> Toaster.showToast(getString(R.string.unknown_fail))));
    }

    @Override
    public void onAnimSelected(boolean isBlueTooth, int index) {
        // Rejects negative indexes and indexes past the end of the list, leaving the current style
        // unchanged.
        if (index >= 0 && mStyleList != null && !mStyleList.isEmpty() && mStyleList.size() > index) {
            curStyleIndex = index;
            // Keeps the id in step with the index so a later reload relocates the same style.
            curStyleId = mStyleList.get(index).getId();
            binding.diyStyleSelect.setText(mStyleList.get(index).getName());
            setIllusionData();
        }
    }

    @Override
    public void onColorSelected(List<Integer> colors) {
        if (colors != null) {
            // New colors are appended after the existing ones, not replacing them.
            mList.addAll(colors);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemarkButtonClick(boolean isCancel) {
        if (!isCancel) {
            deleteDiy();
        }
    }

    @SuppressLint("CheckResult")
    private void deleteDiy() {
        // Null when the edit record was never loaded, such as a new DIY or a failed read.
        if (mDiyInfoBean == null) {
            Toaster.showToast(getString(R.string.delete_error));
            return;
        }
        showLoading();
        addDisposable(Observable.just(mDiyInfoBean.getId())
                .map(aLong -> {
                    QueryBuilder<DIYInfoBean> builder = IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().queryBuilder();
                    // greenDAO deletes the row directly by id without detaching cached entities;
                    // the caller is told via RESULT_OK to refresh.
                    builder.where(DIYInfoBeanDao.Properties.Id.eq(aLong))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    return aLong;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.deleted));
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.delete_error));
                }));
    }

    @SuppressLint("CheckResult")
    private void saveDIY(String name) {
        showLoading();
        addDisposable(Observable.just(name)
                .map(s -> {
                    // A new record gets the current time in milliseconds as its id and the launch
                    // id as its parent; an edited record keeps both.
                    if (mDiyInfoBean == null) {
                        mDiyInfoBean = new DIYInfoBean();
                        mDiyInfoBean.setId(System.currentTimeMillis());
                        mDiyInfoBean.setParentId(mId);
                    }
                    mDiyInfoBean.setName(s);
                    mDiyInfoBean.setLight(light);
                    mDiyInfoBean.setSpeed(speed);
                    mDiyInfoBean.setMic(mic);
                    StringBuilder sb = new StringBuilder();
                    // Colors are stored as a comma-joined string of their int values, e.g.
                    // [16711680, 255] becomes "16711680,255" with no trailing comma.
                    for (int i = 0; i < mList.size(); i++) {
                        sb.append(mList.get(i));
                        if (i < mList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    mDiyInfoBean.setColors(sb.toString());
                    //样式
                    AnimEntry entry = mStyleList.get(curStyleIndex);
                    mDiyInfoBean.setStyle(entry.getId());
                    mDiyInfoBean.setStyleName(entry.getName());
                    String inst = entry.getInstruction();
                    // A leading "0x" is dropped from the instruction, e.g. "0x1A" is stored as
                    // "1A"; other values are stored as they are.
                    if (!TextUtils.isEmpty(inst) && inst.startsWith("0x")) {
                        inst = inst.substring(2);
                    }
                    mDiyInfoBean.setInstruction(inst);
                    //样式模式
                    List<AnimEntry> modes = entry.getModes();
                    // With two or more sub-modes, the checked radio button selects one, and its
                    // instruction replaces the style's instruction as well as being stored as the
                    // sub-mode instruction.
                    if (modes != null && modes.size() >= 2) {
                        entry = getAnimEntry(modes);
                        mDiyInfoBean.setStyleModel(entry.getId());
                        mDiyInfoBean.setStyleModelName(entry.getName());
                        inst = entry.getInstruction();
                        if (!TextUtils.isEmpty(inst) && inst.startsWith("0x")) {
                            inst = inst.substring(2);
                        }
                        mDiyInfoBean.setInstruction(inst);
                        mDiyInfoBean.setStyleModelInstruction(inst);
                    }
                    // insertOrReplace updates an edited record in place by id, or inserts a new
                    // one.
                    IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().insertOrReplace(mDiyInfoBean);
                    return mDiyInfoBean.getId();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.saved));
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.save_error));
                }));
    }

    /**
     * Maps the checked radio button back to a mode: center gives index 1, right gives index 1 with
     * two modes or 2 otherwise, and any other id, including none checked, gives index 0.
     */
    private AnimEntry getAnimEntry(List<AnimEntry> modes) {
        int checkedId = binding.diyAnimStyleRg.getCheckedRadioButtonId();
        if (checkedId == R.id.diy_anim_center_rb) {
            return modes.get(1);
        } else if (checkedId == R.id.diy_anim_right_rb) {
            return modes.size() == 2 ? modes.get(1) : modes.get(2);
        }
        return modes.get(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picture-color screen that succeeded and carry data add colors.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Integer> newColors = data.getIntegerArrayListExtra("colors");
            if (mList == null) {
                mList = new ArrayList<>();
            }
            if (newColors != null) {
                // Picked colors are appended to the existing ones and the grid is refreshed.
                mList.addAll(newColors);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
