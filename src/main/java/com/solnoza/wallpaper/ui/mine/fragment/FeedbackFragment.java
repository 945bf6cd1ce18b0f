/*
 * Collects user feedback and sends it along with device details. initData fetches the feedback
 * options, stores them in suggestionInfo and calls populateItems. populateItems shows the QQ group
 * line and builds one checkbox row per option, keeping each row's checked state in selectedItems
 * under its label. Tapping post runs postFeedback, which checks content, selection and contact
 * before sending an OpinionInfo. A successful submit clears both inputs and rebuilds the rows with
 * every option unchecked.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.http.bean.OpinionInfo;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SuggestionOptionData;
import com.solnoza.wallpaper.ui.base.MyBaseFragment;
import com.solnoza.wallpaper.ui.mine.activity.SuggestionActivity;
import com.solnoza.wallpaper.utils.NetWorkUtils;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.QQUtils;
import com.solnoza.wallpaper.utils.RegexValidateUtil;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackFragment extends MyBaseFragment {

    /**
     * Starts SuggestionActivity rather than attaching this fragment directly; any Context able to
     * start an activity works.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SuggestionActivity.class));
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @BindView(R.id.feedback_contact)
    EditText feedbackContact;
    @BindView(R.id.feedback_qq)
    TextView feedbackQq;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_item_container)
    LinearLayout feedbackItemContainer;

    @OnClick({R.id.feedback_qq, R.id.feedback_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_qq:
                // Ignored until initData has stored suggestionInfo, so a tap before the options
                // arrive does nothing.
                if (suggestionInfo != null && !TextUtils.isEmpty(suggestionInfo.getIdkey())) {//如果拉取回来的加群key不为空
                    QQUtils.joinQQGroup(mActivity, suggestionInfo.getIdkey());
                }
                break;
            case R.id.feedback_post://发表反馈信息
                postFeedback();
                break;
        }
    }

    /**
     * 反馈意见
     */
    private void postFeedback() {
        StringBuilder builder = new StringBuilder();
        String contact = feedbackContact.getText().toString();//联系方式
        String content = feedbackContent.getText().toString();//反馈内容
        // Whitespace-only content counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastInShort("请先输入您的意见，谢谢");
            return;
        }

        String models = Build.MODEL;//手机型号
        String network = NetWorkUtils.getNetworkTypeName(mActivity);//网络连接方式
        String system = Build.VERSION.RELEASE;//系统版本号
        String registrationId = PushAgent.getInstance(mActivity).getRegistrationId();//友盟推送ID
        String version = PackageUtils.getVersionName(mActivity);//版本号

        // Loops over a copied key array. HashMap order applies, so labels join in hash order, not
        // row order: with A and C checked and B unchecked, the builder holds "A,C," or "C,A,".
        String[] array = selectedItems.keySet().toArray(new String[0]);
        for (String string : array) {
            //是个布尔值
            if (selectedItems.get(string)) {
                builder.append(string).append(",");
            }
        }

        if (TextUtils.isEmpty(builder)) {
            ToastUtil.showToastInShort("请至少选择一项反馈的项目");
            return;
        }

        // Drops the trailing comma, so "A,C," becomes "A,C". An option with an empty label leaves
        // just ",", which trims to an empty string and is caught by the next check.
        String bulidString = builder.substring(0, builder.length() - 1);//最后一个逗号不要了
        String introduction = bulidString;
        if (TextUtils.isEmpty(introduction)) {
            ToastUtil.showToastInShort("请至少选择一项反馈的项目");
            return;
        }

        // Checks run in the order content, options, contact, so the user sees at most one message
        // per tap.
        if (!RegexValidateUtil.isQQCorrect(contact)) {
            ToastUtil.showToastInShort("请填写正确的QQ号");
            return;
        }

        OpinionInfo opinionInfo = new OpinionInfo();
        opinionInfo.setContact(contact);//联系电话/qq
        opinionInfo.setContent(content);//反馈意见
        opinionInfo.setIntroduction(introduction);
        opinionInfo.setModels(models);//手机型号
        opinionInfo.setNetwork(network);//网络连接方式
        opinionInfo.setSystem(system);//系统版本
        opinionInfo.setRegistration(registrationId);//友盟推送ID
        opinionInfo.setPicture_id("");//无图片
        opinionInfo.setVersion(version);//版本号

        // On success the inputs are cleared and populateItems resets every option to unchecked. On
        // failure the server message is shown and the inputs are kept for another try.
        HttpCallback httpCallback = new HttpCallback<SuggestionOptionData>(mActivity, true) {
            @Override
            public void onSucceed(SuggestionOptionData result) {
                handleSubmitted(result);
            }

            public void handleSubmitted(SuggestionOptionData result) {
                ToastUtil.showToastInShort("反馈成功");
                feedbackContact.setText(null);
                feedbackContent.setText(null);
                populateItems();
            }

            @Override
            public void onFail(String message) {
                UIHelper.showToastShort(mActivity, message);
            }
        };

        HttpManager.buildBaseParams().submitFeedback(opinionInfo, httpCallback);
    }

    /**
     * Options from the last successful fetch; while this is null, populateItems and the group tap
     * do nothing.
     */
    private SuggestionOptionData.SuggestionOptionInfo suggestionInfo;

    //创建方框
    private void populateItems() {
        if (suggestionInfo == null) {
            return;
        }
        String qqgroup = suggestionInfo.getQqgroup();//QQ群号
        //欢迎加入反馈QQ群：群号
        SpannableString spannableString = new SpannableString("欢迎加入反馈QQ群：" + qqgroup);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5502"));
        int start = 10;
        int end = spannableString.length();
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackQq.setText(spannableString);

        List<String> item = suggestionInfo.getItem();//每个反馈项
        // Clearing the views and the map together keeps rows and selectedItems in step. Duplicate
        // labels share one map key, so their checkboxes write the same entry.
        feedbackItemContainer.removeAllViews();
        selectedItems.clear();//清空选择的内容
        for (int i = 0; i < item.size(); i++) {
            final String string = item.get(i);//每一项的内容
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback, null);
            final TextView labelView = (TextView) view.findViewById(R.id.itemfeedback_str);
            final AppCompatCheckBox box = (AppCompatCheckBox) view.findViewById(R.id.itemfeedback_checkbox);
            labelView.setText(string);//设置描述
            feedbackItemContainer.addView(view);
            selectedItems.put(string, false);//初始设置为 false
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The key comes from the row's label, the same string used to seed the map; a
                    // label that is not a current key is ignored.
                    String str = labelView.getText().toString();
                    if (selectedItems.containsKey(str)) {
                        selectedItems.put(str, isChecked);
                    }
                }
            });
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Tapping anywhere on the row flips its checkbox, which fires the listener
                    // above and updates selectedItems.
                    boolean checked = box.isChecked();
                    box.setChecked(!checked);
                }
            });
        }
        // The container is only ever made visible here; an empty option list leaves its visibility
        // unchanged.
        if (item.size() > 0) {
            feedbackItemContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Label to checked state for each row built by populateItems; the checkbox listeners write it
     * and postFeedback reads it.
     */
    Map<String, Boolean> selectedItems = new HashMap<>();

    @Override
    protected void initUI() {
        ButterKnife.bind(this, mView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_feedback;
    }

    @Override
    public void initData() {
        // The loading state ends with setLoadingEnd on success or setLoadingFail on failure. A
        // response without info ends loading but builds no rows.
        setLoading();
        HttpManager.buildBaseParams().getProblemScenes(new HttpCallback<SuggestionOptionData>() {
            @Override
            public void onSucceed(SuggestionOptionData result) {
                handleSuggestionInfo(result);
            }

            public void handleSuggestionInfo(SuggestionOptionData result) {
                setLoadingEnd();
                if (result != null && result.getInfo() != null) {
                    suggestionInfo = result.getInfo();
                    populateItems();
                }
            }

            @Override
            public void onFail(String message) {
                setLoadingFail();
                UIHelper.showToastShort(mActivity, message);
            }
        });
    }
}
