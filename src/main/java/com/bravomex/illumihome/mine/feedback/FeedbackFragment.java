/*
 * Collects and submits a feedback form. The form has a product model and a question type chosen
 * from lists loaded from the server, an email, an order number, a free-text description and up to
 * four picked images. The isApp argument picks the mode. In app mode the product, order and
 * question fields are hidden, and only details, email and images go to uploadAppFeedback.
 * Otherwise the selections and email are validated and everything goes to uploadProductFeedback.
 * Picked image Uris live in mAlbumFiles, which the grid adapter shares; on submit they are
 * compressed to temp files on an IO thread before upload. Each RxJava subscription is handed to
 * addDisposable, and a successful submit is reported to the host activity when it implements
 * OnFeedbackListener.
 */
package com.bravomex.illumihome.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.album.ImageCompress;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentFeedbackBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.MediaUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.widget.DefaultItemDecoration;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */
public class FeedbackFragment extends BaseFragment implements FeedBackDialog.OnFeedbackItemSelectListener {

    private FragmentFeedbackBinding binding;

    /**
     * Read from the "isApp" argument in onInitialize; true hides the product, order and question
     * fields and skips their validation in checkFeedBack.
     */
    private boolean isApp = false;

    private ActivityResultLauncher<String[]> mPermissionResultLauncher;
    private ActivityResultLauncher<String> mImageResultLauncher;

    /**
     * Set only when the host activity implements OnFeedbackListener; while null, a successful
     * submit just shows a toast.
     */
    private OnFeedbackListener mListener;

    private FeedbackFileAdapter mAdapter;
    /**
     * Null until initData has fetched the list; the selector click handlers test for null to
     * decide between fetching and opening the dialog right away.
     */
    private ArrayList<ProductTypeBean> mProductList;
    private ArrayList<QuestionTypeBean> mQuestionList;
    /**
     * Handed to FeedbackFileAdapter in onInitialize and changed in place afterwards, so the grid
     * reflects adds and removes once notifyDataSetChanged runs.
     */
    private ArrayList<Uri> mAlbumFiles;

    /**
     * Filled by onItemSelected from the dialog; in product mode a null value blocks submission.
     */
    private ProductTypeBean mProductTypeBean;
    private QuestionTypeBean mQuestionTypeBean;

    /**
     * Maximum number of images, also used as the grid's span count.
     */
    private static final int mLimitCount = 4;

    /**
     * Putting the mode in the arguments bundle keeps it across fragment recreation, when the
     * system rebuilds the fragment without this factory.
     */
    public static FeedbackFragment newInstance(boolean isApp) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isApp", isApp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFeedbackListener) {
            mListener = (OnFeedbackListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that an upload finishing after detach does not call back into the old
        // activity.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // A single denied permission aborts with a toast; the picker opens only when
                    // every requested permission was granted.
                    for (Boolean value : result.values()) {
                        if (!value) {
                            Toaster.showToast(getString(R.string.default_permission_error));
                            return;
                        }
                    }
                    // mImageResultLauncher is assigned just below, but this callback only runs
                    // after a permission request, so it is set by then.
                    mImageResultLauncher.launch("image/*");
                });
        mImageResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {
            // the picker returns null when it is cancelled
            if (result == null) {
                return;
            }
            if (mAlbumFiles == null) {
                mAlbumFiles = new ArrayList<>();
            }
            // The picker returns one Uri per launch, so each successful pick adds exactly one
            // image.
            mAlbumFiles.add(result);
            mAdapter.notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        if (getArguments() != null) {
            // Without arguments isApp stays false, which means product mode.
            isApp = getArguments().getBoolean("isApp", false);
        }
        binding.productModelTitle.setVisibility(isApp ? View.GONE : View.VISIBLE);
        binding.productModel.setVisibility(isApp ? View.GONE : View.VISIBLE);
        binding.feedbackOrderHelp.setVisibility(isApp ? View.GONE : View.VISIBLE);
        binding.feedbackOrderNumEt.setVisibility(isApp ? View.GONE : View.VISIBLE);
        binding.questionTypeTitle.setVisibility(isApp ? View.GONE : View.VISIBLE);
        binding.questionType.setVisibility(isApp ? View.GONE : View.VISIBLE);

        // 初始化媒体列表
        binding.feedbackImageList.setNestedScrollingEnabled(false);
        binding.feedbackImageList.setHasFixedSize(true);
        binding.feedbackImageList.setLayoutManager(new GridLayoutManager(getContext(), mLimitCount));
        // Gives every image cell a 6dp gap on all four sides.
        int space = CommonUtils.dp2px(6.0f);
        binding.feedbackImageList.addItemDecoration(new DefaultItemDecoration(space, space, space, space));
        mAlbumFiles = new ArrayList<>();
        mAdapter = new FeedbackFileAdapter(mLimitCount, mAlbumFiles);
        binding.feedbackImageList.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new FeedbackFileAdapter.OnFeedBackItemListener() {
            @Override
            public void onItemDeleted(int position) {
                // The adapter position indexes mAlbumFiles directly because the adapter holds this
                // same list.
                mAlbumFiles.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemAdd() {
                // The count is checked before any permission request, so at four images the picker
                // is not opened at all.
                if (mAlbumFiles.size() == mLimitCount) {
                    Toaster.showToast(getString(R.string.feedback_max_medias));
                    return;
                }
                // When this returns false the picker is not launched here; the permission callback
                // registered in onCreate launches it once all permissions are granted.
                if (PermissionUtil.checkAlbumPermission(requireContext(), mPermissionResultLauncher)) {
                    mImageResultLauncher.launch("image/*");
                }
            }
        });

        // The first click fetches both lists and then opens the product dialog; later clicks reuse
        // the cached list.
        binding.productModel.setOnClickListener(v -> {
            if (mProductList == null) {
                initData(true, true);
            } else {
                showBottomList(true);
            }
        });

        binding.questionType.setOnClickListener(v -> {
            if (mQuestionList == null) {
                initData(false, true);
            } else {
                showBottomList(false);
            }
        });

        binding.feedbackSubmitBtn.setOnClickListener(v -> checkFeedBack());

        binding.feedbackOrderHelp.setOnClickListener(v -> startActivity(new Intent(getContext(), OrderHelpActivity.class)));

        // In product mode both lists are prefetched without opening a dialog, so the first
        // selector click can usually open at once.
        if (!isApp) {
            initData(false, false);
        }
    }

    /**
     * Checks run in this order: product, question, email present, email containing '@', then
     * details; the first failure shows a toast and stops. In app mode only the details text is
     * required, and the email is sent as typed, even if empty.
     */
    private void checkFeedBack() {
        String email = binding.feedbackEmailEt.getText().toString().trim();
        if (!isApp) {
            if (mProductTypeBean == null) {
                Toaster.showToast(getString(R.string.product_model_hint));
                return;
            }
            if (mQuestionTypeBean == null) {
                Toaster.showToast(getString(R.string.question_type_hint));
                return;
            }
            if (TextUtils.isEmpty(email)) {
                Toaster.showLongToast(getString(R.string.email_hint));
                binding.feedbackEmailEt.requestFocus();
                return;
            }
            if (!email.contains("@")) {
                Toaster.showLongToast(getString(R.string.input_right_email));
                binding.feedbackEmailEt.requestFocus();
                return;
            }
        }
        String details = binding.questionsComments.getText().toString().trim();
        if (TextUtils.isEmpty(details)) {
            binding.questionsComments.requestFocus();
            Toaster.showToast(getString(R.string.input_details_question));
            return;
        }
        String orderNo = binding.feedbackOrderNumEt.getText().toString().trim();
        // Shown here and hidden by whichever success or error callback ends the chain that
        // follows.
        showLoading();
        if (mAlbumFiles != null && !mAlbumFiles.isEmpty()) {
            compressorFile(orderNo, email, details);
        } else {
            if (isApp) {
                uploadAppFeedback(details, email, null);
            } else {
                // Both selections are non-null here, because product-mode validation returns early
                // otherwise.
                uploadProductFeedback(mProductTypeBean.getId(), mQuestionTypeBean.getId(), email, orderNo, details, null);
            }
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(requireActivity());
    }

    private void compressorFile(String orderNo, String email, String details) {
        // Each Uri maps to a temp file named after the last segment of its path. An existing temp
        // file with that name is reused without recompressing. subscribeOn covers the whole chain,
        // so compression runs on an IO thread. toList emits one list in pick order, and any
        // exception hides loading and shows the read-error toast.
        Disposable disposable = Observable.fromIterable(mAlbumFiles)
                .map(uri -> {
                    File file = new File(uri.getPath());
                    File tempFile = MediaUtils.getImageTempFile(file.getName());
                    if (!(tempFile.exists() && tempFile.isFile())) {
                        ImageCompress.samplingRateCompress(requireContext(), uri, tempFile);
                    }
                    return tempFile;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            if (isApp) {
                                uploadAppFeedback(details, email, list);
                            } else {
                                uploadProductFeedback(mProductTypeBean.getId(), mQuestionTypeBean.getId(), email, orderNo, details, list);
                            }
                        },
                        throwable -> {
                            hideLoading();
                            Toaster.showToast(getString(R.string.read_file_error));
                        });
        addDisposable(disposable);
    }

    private void uploadAppFeedback(String details, String email, List<File> list) {
        // list is null when no images were picked.
        Disposable disposable = HttpClient.uploadAppFeedback(details, email, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        onSubmitSuccess();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        onRequestFailed(errorCode);
                    }
                });
        addDisposable(disposable);
    }

    private void uploadProductFeedback(long productId, long questionId, String email, String orderNum, String details, List<File> fileList) {
        // fileList is null when no images were picked; the ids come from the current dialog
        // selections.
        Disposable disposable = HttpClient.uploadProductFeedback(productId, questionId, email, orderNum, details, fileList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        onSubmitSuccess();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        onRequestFailed(errorCode);
                    }
                });
        addDisposable(disposable);
    }

    private void onSubmitSuccess() {
        // The loading indicator is hidden on success as well as in each error handler.
        hideLoading();
        Toaster.showToast(getString(R.string.submitted));
        if (mListener != null) {
            mListener.onFeedbackSubmitted();
        }
    }

    @Override
    public void onItemSelected(boolean isProductType, int position) {
        if (isProductType) {
            // position indexes the same cached list that showBottomList handed to the dialog.
            mProductTypeBean = mProductList.get(position);
            binding.productModel.setText(mProductTypeBean.getModel());
        } else {
            mQuestionTypeBean = mQuestionList.get(position);
            binding.questionType.setText(mQuestionTypeBean.getQuestion_type());
        }
    }

    /**
     * Looks up the current selection by id so the dialog can preselect it; the index stays -1 when
     * nothing is selected or the id is missing from the list. Only the list for the requested type
     * is passed, with null for the other; for example, a selected product id found at index 2
     * gives newInstance(true, 2, mProductList, null).
     */
    private void showBottomList(boolean isProductList) {
        boolean isHaveSelect = false;
        int selectIndex = -1;
        if (isProductList) {
            if (mProductTypeBean != null && mProductList != null && !mProductList.isEmpty()) {
                for (int i = 0, isize = mProductList.size(); i < isize; i++) {
                    if (mProductTypeBean.getId() == mProductList.get(i).getId()) {
                        isHaveSelect = true;
                        selectIndex = i;
                        break;
                    }
                }
            }
        } else {
            if (mQuestionTypeBean != null && mQuestionList != null && !mQuestionList.isEmpty()) {
                for (int i = 0, isize = mQuestionList.size(); i < isize; i++) {
                    if (mQuestionTypeBean.getId() == mQuestionList.get(i).getId()) {
                        isHaveSelect = true;
                        selectIndex = i;
                        break;
                    }
                }
            }
        }
        FeedBackDialog feedBackDialog;
        if (isHaveSelect) {
            feedBackDialog = FeedBackDialog.newInstance(isProductList, selectIndex, isProductList ? mProductList : null, isProductList ? null : mQuestionList);
        } else {
            feedBackDialog = FeedBackDialog.newInstance(isProductList, -1, isProductList ? mProductList : null, isProductList ? null : mQuestionList);
        }
        feedBackDialog.show(getChildFragmentManager(), "bottom_list");
    }

    /**
     * Fetches product types, then question types for the app's language tag, in sequence through
     * flatMap, and replaces both cached lists on every call. When isClickRun is true, the dialog
     * for the list chosen by isClickProduct opens after both lists arrive.
     */
    private void initData(boolean isClickProduct, boolean isClickRun) {
        showLoading();
        Disposable disposable = HttpClient.getHttpService().getProductTypeList(0, Integer.MAX_VALUE)
                .flatMap(productTypeBeanHttpResponse -> {
                    // A non-200 code or null data is thrown as RequestException, so the question
                    // request is skipped and the HttpError handler receives the failure.
                    if (productTypeBeanHttpResponse.getCode() == 200 && productTypeBeanHttpResponse.getData() != null) {
                        mProductList = new ArrayList<>(productTypeBeanHttpResponse.getData());
                        String sign = IHApplication.getInstance().getLanguageTag();
                        return HttpClient.getHttpService().getQuestionTypeList(sign);
                    } else {
                        throw new RequestException(productTypeBeanHttpResponse.getCode(), productTypeBeanHttpResponse.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<QuestionTypeBean>>() {
                    @Override
                    protected void onSuccess(List<QuestionTypeBean> result) {
                        hideLoading();
                        // Stored as a new ArrayList so later changes to the response list do not
                        // affect the cache.
                        mQuestionList = new ArrayList<>(result);
                        if (isClickRun) {
                            showBottomList(isClickProduct);
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        onRequestFailed(errorCode);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Implemented by the host activity to learn that a submission succeeded.
     */
    public interface OnFeedbackListener {
        void onFeedbackSubmitted();
    }
}
