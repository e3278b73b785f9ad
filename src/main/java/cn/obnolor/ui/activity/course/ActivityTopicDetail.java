/*
 * Shows one forum topic with its replies, taking the topic and board ids from the launching
 * Intent. initView wires the reply adapter with a header view and subscribes to topic-update
 * events, then calls loadData, which asks the presenter for the topic and, when needed, its
 * replies. The presenter answers through the return* callbacks, which fill the header, the like
 * counter and the list. Clicks on reply, like, delete and modify go back to the presenter, and the
 * static FLOOR_LEVEL field records whether the pending reply or like targets the topic or a reply.
 * Each successful change sets the change flag, so leaving the screen posts a TOPICBEAN_CHANGE
 * event.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.baserx.RxBus;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.dialog.AlertDialog;
import cn.jxrecycleview.OnRefreshListener;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterTopicReply;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.TopicBean;
import cn.obnolor.bean.TopicDetailBean;
import cn.obnolor.bean.TopicReplyBean;
import cn.obnolor.bean.event.ForumChangeEvent;
import cn.obnolor.bean.event.TopicChangeEvent;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.TopicDetailContract;
import cn.obnolor.model.TopicDetailModel;
import cn.obnolor.presenter.TopicDetailPresenter;
import cn.obnolor.ui.fragment.common.DialogMakeSure;
import cn.obnolor.widgets.TopicDetailHeadView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 *
 * 帖子详情页面
 */
public class ActivityTopicDetail extends BaseActivity<TopicDetailPresenter, TopicDetailModel>
        implements TopicDetailContract.View, AdapterTopicReply.OnViewClickListener,
        View.OnClickListener, OnRefreshListener,AdapterTopicReply.OnRecyclerViewLongItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;   //返回
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.irc)
    RecyclerView recyclerView; //盛放适配器的 RecycleView
    /**
     * topicId and bbsId come from the Intent, with -1 when an extra is absent. parentId,
     * topicIdHuiFu and floor are copied from the tapped reply in huifu, as is userName. replyTopic
     * sends them only when FLOOR_LEVEL is FLOOR_LEVEL_HUIFU.
     */
    private int topicId,parentId,topicIdHuiFu,bbsId,floor;//帖子的topicId，和bbsId
    @BindView(R.id.circleEt)
    TextView circleEt;//帖子回复框
    @BindView(R.id.tvReply)
    TextView tvReply;//帖子回复数
    @BindView(R.id.tvZan)
    AppCompatCheckedTextView tvZan;//帖子点赞数
    /**
     * Not bound by ButterKnife; dianzan assigns it the tapped view, so it stays null until a
     * reply's like button is pressed.
     */
    AppCompatCheckedTextView tvZanReply;//回复点赞数
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    TopicDetailHeadView headView;//帖子头部布局
    private TopicDetailBean mTopicDetailBean;
    private List<TopicReplyBean> mListReply = new ArrayList<>();//帖子回复适配器数据
    private AdapterTopicReply mAdapterReply;//回复帖子适配器
    private TopicBean mTopicBean;//帖子模型
    @BindView(R.id.ll_reply)
    LinearLayout llReply;//回复帖子布局
    @BindView(R.id.rl_zan)
    LinearLayout rlZan;//整个点赞数布局
    /**
     * Set by each successful edit, delete, like or reply; backToPre reads it to decide whether the
     * previous screen must be told to refresh.
     */
    private boolean change = false;
    @BindView(R.id.iv_topic_delete)
    ImageView ivTopicDelete;//删除帖子
    @BindView(R.id.iv_topic_modify)
    ImageView ivTopicModify;//修改帖子
    /**
     * Assigned by dianzan and by the long-press delete; returnZanReplyResult adjusts its praise
     * count in place.
     */
    private TopicReplyBean currentReplyBean;//回复评论数据
    /**
     * These are static, so every instance of this screen shares them and they keep their value
     * across launches. FLOOR_LEVEL starts at 1 (topic), dianzan and huifu switch it to 2, and the
     * reply-box clicks set it back to 1.
     */
    private static int FLOOR_LEVEL = 1;//楼层等级
    private static int FLOOR_LEVEL_TOPIC = 1;
    private static int FLOOR_LEVEL_HUIFU = 2;
    private UserConfigManager mUserConfigManager;
    private String userName;

    //加载布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    //初始化Presenter
    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    //初始化界面
    @Override
    public void initView() {
        //获取上一个界面传递过来的值
        topicId = getIntent().getIntExtra("TOPIC_ID",-1);
        bbsId = getIntent().getIntExtra("BBS_ID",-1);
        //线性布局管理器，一行一个
        linearLayoutManager = new LinearLayoutManager(this);
        mUserConfigManager = UserConfigManager.getInstance(this);
        // The back arrow posts the pending refresh before finishing, matching what onBackPressed
        // does for the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToPre();
                finish();
            }
        });
        headView = new TopicDetailHeadView(this);//初始化帖子头部控件
        //初始化适配器
        mAdapterReply = new AdapterTopicReply(R.layout.item_topic_reply,mListReply);
        mAdapterReply.setOnLongItemClickListener(this);
        recyclerView.setAdapter(mAdapterReply);
        mAdapterReply.setOnViewClickListener(this);//设置评论内回复、点赞点击事件
        mAdapterReply.addHeaderView(headView);//设置帖子头部
        recyclerView.setLayoutManager(linearLayoutManager);
        // On any non-null TOPICBEAN_UPDATE event only the topic detail is re-requested, not the
        // replies. The change flag is set so the list screen refreshes when this one closes.
        mRxManager.on("TOPICBEAN_UPDATE", new Action1<TopicChangeEvent>() {
            @Override
            public void call(TopicChangeEvent topicChangeEvent) {
                if(topicChangeEvent!=null){
                    //表明有修改操作，则进行重新刷新
                    sendRequestTopicDetail();
                    change = true;
                }
            }
        });
        loadData();
    }

    //加载数据
    private void loadData(){
        // The topic is requested on every call. Replies are requested only while mListReply, the
        // list the adapter was built with, holds no items.
        sendRequestTopicDetail();
        if(mListReply.size()==0) //第一次进来和跟重新进入相同
            sendRequestRefreshReplys();
    }
    //请求帖子信息
    private void sendRequestTopicDetail(){
        mPresenter.getTopicDetail(bbsId,topicId);
    }
    //请求回复帖子信息
    private void sendRequestRefreshReplys(){
        mPresenter.getTopicReplys(topicId);
    }

    /**
     * 通过Intent传递参数并打开界面
     * @param context
     * @param bbsId
     * @param topicId
     */
    public static void startAction(Context context, int bbsId, int topicId){
        Intent intent = new Intent(context, ActivityTopicDetail.class);
        intent.putExtra("BBS_ID", bbsId);
        intent.putExtra("TOPIC_ID", topicId);
        context.startActivity(intent);
    }

    //删除帖子回调结果
    @Override
    public void returnDeleteTopicResult(BaseResponse response) {
        // Only the success code acts; any other code leaves the screen as it is. On success both
        // list events are posted at once, since the screen closes without going through backToPre.
        if(response.getCode()== NetRepCode.RESPONSE_SUCCESS){
            ToastUitl.showShort("删除帖子成功");
            RxBus.getInstance().post("TOPICBEAN_CHANGE",new TopicChangeEvent());
            RxBus.getInstance().post("FORUM_CHANGE",new ForumChangeEvent());
            finish();
        }
    }

    //删除回复回调结果
    @Override
    public void returnDeleteReplyResult(BaseResponse response) {
        if(response.getCode() == NetRepCode.RESPONSE_SUCCESS){
            ToastUitl.showShort("删除回复成功");
            // Reloads the topic so its reply count updates, and reloads the replies when the local
            // list is empty.
            loadData();
            change = true;
        }
    }

    @Override
    public void returnZanTopicResult(BaseResponse response) {
        if(response.getCode()== NetRepCode.RESPONSE_SUCCESS){
            // The toggle follows the view's current checked state, not a value from the server.
            // For example, 5 likes unchecked becomes 6 checked, and a second success brings it
            // back to 5 unchecked. mTopicBean must already be set by returnTopicDetail.
            if(!tvZan.isChecked()){
                mTopicBean.setUpsCount(mTopicBean.getUpsCount()+1);
                tvZan.setText(""+mTopicBean.getUpsCount());
                tvZan.setChecked(true);
            }else {
                mTopicBean.setUpsCount(mTopicBean.getUpsCount()-1);
                tvZan.setText(""+mTopicBean.getUpsCount());
                tvZan.setChecked(false);
            }
            change = true;
        }
    }

    @Override
    public void returnTopicDetail(TopicDetailBean bean) {
        mTopicDetailBean = bean;
        // Kept so the like toggles in returnZanTopicResult can update the count without a new
        // request.
        mTopicBean = mTopicDetailBean.getBbsTopic();
        // isPraise decides only the checked state; both branches show the same count text.
        if(!bean.getBbsTopic().getIsPraise()){
            tvZan.setText(""+ mTopicBean.getUpsCount());
            tvZan.setChecked(false);
        }else {
            tvZan.setText(""+mTopicBean.getUpsCount());
            tvZan.setChecked(true);
        }
        tvReply.setText(""+bean.getBbsTopic().getReplyCount());
        headView.setTvTopicOwnerName(bean.getBbsTopic().getUserName());
        headView.setTvTopicUpdateTime(bean.getBbsTopic().getLastReplyAt());
        headView.setTvTopicName(bean.getBbsTopic().getTitle());
        if(bean.getBbsTopic().getContent() != null)
            headView.setTvTopicContent(bean.getBbsTopic().getContent());
        // The delete and modify icons are made visible only for the topic owner; this method does
        // not hide them in the other case.
        if(bean.isTopicOwner()){
            ivTopicDelete.setVisibility(View.VISIBLE);
            ivTopicModify.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void returnTopicReplys(List<TopicReplyBean> replys) {
        // setNewData swaps in the whole reply list, so each refresh replaces the rows rather than
        // appending to them.
        mAdapterReply.setNewData(replys); //替换掉所有的数据
        mAdapterReply.notifyDataSetChanged();
        // An empty list shows the empty-state tip with its image; otherwise the tip view is
        // removed from the layout.
        if (replys.size() == 0){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        }else{
            loadedTip.setVisibility(View.GONE);
        }

    }
    @Override
    public void returnZanReplyResult(BaseResponse response) {
        if(response == null)
            return;

        if(response.getCode() == NetRepCode.RESPONSE_SUCCESS){
            // The branch depends on which action last set FLOOR_LEVEL. In the reply branch, the
            // tapped view and currentReplyBean are toggled together, e.g. 3 unchecked becomes 4
            // checked.
            if(FLOOR_LEVEL==FLOOR_LEVEL_TOPIC){
                if(!tvZan.isChecked()){
                    currentReplyBean.setPraiseCount(currentReplyBean.getPraiseCount()+1);
                    tvZan.setText(""+currentReplyBean.getPraiseCount());
                    tvZan.setChecked(true);
                }else {
                    currentReplyBean.setPraiseCount(currentReplyBean.getPraiseCount()-1);
                    tvZan.setText(""+currentReplyBean.getPraiseCount());
                    tvZan.setChecked(false);
                }
            }else if(FLOOR_LEVEL == FLOOR_LEVEL_HUIFU){
                if(!tvZanReply.isChecked()){
                    currentReplyBean.setPraiseCount(currentReplyBean.getPraiseCount()+1);
                    tvZanReply.setText(""+currentReplyBean.getPraiseCount());
                    tvZanReply.setChecked(true);
                }else {
                    currentReplyBean.setPraiseCount(currentReplyBean.getPraiseCount()-1);
                    tvZanReply.setText(""+currentReplyBean.getPraiseCount());
                    tvZanReply.setChecked(false);
                }
            }
            change = true;
        }
    }

    @Override
    public void returnReplyComments(BaseResponse response) {
        if (response == null)
            return;
        // On success the topic is reloaded, and so is the list if it is empty. The forum screen is
        // notified at once, and change is set so the topic list refreshes on exit.
        if (response.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            //评论成功，刷新评论列表 刷新论坛
            loadData();
            if (FLOOR_LEVEL == FLOOR_LEVEL_TOPIC) {
                recyclerView.scrollToPosition(recyclerView.getBottom());
            }
            change = true;
            RxBus.getInstance().post("FORUM_CHANGE",new ForumChangeEvent());
        }
    }

    //对数据的改变进行RxBus传递刷新
    private void postRefresh() {
        RxBus.getInstance().post("TOPICBEAN_CHANGE",new TopicChangeEvent());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void showErrorTip(String msg) {
        // Switches the tip view to its error state and shows the presenter's message.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    @Override
    public void dianzan(TopicReplyBean bean, View v, int position) {
        //点赞回复
        mPresenter.zanReply(bbsId,bean.getId());
        currentReplyBean = bean;
        tvZanReply = (AppCompatCheckedTextView) v;
        FLOOR_LEVEL = FLOOR_LEVEL_HUIFU;
    }

    @Override
    public void huifu(TopicReplyBean bean, int position) {
        // The target reply's topic id, floor, id and author are stored for replyTopic. It sends
        // them when the dialog is submitted, because FLOOR_LEVEL is set to the reply level here.
        topicIdHuiFu = bean.getTopicId();
        floor = bean.getFloor();
        FLOOR_LEVEL = FLOOR_LEVEL_HUIFU;
        parentId = bean.getId();
        userName = bean.getUserName();
        replyTopic();
    }

    //处理其他布局发送过来的点击事件
    @OnClick({R.id.circleEt, R.id.ll_reply, R.id.iv_topic_delete, R.id.iv_topic_modify, R.id.tvZan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circleEt:
            case R.id.ll_reply:
                //表示是回复帖子的操作动作
                FLOOR_LEVEL = FLOOR_LEVEL_TOPIC;
                replyTopic();
                break;
            case R.id.iv_topic_delete:
                deleteTopic();
                break;
            case R.id.iv_topic_modify:
                    //修改帖子
                    ActivityAddTopic.startAction(mContext, mTopicDetailBean.getBbsTopic());
                break;
            case R.id.tvZan:
                // The outcome arrives in returnZanTopicResult, which flips tvZan and the count.
                mPresenter.zanTopic(bbsId, topicId);
                break;
            default:
                break;
        }
    }

    //回复帖子
    private void replyTopic() {
        // Opens a full-screen dialog sliding in from the bottom; each call builds a new dialog and
        // a new submit listener.
        final AlertDialog huifuDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_topic_reply)
                .addDefaultAnimation()
                .fromBottom(true)
                .setFullScreen()
                .show();
        final EditText etCommentContent = huifuDialog.getView(R.id.et_comment_editor);

        huifuDialog.setOnClickListener(R.id.submit_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String huifuStr = etCommentContent.getText().toString().trim();
                // Input is trimmed first, so blank text is refused with a warning toast and the
                // dialog stays open.
                if (!TextUtils.isEmpty(huifuStr)) {
                    // At reply level the request carries the reply's floor, the literal 2, the
                    // reply id, its author and its topic id. At topic level it carries floor 1,
                    // the literal 1 and this screen's topicId.
                    if(FLOOR_LEVEL == FLOOR_LEVEL_HUIFU)
                        mPresenter.replyComments(bbsId,huifuStr,floor,2,parentId,userName,topicIdHuiFu);
                    if(FLOOR_LEVEL == FLOOR_LEVEL_TOPIC)
                        mPresenter.replyComments(bbsId,huifuStr,1,1,parentId,userName,topicId);

                    // The dialog closes once the request is sent; success or failure arrives later
                    // in returnReplyComments.
                    huifuDialog.dismiss();
                } else {
                    ToastUitl.showToastWithImg("回复内容不能为空", R.drawable.ic_warm);
                }
            }
        });


    }
    private void deleteTopic() {
        // A confirmation dialog; only the ensure button calls the presenter, and cancel just
        // dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_tips)
                .addDefaultAnimation()
                .show();

        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
        ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("确认删除该帖子?");
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
        ((TextView) dialog.findViewById(R.id.tv_ensure)).setText("删除");

        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用接口删除帖子
                mPresenter.deleteTopic(bbsId,topicId);
                dialog.dismiss();
            }
        });

    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses loadData, so replies are fetched again only when the list is
        // empty.
        loadData();
    }






    /**
     * 长按点击事件
     * @param bean
     */
    @Override
    public void itemLongClickListener(final TopicReplyBean bean) {
        if(bean!=null){
            // A reply can be deleted only when its author name equals the real name in
            // UserConfigManager; any other reply shows a refusal toast.
            if(bean.getUserName().equals(mUserConfigManager.getRealname())){
                final DialogMakeSure dialog = new DialogMakeSure(mContext);
                dialog.getDialog("您确定删除该条评论吗？").show();
                dialog.setOnDialogClickListener(new DialogMakeSure.OnDialogClickListener() {
                    @Override
                    public void onSure(DialogInterface dialog, int which) {
                            if(bean!=null){
                            // Stored before the request; the outcome is handled in
                            // returnDeleteReplyResult, which reloads the data.
                            currentReplyBean = bean;
                            mPresenter.deleteReply(bbsId,bean.getId());
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, int which) {

                    }
                });
            }else {
                ToastUitl.showShort("不允许删除别人的帖子");
            }
        }
    }

    private void backToPre(){
        // Posts the event only when something changed, so unchanged visits do not make the list
        // screen reload.
        if(change) {
            postRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the event is then posted; both the arrow
        // and the system back key go through backToPre.
        super.onBackPressed();
        backToPre();
    }



}
