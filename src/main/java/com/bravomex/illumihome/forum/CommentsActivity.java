/*
 * Shows a refreshable list of comments and lets a logged-in user answer one through an input box.
 * init wires the list, the adapter and the listeners, then calls loadComments, which fetches
 * comments on an IO thread and refills the shared list on the main thread. Tapping reply on a row
 * stores that comment in pendingReply and opens the box with the keyboard. sendReply posts the
 * text against pendingReply, and hideCommentBox closes the box and clears it. A user drag on the
 * list, or the back key, closes an open box.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityCommentsBinding;
import com.bravomex.illumihome.databinding.DefaultTitleLayoutBinding;
import com.bravomex.illumihome.databinding.InputBoxLayoutBinding;
import com.bravomex.illumihome.forum.CommentsAdapter.CommentsClickListener;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {

    /**
     * Set by getRoot; every handler here reads views through it, so it must be set before init
     * runs.
     */
    public ActivityCommentsBinding binding;
    /**
     * The same list instance the adapter reads from. loadComments changes it in place rather than
     * replacing it, so the adapter keeps seeing the current data.
     */
    public List<CommentsBean> comments;
    public CommentsAdapter adapter;
    /**
     * The comment being answered. It is set only by reply and cleared by hideCommentBox, so a send
     * after the box closes does nothing.
     */
    public CommentsBean pendingReply;
    /**
     * Becomes true when the user starts dragging the list; while it is true, every scroll callback
     * closes the box.
     */
    public boolean scrolling = false;

    @Override
    public View getRoot() {
        View root = getLayoutInflater().inflate(R.layout.activity_comments, null, false);
        // Binds the views by hand and reports the first one that is missing
        int missingId = R.id.comment_list;
        RecyclerView commentList = root.findViewById(R.id.comment_list);
        if (commentList != null) {
            missingId = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = root.findViewById(R.id.refresh_layout);
            if (refreshLayout != null) {
                missingId = R.id.input_box;
                View inputBox = root.findViewById(R.id.input_box);
                if (inputBox != null) {
                    InputBoxLayoutBinding inputBoxBinding = InputBoxLayoutBinding.bind(inputBox);
                    missingId = R.id.title_layout;
                    View titleLayout = root.findViewById(R.id.title_layout);
                    if (titleLayout != null) {
                        DefaultTitleLayoutBinding titleBinding = DefaultTitleLayoutBinding.bind(titleLayout);
                        // The layout's root must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        FrameLayout rootLayout = (FrameLayout) root;
                        binding = new ActivityCommentsBinding(rootLayout, commentList, refreshLayout,
                                inputBoxBinding, titleBinding);
                        return rootLayout;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply box; only when the box is already hidden does it leave
        // the screen.
        if (binding.inputBox.inputContainer.getVisibility() == View.VISIBLE) {
            hideCommentBox();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void init() {
        binding.commentList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentList.setHasFixedSize(true);
        binding.commentList.addItemDecoration(new SingleItemDecoration());
        comments = new ArrayList<>();
        adapter = new CommentsAdapter(comments);
        binding.commentList.setAdapter(adapter);
        adapter.setOnCommentsClickListener(new CommentsClickListener() {
            @Override
            public void openPost(int viewHolderPosition) {
                // The post is passed by id only, with the data extra set to null.
                long postId = comments.get(viewHolderPosition).getPostId();
                Intent intent = new Intent(
                        CommentsActivity.this,
                        ForumPostDetailsActivity.class
                );
                intent.putExtra("postId", postId);
                intent.putExtra("data", (Parcelable)null);
                startActivity(intent);
            }

            @Override
            public void reply(int viewHolderPosition) {
                // Reset before opening the box so that only a new user drag closes it; scroll
                // events that follow without a drag leave it open.
                scrolling = false;
                if (IHApplication.getInstance().hasLogin()) {
                    CommentsBean bean = comments.get(viewHolderPosition);
                    binding.inputBox.inputContainer.setVisibility(View.VISIBLE);
                    binding.inputBox.inputEdit.requestFocus();
                    pendingReply = bean;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Without the input service the box still opens, just without the keyboard.
                    if (null != imm) {
                        imm.showSoftInput(binding.inputBox.inputEdit, InputMethodManager.SHOW_FORCED);
                    }
                } else {
                    // Not logged in: show a prompt instead of the box. This activity is the
                    // dialog's listener, see onRemarkButtonClick.
                    RemarkDialog.newInstance(getString(R.string.forum_need_login_first), true)
                            .show(getSupportFragmentManager(), "remark");
                }
            }
        });
        binding.commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrolling) {
                    hideCommentBox();
                }
            }
        });
        // Pull-to-refresh reuses loadComments, whose callbacks both call finishRefresh to stop the
        // refresh indicator.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadComments());
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.inputBox.sendText.setOnClickListener(v -> sendReply());
        // The first load shows the loading view, which both loadComments callbacks hide.
        showLoading();
        loadComments();
    }

    public final void loadComments() {
        addDisposable(HttpClient.getHttpService().getComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<CommentsBean>>() {
                    @Override
                    public void onSuccess(List<CommentsBean> comments) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        // A null or empty response keeps the current list unchanged; only a
                        // non-empty one replaces it.
                        if (comments != null && comments.size() != 0) {
                            CommentsActivity.this.comments.clear();
                            CommentsActivity.this.comments.addAll(comments);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int errCode) {
                        // Failures also stop the loading view and the refresh indicator before
                        // onRequestFailed handles the error code.
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        onRequestFailed(errCode);
                    }
                }));
    }

    /**
     * Sends the box's text as a reply to the pending comment; on success the box closes and the
     * list reloads. An empty text sends nothing.
     */
    public final void sendReply() {
        String content = binding.inputBox.inputEdit.getText().toString().trim();
        if (pendingReply == null || content.isEmpty()) {
            return;
        }
        showLoading();
        // Sends the post id and comment id of the comment being answered, together with the
        // trimmed text.
        addDisposable(HttpClient.getHttpService().sendComment(pendingReply.getPostId(), pendingReply.getId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The loading view is left showing here, and loadComments hides it when
                        // the reload ends. hideCommentBox runs first, clearing the text and
                        // pendingReply.
                        hideCommentBox();
                        loadComments();
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int errCode) {
                        // On failure the box stays open with its text and pendingReply, so the
                        // user can press send again.
                        hideLoading();
                        onRequestFailed(errCode);
                    }
                }));
    }

    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // Opens the login screen only for the sure button; cancel does nothing here.
        if (!cancel) {
            LoginActivity.startLoginActivity(this);
        }
    }

    public final void hideCommentBox() {
        // Clearing the text and pendingReply makes a later sendReply return early until reply
        // opens the box again.
        binding.inputBox.inputContainer.setVisibility(View.GONE);
        binding.inputBox.inputEdit.setText("");
        pendingReply = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(binding.inputBox.inputEdit.getWindowToken(), 0);
        }
    }
}
