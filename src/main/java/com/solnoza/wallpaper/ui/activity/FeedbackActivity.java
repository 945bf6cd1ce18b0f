/*
 * Feedback screen: it loads the list of problem categories from the server, shows each one as a
 * tappable row with a checkbox, and sends the user's choices, text, contact and device details
 * back through ApiClient. The rows and the submit step share checkedItems, a map from each
 * category's text to whether it is ticked. Rows fill the map when the list arrives, their click
 * listeners update it, and submitFeedback reads it. A submit is refused until at least one
 * category is ticked and the contact passes the phone, QQ or email check; a successful submit
 * closes the screen.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.ChangeInfo;
import com.solnoza.wallpaper.http.bean.OpinionInfo;
import com.solnoza.wallpaper.http.bean.ProblemInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.NetWorkUtils;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.QQUtils;
import com.solnoza.wallpaper.utils.RegexValidateUtil;
import com.solnoza.wallpaper.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.feedback_qq)
    TextView feedbackQq;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_contact)
    EditText feedbackContact;
    @BindView(R.id.feedback_post)
    TextView feedbackPost;
    @BindView(R.id.feedback_item_container)
    LinearLayout feedbackItemContainer;
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;

    // 反馈信息的选项名称以及是否被选择
    Map<String, Boolean> checkedItems = new HashMap<>();

    /**
     * Launches this screen with an intent that carries no extras, so the caller sets nothing up
     * beforehand.
     */
    public static void start(Context pContext) {
        Intent intent=new Intent(pContext,FeedbackActivity.class);
        pContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("意见反馈");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        // The colour span starts at index 10, just after the full-width colon: the prefix
        // 欢迎加入反馈QQ群： is ten characters (indices 0 to 9), so only the group number is tinted
        // #FF5502.
        SpannableString spanStr = new SpannableString("欢迎加入反馈QQ群：123456789");
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5502")), 10,
                spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackQq.setText(spanStr);
    }

    @Override
    public void initData() {
        // 获取反馈选项
        loadProblems();
    }

    /**
     * One handler serves all three views; Butter Knife routes each click here and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.feedback_qq, R.id.feedback_post, R.id.titlelayout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_qq:
                // Tapping the group line hands off to QQUtils.joinQQGroup with this activity as
                // the context.
                QQUtils.joinQQGroup(this,"YOUR_QQ_GROUP_KEY");
                break;
            case R.id.feedback_post:
                submitFeedback();
                break;
            case R.id.titlelayout_back:
                finish();
                break;
        }
    }


    /**
     * 加载反馈问题类型
     */
    private void loadProblems(){
        // Fetches the categories asynchronously. On success the result is cast to a list of
        // ProblemInfo and turned into rows. A failure adds no rows, which leaves nothing to tick,
        // so every later submit stops at the category check.
        ApiClient.getInstance().getProblemList(new HttpCallback() {
            @Override
            public void onSuccess(Object pO) {
                handleProblems((List<ProblemInfo>) pO);
            }

            @Override
            public void onFailure(int pI, String pS) {

            }

            public void handleProblems(List<ProblemInfo> pProblems){
                addProblemItems(pProblems);
            }
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback(){

        // 获取用户输入的信息
        String tips = "";
        // Contact and content are read as typed. Only the contact is validated later, so an empty
        // content string is still sent.
        String contract = feedbackContact.getText().toString();
        String content = feedbackContent.getText().toString();

        // 获取本机信息
        String models = Build.MODEL;
        // Device model, network type, OS release, push registration id and app version are
        // collected here and attached to the request alongside the user's input.
        String network = NetWorkUtils.getNetworkTypeName(this);
        String system = Build.VERSION.RELEASE;
        // 获取推送消息的设备Token
        String registration = PushAgent.getInstance(this).getRegistrationId();
        String version = PackageUtils.getVersionName(this);


        // Builds the comma-separated list of ticked categories. Keys come from a HashMap, so they
        // follow the map's iteration order, not the on-screen order; with A and C ticked and B
        // not, tips becomes "A,C" or "C,A". The comma is added only once tips is non-empty, so
        // there is no leading separator. Each key was stored with a Boolean value, so get never
        // returns null here.
        String[] keys = checkedItems.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {
            if(checkedItems.get(keys[i])){
                if (!tips.isEmpty()){
                    tips += "," + keys[i];
                }else{
                    tips += keys[i];
                }
            }
        }
        // Users who are not logged in are sent as user id "0" with an empty token; logged-in users
        // send their own id and token from UserManger.
        String userId = "0";
        String token = "";
        if (UserManger.getInstance().isLogin()){
            userId = "" + UserManger.getInstance().getUserInfo().getUserid();
            token = UserManger.getInstance().getUserInfo().getToken();
        }
        // An empty tips string means no category is ticked. This includes the case where the
        // problem list never loaded.
        if (tips.isEmpty()){
            ToastUtil.showToastInShort("请至少选择一项反馈的项目");
        }else {
            boolean isPhone = RegexValidateUtil.checkMobile(contract);
            boolean isQQ = RegexValidateUtil.isQQCorrect(contract);
            boolean isEma = RegexValidateUtil.checkEmail(contract);
            // The contact passes if any one of the three validators accepts it, and the same
            // string is sent unchanged.
            if (isPhone || isQQ || isEma){
                OpinionInfo opinion = new OpinionInfo();
                opinion.setContact(contract);
                opinion.setContent(content);
                opinion.setIntroduction(tips);
                opinion.setModels(models);
                opinion.setNetwork(network);
                opinion.setSystem(system);
                opinion.setRegistration(registration);
                opinion.setPicture_id("");
                opinion.setVersion(version);
                // A success toasts and closes the screen without using the returned ChangeInfo. A
                // failure shows the server's message and keeps the form filled for another try.
                ApiClient.getInstance().submitOpinion(userId,token,opinion,new HttpCallback(){

                    @Override
                    public void onSuccess(Object pO) {
                        handleSubmitResult((ChangeInfo) pO);
                    }

                    @Override
                    public void onFailure(int pI, String pS) {
                        ToastUtil.showToastInShort("反馈失败："+pS);
                    }

                    public void handleSubmitResult(ChangeInfo result){
                        ToastUtil.showToastInShort("反馈成功");
                        finish();
                    }
                });


            }else {
                ToastUtil.showToastInShort("请正确填写：手机号/QQ/邮箱");
            }
        }
    }

    /**
     * 动态添加反馈选项
     * @param pProblems 选项内容
     */
    private void addProblemItems(List<ProblemInfo> pProblems){

        // One row is inflated per category, and its label text is also its key in checkedItems,
        // starting as false. Two categories with the same text share one entry, and the last click
        // on either row sets its value.
        for (int i = 0; i < pProblems.size(); i++) {
            final ProblemInfo info = pProblems.get(i);
            View item = getLayoutInflater().inflate(R.layout.item_feedback,null);
            final TextView itemText = (TextView) item.findViewById(R.id.itemfeedback_str);
            final AppCompatCheckBox checkBox = (AppCompatCheckBox) item.findViewById(R.id.itemfeedback_checkbox);
            itemText.setText(info.getItem());
            feedbackItemContainer.addView(item);
            checkedItems.put(info.getItem(),false);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole row acts as the toggle. The checkbox is flipped first, then its
                    // new state is read back and stored under the row's text. The containsKey
                    // guard means only keys created while building the rows are ever written.
                    checkBox.setChecked(!checkBox.isChecked());

                    String key = itemText.getText().toString();
                    boolean isChecked = checkBox.isChecked();
                    if(checkedItems.containsKey(key)){
                        checkedItems.put(key,isChecked);
                    }
                }
            });
        }
        // The container is made visible only when at least one row was added; an empty list leaves
        // the visibility the layout gave it.
        if (pProblems.size() > 0){
            feedbackItemContainer.setVisibility(View.VISIBLE);
        }
    }
}
