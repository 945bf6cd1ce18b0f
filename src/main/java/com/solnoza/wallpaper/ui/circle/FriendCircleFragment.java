/*
 * Shows a paged feed of circle posts in a RecyclerView, under a header with the user's avatar and
 * banner, and lets a logged-in user replace the banner image. loadFriendCircle resets to page 1,
 * refreshes the header and fetches the first page; loadMoreFriends fetches the page held in
 * currentPage. Both advance currentPage on success, so the field always holds the next page to
 * request. Tapping the banner leads through a permission check to a bottom dialog that starts the
 * camera or the image picker. The chosen file comes back in onActivityResult under request code
 * 10086 or 10087, and uploadBannerImage compresses and uploads it. A DeleteEvent on the EventBus
 * reloads the feed, and scroll direction is reported to MainActivity.
 */
package com.solnoza.wallpaper.ui.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.aa;
import android.support.annotation.z;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.adapter.CircleAdapter;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.CircleInfo;
import com.solnoza.wallpaper.api.bean.HomepageHeadInfo;
import com.solnoza.wallpaper.bus.event.DeleteEvent;
import com.solnoza.wallpaper.ui.MainActivity;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.ui.me.LoginActivity;
import com.solnoza.wallpaper.utils.BitmapUtils;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.SwipeRefreshHelper;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.utils.WallpaperHelper;
import com.solnoza.wallpaper.view.EmptyLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.i;

public class FriendCircleFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private CircleAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Pixel distance that the summed vertical scroll must exceed before a direction is reported to
     * MainActivity; set in initViews.
     */
    private int touchSlop;
    private MainActivity mainActivity;

    /**
     * Next page number to request, starting at 1; reset by loadFriendCircle and incremented after
     * each page that loads.
     */
    private int currentPage = 1;
    /**
     * Sum of vertical scroll deltas since the last direction report; set back to zero after each
     * report.
     */
    private int scrollOffset = 0;
    private ImageView avatarImage;
    private ImageView bannerImage;
    private TextView friendBannerText;
    /**
     * Bottom chooser dialog, built on the first permitted banner tap and reused after that;
     * dismissed and cleared in onDestroy.
     */
    private com.flyco.dialog.d.a.a friendDialog;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    /**
     * File the camera app writes into; set by openCamera and read back in onActivityResult for
     * request code 10087.
     */
    private File cameraImageFile;


    @Override
    @z
    protected int getLayoutId() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("图迷");
        SwipeRefreshHelper.init(mSwipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFriendCircle();
            }
        });
        adapter = new CircleAdapter(context);
        // Sets the list up with the adapter; the callback passed here calls loadMoreFriends, so
        // paging goes through that method.
        com.dl7.recycler.c.d.a(context, mRvList, false, adapter, new com.dl7.recycler.d.e() {
            @Override
            public void a() {
                loadMoreFriends();
            }
        });

        mRvList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // MainActivity is only told when scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mainActivity.onListScrollIdle();
                }
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Assigned before any scroll callback can fire; the cast throws if the hosting activity is
        // not a MainActivity.
        mainActivity = (MainActivity) getActivity();

        mRvList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Deltas add up until they pass the slop. For example, with a slop of 8, deltas 3,
                // 4 and 2 sum to 9, so onListScrolled(true) is called and the sum resets to 0.
                // Deltas of opposite sign cancel out first.
                scrollOffset = scrollOffset + dy;
                if (Math.abs(scrollOffset) > touchSlop) {

                    if (scrollOffset > 0) {
                        mainActivity.onListScrolled(true);
                    } else {
                        mainActivity.onListScrolled(false);
                    }
                    scrollOffset = 0;

                }
            }
        });

        // Must run after the adapter is created, because the header view is handed to the adapter.
        // It must also run before loadData, which uses the header's image and text views.
        initHeaderView();
    }

    @Override
    protected void loadData() {
        // hideLoading is only called when the first page succeeds; on failure a retry listener is
        // installed instead.
        showLoading();
        loadFriendCircle();
    }

    @Override
    public void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        // Registering in onCreate keeps events arriving until onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed here so the dialog does not outlive the fragment.
        if (friendDialog != null) {
            friendDialog.dismiss();
            friendDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 加载图文朋友圈
     */
    private void loadFriendCircle() {
        // Resetting to 1 makes pull-to-refresh, retry and DeleteEvent all reload from the start.
        currentPage = 1;
        // A logged-out user is sent with user_id -1 and a null token.
        int user_id = -1;
        String token = null;
        if (WallpaperApplication.isLoggedIn()) {
            user_id = WallpaperApplication.getUserInfo().getUser_id();
            token = WallpaperApplication.getUserInfo().getToken();

            // When the avatar equals the fixed default-image URL, an empty path is loaded so that
            // the fairylogo placeholder shows instead.
            if (WallpaperApplication.getUserInfo().getAvatar().equals("http://s.wallpaper.example/api-1/Public/upload/default.png")) {
                ImageLoader.loadCenterCrop(context, "", avatarImage, R.mipmap.fairylogo);
            } else {
                ImageLoader.loadCenterCrop(context, WallpaperApplication.getUserInfo().getAvatar(), avatarImage, R.mipmap.bg_kongtai);
            }
            // A banner failure is ignored and leaves the current banner in place.
            ApiService.getUserBanner(user_id, new OnRequestListener() {
                @Override
                public void onResponse(Object data) {
                    HomepageHeadInfo headInfo = (HomepageHeadInfo) data;
                    showBanner(headInfo);
                }

                public void showBanner(HomepageHeadInfo headInfo) {
                    // The prompt text is hidden once a user banner is available.
                    friendBannerText.setVisibility(View.GONE);
                    ImageLoader.loadCenterCrop(context, headInfo.getBanner(), bannerImage);
                }

                @Override
                public void onFailure(String info, int code) {

                }
            });

        } else {
            // Logged-out header: local default images, with the banner prompt text shown.
            avatarImage.setImageResource(R.mipmap.fairylogo);
            bannerImage.setImageResource(R.mipmap.ic_banner_bg);
            friendBannerText.setVisibility(View.VISIBLE);
        }

        // The first page is requested whether or not the user is logged in.
        ApiService.uploadFriendsOfWall(currentPage, user_id, token, new OnRequestListener() {
            @Override
            public void onResponse(Object data) {
                List<CircleInfo> circleInfos = (List<CircleInfo>) data;
                showCircles(circleInfos);
            }

            public void showCircles(List<CircleInfo> circleInfos) {
                adapter.a(circleInfos);
                if (mSwipeRefresh.b()) {
                    mSwipeRefresh.setRefreshing(false);
                }
                // After a first page succeeds, currentPage becomes 2, so the next loadMoreFriends
                // asks for page 2.
                currentPage++;
                hideLoading();
            }

            @Override
            public void onFailure(String info, int code) {
                // On failure currentPage stays at 1. The retry listener calls loadData, which
                // shows loading again and restarts from page 1.
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(info);
                }
                if (mSwipeRefresh.b()) {
                    mSwipeRefresh.setRefreshing(false);
                }
                setRetryListener(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadData();
                    }
                });
            }
        });

    }

    /**
     * 加载更多朋友圈
     */
    private void loadMoreFriends() {
        int user_id = -1;
        String token = null;
        if (WallpaperApplication.isLoggedIn()) {
            user_id = WallpaperApplication.getUserInfo().getUser_id();
            token = WallpaperApplication.getUserInfo().getToken();
        }

        // Requests currentPage as it stands. For example, after the first page it is 2, and
        // success moves it to 3. A failure leaves it unchanged, so the same page is asked for
        // again next time.
        ApiService.uploadFriendsOfWall(currentPage, user_id, token, new OnRequestListener() {
            @Override
            public void onResponse(Object data) {
                List<CircleInfo> circleInfos = (List<CircleInfo>) data;
                showMoreCircles(circleInfos);
            }

            public void showMoreCircles(List<CircleInfo> circleInfos) {
                adapter.b(circleInfos);
                currentPage++;
                adapter.c();
            }

            @Override
            public void onFailure(String info, int code) {
                adapter.e();
            }
        });
    }


    /**
     * Builds the header once. The views kept in fields here are the ones loadFriendCircle and the
     * banner upload later update.
     */
    private void initHeaderView() {
        View view = View.inflate(context, R.layout.head_friend_circle, null);
        avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
        bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
        friendBannerText = (TextView) view.findViewById(R.id.tv_friend_banner);

        // A logged-in user gets the image chooser; anyone else is sent to login.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WallpaperApplication.isLoggedIn()) {
                    showAvatarChooser();
                } else {
                    LoginActivity.start(context);
                }
            }
        });

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar does nothing while logged out.
                if (WallpaperApplication.isLoggedIn()) {
                    HomepageActivity.start(context, WallpaperApplication.getUserInfo().getUser_id(), WallpaperApplication.getUserInfo().getNickname());
                }
            }
        });

        adapter.a(view);

    }


    @OnClick(R.id.iv_post)
    public void onClick() {
        // Posting needs a login, so anonymous users are sent to LoginActivity instead.
        if (WallpaperApplication.isLoggedIn()) {
            PostActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }


    /**
     * 打开相机拍照
     */
    private void openCamera() {
        try {
            // If creating the file throws, the error is only printed, and the existence check
            // below decides whether the camera starts.
            cameraImageFile = me.nereo.multi_image_selector.b.a.a(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent is only launched when some app on the device can handle it.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (cameraImageFile != null && cameraImageFile.exists()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
                // Request code 10087 routes the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 10087);
            } else {
                Toast.makeText(context, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相册选择图片
     */
    private void openImagePicker() {
        // Asks for a single image without a camera tile, under request code 10086.
        MultiImageSelector imagePicker = MultiImageSelector.create();
        imagePicker.showCamera(false);
        imagePicker.count(1);
        imagePicker.c();
        imagePicker.start(this, 10086);
    }

    /**
     * 上传背景图
     */
    private void uploadBannerImage(File imageFile) {
        ToastUtils.showToast("图片处理中...");
        // Compressed copies are written to a "compress" folder under the download path.
        String dirPath = WallpaperHelper.getDownloadPath() + File.separator + "compress/";
        BitmapUtils.compressBatch(imageFile.getAbsolutePath(), dirPath, new i() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("图片压缩失败");
            }

            @Override
            public void onNext(Object object) {
                // onNext delivers the path of the compressed copy as a String.
                uploadCompressed((String) object);
            }

            public void uploadCompressed(String newPath) {
                final File compressedFile = new File(newPath);
                // Uses the logged-in user's id and token; this path is only reached from a banner
                // tap made while logged in.
                ApiService.uploadUserBanner(WallpaperApplication.getUserInfo().getUser_id(), WallpaperApplication.getUserInfo().getToken(), compressedFile, new OnRequestListener() {
                    @Override
                    public void onResponse(Object data) {
                        String url = (String) data;
                        onUploadSuccess(url);
                    }

                    public void onUploadSuccess(String url) {
                        com.orhanobut.logger.e.e(url);
                        ImageLoader.loadCenterCrop(context, url, bannerImage);
                        ToastUtils.showToast("更换主页头部成功");
                        // The compressed copy is deleted after the upload, on success and on
                        // failure alike; the source image is kept.
                        if (compressedFile.exists()) {
                            compressedFile.delete();
                        }
                    }

                    @Override
                    public void onFailure(String info, int code) {
                        com.orhanobut.logger.e.b(info, new Object[0]);
                        ToastUtils.showToast("更换主页头部失败");
                        if (compressedFile.exists()) {
                            compressedFile.delete();
                        }
                    }
                });

            }
        });

    }


    //---------------- EasyPermission ------------------------
    @AfterPermissionGranted(20001)
    private void showAvatarChooser() {
        // The annotation makes EasyPermissions call this method again once request 20001 is
        // granted, so the grant path comes back here and finds the permissions held.
        String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(context, params)) {
            // The dialog is built on the first call; later calls only show it again.
            if (friendDialog == null) {
                String[] items = {"拍照", "从相册选取"};
                friendDialog = DialogHelper.createBottomDialog(context, null, items, new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 opens the camera and position 1 opens the album; the dialog
                        // closes afterwards in either case.
                        if (position == 0) {
                            openCamera();
                        } else if (position == 1) {
                            openImagePicker();
                        }
                        friendDialog.dismiss();
                    }
                });
            } else {
                friendDialog.show();
            }
        } else {
            // Requests all three permissions under code 20001, the same code as the annotation,
            // with a rationale shown to the user.
            EasyPermissions.requestPermissions((Activity) context, "需要拍照和获取图片权限",
                    20001, params);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; reopening the chooser after a grant is handled by the annotation.
        com.orhanobut.logger.e.e("onPermissionsGranted:" + requestCode + ":" + perms.size());
        com.orhanobut.logger.e.c(perms.toString(), new Object[0]);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        com.orhanobut.logger.e.b("onPermissionsGranted:" + requestCode + ":" + perms.size(), new Object[0]);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns its paths under "select_result". The first one is used because the
        // picker was limited to a single image.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                uploadBannerImage(new File(paths.get(0)));
            }
        } else if (requestCode == 10087) {
            if (resultCode == Activity.RESULT_OK) {
                // Asks the media scanner to index the new photo so it shows up in the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(cameraImageFile)));

                uploadBannerImage(cameraImageFile);
            } else {
                // On a cancelled capture, the empty output file is deleted and the field cleared.
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    cameraImageFile.delete();
                    cameraImageFile = null;
                }
            }
        }
    }


    //---------------- EventBus ------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        // Any DeleteEvent reloads the feed from page 1, on the main thread.
        loadFriendCircle();
    }

}
