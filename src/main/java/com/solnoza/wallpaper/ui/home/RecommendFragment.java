/*
 * Shows the recommend feed: a cached header item followed by paged picture items, with native ads
 * mixed in, inside a pull-to-refresh list. initListener starts two independent requests.
 * loadHeader puts the header at position 0 only once, while loadPictures raises the shared page
 * counter and appends converted items. onRefresh and the reload event reset the adapter to just
 * the cached header, then call initListener again. Clicks on header views go through
 * onItemChildClick, which reads the bound objects from view tags and routes them to detail
 * screens.
 */
package com.solnoza.wallpaper.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.ad.AdManager;
import com.solnoza.wallpaper.adapter.RecommendAdapter;
import com.solnoza.wallpaper.adapter.item.RecommendItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.http.LogHelper;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.RecommendPictureInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.httpnew.bean.RecommendHeaderData;
import com.solnoza.wallpaper.httpnew.bean.RecommendHeaderInfo;
import com.solnoza.wallpaper.ui.activity.ClassifyDetailActivity;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.ui.activity.TagListActivity;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.utils.ApkDownloader;
import com.solnoza.wallpaper.utils.MyAcacheManager;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recommend_rootview)
    SwipeRefreshLayout recommendRootview;
    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommendRecyclerview;

    RecommendAdapter recommendAdapter;

    MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        recommendAdapter = new RecommendAdapter(getActivity());
    }

    @Override
    protected void initData() {
        recommendRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendRecyclerview.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemChildClickListener(this);
        recommendAdapter.setOnLoadMoreListener(this,recommendRecyclerview);
        recommendRootview.setOnRefreshListener(this);
        recommendRootview.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.refresh_color));
        // Stored, but not read in the code shown.
        mainActivity = (MainActivity) getActivity();

        recommendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle posts FlagEvent(true) and dragging posts FlagEvent(false); settling posts
                // nothing, so the last flag sent during a fling stays false until the list stops.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户触屏并拖动

                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指离开屏幕，由于惯性继续滑动
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Header and pictures load in parallel, so either may finish first. handleHeader inserts
        // at index 0, which keeps the header on top even if pictures arrived before it.
        loadHeader();
        loadPictures();
    }

    /**
     * Cached after the first successful header load and reused by onRefresh and the reload event,
     * so the header is not lost while the list is cleared.
     */
    RecommendHeaderInfo headerInfo;
    private void loadHeader() {
        HttpManager.buildBaseParams()
                .getRecommendHeader(new HttpCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        handleHeader((RecommendHeaderData)data);
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });

    }

    private void handleHeader(RecommendHeaderData data) {
        if(data != null && data.getInfo() != null){
            // Only the first header is inserted. On later calls (after a refresh that already
            // re-added the cached header), this just scrolls to the top, so the header never
            // appears twice.
            if(headerInfo == null) {
                headerInfo = data.getInfo();
                List<RecommendItem> list = new ArrayList<>();
                list.add(new RecommendItem(headerInfo));
                recommendAdapter.addData(0,list);
            }
            //数据加载完成后滚动到顶部
            recommendRecyclerview.scrollToPosition(0);
        }
    }

    int page = 0;
    private void loadPictures() {

        // Incremented before the request, so the first call after page = 0 asks for page 1. A
        // failure does not roll it back.
        page++;
        String linkId = "";
        MyAcacheManager manager = MyAcacheManager.getInstance();
        if(manager != null){
            String behavior = manager.getString(MyAcacheManager.KEY_CHOSEBEHAVIOR);
            if(behavior != null && !behavior.isEmpty()) {
                // The stored behavior string is wrapped in brackets, for example "3,7" becomes
                // "[3,7]". If nothing is stored, linkId stays empty.
                linkId = "[" + behavior + "]";
                LogHelper.logInfo("linkId=" + linkId);
            }
        }

        WallpaperApi.getInstance()
                .getRecommendPictures(PackageUtils.getAppMetaData(),linkId,page+"","8", new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePictures((List<RecommendPictureInfo>)data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        recommendRootview.setRefreshing(false);
                        recommendRootview.setEnabled(true);
                        // With an empty list the load-more footer shows a failure; otherwise the
                        // feed is marked as ended, and no further load-more requests follow.
                        if(recommendAdapter.getData().size() == 0){
                            recommendAdapter.loadMoreFail();
                        }else{
                            recommendAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Ads are inserted into the converted list before it reaches the adapter, so ad positions
     * count within this page only, not across the whole feed.
     */
    private void  handlePictures(List<RecommendPictureInfo> list) {
        List<RecommendItem> items = convertToItems(list);
        insertAds(items);
        recommendAdapter.addData(items);
        recommendAdapter.loadMoreComplete();
        recommendRootview.setRefreshing(false);
        recommendRootview.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Each of the four banner images and the first three tag texts carry their bean as the
        // view tag, set by the adapter when it binds the header. The fourth tag text has no tag to
        // read and opens the full tag list instead.
        switch (view.getId()){
            case R.id.recommend_header_image0:
                handleBannerClick((RecommendHeaderInfo.BannerBean) view.getTag());
                UmengStatisUtils.staticsHome_toubu_ad();
                break;
            case R.id.recommend_header_image1:
                handleBannerClick((RecommendHeaderInfo.BannerBean) view.getTag());
                UmengStatisUtils.staticsHome_toubu_ad();
                break;
            case R.id.recommend_header_image2:
                handleBannerClick((RecommendHeaderInfo.BannerBean) view.getTag());
                UmengStatisUtils.staticsHome_toubu_ad();
                break;
            case R.id.recommend_header_image3:
                handleBannerClick((RecommendHeaderInfo.BannerBean) view.getTag());
                UmengStatisUtils.staticsHome_toubu_ad();
                break;
            case R.id.recommend_header_tagtxt0:
                RecommendHeaderInfo.TagBean tagBean0 = (RecommendHeaderInfo.TagBean) view.getTag();
                TagDetailActivity.start(getContext(),tagBean0.getName(),"0");
                UmengStatisUtils.staticsHome_biaoqian();
                break;
            case R.id.recommend_header_tagtxt1:
                RecommendHeaderInfo.TagBean tagBean1 = (RecommendHeaderInfo.TagBean) view.getTag();
                TagDetailActivity.start(getContext(),tagBean1.getName(),"0");
                UmengStatisUtils.staticsHome_biaoqian();
                break;
            case R.id.recommend_header_tagtxt2:
                RecommendHeaderInfo.TagBean tagBean2 = (RecommendHeaderInfo.TagBean) view.getTag();
                TagDetailActivity.start(getContext(),tagBean2.getName(),"0");
                UmengStatisUtils.staticsHome_biaoqian();
                break;
            case R.id.recommend_header_tagtxt3:
                TagListActivity.start(getContext());
                UmengStatisUtils.staticsHome_biaoqian();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only picture rows have a picture info; header and ad rows fall outside the 1131 to 1135
        // range and are ignored. The view tag holds the Integer position forwarded to the detail
        // screen.
        RecommendItem item = (RecommendItem) recommendAdapter.getItem(position);
        RecommendPictureInfo info = null;
        //1131~1135 为图片条目类型
        if(item != null &&(
                item.getItemType() == 1131 ||
                        item.getItemType() == 1132 ||
                        item.getItemType() == 1133 ||
                        item.getItemType() == 1134 ||
                        item.getItemType() == 1135)
                ){
            info = item.getPictureInfo();
            int id = info.getId();
            Integer position1 = (Integer) view.getTag();
            WallpaperDetailActivity.startWithPosition(getContext(),id+"",position1,"0");
        }
    }

    private void handleBannerClick(RecommendHeaderInfo.BannerBean bean) {
        // Routes by the banner's type string. "url" opens the link with ACTION_VIEW, "images" and
        // "special" open detail screens by data id, "list" builds a ClassifyInfo from the data's
        // linkage id and the banner name, and "tag" opens the tag by name. Unknown types do
        // nothing.
        switch (bean.getType()){
            case "url":
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(bean.getLinkurl());
                intent.setData(uri);
                startActivity(intent);
                break;
            case "images":
                RecommendHeaderInfo.BannerBean.DataBean images = bean.getData();
                WallpaperDetailActivity.startWithPosition(getContext(),images.getId()+"",0,"0");
                break;
            case "special":
                RecommendHeaderInfo.BannerBean.DataBean special = bean.getData();
                SpecialDetailActivity.start(getContext(),special.getId()+"");
                break;
            case "list":
                RecommendHeaderInfo.BannerBean.DataBean list = bean.getData();
                ClassifyInfo classifyInfo = new ClassifyInfo();
                classifyInfo.setLinkageid(list.getLinkageid());
                classifyInfo.setName(bean.getName());
                ClassifyDetailActivity.start(getContext(),classifyInfo);
                break;
            case "tag":
                RecommendHeaderInfo.BannerBean.DataBean tag = bean.getData();
                TagDetailActivity.start(getContext(),tag.getName(),"0");
                break;
            case "app":
                ApkDownloader.getInstance().startDownload(getActivity(),
                        System.getProperty("wallpaper.app.apk", "https://apk.example/small/wallpaper_bizhi.apk"),bean.getName(), StorageUtil.tmpDir);
                break;
            default:
                break;
        }
    }


    private void insertAds(List<RecommendItem> list) {
        List<NativeADDataRef> nativeAds = AdManager.getInstance().getNativeAds();
        if(nativeAds == null || nativeAds.size()<=0){
            return;
        }
        int size = nativeAds.size();
        Random random = new Random();
        for(int i=0;i<list.size();i++){
            // Because each insert grows the list, the loop bound moves with it. Example: 12 items
            // get an ad at index 5 (13 items), then one at index 10 (14 items), then the loop
            // stops at 15. So 4 pictures sit between ads, and a page of 5 or fewer items gets
            // none.
            if(i%5 == 0 && i != 0){
                int min=0;
                int max = size;
                // nextInt(size) already yields 0 to size-1, and taking it modulo size+1 leaves it
                // unchanged. Example: with 3 ads the index is 0, 1 or 2.
                int index = random.nextInt(size)%(max-min+1) + min;
                RecommendItem item = new RecommendItem(nativeAds.get(index));
                list.add(i,item);
            }
        }

    }

    private List<RecommendItem> convertToItems(List<RecommendPictureInfo> list) {

        List<RecommendItem> result = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            RecommendPictureInfo info = list.get(i);
            RecommendItem item;
            List<RecommendPictureInfo.PictureurlsBean> pictureurls = info.getPictureurls();
            int size = pictureurls.size();

            // Entries with fewer than 2 pictures are dropped, so a page can add fewer items than
            // requested.
            if(size < 2){
                continue;
            }

            int indicator;
            // More pictures allow more layouts. For example, 9 or more pictures pick a random type
            // from 1131 to 1135, 6 to 8 from 1131 to 1134, 5 from 1131 to 1133, 3 or 4 from 1131
            // or 1132, and exactly 2 always 1131.
            if(size>=9){
                indicator = new Random().nextInt(5);
            }else if(size>=6){
                indicator = new Random().nextInt(4);
            }else if(size>=5){
                indicator = new Random().nextInt(3);
            }else if(size>=3){
                indicator = new Random().nextInt(2);
            }else if(size>=2) {
                indicator = 0;
            }else{
                indicator = 0;
            }

            switch (indicator){
                case 0:
                    item = new RecommendItem(info,1131);
                    break;
                case 1:
                    item = new RecommendItem(info,1132);
                    break;
                case 2:
                    item = new RecommendItem(info,1133);
                    break;
                case 3:
                    item = new RecommendItem(info,1134);
                    break;
                case 4:
                    item = new RecommendItem(info,1135);
                    break;
                default:
                    item = null;
                    break;
            }

            if(item != null) {
                result.add(item);
            }
        }

        return result;
    }

    @Override
    public void onLoadMoreRequested() {
        loadPictures();
    }

    @Override
    public void onRefresh() {
        // page is reset so the next loadPictures requests page 1. The list is cleared except for
        // the cached header, so handleHeader will not insert a second one.
        page = 0;
        List<RecommendItem> list = new ArrayList<>();
        if(headerInfo != null){
            list.add(new RecommendItem(headerInfo));
        }
        recommendAdapter.setNewData(list);
        initListener();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running by a request that has not returned, and re-enables
        // pull-to-refresh.
        recommendRootview.setRefreshing(false);
        recommendRootview.setEnabled(true);
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        //收到此事件码时重新加载推荐列表
        if(event.getCode() == 5566921){
            List<RecommendItem> list = new ArrayList<>();
            if(headerInfo != null){
                list.add(new RecommendItem(headerInfo));
            }
            recommendAdapter.setNewData(list);
            initListener();
        }
    }
}
