/*
 * Builds signed POST-form requests for the static-wallpaper endpoints and adapts their typed
 * responses to ResultCallback. Each public method follows the same order: buildBaseParams creates
 * a fresh insertion-ordered map of the shared fields, the method adds its own fields, and
 * signParams appends the signature last. The map then goes to request from HttpRequestHelper,
 * together with the response class to parse into. An anonymous InfoCallback subclass picks info
 * out of the parsed object and forwards success or failure to the caller's ResultCallback. The
 * class keeps no per-request state in fields; only the singleton reference is shared.
 */
package com.solnoza.wallpaper.http;

import android.text.TextUtils;

import com.solnoza.wallpaper.http.bean.ClassifyDetailInfo;
import com.solnoza.wallpaper.http.bean.ClassifyDetailListData;
import com.solnoza.wallpaper.http.bean.RecommendPictureInfo;
import com.solnoza.wallpaper.http.bean.RecommendPictureListData;
import com.solnoza.wallpaper.http.bean.SelectedImageInfo;
import com.solnoza.wallpaper.http.bean.SelectedImageListData;
import com.solnoza.wallpaper.http.bean.SingleTagInfo;
import com.solnoza.wallpaper.http.bean.SingleTagListData;
import com.solnoza.wallpaper.http.bean.SpecialDetailData;
import com.solnoza.wallpaper.http.bean.SpecialDetailInfo;
import com.solnoza.wallpaper.http.bean.SpecialInfo;
import com.solnoza.wallpaper.http.bean.SpecialInfoListData;
import com.solnoza.wallpaper.http.bean.SplshpictureData;
import com.solnoza.wallpaper.http.bean.SplshpictureInfo;
import com.solnoza.wallpaper.http.bean.TagInfo;
import com.solnoza.wallpaper.http.bean.TagInfoData;
import com.solnoza.wallpaper.http.bean.WallpaperCommentInfo;
import com.solnoza.wallpaper.http.bean.WallpaperCommentListData;
import com.solnoza.wallpaper.http.bean.WallpaperDetailData;
import com.solnoza.wallpaper.http.bean.WallpaperDetailInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpRequestHelper;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfoListData;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态壁纸接口（首页推荐/精选/专题/分类、标签、壁纸详情与评论）。
 * <p>
 * 与 httpnew.WallpaperHttpApi 同一套规则：POST 表单，地址为 wallpaper.host + path；
 * 公共参数 canal（渠道，非空时）、userid + token（已登录时）、plat=38，接着是各接口自己的参数，
 * 最后是 sign（RequestSigner 对前面全部参数的签名）。
 * 返回 {"status":1,"msg":"","info":...}；status 为 1 时把 info 交给 ResultCallback.onSuccess，
 * 否则 onFailure(0, msg)；网络或解析失败也是 onFailure(0, 提示)。回调都在主线程。
 * <p>
 * 接口一览（path | 自有参数 | info）：
 * <ul>
 * <li>picture/recommend | canal（非空时）, linkageid（用户选的分类 id 数组文本，如 "[3,7]"，未选时不传）, page, pagesize
 * | [RecommendPictureInfo{id, title, tags:[String], pictureurls:[{url}]}]</li>
 * <li>picture/selected | page, pagesize | [SelectedImageInfo{id, thumb}]</li>
 * <li>special/index | page, pagesize | [SpecialInfo{id, thumb}]</li>
 * <li>special/show | id, page, pagesize
 * | SpecialDetailInfo{id, title, thumb, description, isfocus(1 已关注), shareDes, shareUrl, list:[{id, thumb}]}</li>
 * <li>picture/classify | – | [ClassifyInfo{linkageid, name, thumb}]</li>
 * <li>picture/classify_list | linkageid, page, pagesize | [ClassifyDetailInfo{id, thumb}]</li>
 * <li>tag/hot | fresh（"1" 换一批）, page, pagesize | [SingleTagInfo{tag, thumb}]</li>
 * <li>tag/show | tag（标签名）, single（非空时）, page, pagesize
 * | TagInfo{tagid, name, isfocus(1 已关注), shareDes, shareUrl, piclist:[{id, thumb}]}</li>
 * <li>picture/comments | id（壁纸 id） | [WallpaperCommentInfo{nickname, iconUrl, content, ctime}]</li>
 * <li>picture/comment | id, content, data_id（非空时）, reply_id（非空时） | {}（需登录）</li>
 * <li>picture/show | id, type, type_data, tagid, single（各自非空时）
 * | WallpaperDetailInfo{id, title, next（同一来源里下一组的 id）, iscollect(1 已收藏), shareDes, shareUrl,
 * pictureurls:[{url, downurl}]}；type：0 推荐/精选，1 专题，2 分类，3 搜索（type_data 为关键词），4 收藏，5 标签（tagid、single）</li>
 * </ul>
 */
public class WallpaperApi extends HttpRequestHelper {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static WallpaperApi instance;

    private WallpaperApi() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; every later call
     * returns the same object.
     */
    public static synchronized WallpaperApi getInstance() {
        if (instance == null) {
            instance = new WallpaperApi();
        }
        return instance;
    }

    // 通用基本请求参数（与 WallpaperHttpApi 相同）
    private Map<String, Object> buildBaseParams() {
        // A new LinkedHashMap on each call, so requests never share a parameter map, and iteration
        // follows the order of the put calls.
        Map<String, Object> baseParams = new LinkedHashMap<>();
        // When the channel from app metadata is null or empty, no canal field is added here,
        // though getRecommendPictures may still add one.
        String canal = PackageUtils.getAppMetaData();
        if (!TextUtils.isEmpty(canal)) {
            baseParams.put("canal", canal);
        }
        int uid = UIUtil.getUid();
        String token = UIUtil.getToken();
        // userid and token are added together or not at all: a uid of 0 or below, or an empty
        // token, leaves both out, so the request goes as a guest.
        if (uid > 0 && !TextUtils.isEmpty(token)) {
            baseParams.put("userid", uid);
            baseParams.put("token", token);
        }
        // 平台标识
        baseParams.put("plat", 38);
        return baseParams;
    }

    // 添加签名参数
    private Map<String, Object> signParams(Map<String, Object> baseParams) {
        // Must run after every other field is put, because the signature covers only what the map
        // holds now; a later put would not be covered. The same map is changed and returned. An
        // old sign entry would not affect the result, since RequestSigner skips the sign key.
        baseParams.put("sign", RequestSigner.sign(baseParams));
        return baseParams;
    }

    /**
     * Treats null and "" alike and leaves the key out; plain put calls instead keep a null value
     * in the map, where RequestSigner only drops it from the signature.
     */
    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * 把 HttpCallback 的结果转给 ResultCallback：成功时交出 info。
     */
    private abstract static class InfoCallback<D extends BaseData, R> extends HttpCallback<D> {
        /**
         * Must not be null, because both overrides call it without a check.
         */
        private final ResultCallback<R> callback;

        InfoCallback(ResultCallback<R> callback) {
            this.callback = callback;
        }

        /**
         * Each endpoint's anonymous subclass picks the info field out of its own response type;
         * whatever it returns, null included, goes straight to onSuccess.
         */
        abstract R getResult(D data);

        @Override
        public void onSucceed(D data) {
            callback.onSuccess(getResult(data));
        }

        @Override
        public void onFail(String msg) {
            // 接口失败没有错误码，传 0
            callback.onFailure(0, msg);
        }
    }

    /**
     * 首页推荐
     *
     * @param canal    渠道
     * @param linkId   用户选择的分类，如 "[3,7]"；空串表示未选择
     * @param page     页码，从 1 开始
     * @param pageSize 每页条数
     */
    public void getRecommendPictures(String canal, String linkId, String page, String pageSize,
                                     ResultCallback<List<RecommendPictureInfo>> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // If both the metadata channel and this argument are non-empty, the argument replaces the
        // value while LinkedHashMap keeps the key in its first position; an empty argument leaves
        // the metadata channel in place.
        putIfNotEmpty(baseParams, "canal", canal);
        // An empty linkId means no category was chosen, so linkageid is left out instead of being
        // sent blank.
        putIfNotEmpty(baseParams, "linkageid", linkId);
        // page and pagesize are put even when null; a null value stays in the map, but
        // RequestSigner leaves it out of the signature.
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        // The response class sets what the helper parses into; the anonymous InfoCallback then
        // passes getInfo() of that object to the caller.
        request(HttpMethodType.HttpPostForm, "picture/recommend", params,
                new InfoCallback<RecommendPictureListData, List<RecommendPictureInfo>>(callback) {
                    @Override
                    List<RecommendPictureInfo> getResult(RecommendPictureListData data) {
                        return data.getInfo();
                    }
                }, RecommendPictureListData.class);
    }

    /**
     * 精选
     */
    public void getChoiceImages(String page, String pageSize, ResultCallback<List<SelectedImageInfo>> callback) {
        // Same flow as getRecommendPictures, but without channel or category fields.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "picture/selected", params,
                new InfoCallback<SelectedImageListData, List<SelectedImageInfo>>(callback) {
                    @Override
                    List<SelectedImageInfo> getResult(SelectedImageListData data) {
                        return data.getInfo();
                    }
                }, SelectedImageListData.class);
    }

    /**
     * 专题列表
     */
    public void getSpecials(String page, String pageSize, ResultCallback<List<SpecialInfo>> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "special/index", params,
                new InfoCallback<SpecialInfoListData, List<SpecialInfo>>(callback) {
                    @Override
                    List<SpecialInfo> getResult(SpecialInfoListData data) {
                        return data.getInfo();
                    }
                }, SpecialInfoListData.class);
    }

    /**
     * 专题详情（含一页壁纸）
     */
    public void getSpecialDetail(String specialId, String page, String pageSize, ResultCallback<SpecialDetailInfo> callback) {
        // id, page and pagesize are all put without a check; a null id is only dropped from the
        // signature.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", specialId);
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "special/show", params,
                new InfoCallback<SpecialDetailData, SpecialDetailInfo>(callback) {
                    @Override
                    SpecialDetailInfo getResult(SpecialDetailData data) {
                        return data.getInfo();
                    }
                }, SpecialDetailData.class);
    }

    /**
     * 全部分类
     */
    public void getClassify(ResultCallback<List<ClassifyInfo>> callback) {
        // With no endpoint fields, the signature covers only the shared fields: plat, canal when
        // present, and userid and token when logged in.
        Map<String, Object> params = signParams(buildBaseParams());
        request(HttpMethodType.HttpPostForm, "picture/classify", params,
                new InfoCallback<ClassifyInfoListData, List<ClassifyInfo>>(callback) {
                    @Override
                    List<ClassifyInfo> getResult(ClassifyInfoListData data) {
                        return data.getInfo();
                    }
                }, ClassifyInfoListData.class);
    }

    /**
     * 分类下的壁纸
     */
    public void getClassifyDetails(String linkageId, String page, String pageSize,
                                   ResultCallback<List<ClassifyDetailInfo>> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // Put without a check, unlike the optional fields elsewhere, so an empty linkageId is
        // still sent and signed as an empty value.
        baseParams.put("linkageid", linkageId);
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "picture/classify_list", params,
                new InfoCallback<ClassifyDetailListData, List<ClassifyDetailInfo>>(callback) {
                    @Override
                    List<ClassifyDetailInfo> getResult(ClassifyDetailListData data) {
                        return data.getInfo();
                    }
                }, ClassifyDetailListData.class);
    }

    /**
     * 热门标签
     *
     * @param fresh "1" 换一批，"0" 不换
     */
    public void getHotTags(String fresh, String page, String pageSize, ResultCallback<List<SingleTagInfo>> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // Put as given: "0" and "1" are both non-empty and signed, and a null fresh stays in the
        // map unsigned.
        baseParams.put("fresh", fresh);
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "tag/hot", params,
                new InfoCallback<SingleTagListData, List<SingleTagInfo>>(callback) {
                    @Override
                    List<SingleTagInfo> getResult(SingleTagListData data) {
                        return data.getInfo();
                    }
                }, SingleTagListData.class);
    }

    /**
     * 标签详情（含一页图片）
     *
     * @param tagName 标签名
     * @param single  来源标记，空时不传
     */
    public void getTagList(String page, String pageSize, String tagName, String single, ResultCallback<TagInfo> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // tag is put without a check while single goes through putIfNotEmpty, so an empty single
        // is dropped but an empty tag name is kept.
        baseParams.put("tag", tagName);
        putIfNotEmpty(baseParams, "single", single);
        baseParams.put("page", page);
        baseParams.put("pagesize", pageSize);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "tag/show", params,
                new InfoCallback<TagInfoData, TagInfo>(callback) {
                    @Override
                    TagInfo getResult(TagInfoData data) {
                        return data.getInfo();
                    }
                }, TagInfoData.class);
    }

    /**
     * 壁纸的评论
     */
    public void getWallpaperComments(String wallpaperId, ResultCallback<List<WallpaperCommentInfo>> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // No page fields are added, so this method cannot ask for a later page of comments.
        baseParams.put("id", wallpaperId);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "picture/comments", params,
                new InfoCallback<WallpaperCommentListData, List<WallpaperCommentInfo>>(callback) {
                    @Override
                    List<WallpaperCommentInfo> getResult(WallpaperCommentListData data) {
                        return data.getInfo();
                    }
                }, WallpaperCommentListData.class);
    }

    /**
     * 评论壁纸
     *
     * @param dataId  被回复的评论 id，空时为直接评论
     * @param replyId 被回复的用户 id，空时不传
     */
    public void replyComment(String wallpaperId, String content, String dataId, String replyId,
                             ResultCallback<SplshpictureInfo> callback) {
        // userid and token come from buildBaseParams only when the user is logged in; this method
        // does no login check of its own.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);
        // content is put as given, even when empty; only data_id and reply_id are optional.
        baseParams.put("content", content);
        putIfNotEmpty(baseParams, "data_id", dataId);
        putIfNotEmpty(baseParams, "reply_id", replyId);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "picture/comment", params,
                new InfoCallback<SplshpictureData, SplshpictureInfo>(callback) {
                    @Override
                    SplshpictureInfo getResult(SplshpictureData data) {
                        return data.getInfo();
                    }
                }, SplshpictureData.class);
    }

    /**
     * 壁纸详情
     *
     * @param type     来源：0 推荐/精选，1 专题，2 分类，3 搜索，4 收藏，5 标签
     * @param typeData 搜索来源时的关键词
     * @param tagId    标签来源时的标签 id
     * @param single   标签来源时的标记
     */
    public void getWallpaperDetail(String wallpaperId, String type, String typeData, String tagId, String single,
                                   ResultCallback<WallpaperDetailInfo> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // putIfNotEmpty checks only for null or zero length, so a type of "0" is still sent, while
        // an empty typeData, tagId or single is left out.
        baseParams.put("id", wallpaperId);
        putIfNotEmpty(baseParams, "type", type);
        putIfNotEmpty(baseParams, "type_data", typeData);
        putIfNotEmpty(baseParams, "tagid", tagId);
        putIfNotEmpty(baseParams, "single", single);
        Map<String, Object> params = signParams(baseParams);
        request(HttpMethodType.HttpPostForm, "picture/show", params,
                new InfoCallback<WallpaperDetailData, WallpaperDetailInfo>(callback) {
                    @Override
                    WallpaperDetailInfo getResult(WallpaperDetailData data) {
                        return data.getInfo();
                    }
                }, WallpaperDetailData.class);
    }
}
