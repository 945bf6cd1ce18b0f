/*
 * Shows a three-column grid of categories from the server, lets the user check any of them, and
 * saves the checked ids as one comma-separated string in the cache. start passes an isFirst flag,
 * initView reads it and builds the adapter, initData sets up the grid and re-checks cached ids,
 * and initListener fetches the list into the adapter. Item clicks flip entries in the adapter's
 * checked map and switch the button label between "确定" and "跳过". The button either saves or skips
 * by that label. On first launch both paths open the main screen before finishing.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.ChoseBehaviorAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.event.EventBusHelper;
import com.solnoza.wallpaper.event.bus.StringMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfoListData;
import com.solnoza.wallpaper.utils.MyAcacheManager;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoseBehaviorActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.chosebehavior_recyclerview)
    RecyclerView chosebehaviorRecyclerview;
    @BindView(R.id.chosebehavior_comfirbtn)
    TextView chosebehaviorComfirbtn;
    ChoseBehaviorAdapter behaviorAdapter;

    /**
     * Chooses how the screen is left: true opens MainActivity, false closes it, and after saving
     * it posts an event-bus message instead.
     */
    boolean firstLaunch;

    public static void start(Context context, boolean isFirst){
        Intent intent = new Intent(context, ChoseBehaviorActivity.class);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_behavior;
    }

    @Override
    public void initView() {
        // A missing extra counts as a first launch, so an intent not built by start() still leads
        // to the main screen.
        firstLaunch = getIntent().getBooleanExtra("isFirst", true);
        behaviorAdapter = new ChoseBehaviorAdapter(this);
    }

    @Override
    public void initData() {
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(false).statusBarColor(android.R.color.transparent).init();
        chosebehaviorRecyclerview.addItemDecoration(new SpacingItemDecoration(8));
        chosebehaviorRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        chosebehaviorRecyclerview.setAdapter(behaviorAdapter);
        behaviorAdapter.setOnItemClickListener(this);

        MyAcacheManager acacheManager = MyAcacheManager.getInstance();
        if(acacheManager!=null){
            // The saved value is comma-separated ids, e.g. "3,7", in the format saveChoiceAndLeave
            // writes.
            String str = acacheManager.getString(MyAcacheManager.KEY_CHOSEBEHAVIOR);
            // A missing or empty cached value checks nothing and leaves the button label as the
            // layout sets it.
            if(str!=null&&!str.isEmpty()) {
                String[] ids = str.split(",");
                for (int i = 0; i < ids.length; i++) {
                    behaviorAdapter.markChecked(ids[i]);
                    // Any restored id sets the label to "确定", so pressing the button saves again
                    // rather than skipping.
                    chosebehaviorComfirbtn.setText("确定");
                }
            }
        }
    }

    @Override
    public void initListener() {

        UIHelper.showLog("ChooseBehaviorActivity getData");
        HttpManager.buildBaseParams().getIndexChoice(new HttpCallback<ClassifyInfoListData>() {
            @Override
            public void onSucceed(ClassifyInfoListData bean) {
                handleData(bean);
            }

            public void handleData(ClassifyInfoListData bean) {
                // A null bean or null info list leaves the adapter unchanged and the confirm
                // button in its layout visibility.
                if(bean!=null&&bean.getInfo()!=null) {
                    UIHelper.showLog("ChooseBehaviorActivity getData onSuccess ");
                    List<ClassifyInfo> datas = bean.getInfo();
                    List<ClassifyItem> items = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        items.add(new ClassifyItem(datas.get(i)));
                    }
                    behaviorAdapter.setNewData(items);
                    behaviorAdapter.checkEmpty();
                    // The button is made visible only after a list has loaded.
                    chosebehaviorComfirbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                UIHelper.showLog("ChooseBehaviorActivity getData onFail "+message);
                behaviorAdapter.checkEmpty();

            }
        });


    }

    @OnClick(R.id.chosebehavior_comfirbtn)
    public void onViewClicked() {
        // The label serves as state: "确定" means at least one item was checked, by initData or
        // onItemClick. Any other label skips without touching the cache.
        if(chosebehaviorComfirbtn.getText().toString().equals("确定")) {
            saveChoiceAndLeave();
        }else{
            // Skipping keeps whatever choice is already cached.
            if(firstLaunch) MainActivity.start2(this);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item's linkage id must already be a key in the checked map, because its Boolean is
        // unboxed before it is negated.
        ClassifyInfo classifyInfo = ((ClassifyItem)behaviorAdapter.getItem(position)).getClassifyInfo();
        Map<Integer, Boolean> map = behaviorAdapter.getCheckedMap();
        behaviorAdapter.getCheckedMap().put(classifyInfo.getLinkageid(), !map.get(classifyInfo.getLinkageid()));

        behaviorAdapter.notifyItemChanged(position);
        // Walks the whole map and stops at the first checked entry with "确定". If nothing is
        // checked, the last write leaves "跳过". With entries {3:false, 7:true}, "跳过" is written
        // first and then replaced by "确定". An empty map leaves the label unchanged.
        Iterator entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if((boolean)entry.getValue()){
                chosebehaviorComfirbtn.setText("确定");
                break;
            }else{
                chosebehaviorComfirbtn.setText("跳过");
            }
        }
    }


    // Stores the checked category ids and leaves the screen.
    private void saveChoiceAndLeave() {
        Map<Integer, Boolean> map = behaviorAdapter.getCheckedMap();
        String value="";
        // Keys are joined in key-set order, so {3:true, 5:false, 7:true} yields "3,7", the format
        // initData splits.
        Integer[] keys = map.keySet().toArray(new Integer[0]);
        for (int i=0;i<keys.length;i++) {
            if (map.get(keys[i])) {
                value = value.isEmpty()?String.valueOf(keys[i]):value+","+keys[i];
            }
        }
        MyAcacheManager acacheManager = MyAcacheManager.getInstance();
        if(acacheManager!=null){
            // The old value is removed first, so a save with nothing checked clears the cache
            // instead of keeping the earlier choice. An empty string is never stored.
            acacheManager.remove(MyAcacheManager.KEY_CHOSEBEHAVIOR);
            if(!value.isEmpty()) acacheManager.putString(MyAcacheManager.KEY_CHOSEBEHAVIOR, value, 0);
        }
        if(firstLaunch) MainActivity.start2(this);
        else EventBusHelper.getInstance().post(new StringMessage("", 5566921));
        finish();
    }
}
