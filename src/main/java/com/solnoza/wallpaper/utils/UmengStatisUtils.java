/*
 * Turns named UI clicks into analytics events. Each public method picks an event id for a screen
 * group (home, video, video_wallpaper, dynamic, usercentre, wallpaperdetail), a key naming the
 * clicked element and a value, and forwards all three to ShareLoginHelper's singleton through
 * onEvent. Most methods send the fixed value HIT_COUNT, so the key alone tells clicks apart. The
 * circle methods instead send a shared key with a varying value. The class keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.solnoza.wallpaper.utils;

import com.solnoza.umenglibrary.ShareLoginHelper;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class UmengStatisUtils {

	// ####################################### 首页各个选项卡 ##################################

	/**
	 * 首页
	 */
	public static final String APP_SATTIC_ID_HOME = "home";
	/**
	 * Keys for home-screen elements. Some texts, such as "分类" and "分类搜索", also appear among the
	 * video keys, but they are sent under a different event id, so they count as separate entries.
	 */
	private static final String HOME_TUIJIAN = "推荐";
	private static final String HOME_JINGXUAN = "精选";
	private static final String HOME_ZHUANTI = "专题";
	private static final String HOME_SOUSUO = "搜索";
	private static final String HOME_TOUBU_AD = "头部广告区域";
	private static final String HOME_BIAOQIAN = "标签区域";
	private static final String HOME_TAB_INDEX = "首页";
	private static final String HOME_TAB_CLASSIYF = "分类";
	private static final String HOME_TAB_CIRCLE = "图谜";
	private static final String HOME_TAB_MINE = "我的";
	private static final String HOME_TAB_VIDEOWALLPAPER = "动态壁纸";
	private static final String HOME_TAB_CLASSIYF_SEARCH = "分类搜索";

	/**
	 * 动态壁纸
	 */
	public static final String APP_SATTIC_ID_VIDEO = "video";
	/**
	 * Keys sent under the "video" event id through statiVideo.
	 */
	private static final String VIDEO_NEW = "最新";
	private static final String VIDEO_HOT = "热门";
	private static final String VIDEO_CATALOG = "分类";
	private static final String VIDEO_SEARCH = "搜索";
	private static final String VIDEO_CATALOG_SEARCH = "分类搜索";

	/**
	 * 动态壁纸详情
	 */
	public static final String APP_SATTIC_ID_VIDEO_DETAIL = "video_wallpaper";
	/**
	 * Keys sent under "video_wallpaper". Collecting and cancelling a collection each get their own
	 * key rather than sharing one key with different values.
	 */
	private static final String VIDEO_DETAIL_TOTAL = "总浏览量";
	private static final String VIDEO_DETAIL_PLAY = "播放";
	private static final String VIDEO_DETAIL_COLLECT = "收藏";
	private static final String VIDEO_DETAIL_COLLECT_CANCEL = "取消收藏";
	private static final String VIDEO_DETAIL_DOWNLOAD = "下载";
	private static final String VIDEO_DETAIL_VOICE_OPEN = "声音开";
	private static final String VIDEO_DETAIL_VOICE_CLOSE = "声音关";
	private static final String VIDEO_DETAIL_SHARE = "分享";
	private static final String VIDEO_DETAIL_SETTING = "设置";


	// ###################################### 图谜各个选项卡 ##################################

	/**
	 * 图迷圈
	 */
	public static final String APP_SATTIC_ID_CIRCLE = "dynamic";




	// ###################################### 我的各个选项卡 ##################################

	/**
	 * 个人中心
	 */
	public static final String APP_SATTIC_ID_USERCEMTRE = "usercentre";


	// ###################################### 确定壁纸设置壁纸各个选项卡 ##################################

	/**
	 * 壁纸详情
	 */
	public static final String APP_SATTIC_ID_WALLPAPER = "wallpaperdetail";

	/**
	 * The constant name says detail, but its text is "搜索". statisWallpaper_detail_search sends it
	 * under the "wallpaperdetail" id.
	 */
	private static final String WALLPAPER_DETAIL = "搜索";
	private static final String WALLPAPER_SET = "设壁纸";
	private static final String WALLPAPER_RECOMMENT = "评论";
	private static final String WALLPAPER_COLLECTION = "收藏";
	private static final String WALLPAPER_SHARE = "分享";
	private static final String WALLPAPER_DOWNLOAD = "下载";

	/**
	 * 个人中心
	 */
	private static final String USERCENTRE_IMAGE = "头像区域";
	/**
	 * Keys for the "usercentre" id. Several more user-centre keys are written as literals in their
	 * methods further down instead of as constants here.
	 */
	private static final String USERCENTRE_POST = "我的上传";
	private static final String USERCENTRE_COLLECTION = "我的收藏";
	private static final String USERCENTRE_FOCUS = "我的关注";
	private static final String USERCENTRE_DOWNLOAD = "下载管理";
	private static final String USERCENTRE_BEHAIVOR = "喜好选择";
	private static final String USERCENTRE_CLEAR = "清理缓存";
	private static final String USERCENTRE_FEEDBACK = "意见反馈";
	private static final String USERCENTRE_ABOUT = "关于我们";

	/**
	 * 点击次数
	 */
	private static final String HIT_COUNT = "点击次数";



	/**
	 * 首页选项卡统计
	 * @param key:类别组
	 */
	private static void staticsHome(String key, String value) {
		// This helper is private, so home events can only come from the named staticsHome_ and
		// statisHome_ wrappers below.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_HOME, key, value);
	}

	/**
	 * 壁纸详情统计
	 * @param key:类别组
	 */
	public static void staticsWallpaper(String key, String value) {
		// This helper is public, so code elsewhere can send wallpaper-detail events with keys and
		// values that are not defined as constants in this class.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_WALLPAPER, key, value);
	}

	/**
	 * 图谜圈选项卡统计
	 * @param key:类别组
	 */
	public static void staticsCircle(String key, String value) {
		// Public like the other group helpers. Unlike the per-click wrappers, its callers below
		// pass a real value instead of HIT_COUNT.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_CIRCLE, key, value);
	}

	/**
	 * 个人各项点击统计
	 */
	public static void staticsUserCentre(String key, String value) {
		// Public entry for "usercentre" events. It is also the route for the literal keys used by
		// the later user-centre methods.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_USERCEMTRE, key, value);
	}

	/**
	 * 动态壁纸各项点击统计
	 */
	private static void statiVideo(String key, String value) {
		// Private, so "video" events come only from the statisVideo_Wallpaper_ wrappers.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_VIDEO, key, value);
	}

	/**
	 * 动态壁纸详情页各项点击统计
	 */
	private static void statiVideoDetail(String key, String value) {
		// Private like statiVideo, but it sends under the separate "video_wallpaper" id used by
		// the detail-page wrappers.
		ShareLoginHelper.getInstance().onEvent(APP_SATTIC_ID_VIDEO_DETAIL, key, value);
	}



	// ###################################### 首页 相关点击事件 ##########################################

	public static void staticsHome_tuijian() {
		// Every home wrapper follows this shape: a constant key and HIT_COUNT as the value.
		staticsHome(HOME_TUIJIAN, HIT_COUNT);
	}

	public static void staticsHome_jingxuan() {
		staticsHome(HOME_JINGXUAN, HIT_COUNT);
	}

	public static void staticsHome_zhuanti() {
		staticsHome(HOME_ZHUANTI, HIT_COUNT);
	}

	public static void staticsHome_sousuo() {
		staticsHome(HOME_SOUSUO, HIT_COUNT);
	}

	public static void staticsHome_toubu_ad() {
		staticsHome(HOME_TOUBU_AD, HIT_COUNT);
	}

	public static void staticsHome_biaoqian() {
		staticsHome(HOME_BIAOQIAN, HIT_COUNT);
	}

	public static void staticsHome_tab_index() {
		staticsHome(HOME_TAB_INDEX, HIT_COUNT);
	}

	public static void staticsHome_tab_classiyf() {
		staticsHome(HOME_TAB_CLASSIYF, HIT_COUNT);
	}

	/**
	 * Uses the statis prefix instead of statics, but it still reports under the home id.
	 */
	public static void statisHome_tab_classiyf_search() {
		staticsHome(HOME_TAB_CLASSIYF_SEARCH, HIT_COUNT);
	}

	public static void statisHome_tab_videowallpaper() {
		staticsHome(HOME_TAB_VIDEOWALLPAPER, HIT_COUNT);
	}

	public static void staticsHome_tab_circle() {
		staticsHome(HOME_TAB_CIRCLE, HIT_COUNT);
	}

	public static void staticsHome_tab_mine() {
		staticsHome(HOME_TAB_MINE, HIT_COUNT);
	}



	// ##################################### 壁纸详情 相关点击事件 ##################################

	public static void statisWallpaper_download() {
		// Wallpaper-detail wrappers all send HIT_COUNT under the "wallpaperdetail" id.
		staticsWallpaper(WALLPAPER_DOWNLOAD, HIT_COUNT);
	}

	public static void statisWallpaper_collection() {
		staticsWallpaper(WALLPAPER_COLLECTION, HIT_COUNT);
	}

	public static void statisWallpaper_set() {
		staticsWallpaper(WALLPAPER_SET, HIT_COUNT);
	}

	public static void statisLocalWallpaper_set() {
		// The key is written inline instead of as a constant, so it stays apart from the
		// WALLPAPER_SET key "设壁纸".
		staticsWallpaper("下载图片设壁纸", HIT_COUNT);
	}

	public static void statisWallpaper_recomment() {
		staticsWallpaper(WALLPAPER_RECOMMENT, HIT_COUNT);
	}

	public static void statisWallpaper_share() {
		staticsWallpaper(WALLPAPER_SHARE, HIT_COUNT);
	}

	public static void statisWallpaper_detail_search() {
		staticsWallpaper(WALLPAPER_DETAIL, HIT_COUNT);
	}



	// ##################################### 个人中心 相关点击事件 #################################

	public static void statisUserCentre_image() {
		staticsUserCentre(USERCENTRE_IMAGE, HIT_COUNT);
	}

	public static void statisUserCentre_post() {
		staticsUserCentre(USERCENTRE_POST, HIT_COUNT);
	}

	public static void statisUserCentre_collection() {
		staticsUserCentre(USERCENTRE_COLLECTION, HIT_COUNT);
	}

	public static void statisUserCentre_focus() {
		staticsUserCentre(USERCENTRE_FOCUS, HIT_COUNT);
	}

	public static void statisUserCentre_download() {
		staticsUserCentre(USERCENTRE_DOWNLOAD, HIT_COUNT);
	}

	public static void statisUserCentre_behaivor() {
		staticsUserCentre(USERCENTRE_BEHAIVOR, HIT_COUNT);
	}

	public static void statisUserCentre_clear() {
		staticsUserCentre(USERCENTRE_CLEAR, HIT_COUNT);
	}

	public static void statisUserCentre_feedback() {
		staticsUserCentre(USERCENTRE_FEEDBACK, HIT_COUNT);
	}

	public static void statisUserCentre_about() {
		staticsUserCentre(USERCENTRE_ABOUT, HIT_COUNT);
	}

	public static void statisUserCentrePersonCircle() {
		// The keys from here to the end of this section are inline literals sent under
		// "usercentre".
		staticsUserCentre("个人主页", HIT_COUNT);
	}

	public static void statisUserCentre_Msg(){
		staticsUserCentre("消息通知",HIT_COUNT);
	}
	public static void statisPostRule(){
		staticsUserCentre("图片上传规则",HIT_COUNT);
	}
	public static void statisUserCentre_Setting(){
		staticsUserCentre("设置",HIT_COUNT);
	}
	public static void statisUserCentre_Topic(){
		staticsUserCentre("我的话题",HIT_COUNT);
	}
	public static void statisUserCentre_Fans(){
		staticsUserCentre("我的粉丝",HIT_COUNT);
	}
	public static void statisUserCentre_DongTai(){
		staticsUserCentre("我的动态",HIT_COUNT);
	}
	public static void statisUserCentre_PaperSetting(){
		staticsUserCentre("个人中心壁纸设置",HIT_COUNT);
	}




	// ##################################### 动态壁纸 相关点击事件 #################################

	public static void statisVideo_Wallpaper_New() {
		// The first three video wrappers count the new, hot and catalog lists under the "video"
		// id.
		statiVideo(VIDEO_NEW, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Hot() {
		statiVideo(VIDEO_HOT, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Catalog() {
		statiVideo(VIDEO_CATALOG, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Search() {
		// This goes through statiVideo, so the event id is "video" rather than
		// "video_wallpaper". The same holds for the catalog search below.
		statiVideo(VIDEO_SEARCH, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Catalog_Search() {
		statiVideo(VIDEO_CATALOG_SEARCH, HIT_COUNT);
	}

	/**
	 * From here on the wrappers go through statiVideoDetail, so they report under
	 * "video_wallpaper" instead of "video".
	 */
	public static void statisVideo_Wallpaper_Detail_Total() {
		statiVideoDetail(VIDEO_DETAIL_TOTAL, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Play() {
		statiVideoDetail(VIDEO_DETAIL_PLAY, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Collect() {
		statiVideoDetail(VIDEO_DETAIL_COLLECT, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Collect_Cancel() {
		statiVideoDetail(VIDEO_DETAIL_COLLECT_CANCEL, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Download() {
		statiVideoDetail(VIDEO_DETAIL_DOWNLOAD, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Voice_Open() {
		statiVideoDetail(VIDEO_DETAIL_VOICE_OPEN, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Voice_Close() {
		statiVideoDetail(VIDEO_DETAIL_VOICE_CLOSE, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Share() {
		statiVideoDetail(VIDEO_DETAIL_SHARE, HIT_COUNT);
	}

	public static void statisVideo_Wallpaper_Detail_Setting() {
		statiVideoDetail(VIDEO_DETAIL_SETTING, HIT_COUNT);
	}


	// ##################################### 图谜圈 相关点击事件 #################################
	/**
	 * 图谜圈 导航栏切换统计
	 */
	public static void statisCircleHomeTab(int position) {
		// The key array is built again on each call. Its order links a tab position to its label:
		// 0 → "动态", 1 → "话题", 2 → "关注".
		String[] keys = { "动态", "话题", "关注" };
		// Clamps a negative index to the first tab, so position -1 reports "动态" instead of
		// throwing.
		if(position < 0)
			position = 0;
		// Clamps an index past the end to the last tab, so position 5 becomes 2 and reports "关注".
		if(position > keys.length - 1)
			position = keys.length - 1;
		// The key stays "导航栏", and the tab label goes in as the value, so all tab switches fall
		// under one key.
		staticsCircle("导航栏", keys[position]);
	}

	/**
	 * 发布统计
	 */
	public static void statisCircleHomePost() {
		// Uses the same "导航栏" key as the tab switch, with "发布" as the value to tell the post
		// button apart from the tabs.
		staticsCircle("导航栏", "发布");
	}

	/**
	 * 发布页返回统计
	 */
	public static void statisCirclePostBtnBack() {
		// The back and post buttons on the posting page share the key "发布页" and differ only in the
		// value.
		staticsCircle("发布页", "返回");
	}

	/**
	 * 发布页发布统计
	 */
	public static void statisCirclePostBtnPost() {
		staticsCircle("发布页", "发布");
	}

	/**
	 * 话题页 搜索按钮统计
	 */
	public static void statisCircleTopicSearch() {
		// The only topic-search event, sent under the "dynamic" id with key "话题搜索" and value "搜索".
		staticsCircle("话题搜索", "搜索");
	}
}
