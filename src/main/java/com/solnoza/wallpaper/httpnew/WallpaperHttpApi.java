/*
 * Builds signed request parameters for each server endpoint of the wallpaper app and hands them to
 * the request methods inherited from HttpRequestHelper. Each request built here starts from a
 * fresh map made by buildBaseParams (channel value, user id and token when both exist, platform
 * value). The method then adds its own keys and passes the map through signParams, which adds a
 * sign key computed over everything already in it, so signing must be the last step before
 * sending. Plain requests choose HttpPost or HttpPostForm from StorageUtil.debug, while file
 * uploads send a multipart body or a map of file parts alongside the signed text fields.
 */
package com.solnoza.wallpaper.httpnew;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.jiujie.base.APP;
import com.solnoza.umenglibrary.BeanMapper;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.http.bean.OauthInfo;
import com.solnoza.wallpaper.http.bean.OpinionInfo;
import com.solnoza.wallpaper.http.RequestSigner;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.BooleanInfoData;
import com.solnoza.wallpaper.httpnew.bean.CircleAdListData;
import com.solnoza.wallpaper.httpnew.bean.CircleAttentionListData;
import com.solnoza.wallpaper.httpnew.bean.CircleDetailData;
import com.solnoza.wallpaper.httpnew.bean.CircleListData;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfoListData;
import com.solnoza.wallpaper.httpnew.bean.CollectInfoListData;
import com.solnoza.wallpaper.httpnew.bean.CommentInfoData;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpageCatalogData;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerDetailData;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerNewHotData;
import com.solnoza.wallpaper.httpnew.bean.MessageCommentListData;
import com.solnoza.wallpaper.httpnew.bean.MessageZanListData;
import com.solnoza.wallpaper.httpnew.bean.PersonCenterData;
import com.solnoza.wallpaper.httpnew.bean.PersonCircleData;
import com.solnoza.wallpaper.httpnew.bean.PostTipData;
import com.solnoza.wallpaper.httpnew.bean.RecommendHeaderData;
import com.solnoza.wallpaper.httpnew.bean.RedPacketData;
import com.solnoza.wallpaper.httpnew.bean.SearchResultLivePaperData;
import com.solnoza.wallpaper.httpnew.bean.SearchResultPaperData;
import com.solnoza.wallpaper.httpnew.bean.SimpleUserListData;
import com.solnoza.wallpaper.httpnew.bean.SpecialListData;
import com.solnoza.wallpaper.httpnew.bean.StringInfoData;
import com.solnoza.wallpaper.httpnew.bean.SuggestionOptionData;
import com.solnoza.wallpaper.httpnew.bean.TagWithPicListData;
import com.solnoza.wallpaper.httpnew.bean.TopicDetailData;
import com.solnoza.wallpaper.httpnew.bean.TopicListData;
import com.solnoza.wallpaper.httpnew.bean.UpdateData;
import com.solnoza.wallpaper.httpnew.bean.UploadImageData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.httpnew.bean.UserInfoData;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 接口HTTP请求默认实现类
 */
public abstract class WallpaperHttpApi extends HttpRequestHelper {

    // 通用基本请求参数
    private Map<String, Object> buildBaseParams() {
        // A LinkedHashMap keeps keys in insertion order, so the map always begins with canal, then
        // userid and token, then plat, and every key a caller adds comes after them. A new map is
        // made on each call, so keys put by one request never leak into another.
        Map<String, Object> baseParams = new LinkedHashMap<>();
        // The channel value is read from app metadata through PackageUtils and sent as canal only
        // when TextUtils.isEmpty is false, which rules out both null and the empty string.
        String canal = PackageUtils.getAppMetaData();

        if (!TextUtils.isEmpty(canal)) {
            baseParams.put("canal", canal);
        }

        int uid = UIUtil.getUid();
        String token = UIUtil.getToken();

        // userid and token are sent together or not at all. For example, uid 12 with an empty
        // token sends neither key, and a token with uid 0 also sends neither, so the request goes
        // out with no user identity.
        if (uid > 0 && !TextUtils.isEmpty(token)) {
            baseParams.put("userid", uid);
            baseParams.put("token", token);
        }
        // 平台标识
        baseParams.put("plat", 38);
        // The returned map is still open for additions; callers put their own keys into it and
        // only then pass it to signParams.
        return baseParams;
    }

    // 添加签名参数
    private Map<String, Object> signParams(Map<String, Object> baseParams) {
        // RequestSigner works on the map as it stands at this moment, so any key put after this
        // call is not covered by the signature. The sign key goes into the same map instance that
        // is returned, so the caller's map and the result are one object.
        String signature = RequestSigner.sign(baseParams);
        baseParams.put("sign", signature);
        return baseParams;
    }

    /**
     * 获取广告开关
     *
     * @param callback
     */
    public void checkNetwork(HttpCallback<BooleanInfoData> callback) {
        // Only the base keys and sign are sent. StorageUtil.debug picks HttpPost when true and
        // HttpPostForm otherwise, and the same choice is repeated in every non-upload request
        // below. BooleanInfoData.class is passed along as the type for the response.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "about/adtoggle", params, callback, BooleanInfoData.class);
    }

    /**
     * 我的资料
     *
     * @param callback
     */
    public void getPersonCenter(HttpCallback<PersonCenterData> callback) {
        // Without a login, onFail is called at once with an empty message and no request is made,
        // so the callback runs synchronously inside this call.
        if (!UIUtil.isLogin()) {
            callback.onFail("");
        } else {
            Map<String, Object> params = signParams(buildBaseParams());
            request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/center", params, callback, PersonCenterData.class);
        }
    }


    /**
     * 登录
     *
     * @param mobiles
     * @param passwords
     * @param callback
     */
    public void login(String mobiles, String passwords, HttpCallback<UserInfoData> callback) {
        // The credentials are added after the base keys. If a user is already stored as logged in,
        // the stored userid and token still go out alongside the new mobile and password.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobiles);
        baseParams.put("password", passwords);

        // The registration id is fetched for the application context and sent only when non-empty.
        // It must be put before signParams on the next step so that the signature includes it.
        String registration = BeanMapper.getRegistrationId(APP.getContext());
        if(!TextUtils.isEmpty(registration)){
            baseParams.put("registration", registration);
        }
        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/login", params, callback, UserInfoData.class);
    }

    /**
     * 第三方登录
     *
     * @param infos
     * @param callback
     */
    public void oauthLogin(OauthInfo infos, HttpCallback<UserInfoData> callback) {
        Map<String, Object> baseParams = buildBaseParams();

        // Each OauthInfo field is copied under its own key only when it is neither null nor empty,
        // using one reused local variable. A missing field leaves its key out entirely rather than
        // sending a blank value.
        String auth = infos.getOpenid();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("openid", auth);

        // If buildBaseParams already added a stored token, this put replaces that value with the
        // OAuth token while the key keeps its earlier position in the LinkedHashMap. Any stored
        // userid is still sent unchanged.
        auth = infos.getToken();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("token", auth);

        auth = infos.getExpires_in();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("expires_in", auth);

        auth = infos.getNickname();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("nickname", auth);

        auth = infos.getType();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("type", auth);

        auth = infos.getAvatar();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("avatar", auth);

        auth = infos.getGender();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("gender", auth);

        auth = infos.getSignature();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("signature", auth);

        auth = infos.getDevicecode();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("devicecode", auth);

        auth = infos.getVersion();
        if (!(auth == null || auth.isEmpty()))
            baseParams.put("version", auth);

        // The push registration id is handled the same way as in login: it is added only when
        // non-empty and always before signing.
        String registration = BeanMapper.getRegistrationId(APP.getContext());
        if(!TextUtils.isEmpty(registration)){
            baseParams.put("registration", registration);
        }
        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "oauth/oauth", params, callback, UserInfoData.class);
    }

    /**
     * 获取用户关注的晒单列表
     *
     * @param currentPage
     * @param callback
     */
    public void getFriendsWall(int currentPage, int pageSize, HttpCallback<CircleListData> callback) {
        // page and pagesize are sent exactly as passed, with no range check, so zero or negative
        // values reach the server unchanged.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "userupload/friendsofwall", params, callback, CircleListData.class);
    }

    /**
     * 获取晒图头部轮换广告
     *
     * @param callback
     */
    public void getCircleHeadAds(HttpCallback<CircleAdListData> callback) {
        // Only the base keys and sign are sent; the result is passed along as CircleAdListData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/head_figure", params, callback, CircleAdListData.class);
    }

    /**
     * 获取用户的晒图列表
     *
     * @param otherUserId
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getOtherUserWalk(int otherUserId, int currentPage, int pageSize, HttpCallback<CircleListData> callback) {
        // friend_id picks whose uploads to list, while page and pagesize page through them. All
        // three are always present.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("friend_id", otherUserId);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/walkofother", params, callback, CircleListData.class);
    }

    /**
     * 提取关注的用户发表的图片列表
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getCircleAttentionList(int currentPage, int pageSize, HttpCallback<CircleAttentionListData> callback) {
        // This uses the same paging keys as getFriendsWall but a different endpoint, and the
        // response is passed along as CircleAttentionListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/foucs_list", params, callback, CircleAttentionListData.class);
    }

    /**
     * 获取单个晒图详情
     *
     * @param id
     * @param callback
     */
    public void getCircleDetail(int id, HttpCallback<CircleDetailData> callback) {
        // The single id key selects the upload whose details are requested.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", id);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "userupload/friendsdetail", params, callback, CircleDetailData.class);
    }

    /**
     * 获取个人主页
     *
     * @param currentPage
     * @param pageSize
     * @param mFriendId
     * @param callback
     */
    public void getPersonCircle(int currentPage, int pageSize, int mFriendId, HttpCallback<PersonCircleData> callback) {
        // This sends the same three keys as getOtherUserWalk, here in the order page, pagesize,
        // friend_id, and the response is passed along as PersonCircleData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);
        baseParams.put("friend_id", mFriendId);
        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/homepage", params, callback, PersonCircleData.class);
    }

    /**
     * 举报图片
     *
     * @param id
     * @param text
     * @param callback
     */
    public void reportCircle(int id, String text, HttpCallback<BaseData> callback) {
        // The report text goes under msg with no emptiness check, so an empty string is still sent
        // as a key.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", id);
        baseParams.put("msg", text);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/tip_off", params, callback, BaseData.class);
    }

    /**
     * 删除图片
     *
     * @param id
     * @param callback
     */
    public void deleteCircle(int id, HttpCallback<BaseData> callback) {
        // The upload to delete is identified only by id. Which user is acting comes from the base
        // userid and token.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", id);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/del_upload", params, callback, BaseData.class);
    }

    /**
     * 点赞
     *
     * @param praise_id
     * @param callback
     */
    public void praiseCircle(int praise_id, HttpCallback<BaseData> callback) {
        // praiseCircle and cancelPraiseCircle send the identical key praise_id; they differ only
        // in the endpoint path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("praise_id", praise_id);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/praise", params, callback, BaseData.class);
    }

    /**
     * 取消点赞
     *
     * @param praise_id
     * @param callback
     */
    public void cancelPraiseCircle(int praise_id, HttpCallback<BaseData> callback) {
        // This is the undo counterpart of praiseCircle, with the same praise_id key and the
        // cancelpraise path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("praise_id", praise_id);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/cancelpraise", params, callback, BaseData.class);
    }

    /**
     * 晒图评论点赞
     *
     * @param commentId
     * @param callback
     */
    public void praiseComment(int commentId, HttpCallback<BaseData> callback) {
        // Although named commentId here, the value is sent under the plain key id.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", commentId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Userupload/comment_praise", params, callback, BaseData.class);
    }

    /**
     * 上传图片--多个
     *
     * @param description
     * @param topicId
     * @param paths
     * @param callback
     */
    public void uploadCircleImages(String description, int topicId, List<String> paths, HttpCallback<BaseData> callback) {
        // A null or empty list fails at once with a message saying at least one image is required,
        // and nothing is sent.
        if (paths == null || paths.size() == 0) {
            callback.onFail("图片至少要1张");
        } else {
            Map<String, Object> baseParams = buildBaseParams();

            // description is optional and skipped when empty. topid is sent only for a positive
            // topicId, so 0 means the upload has no topic.
            if (!TextUtils.isEmpty(description)) {
                baseParams.put("description", description);
            }
            if (topicId > 0) {
                baseParams.put("topid", topicId);
            }
            // Only the text fields are signed. The image parts are built afterwards and are never
            // part of the signed map.
            Map<String, Object> params = signParams(baseParams);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // Each path becomes one form part under the shared name files[], using the file's own
            // name as filename and image/jpeg as type whatever the real format. Duplicate paths
            // produce duplicate parts, and an OkHttp file body reads the file only when the
            // request body is written.
            for (String path : paths) {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                builder.addFormDataPart("files[]", file.getName(), requestBody);
            }
            // FORM sets the multipart/form-data content type. The signed params travel separately
            // from this body, and the file-map argument is null because the files are already
            // inside the body.
            builder.setType(MultipartBody.FORM);
            MultipartBody requestBody = builder.build();
            sendRequest(HttpMethodType.HttpPostMultipleFile, "Userupload/put_upload", params, null, requestBody, callback, BaseData.class);
        }
    }

    /**
     * 获取话题列表
     *
     * @param keyword
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getTopicList(String keyword, int currentPage, int pageSize, HttpCallback<TopicListData> callback) {
        // The word key and the statistics event both depend on a non-empty keyword. With an empty
        // keyword neither is added, and only the paging keys follow the base keys.
        Map<String, Object> baseParams = buildBaseParams();
        if (!TextUtils.isEmpty(keyword)) {
            baseParams.put("word", keyword);
            UmengStatisUtils.statisCircleTopicSearch();
        }
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Topic/topic_list", params, callback, TopicListData.class);
    }

    /**
     * 获取搜索过的话题
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getHistoryTopics(int currentPage, int pageSize, HttpCallback<TopicListData> callback) {
        // This uses the same paging keys as getTopicList without any keyword, against the
        // history_topic path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Topic/history_topic", params, callback, TopicListData.class);
    }

    /**
     * 清空搜索历史记录
     *
     * @param callback
     */
    public void clearHistoryTopics(HttpCallback<BaseData> callback) {
        // Only the base keys go out, so the base userid and token are the only user-specific
        // values the request carries.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Topic/del_history_topic", params, callback, BaseData.class);
    }

    /**
     * 获取我的话题
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyTopics(int currentPage, int pageSize, HttpCallback<TopicListData> callback) {
        // This is the paging request for the current user's topics, with the response passed along
        // as TopicListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/my_topic", params, callback, TopicListData.class);
    }

    /**
     * 新增话题
     *
     * @param title
     * @param description
     * @param path
     * @param callback
     */
    public void addTopic(String title, String description, String path, HttpCallback<BaseData> callback) {
        // title and description are always put with no emptiness check, unlike uploadCircleImages
        // where description is optional.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("title", title);
        baseParams.put("description", description);

        Map<String, Object> params = signParams(baseParams);
        // The cover image becomes one files[] part built the same way as circle uploads and goes
        // through the multipart path with a null file map. path is not checked before the File is
        // created.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("files[]", file.getName(), requestBody);

        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        sendRequest(HttpMethodType.HttpPostMultipleFile, "Topic/add_topic", params, null, multipartBody, callback, BaseData.class);
    }

    /**
     * 晒图添加评论
     *
     * @param circleId
     * @param content
     * @param dataId
     * @param replyId
     * @param callback
     */
    public void commentCircle(int circleId, String content, int dataId, int replyId, HttpCallback<CommentInfoData> callback) {
        // id and content are always sent. data_id is sent only for a positive dataId.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", circleId);
        baseParams.put("content", content);

        if (dataId > 0) {
            baseParams.put("data_id", dataId);
        }
        // A zero replyId falls back to dataId. For example, dataId 5 and replyId 0 send data_id 5
        // and reply_id 5; dataId 5 and replyId 9 send 5 and 9; both 0 send neither; dataId -1 and
        // replyId 0 make replyId -1, which fails the positive test, so neither key is sent.
        if (replyId == 0 && dataId != 0) {
            replyId = dataId;
        }
        if (replyId > 0) {
            baseParams.put("reply_id", replyId);
        }

        Map<String, Object> params = signParams(baseParams);

        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "userupload/comment", params, callback, CommentInfoData.class);
    }

    /**
     * 关注人
     *
     * @param userId
     * @param callback
     */
    public void followUser(int userId, HttpCallback<BaseData> callback) {
        // followUser, followSpecial and followTag only fix the type string as user, special or tag
        // and forward to follow.
        follow(userId, "user", callback);
    }

    /**
     * 关注专辑
     *
     * @param specialId
     * @param callback
     */
    public void followSpecial(Object specialId, HttpCallback<BaseData> callback) {
        follow(specialId, "special", callback);
    }

    /**
     * 关注标签
     *
     * @param tagId
     * @param callback
     */
    public void followTag(Object tagId, HttpCallback<BaseData> callback) {
        follow(tagId, "tag", callback);
    }

    /**
     * 关注
     *
     * @param followId
     * @param type     关注类型 user、标签tag、专辑special
     * @param callback
     */
    public void follow(Object followId, String type, HttpCallback<BaseData> callback) {
        // type goes in before follow_id. followId is an Object, so int and String ids both pass
        // through unchanged into the map.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", type);
        baseParams.put("follow_id", followId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Follow/get_foucs", params, callback, BaseData.class);
    }

    /**
     * 取消關注人
     *
     * @param userId
     * @param callback
     */
    public void unfollowUser(int userId, HttpCallback<BaseData> callback) {
        // unfollowUser, unfollowSpecial and unfollowTag mirror the follow wrappers with the same
        // three type strings.
        unfollow(userId, "user", callback);
    }

    /**
     * 取消关注专辑
     *
     * @param specialId
     * @param callback
     */
    public void unfollowSpecial(Object specialId, HttpCallback<BaseData> callback) {
        unfollow(specialId, "special", callback);
    }

    /**
     * 取消关注标签
     *
     * @param tagId
     * @param callback
     */
    public void unfollowTag(Object tagId, HttpCallback<BaseData> callback) {
        unfollow(tagId, "tag", callback);
    }

    /**
     * 取消关注
     *
     * @param followId
     * @param type     取消类型 user、标签tag、专辑special
     * @param callback
     */
    public void unfollow(Object followId, String type, HttpCallback<BaseData> callback) {
        // unfollow builds exactly the same keys as follow. A follow and unfollow pair for the same
        // id and type differ only in the endpoint path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", type);
        baseParams.put("follow_id", followId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Follow/cancelfoucs", params, callback, BaseData.class);
    }

    /**
     * 获取话题详情
     *
     * @param topicId
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getTopicDetail(int topicId, int currentPage, int pageSize, HttpCallback<TopicDetailData> callback) {
        // The topic id is sent under topid, the same key used when uploading into a topic,
        // together with paging for its uploads.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("topid", topicId);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Topic/topic_show", params, callback, TopicDetailData.class);
    }

    /**
     * 上传背景--单个
     *
     * @param path
     * @param callback
     */
    public void uploadBanner(String path, HttpCallback<UploadImageData> callback) {
        // The single-file path puts the file into a map of RequestBody parts instead of a built
        // multipart body, so the multipart argument to sendRequest is null.
        Map<String, Object> params = signParams(buildBaseParams());
        Map<String, RequestBody> fileParams = new HashMap<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The map key joins the part name with a filename attribute. For a path ending in a.jpg
        // the key is file"; filename="a.jpg, so the name must stay in this exact shape for the
        // filename to be carried.
        fileParams.put("file\"; filename=\"" + file.getName(), requestBody);

        sendRequest(HttpMethodType.HttpPostSingleFile, "user/upload_banner", params, fileParams, null, callback, UploadImageData.class);
    }

    /**
     * 获取他关注的
     *
     * @param otherUserId
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getHisFollowing(int otherUserId, int currentPage, int pageSize, HttpCallback<SimpleUserListData> callback) {
        // friend_id selects whose followed users are listed. It is the same key used for that
        // user's uploads and fans.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("friend_id", otherUserId);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "userupload/him_foucs", params, callback, SimpleUserListData.class);
    }

    /**
     * 获取我关注的用户
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyFollowingUsers(int currentPage, int pageSize, HttpCallback<SimpleUserListData> callback) {
        // getMyFollowingUsers, getMyFollowingTags and getMyFollowingSpecials share the my_foucs
        // path and differ only in the type string and the response class they pass.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", "user");
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Follow/my_foucs", params, callback, SimpleUserListData.class);
    }

    /**
     * 获取我关注的标签
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyFollowingTags(int currentPage, int pageSize, HttpCallback<TagWithPicListData> callback) {
        // type tag asks for followed tags, and the result is passed along as TagWithPicListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", "tag");
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Follow/my_foucs", params, callback, TagWithPicListData.class);
    }

    /**
     * 获取我关注的专辑
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyFollowingSpecials(int currentPage, int pageSize, HttpCallback<SpecialListData> callback) {
        // type special asks for followed albums, and the result is passed along as
        // SpecialListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", "special");
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Follow/my_foucs", params, callback, SpecialListData.class);
    }

    /**
     * 获取他的粉丝
     *
     * @param currentPage
     * @param pageSize
     * @param otherUserId
     * @param callback
     */
    public void getHisFans(int currentPage, int pageSize, int otherUserId, HttpCallback<SimpleUserListData> callback) {
        // This takes the same keys as getHisFollowing, with the arguments in a different order:
        // page, size, then user id.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("friend_id", otherUserId);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "userupload/him_fans", params, callback, SimpleUserListData.class);
    }

    /**
     * 获取我收藏的图片
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyCollectPictures(int currentPage, int pageSize, HttpCallback<CollectInfoListData> callback) {
        // The two my_collect requests differ only in the numeric type, 0 here and 1 in
        // getMyCollectLiveWallpapers, and both pass CollectInfoListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", 0);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Collect/my_collect", params, callback, CollectInfoListData.class);
    }

    /**
     * 获取我收藏的动态壁纸
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getMyCollectLiveWallpapers(int currentPage, int pageSize, HttpCallback<CollectInfoListData> callback) {
        // type 1 is the only difference from getMyCollectPictures.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("type", 1);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Collect/my_collect", params, callback, CollectInfoListData.class);
    }

    /**
     * 收藏--图片或者视频
     *
     * @param collectId
     * @param callback
     */
    public void addCollect(Object collectId, HttpCallback<BaseData> callback) {
        // Adding uses the key collect_id, while removeCollect uses picture_id, so the two calls
        // are not symmetric in their key names.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("collect_id", collectId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "collect/postcollect", params, callback, BaseData.class);
    }

    /**
     * 移出收藏
     *
     * @param pictureId
     * @param callback
     */
    public void removeCollect(Object pictureId, HttpCallback<BaseData> callback) {
        // The id goes under picture_id for the del_my_collect path. The Object type accepts either
        // int or String ids.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("picture_id", pictureId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Collect/del_my_collect", params, callback, BaseData.class);
    }

    /**
     * 我收到的评论
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getCommentMessages(int currentPage, int pageSize, HttpCallback<MessageCommentListData> callback) {
        // getCommentMessages and getPraiseMessages share the msg_notification path and differ only
        // in the type string and response class.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);
        baseParams.put("type", "comment");

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/msg_notification", params, callback, MessageCommentListData.class);
    }

    /**
     * 我收到的赞
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getPraiseMessages(int currentPage, int pageSize, HttpCallback<MessageZanListData> callback) {
        // type praise selects received likes, and the result is passed along as
        // MessageZanListData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);
        baseParams.put("type", "praise");

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/msg_notification", params, callback, MessageZanListData.class);
    }

    /**
     * 获取协议
     *
     * @param callback
     */
    public void getProtocol(HttpCallback<StringInfoData> callback) {
        // getProtocol, getProblemScenes and getHelpingOptions send only the base keys and sign,
        // each to its own Opinion path.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Opinion/protocol", params, callback, StringInfoData.class);
    }

    /**
     * 获取问题场景列表
     *
     * @param callback
     */
    public void getProblemScenes(HttpCallback<SuggestionOptionData> callback) {
        // Only the base keys and sign are sent; the result is passed along as
        // SuggestionOptionData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Opinion/problemscene", params, callback, SuggestionOptionData.class);
    }

    /**
     * 获取帮助选项
     *
     * @param callback
     */
    public void getHelpingOptions(HttpCallback<SuggestionOptionData> callback) {
        // Only the base keys and sign are sent; the result has the same type as getProblemScenes.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "Opinion/helping", params, callback, SuggestionOptionData.class);
    }

    /**
     * 提交意见反馈
     *
     * @param info
     * @param callback
     */
    public void submitFeedback(OpinionInfo info, HttpCallback<SuggestionOptionData> callback) {
        // info must not be null, and its content, picture id and contact values must not be null
        // either, because isEmpty is called on them directly.
        Map<String, Object> baseParams = buildBaseParams();

        // content, picture_id and contact are sent only when non-empty. Every other field is put
        // whatever its value.
        if (!info.getContent().isEmpty())
            baseParams.put("content", info.getContent());

        // models, network, system, introduction, registration and version are always put.
        // registration here comes from the OpinionInfo, not from BeanMapper as in the login calls.
        baseParams.put("models", info.getModels());

        baseParams.put("network", info.getNetwork());

        baseParams.put("system", info.getSystem());

        baseParams.put("introduction", info.getIntroduction());

        baseParams.put("registration", info.getRegistration());

        if (!info.getPicture_id().isEmpty())
            baseParams.put("picture_id", info.getPicture_id());

        if (!info.getContact().isEmpty())
            baseParams.put("contact", info.getContact());
        baseParams.put("version", info.getVersion());

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "opinion/feedback", params, callback, SuggestionOptionData.class);
    }

    /**
     * 获取首页新壁纸页面数据
     *
     * @param currentPage
     * @param pageSize
     * @param classifyId
     * @param callback
     */
    public void getLiveWallpaperIndex(int currentPage, int pageSize, int classifyId, HttpCallback<LiveWallpagerNewHotData> callback) {
        // classify_id is always sent, even when it is 0, alongside the paging keys.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);
        baseParams.put("classify_id", classifyId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/index", params, callback, LiveWallpagerNewHotData.class);
    }

    /**
     * 首页热门动态壁纸列表
     *
     * @param currentPage
     * @param pageSize
     * @param classifyId
     * @param callback
     */
    public void getHotLiveWallpapers(int currentPage, int pageSize, int classifyId, HttpCallback<LiveWallpagerNewHotData> callback) {
        // This sends the same keys as getLiveWallpaperIndex, to the hot_index path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);
        baseParams.put("classify_id", classifyId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/hot_index", params, callback, LiveWallpagerNewHotData.class);
    }

    /**
     * 获取动态壁纸目录
     *
     * @param callback
     */
    public void getLiveWallpaperCatalog(HttpCallback<LiveWallpageCatalogData> callback) {
        // Only the base keys and sign are sent; the result is passed along as
        // LiveWallpageCatalogData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/classify", params, callback, LiveWallpageCatalogData.class);
    }

    /**
     * 搜索壁纸
     *
     * @param keyword
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void searchPapers(String keyword, int currentPage, int pageSize, HttpCallback<SearchResultPaperData> callback) {
        // word is put with no emptiness check and no statistics event, unlike getTopicList.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("word", keyword);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "search/index", params, callback, SearchResultPaperData.class);
    }

    /**
     * 搜索动态壁纸
     *
     * @param keyword
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void searchLivePapers(String keyword, int currentPage, int pageSize, HttpCallback<SearchResultLivePaperData> callback) {
        // This sends the same keys as searchPapers, to the dynamic_search path, and passes
        // SearchResultLivePaperData.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("word", keyword);
        baseParams.put("page", currentPage);
        baseParams.put("pagesize", pageSize);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "search/dynamic_search", params, callback, SearchResultLivePaperData.class);
    }

    /**
     * 获取动态壁纸详情
     *
     * @param wallpaperId
     * @param type
     * @param classifyId
     * @param callback
     */
    public void getLiveWallpaperDetail(int wallpaperId, int type, String classifyId, HttpCallback<LiveWallpagerDetailData> callback) {
        // id and type are always sent; classifyId is a String and is only used when type is 3.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);
        baseParams.put("type", type);

        // type_data is added only for type 3. For example, type 2 with classifyId "7" sends just
        // id and type.
        if (type == 3) {
            baseParams.put("type_data", classifyId);
        }
        // All three values are logged on every call, including classifyId when it is not sent.
        UIHelper.showLog("id====" + wallpaperId);
        UIHelper.showLog("type====" + type);
        UIHelper.showLog("type_data====" + classifyId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/show", params, callback, LiveWallpagerDetailData.class);
    }

    /**
     * 收藏动态壁纸
     *
     * @param wallpaperId
     * @param callback
     */
    public void collectLiveWallpaper(int wallpaperId, HttpCallback<BaseData> callback) {
        // The wallpaper id goes under id. The cancel methods below use the same key with the
        // cancelcollect path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/collect", params, callback, BaseData.class);
    }

    /**
     * 取消收藏动态壁纸
     *
     * @param wallpaperId
     * @param callback
     */
    public void cancelCollectLiveWallpaper(int wallpaperId, HttpCallback<BaseData> callback) {
        // This is the undo of collectLiveWallpaper, taking an int id.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/cancelcollect", params, callback, BaseData.class);
    }

    /**
     * 取消收藏动态壁纸
     *
     * @param wallpaperId
     * @param callback
     */
    public void cancelCollectLiveWallpaperById(String wallpaperId, HttpCallback<BaseData> callback) {
        // This matches cancelCollectLiveWallpaper except that the id arrives as a String and is
        // put into the map as that String.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/cancelcollect", params, callback, BaseData.class);
    }

    /**
     * 动态壁纸下载
     *
     * @param wallpaperId
     * @param callback
     */
    public void recordLiveWallpaperDownload(int wallpaperId, HttpCallback<BaseData> callback) {
        // The wallpaper id goes under id to the download_hits path; nothing else is added.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("id", wallpaperId);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "dynamic/download_hits", params, callback, BaseData.class);
    }

    /**
     * 修改密码
     *
     * @param originalPassword
     * @param newPassword
     * @param callback
     */
    public void updatePassword(String originalPassword, String newPassword, HttpCallback<BaseData> callback) {
        // password_confirm is filled with the same newPassword, so it always matches. Any check
        // that two typed entries agree must happen before this call.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("password", originalPassword);
        baseParams.put("password_new", newPassword);
        baseParams.put("password_confirm", newPassword);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/update_password", params, callback, BaseData.class);
    }

    /**
     * 找回密码 修改密码
     *
     * @param mobile
     * @param newPassword
     * @param callback
     */
    public void resetPassword(String mobile, String newPassword, String smsCode, HttpCallback<BaseData> callback) {
        // The account is found by mobile, with the new password and the SMS code. No confirmation
        // key is sent here.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);
        baseParams.put("password", newPassword);
        baseParams.put("code", smsCode);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/get_password", params, callback, BaseData.class);
    }

    /**
     * 修改用户资料
     *
     * @param info
     * @param callback
     */
    public void updateUserInfo(UserInfo info, HttpCallback<BaseData> callback) {
        // nickname, age and sex are always sent. signature only goes out when non-empty, so
        // passing an empty signature sends no signature key at all.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("nickname", info.getNickname());
        baseParams.put("age", info.getAge());
        baseParams.put("sex", info.getSex());
        if (!TextUtils.isEmpty(info.getSignature())) {
            baseParams.put("signature", info.getSignature());
        }

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/information", params, callback, BaseData.class);
    }

    /**
     * 上传头像--单个
     *
     * @param path
     * @param callback
     */
    public void uploadAvatar(String path, HttpCallback<UploadImageData> callback) {
        Map<String, Object> params = signParams(buildBaseParams());
        Map<String, RequestBody> fileParams = new HashMap<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        fileParams.put("file\"; filename=\"" + file.getName(), requestBody);

        sendRequest(HttpMethodType.HttpPostSingleFile, "user/upload_avatar", params, fileParams, null, callback, UploadImageData.class);
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param callback
     */
    public void requestSmsCode(String mobile, HttpCallback<BaseData> callback) {
        // requestSmsCode, requestRegisterCode and requestBindMobileCode each send just mobile and
        // differ only in the endpoint path.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/get_code", params, callback, BaseData.class);
    }

    /**
     * 注册获取验证码
     *
     * @param mobile
     * @param callback
     */
    public void requestRegisterCode(String mobile, HttpCallback<BaseData> callback) {
        // mobile is the only added key; the path is regcode.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/regcode", params, callback, BaseData.class);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param nickname
     * @param code
     * @param callback
     */
    public void register(String mobile, String password, String nickname, String code, HttpCallback<BaseData> callback) {
        // password_confirm repeats password, and nickname is optional and skipped when empty. code
        // is always sent.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);
        baseParams.put("password", password);
        baseParams.put("password_confirm", password);
        if (!TextUtils.isEmpty(nickname)) {
            baseParams.put("nickname", nickname);
        }
        baseParams.put("code", code);

        // The channel value is read again from the same source and sent as from. When non-empty, a
        // registration carries it under both canal and from.
        String canal = PackageUtils.getAppMetaData();
        if (!TextUtils.isEmpty(canal)) {
            baseParams.put("from", canal);
        }

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/register", params, callback, BaseData.class);
    }

    /**
     * 获取绑定手机验证码
     *
     * @param mobile
     * @param callback
     */
    public void requestBindMobileCode(String mobile, HttpCallback<BaseData> callback) {
        // mobile is the only added key; the path is bindmobilecode.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/bindmobilecode", params, callback, BaseData.class);
    }

    /**
     * 绑定手机号码
     *
     * @param mobile
     * @param code
     * @param callback
     */
    public void bindMobile(String mobile, String code, HttpCallback<BaseData> callback) {
        // mobile and the code are sent together. The account being bound is the one named by the
        // base userid and token.
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("mobile", mobile);
        baseParams.put("code", code);

        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/bindmobile", params, callback, BaseData.class);
    }

    /**
     * 判断是否过期
     *
     * @param callback
     */
    public void checkToken(HttpCallback<BaseData> callback) {
        // The only user-specific values sent are the userid and token added by buildBaseParams.
        // With no stored login, neither key is present.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "user/ckeck_token", params, callback, BaseData.class);
    }

    /**
     * 更新app
     *
     * @param callback
     */
    public void checkUpdate(HttpCallback<UpdateData> callback) {
        // The package name and integer versionCode of the installed app are read from PackageInfo
        // for the application context and sent as package and versioncode.
        Map<String, Object> baseParams = buildBaseParams();
        PackageInfo packageInfo = PackageUtils.getPackageInfo(APP.getContext());
        baseParams.put("package", packageInfo.packageName);
        baseParams.put("versioncode", packageInfo.versionCode);
        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "about/upgrade", params, callback, UpdateData.class);
    }

    /**
     * 获取 红包 信息
     *
     * @param callback
     */
    public void getRedPacketInfo(HttpCallback<RedPacketData> callback) {
        Map<String, Object> baseParams = buildBaseParams();
        // type starts at 0 and can only become 1.
        int type = 0;
        // canal is present only when buildBaseParams found a non-empty channel. type becomes 1
        // when that value contains the fixed lowercase substring checked below, so a value
        // differing only in letter case stays 0.
        if (baseParams.containsKey("canal")) {
            Object canal = baseParams.get("canal");
            if (canal != null && canal.toString().contains("oppo")) {
                type = 1;
            }
        }
        // The empty-string concatenation sends type as the String "0" or "1" rather than an int.
        baseParams.put("type", "" + type);
        Map<String, Object> params = signParams(baseParams);
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "about/alipwd", params, callback, RedPacketData.class);
    }

    /**
     * 获取发布提示
     *
     * @param callback
     */
    public void getPostTip(HttpCallback<PostTipData> callback) {
        // Only the base keys and sign are sent; the result is passed along as PostTipData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "about/getprompt", params, callback, PostTipData.class);
    }

    /**
     * 获取推荐 header
     *
     * @param callback
     */
    public void getRecommendHeader(HttpCallback<RecommendHeaderData> callback) {
        // Only the base keys and sign are sent; the result is passed along as RecommendHeaderData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "picture/banner_head", params, callback, RecommendHeaderData.class);
    }

    /**
     * 获取分类单列推荐
     *
     * @param callback
     */
    public void getIndexChoice(HttpCallback<ClassifyInfoListData> callback) {
        // Only the base keys and sign are sent; the result is passed along as
        // ClassifyInfoListData.
        Map<String, Object> params = signParams(buildBaseParams());
        request(StorageUtil.debug ? HttpMethodType.HttpPost : HttpMethodType.HttpPostForm, "picture/index_choice", params, callback, ClassifyInfoListData.class);
    }
}
