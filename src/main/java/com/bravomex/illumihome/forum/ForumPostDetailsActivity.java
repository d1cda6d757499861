/*
 * Shows one forum post with its media pager, like button and paged comments, and lets logged-in
 * users reply. The post comes from the Intent's "data" extra, or is fetched by the "postId" extra
 * when that is absent. The activity finishes at once if there is no id. Comments load in pages
 * through commentPage, which callers set before calling loadComments. The reply box state,
 * replying and replyTo, is shared: showReplyBox sets it, and hideReplyBox clears it when the reply
 * is sent, when back is pressed, or when the post scrolls. Liking and replying need login,
 * otherwise showLoginDialog prompts for it.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityForumPostDetailsBinding;
import com.bravomex.illumihome.databinding.InputBoxLayoutBinding;
import com.bravomex.illumihome.forum.PostCommentsAdapter.OnCommentClickListener;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ForumPostDetailsActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {
    /**
     * Pages count from 0. A page with fewer than DEFAULT_PAGE_SIZE comments is treated as the last
     * one.
     */
    public static final int FIRST_PAGE = 0;
    private static final int DEFAULT_PAGE_SIZE = 15;

    public ActivityForumPostDetailsBinding binding;
    /**
     * -1 means the Intent carried no id, and init then finishes the activity.
     */
    public long postId;
    public int commentPage = FIRST_PAGE;
    public List<CommentsBean> comments;
    public PostCommentsAdapter commentsAdapter;
    /**
     * mediaCount is the total shown in the "n/total" page indicator. It is set only when the post
     * has media.
     */
    public int mediaCount;
    public boolean replying = false;
    /**
     * A null replyTo means the reply goes to the post itself, and sendComment then sends 0 as the
     * parent id.
     */
    public CommentsBean replyTo;

    @NonNull
    @Override
    public View getRoot() {
        // The layout is inflated with no parent because it becomes the activity's content. id
        // tracks the last view looked up, so a failed lookup is named in the exception below.
        View root = getLayoutInflater().inflate(R.layout.activity_forum_post_details, null, false);
        int id = R.id.info_group;
        View infoGroup = root.findViewById(id);
        if (infoGroup != null) {
            // The included input box layout is bound as its own binding, which is reachable as
            // binding.inputBox.
            InputBoxLayoutBinding infoBinding = InputBoxLayoutBinding.bind(infoGroup);
            id = R.id.back_button;
            ImageButton backButton = root.findViewById(id);
            if (backButton != null) {
                id = R.id.media_pager;
                ViewPager2 mediaPager = root.findViewById(id);
                if (mediaPager != null) {
                    id = R.id.media_container;
                    FrameLayout mediaContainer = root.findViewById(id);
                    if (mediaContainer != null) {
                        id = R.id.comments_list;
                        RecyclerView commentsList = root.findViewById(id);
                        if (commentsList != null) {
                            id = R.id.post_title_text;
                            TextView titleText = root.findViewById(id);
                            if (titleText != null) {
                                id = R.id.author_name;
                                TextView authorName = root.findViewById(id);
                                if (authorName != null) {
                                    id = R.id.post_refresh_layout;
                                    SmartRefreshLayout refreshLayout = root.findViewById(id);
                                    if (refreshLayout != null) {
                                        id = R.id.time_text;
                                        TextView timeText = root.findViewById(id);
                                        if (timeText != null) {
                                            id = R.id.content_text;
                                            TextView contentText = root.findViewById(id);
                                            if (contentText != null) {
                                                id = R.id.like_button;
                                                CheckedTextView likeButton = root.findViewById(id);
                                                if (likeButton != null) {
                                                    id = R.id.scroll_view;
                                                    NestedScrollView scrollView = root.findViewById(id);
                                                    if (scrollView != null) {
                                                        id = R.id.avatar_image;
                                                        CircleImageView avatarImage = root.findViewById(id);
                                                        if (avatarImage != null) {
                                                            id = R.id.like_number;
                                                            TextView likeNumber = root.findViewById(id);
                                                            if (likeNumber != null) {
                                                                id = R.id.comment_number;
                                                                TextView commentNumber = root.findViewById(id);
                                                                if (commentNumber != null) {
                                                                    ActivityForumPostDetailsBinding binding = new ActivityForumPostDetailsBinding(
                                                                            (ConstraintLayout) root, infoBinding, backButton, mediaPager, mediaContainer, commentsList,
                                                                            titleText, authorName, refreshLayout, timeText, contentText, likeButton, scrollView, avatarImage,
                                                                            likeNumber, commentNumber);
                                                                    this.binding = binding;
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // Only a confirmed prompt, where cancel is false, opens the login page.
        if (!cancel) {
            LoginActivity.startLoginActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open reply box first. Only a second back press leaves the activity.
        if (binding.inputBox.inputContainer.getVisibility() == View.VISIBLE) {
            hideReplyBox();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void init() {
        // 初始化接收数据
        postId = getIntent().getLongExtra("postId", -1);
        // The activity cannot load anything without an id, so it closes before any view setup.
        if (postId == -1) {
            finish();
            return;
        }

        //初始化媒体轮播及页码显示
        binding.mediaPager.setNestedScrollingEnabled(false);
        binding.mediaPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.mediaPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0, so the first of 3 items reads "1/3".
                binding.titleText.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mediaCount));
            }
        });

        // Recycler列表设置
        binding.commentList.setNestedScrollingEnabled(false);
        binding.commentList.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a relayout on each insert.
        binding.commentList.setHasFixedSize(true);
        comments = new ArrayList<>();
        commentsAdapter = new PostCommentsAdapter(comments);
        binding.commentList.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener(new OnCommentClickListener() {
            @Override
            public void onReply(int position) {
                // Replying to a comment keeps that comment as replyTo, so its id is sent as the
                // parent id.
                showReplyBox(comments.get(position));
            }

            @Override
            public void onItemClick(int position) {

            }
        });

        //滑动监听
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // Scrolling the post closes an open reply box.
            if (replying) {
                hideReplyBox();
            }
        });
        //设置拖拽比例和加载监听
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setDragRate(0.7F);
        // Load-more moves to the next page before loading. If that load fails, loadComments steps
        // commentPage back.
        refreshLayout.setOnLoadMoreListener(layout -> {
            commentPage++;
            loadComments();
        });
        binding.backButton.setOnClickListener(v -> finish());
        // A tap on the post's text replies to the post itself.
        binding.contentText.setOnClickListener(v -> showReplyBox(null));
        binding.inputBox.sendText.setOnClickListener(v -> sendComment());
        binding.likeButton.setOnClickListener(v -> likePost());

        // When the post came from the list, it is shown at once and only the comments are fetched.
        // Otherwise the post is fetched first and the comments load after it. Either way,
        // hideLoading runs when loadComments finishes.
        ForumBean post = getIntent().getParcelableExtra("data");
        if (post == null) {
            showLoading();
            addDisposable(HttpClient.getHttpService()
                    .getPostDetail(postId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSuccess<ForumBean>() {
                        @Override
                        public void onSuccess(ForumBean data) {
                            bindPost(data);
                            loadComments();
                        }
                    }, new HttpError() {
                        @Override
                        public void onRequestError(int error) {
                            hideLoading();
                            onRequestFailed(error);
                        }
                    }));
        } else {
            bindPost(post);
            showLoading();
            loadComments();
        }
    }

    /**
     * Callers set commentPage first; a failed later page steps it back. FIRST_PAGE replaces the list and
     * later pages append to it.
     */
    public final void loadComments() {
        addDisposable(HttpClient.getHttpService()
                .getComments(postId, commentPage, DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<CommentsBean>>() {
                    @Override
                    public void onSuccess(List<CommentsBean> data) {
                        // A success ends both the full-screen loading state and the load-more
                        // footer.
                        hideLoading();
                        binding.refreshLayout.finishLoadMore();
                        // 如果当前数据条数小于每页大小，则停止加载更多
                        binding.refreshLayout.setNoMoreData(data.size() < DEFAULT_PAGE_SIZE);
                        // The first page replaces the list, which is what happens after a new
                        // comment is sent, and later pages append to it.
                        if (commentPage == FIRST_PAGE) {
                            comments.clear();
                        }
                        comments.addAll(data);
                        // A full refresh covers both cases, clearing the list and appending to it.
                        commentsAdapter.notifyDataSetChanged();
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int error) {
                        hideLoading();
                        binding.refreshLayout.finishLoadMore();
                        // Only pages after the first are stepped back. If page 2 fails,
                        // commentPage goes back to 1, so the next load-more asks for page 2 again.
                        if (commentPage > FIRST_PAGE) {
                            commentPage--;
                        }
                        onRequestFailed(error);
                    }
                }));
    }

    /**
     * Sends the box's text as a comment on the post, or as a reply to replyTo; on success the box
     * closes and the comments reload from the first page. An empty text sends nothing.
     */
    public final void sendComment() {
        // The text is trimmed, so input made only of spaces counts as empty and nothing is sent.
        String content = binding.inputBox.inputEdit.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .sendComment(postId, replyTo == null ? 0 : replyTo.getId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // hideReplyBox also clears replyTo and the text. The comments then reload
                        // from the first page, and that reload clears the loading state.
                        hideReplyBox();
                        commentPage = FIRST_PAGE;
                        loadComments();
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int error) {
                        hideLoading();
                        onRequestFailed(error);
                    }
                }));
    }

    /**
     * Likes the post, or takes the like back when the button is checked; the server answers with
     * the new count. Users who are not logged in get the login prompt.
     */
    public final void likePost() {
        // Logged-out users get the login prompt and no request is sent.
        if (!IHApplication.getInstance().hasLogin()) {
            showLoginDialog();
            return;
        }
        // The request asks for the opposite of the current state. An unchecked button sends 1, a
        // checked one sends 0.
        boolean like = !binding.likeButton.isChecked();
        addDisposable(HttpClient.getHttpService()
                .likePost(postId, like ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    public void onSuccess(String count) {
                        // The button changes only after the server accepts, and the count shown is
                        // the text the server returns.
                        binding.likeButton.setChecked(like);
                        binding.likeCount.setText(count);
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int error) {
                        onRequestFailed(error);
                    }
                }));
    }

    /**
     * Clears the reply state and the typed text, then hides the keyboard when the input service is
     * available.
     */
    public final void hideReplyBox() {
        replying = false;
        replyTo = null;
        binding.inputBox.inputContainer.setVisibility(View.GONE);
        binding.inputBox.inputEdit.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.inputBox.inputEdit.getWindowToken(), 0);
        }
    }

    public final void bindPost(ForumBean post) {
        // Glide uses the application context, and the avatar placeholder shows until the photo
        // loads.
        Glide.with(getApplicationContext()).load(post.getUser().getHeadPhotoUrl()).placeholder(R.mipmap.ic_avatar).into(binding.avatarImage);
        binding.authorName.setText(post.getUser().getNickname());
        binding.timeText.setText(post.getPublishTime());
        binding.contentText.setText(post.getContent());
        binding.inputBox.inputEdit.setHint(R.string.chat_text);
        binding.likeCount.setText(post.getLike());
        // The comment count is shown through a string resource that takes the count as its format
        // argument.
        binding.commentCount.setText(getString(R.string.comments_text, post.getComment()));
        // An isLike value of 1 means the current user already likes the post.
        binding.likeButton.setChecked(post.getIsLike() == 1);
        // A post without media hides the whole media area and leaves mediaCount at 0.
        if (post.getFiles().size() == 0) {
            binding.mediaContainer.setVisibility(View.GONE);
        } else {
            mediaCount = post.getFiles().size();
            // The offscreen limit equals the item count, so every media page is kept alive once it
            // has been created.
            binding.mediaPager.setOffscreenPageLimit(post.getFiles().size());
            binding.mediaPager.setAdapter(new ForumPostMediaAdapter(this, post.getFiles()));
        }
    }

    public final void showReplyBox(@Nullable CommentsBean comment) {
        // Replies need login. Without it, the login prompt is shown instead of the box.
        if (IHApplication.getInstance().hasLogin()) {
            replying = true;
            replyTo = comment;
            binding.inputBox.inputContainer.setVisibility(View.VISIBLE);
            // The edit box takes focus before the keyboard is forced up, so typing goes straight
            // into it.
            binding.inputBox.inputEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.inputBox.inputEdit, InputMethodManager.SHOW_FORCED);
            }
        } else {
            showLoginDialog();
        }
    }

    public final void showLoginDialog() {
        // The activity implements OnRemarkDialogListener for this prompt. A false result in
        // onRemarkButtonClick opens the login page.
        RemarkDialog.newInstance(getString(R.string.login_hint), true).show(getSupportFragmentManager(), "remark");
    }

}
