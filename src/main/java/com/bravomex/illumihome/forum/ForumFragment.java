package com.bravomex.illumihome.forum;

import android.content.Context;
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

import b.g.a.b.b.i_2;
import b.g.a.b.f.d_2;

import c.a.x.b.a_2;

import com.app.common.state.StateConfigHelper;
import com.app.home.callback.DataCallback;
import com.app.home.callback.ErrorCallback;
import com.app.home.forum.ForumItemClickListener;
import com.app.home.forum.OnPublishClickListener;
import com.app.home.forum.OnTitleClickListener;
import com.app.home.forum.ResumeErrorAction;
import com.app.home.forum.ResumeSuccessAction;
import com.base.net.api.ForumRepository;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentForumBinding;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.StatusBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum post list that loads page by page through pull-to-refresh and load-more. It also handles
 * the login prompt's result through RemarkDialogListener.
 */
public class ForumFragment extends BaseFragment implements RemarkDialog.RemarkDialogListener {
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
        super.onAttach(context);
        // The listener is set only when the host implements OnForumPageListener, so pageListener
        // can stay null and callers must check it.
        if (context instanceof OnForumPageListener) {
            this.pageListener = (OnForumPageListener) context;
        }
    }

    /**
     * 当界面与Activity分离时调用
     */
    @Override
    public void onDetach() {
        // Dropping the host reference on detach keeps the fragment from holding on to the
        // activity.
        pageListener = null;
        super.onDetach();
        // After this point binding must not be used until onCreateView runs again.
        binding = null;
    }

    /**
     * 界面刷新展示时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // The new-message check runs only for logged-in users, and on every resume, so returning
        // to the page repeats it.
        if (IHApplication.userManager.isLogin()) {
            addDisposable(ForumRepository.getInstance().checkNewMessages()
                    .subscribeOn(c.a.f0.a_2.b_4)
                    .observeOn(a_2.a())
                    .subscribe(new ResumeSuccessAction(this), new ResumeErrorAction(this)));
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_forum, container, false);
        // id always holds the last ID looked up, so the exception below names the first view that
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
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                FragmentForumBinding binding = new FragmentForumBinding((ConstraintLayout) root, publishButton, forumList, titleText, refreshLayout, statusBarView, statusText);
                                this.binding = binding;
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view was not found, and id is that view's ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 设置嵌套列表
     *
     * @return 绑定到帖子列表的StateConfig
     */
    @NonNull
    @Override
    public StateConfigHelper.StateConfig getStateConfig() {
        // This needs binding, so it must not be called before onCreateView has set it.
        return StateConfigHelper.getInstance().bind(binding.forumList);
    }


    /**
     * 从自动生成的binding类中获取视图句柄，并在父方法中完成初始化
     */
    @Override
    public void initView() {
        // 设置论坛列表ui
        binding.forumList.setLayoutManager(new LinearLayoutManager(getContext()));
        // List items may change, but the RecyclerView's own size does not depend on them.
        binding.forumList.setHasFixedSize(true);
        binding.forumList.addItemDecoration(new SingleItemDecoration());

        // loadPosts edits this list and then notifies the adapter, so it must exist before the
        // first load at the end of this method.
        posts = new ArrayList<>();
        adapter = new ForumAdapter(posts);
        binding.forumList.setAdapter(adapter);
        adapter.setOnForumItemClickListener(new ForumItemClickListener(this));

        // 设置拖拽比例及刷新、加载监听
        binding.refreshLayout.q = 0.7F;
        // The first callback reloads from FIRST_PAGE. The second asks for the page after the
        // current one.
        binding.refreshLayout.t(new d_2() {
            @Override
            public void a(@NonNull i_2 refreshLayout) {
                loadPosts(true);
            }

            @Override
            public void b(@NonNull i_2 refreshLayout) {
                loadPosts(false);
            }
        });
        //点击监听
        binding.titleText.setOnClickListener(new OnTitleClickListener(this));
        binding.publishButton.setOnClickListener(new OnPublishClickListener(this));
        setupPageState();
        // The initial load runs only after the list, adapter and listeners are in place.
        loadPosts(true);
    }

    /**
     * 加载论坛帖子列表
     *
     * @param refresh 是否为刷新页面（非翻页）
     */
    public final void loadPosts(boolean refresh) {
        // A refresh resets to page 0. A load-more after pages 0 and 1 requests page 2.
        page = refresh ? FIRST_PAGE : page + 1;
        addDisposable(ForumRepository.getInstance()
                .getForumList(page, DEFAULT_PAGE_SIZE)
                .subscribeOn(c.a.f0.a_2.b_4)
                .observeOn(a_2.a())
                .subscribe(new DataCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // This is an unchecked cast, so the repository must deliver a List of
                        // ForumBean.
                        List<ForumBean> data = (List<ForumBean>) result;
                        // 如果当前数据条数小于每页大小，则停止加载更多
                        binding.refreshLayout.s(data.size() < DEFAULT_PAGE_SIZE);
                        // A refresh replaces the whole list. A load-more only appends and reports
                        // the inserted range.
                        if (refresh) {
                            binding.refreshLayout.k();
                            posts.clear();
                            posts.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.refreshLayout.i();
                            // The size must be read before addAll. With 15 posts and 15 new ones,
                            // this inserts at 15 with a count of 15.
                            int oldSize = posts.size();
                            posts.addAll(data);
                            adapter.notifyItemRangeInserted(oldSize, data.size());
                        }
                        //视图设置Empty或Content
                        if (posts == null || posts.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(int error) {
                        // A failed load keeps already loaded posts visible and shows the empty
                        // state only if nothing has been loaded, then reports the error.
                        if (posts == null || posts.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        showError(error);
                    }
                }));
    }

    /**
     * 提示框结果回调，为false时打开登录页
     *
     * @param isLogin 提示框返回的结果
     */
    @Override
    public void onRemarkLoginResult(boolean isLogin) {
        if (!isLogin) {
            LoginActivity.start(getContext());
        }
    }

    /**
     * 由宿主Activity实现的回调接口
     */
    public interface OnForumPageListener {

        void onForumPageChanged(int position);

    }

}
