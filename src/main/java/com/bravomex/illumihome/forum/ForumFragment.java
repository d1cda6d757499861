/*
 * Shows the forum's post list in pages, reloading from the first page on pull-to-refresh and
 * appending the next page on load-more. Posts are kept in one list that the adapter shares, so
 * each load changes that list in place and then notifies the adapter. onInitialize must run after
 * getRoot has filled binding, because every listener and request reads binding. On resume,
 * logged-in users get a badge count of new messages. Tapping a post opens its details, and posting
 * requires login, otherwise a login prompt is shown.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentForumBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.StatusBarView;
import com.bravomex.widget.loading.LoadingHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum post list that loads page by page through pull-to-refresh and load-more. It also handles
 * the login prompt's result through OnRemarkDialogListener.
 */
public class ForumFragment extends BaseFragment implements RemarkDialog.OnRemarkDialogListener {
    //列表首页页码
    public static final int FIRST_PAGE = 0;
    //每页数据量
    private static final int DEFAULT_PAGE_SIZE = 15;
    //帖子列表
    public List<ForumBean> posts;
    //列表分页页码数
    public int page = FIRST_PAGE;
    //宿主页面回调
    public OnForumPageListener pageListener;
    //论坛列表提供适配器
    public ForumAdapter adapter;
    //视图绑定类
    public FragmentForumBinding binding;

    /**
     * 当界面依附到某Activity时调用
     *
     * @param context 上下文
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // The listener is kept only when the host implements OnForumPageListener, so pageListener
        // stays null under any other host.
        super.onAttach(context);
        if (context instanceof OnForumPageListener) {
            this.pageListener = (OnForumPageListener) context;
        }
    }

    /**
     * 当界面与Activity分离时调用
     */
    @Override
    public void onDetach() {
        // After detach, binding is null, so anything that reads binding must run while the
        // fragment is attached.
        pageListener = null;
        super.onDetach();
        binding = null;
    }

    /**
     * 界面刷新展示时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Users who are not logged in get no message check, so the header keeps whatever
        // visibility the layout gives it.
        if (IHApplication.getInstance().hasLogin()) {
            addDisposable(HttpClient.getHttpService().checkNewMessages()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSuccess<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            // The header text shows how many comments came in since the last look.
                            binding.headerText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            binding.headerText.setText(String.valueOf(count));
                        }
                    }, new HttpError() {
                        @Override
                        public void onRequestError(int code) {
                            // On a failed check the badge is hidden rather than left showing an
                            // old count.
                            binding.headerText.setVisibility(View.GONE);
                        }
                    }));
        }
    }

    /**
     * 加载布局并创建视图绑定
     *
     * @param inflater  用于把xml文件转换为View
     * @param container 代表即将附加的父view
     * @return Fragment布局
     */
    @NonNull
    @Override
    public View getRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The view is inflated without attaching it to container, because the fragment framework
        // adds the returned root itself.
        View root = inflater.inflate(R.layout.fragment_forum, container, false);
        // id always holds the last view ID looked up, so if any lookup below returns null, the
        // exception at the end names exactly that view, for example title_text when only that one
        // is missing.
        int id = R.id.publish_button;
        ImageButton publishButton = root.findViewById(id);
        if (publishButton != null) {
            id = R.id.forum_list;
            RecyclerView forumList = root.findViewById(id);
            if (forumList != null) {
                id = R.id.title_text;
                TextView titleText = root.findViewById(id);
                if (titleText != null) {
                    id = R.id.refresh_layout;
                    SmartRefreshLayout refreshLayout = root.findViewById(id);
                    if (refreshLayout != null) {
                        id = R.id.status_bar_view;
                        StatusBarView statusBarView = root.findViewById(id);
                        if (statusBarView != null) {
                            id = R.id.status_text;
                            TextView statusText = root.findViewById(id);
                            if (statusText != null) {
                                FragmentForumBinding binding = new FragmentForumBinding((ConstraintLayout) root, publishButton, forumList, titleText, refreshLayout, statusBarView, statusText);
                                this.binding = binding;
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the nested lookups failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 设置嵌套列表
     *
     * @return 绑定到帖子列表的加载状态
     */
    @NonNull
    @Override
    public LoadingHelper.Holder initLoadingHelper() {
        // The loading and error states cover only the post list, not the title bar or the publish
        // button.
        return LoadingHelper.getDefault().wrap(binding.forumList);
    }


    /**
     * 从自动生成的binding类中获取视图句柄，并在父方法中完成初始化
     */
    @Override
    public void onInitialize() {
        // 设置论坛列表ui
        binding.forumList.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a relayout on each insert.
        binding.forumList.setHasFixedSize(true);
        binding.forumList.addItemDecoration(new SingleItemDecoration());

        // posts is the same list object the adapter reads, so loadPosts must change it in place
        // and notify the adapter, not replace it.
        posts = new ArrayList<>();
        adapter = new ForumAdapter(posts);
        binding.forumList.setAdapter(adapter);
        adapter.setOnForumItemClickListener(position -> {
            Intent intent = new Intent(getContext(), ForumPostDetailsActivity.class);
            // Both the id and the whole post are passed, so ForumPostDetailsActivity can show the
            // post at once and skip fetching it again.
            intent.putExtra("postId", posts.get(position).getId());
            intent.putExtra("data", posts.get(position));
            startActivity(intent);
        });

        // 设置拖拽比例及刷新、加载监听
        binding.refreshLayout.setDragRate(0.7F);
        // Both gestures go through loadPosts: refresh passes true and starts again at FIRST_PAGE,
        // and load-more passes false and asks for the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPosts(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPosts(false);
            }
        });
        //点击监听：标题打开收到的评论，发帖需先登录
        binding.titleText.setOnClickListener(v -> startActivity(new Intent(getContext(), CommentsActivity.class)));
        binding.publishButton.setOnClickListener(v -> {
            // Posting requires login. Without it, a prompt is shown, and onRemarkButtonClick opens
            // the login page when the user does not cancel.
            if (IHApplication.getInstance().hasLogin()) {
                startActivity(new Intent(getContext(), ForumPostedActivity.class));
            } else {
                RemarkDialog.newInstance(getString(R.string.login_hint), true).show(getChildFragmentManager(), "remark");
            }
        });
        // The loading state shown here is cleared by hideLoading in loadPosts' success handler.
        showLoading();
        loadPosts(true);
    }

    /**
     * 加载论坛帖子列表
     *
     * @param refresh 是否为刷新页面（非翻页）
     */
    public final void loadPosts(boolean refresh) {
        // page moves before the request is sent. A refresh resets it to 0, and a load-more from
        // page 0 asks for page 1.
        page = refresh ? FIRST_PAGE : page + 1;
        addDisposable(HttpClient.getHttpService()
                .getForumList(page, DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<ForumBean>>() {
                    @Override
                    public void onSuccess(List<ForumBean> data) {
                        // 如果当前数据条数小于每页大小，则停止加载更多
                        binding.refreshLayout.setNoMoreData(data.size() < DEFAULT_PAGE_SIZE);
                        // A refresh replaces every post and redraws the whole list, while a later
                        // page only appends.
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                            posts.clear();
                            posts.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                            // Appended rows start at the old size. With 15 posts and 15 new ones,
                            // rows 15 to 29 are reported as inserted.
                            int oldSize = posts.size();
                            posts.addAll(data);
                            adapter.notifyItemRangeInserted(oldSize, data.size());
                        }
                        //结束加载状态
                        hideLoading();
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int error) {
                        // A failed load keeps already loaded posts visible, ends the refresh and
                        // reports the error.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // A failed load-more undoes the page step above, so if page 2 fails, page
                        // goes back to 1 and the next load-more asks for page 2 again.
                        if (!refresh) {
                            page--;
                        }
                        onRequestFailed(error);
                    }
                }));
    }

    /**
     * 提示框结果回调，为false时打开登录页
     *
     * @param cancel 是否点击的取消按钮
     */
    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // Only a confirm, where cancel is false, leads to the login page. A cancel just closes the
        // prompt.
        if (!cancel) {
            LoginActivity.startLoginActivity(getContext());
        }
    }

    /**
     * 由宿主Activity实现的回调接口
     */
    public interface OnForumPageListener {

        /**
         * The host activity receives a page position through this callback.
         */
        void onForumPageChanged(int position);

    }

}
