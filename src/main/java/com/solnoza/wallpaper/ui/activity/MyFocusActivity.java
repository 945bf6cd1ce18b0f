/*
 * Shows two tabs over a ViewPager, backed by a MyFocusTagFragment and a MyFocusSpecialFragment.
 * initData fills the fragment list, and initView hands it to the sliding tab layout together with
 * tabTitles, so the two must keep the same order and length. The title bar's back view closes the
 * screen.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.ui.mine.MyFocusSpecialFragment;
import com.solnoza.wallpaper.ui.mine.MyFocusTagFragment;

import java.util.ArrayList;

public class MyFocusActivity extends BaseActivity {

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.myfocus_tablayout)
    SlidingTabLayout myfocusTablayout;
    @BindView(R.id.myfocus_viewpager)
    ViewPager myfocusViewpager;

    /**
     * Tab labels, matched by index to the fragments added in initData.
     */
    String[] tabTitles  = { "标签", "专题"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    public static void launchMyFocusActivity(Context context){
        context.startActivity(new Intent(context,MyFocusActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    public void initData() {
        // Order matters: the first fragment sits under the first title and the second under the
        // second.
        fragments.add(new MyFocusTagFragment());
        fragments.add(new MyFocusSpecialFragment());
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("我的关注") ;
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        // The fragment list must already be filled at this point, since it is handed to the tab
        // layout as it is.
        myfocusTablayout.setViewPager(myfocusViewpager,tabTitles,this,fragments);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }
}
