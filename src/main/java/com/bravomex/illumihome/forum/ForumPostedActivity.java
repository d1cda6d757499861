/*
 * Lets the user write a forum post, attach photos or videos, and upload them together as one
 * multipart request. Media comes from one of three sources chosen in PickPicturesDialog. The
 * camera writes a photo or video to cameraFile, and onActivityResult turns it into an AlbumFile on
 * an IO thread. The album replaces the selection through a static callback that finds this screen
 * through a weak reference. selectedAlbumFiles is the same list PostedImageAdapter shows and
 * edits, so each change here is followed by notifyDataSetChanged. init reads the binding that
 * getRoot builds, so getRoot has to run first.
 */
package com.bravomex.illumihome.forum;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.camera.album.AlbumActivity;
import com.bravomex.camera.album.AlbumFile;
import com.bravomex.camera.album.PreviewActivity;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.album.AlbumFileProvider;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityForumPostedBinding;
import com.bravomex.illumihome.databinding.DefaultTitleLayoutBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.MediaUtils;
import com.bravomex.illumihome.widget.DefaultItemDecoration;
import com.bravomex.illumihome.widget.PickPicturesDialog;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发表帖子, 可添加照片/视频
 */
@RuntimePermissions
public class ForumPostedActivity extends BaseActivity implements PickPicturesDialog.OnPickSourceListener {
    public static final int NO_ACTION = 0;
    //相机选择拍照或录像后，调用onActivityResult的请求码
    private static final int REQUEST_CODE_CAMERA = 161;
    /**
     * Must stay distinct from REQUEST_CODE_CAMERA, because onActivityResult uses the difference to
     * treat the capture as video.
     */
    private static final int REQUEST_CODE_CAMERA_VIDEO = 162;
    // The permissions each source asks for. Captures go to the app's own folder, which needs no
    // storage permission; the album reads the media store (media permissions from Android 13).
    private static final String[] ALBUM_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Video also needs RECORD_AUDIO for the sound track, so it asks for more than a photo does.
     */
    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Created in init around selectedAlbumFiles and null before init runs.
     */
    public PostedImageAdapter imageAdapter;
    /**
     * The same list object the adapter holds, so the adapter's delete button and the additions
     * made here both change one list.
     */
    public ArrayList<AlbumFile> selectedAlbumFiles;
    /**
     * Built by getRoot; null until getRoot has run.
     */
    public ActivityForumPostedBinding binding;
    // The screen that receives the album's choice; the latest created instance.
    private static WeakReference<ForumPostedActivity> albumTarget = new WeakReference<>(null);

    //存放相机拍摄的 照片/视频
    public File cameraFile;


    @Override
    public View getRoot() {
        // Inflates the layout without a parent and checks each required child in turn. missingId
        // is moved forward before each lookup, so the exception names the first view that is
        // absent. For example, if post_list and content_input are found but submit_button is not,
        // the message names submit_button.
        View view = getLayoutInflater().inflate(R.layout.activity_forum_posted, null, false);
        int missingId = R.id.post_list;
        RecyclerView postList = view.findViewById(R.id.post_list);
        if (postList != null) {
            missingId = R.id.content_input;
            EditText contentEdit = view.findViewById(R.id.content_input);
            if (contentEdit != null) {
                missingId = R.id.submit_button;
                Button submitButton = view.findViewById(R.id.submit_button);
                if (submitButton != null) {
                    missingId = R.id.title_layout;
                    View titleView = view.findViewById(R.id.title_layout);
                    if (titleView != null) {
                        DefaultTitleLayoutBinding titleLayout = DefaultTitleLayoutBinding.bind(titleView);
                        // The layout's root must be a LinearLayout, or this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        binding = new ActivityForumPostedBinding(root, postList, contentEdit, submitButton, titleLayout);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 相机拍摄完成后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture adds nothing and leaves cameraFile as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_CAMERA_VIDEO) {
                // The camera app can report success without writing the file; in that case nothing
                // is added.
                if (cameraFile == null || !cameraFile.exists() || !cameraFile.isFile()) {
                    return;
                }
                // Copied to a local so the background mapping keeps this capture even if a later
                // capture reassigns cameraFile.
                File captured = cameraFile;
                // Reading video metadata touches the file, so the mapping runs on an IO thread.
                // The list and the adapter are then updated on the main thread, which RecyclerView
                // requires.
                addDisposable(Observable.just(requestCode)
                        .map(code -> {
                            // A video's length is read from the file; a photo has none.
                            long duration = 0;
                            if (code == REQUEST_CODE_CAMERA_VIDEO) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                String ms;
                                try {
                                    retriever.setDataSource(captured.getPath());
                                    ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                } finally {
                                    // Released also when the file cannot be read.
                                    retriever.release();
                                }
                                // The duration key gives milliseconds as text; for example "65000"
                                // becomes 65000L. A missing value counts as 0.
                                duration = ms == null ? 0 : Long.parseLong(ms);
                            }
                            return new AlbumFile(captured.getPath(), code == REQUEST_CODE_CAMERA_VIDEO ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE, duration);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            // Appended at the end, so a new capture appears just before the add
                            // slot.
                            selectedAlbumFiles.add(file);
                            imageAdapter.notifyDataSetChanged();
                        }, error -> Toaster.showToast(error.toString())));
                // Kept in an effectively final local so the mapping lambda below can read it.
                boolean isVideo = requestCode == REQUEST_CODE_CAMERA_VIDEO;
                // This stream has no observeOn, so its consumers run on the subscribeOn thread:
                // the capture is handed to the media scanner so the album lists it too.
                addDisposable(Observable.just(cameraFile)
                        .map(file -> {
                            // Scanning is fire-and-forget: the null callback and the empty
                            // consumers ignore both the result and any error.
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()},
                                    new String[]{isVideo ? "video/mp4" : "image/jpeg"}, null);
                            return file;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(file -> { }, error -> { }));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes match those passed in onPickSource: 8 album, 9 photo, 10 video. The action
        // is retried only when verifyPermissions accepts the grant results.
        switch (requestCode) {
            //Album
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    openAlbum();
                }
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    takePhoto();
                }
                break;
            case 10:
                // Denied video access shows the permission error toast whether or not a rationale
                // applies. Denied photo or album access shows nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    recordVideo();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(ForumPostedActivity.this, VIDEO_PERMISSIONS)) {
                    Toaster.showToast(getString(R.string.default_permission_error));
                } else {
                    Toaster.showToast(getString(R.string.default_permission_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        binding.titleLayout.titleTitle.setText(R.string.forum_post_title);

        binding.postList.setNestedScrollingEnabled(false);
        binding.postList.setHasFixedSize(true);
        // Three columns, so nine chosen files fill three full rows.
        binding.postList.setLayoutManager(new GridLayoutManager(this, 3));
        //设置图片列表
        int itemSpace = CommonUtils.dp2px(6.0F);
        // The same spacing is set on all four sides of each cell.
        DefaultItemDecoration decoration = new DefaultItemDecoration(itemSpace, itemSpace, itemSpace, itemSpace);
        binding.postList.addItemDecoration(decoration);
        //initImages
        selectedAlbumFiles = new ArrayList<>();
        // The limit of nine matches the KEY_LIMIT_COUNT passed to the album. While fewer files are
        // chosen, the adapter adds one extra add slot at the end.
        imageAdapter = new PostedImageAdapter(9, selectedAlbumFiles);
        binding.postList.setAdapter(imageAdapter);
        // Also set in openAlbum, so album results go to the most recently registered screen.
        albumTarget = new WeakReference<>(this);
        imageAdapter.setItemClickListener(new PostedImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The add slot asks where the media comes from; a chosen file is previewed.
                if (position == selectedAlbumFiles.size()) {
                    new PickPicturesDialog().show(getSupportFragmentManager(), "pick");
                } else {
                    // AlbumFile is Parcelable, as its use in a parcelable list extra in openAlbum
                    // shows, so the whole file is passed as the "file" extra.
                    startActivity(new Intent(ForumPostedActivity.this, PreviewActivity.class)
                            .putExtra("file", selectedAlbumFiles.get(position)));
                }
            }
        });

        //navigation click listener
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());

        //submitButton click listener
        binding.submitButton.setOnClickListener(v -> {
            // The loading indicator is hidden again by submitPost's success or error callback.
            showLoading();
            // The text is sent as typed, including when it is empty. The live selection list is
            // passed in.
            submitPost(binding.contentInput.getText().toString(), selectedAlbumFiles);
        });
    }


    @Override
    public void onPickSource(int source) {
        // Source codes are 1 photo, 2 video and 3 album; any other value is ignored. Each path
        // runs directly when hasSelfPermissions passes, otherwise it requests permissions and continues in
        // onRequestPermissionsResult.
        if (source == 1) {
            if (PermissionUtils.hasSelfPermissions(ForumPostedActivity.this, CAMERA_PERMISSIONS)) {
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 9);
            }
        } else if (source == 2) {
            //录制视频
            if (PermissionUtils.hasSelfPermissions(ForumPostedActivity.this, VIDEO_PERMISSIONS)) {
                recordVideo();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(ForumPostedActivity.this, VIDEO_PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, 10);
                } else {
                    ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, 10);
                }
            }

        } else if (source == 3) {
            // ALBUM_PERMISSIONS depends on the SDK level: media permissions from Android 13,
            // storage permissions before that.
            if (PermissionUtils.hasSelfPermissions(ForumPostedActivity.this, ALBUM_PERMISSIONS)) {
                openAlbum();
            } else {
                ActivityCompat.requestPermissions(this, ALBUM_PERMISSIONS, 8);
            }

        }
    }

    /**
     * 提交帖子
     */
    public final void submitPost(String content, @Nullable List<AlbumFile> fileList) {
        // The multipart body is built only to take its parts, because the service call receives
        // them as a list.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //添加post文本内容
        builder.addFormDataPart("content", content);
        // A file that no longer exists on disk, for example one deleted after it was chosen, is
        // skipped without notice. The post then goes out with fewer attachments than were shown.
        if (fileList != null && fileList.size() > 0) {
            //添加文件
            for (int i = 0; i < fileList.size(); i++) {
                File file = new File(fileList.get(i).getMediaPath());
                if (file.exists() && file.isFile()) {
                    // Media type TYPE_VIDEO is sent as video/mpeg4 and every other type as
                    // image/jpeg, whatever the file's actual format. PostedImageAdapter uses the
                    // same TYPE_VIDEO for its video icon.
                    RequestBody body = RequestBody.create(file,
                            MediaType.parse(fileList.get(i).getMediaType() == AlbumFile.TYPE_VIDEO ?
                                    "video/mpeg4" : "image/jpeg"));
                    // Every file is sent under the same field name "files", one part per file,
                    // named by its file name.
                    builder.addFormDataPart("files", file.getName(), body);
                }
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        //post server
        addDisposable(HttpClient.getHttpService().publishPost(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The callbacks run on the main thread because of observeOn, so they can
                        // touch views and finish the activity.
                        hideLoading();
                        Toaster.showToast(getString(R.string.forum_posted));
                        ForumPostedActivity.this.finish();
                    }
                }, new HttpError() {
                    @Override
                    public void onRequestError(int code) {
                        //失败回调
                        hideLoading();
                        // Only the error code reaches onRequestFailed; the screen stays open so
                        // the user can try again.
                        onRequestFailed(code);
                    }
                }));
    }

    /**
     * 打开相册选择照片/视频
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void openAlbum() {
        ArrayList<AlbumFile> checkedFiles = selectedAlbumFiles;
        // These fields are static, so they apply to every AlbumActivity started afterwards until
        // reassigned; they are set before startActivity. Files past the recording limits (300 MB,
        // 5 minutes) and GIFs are left out; the album's choice replaces the selection.
        AlbumActivity.sizeFilter = size -> size > 314572800L;
        AlbumActivity.mimeFilter = mime -> mime == null || mime.equals("image/gif");
        // 5 * 60 * 1000 is 300000 ms, the same five minutes recordVideo passes to the camera in
        // seconds.
        AlbumActivity.durationFilter = duration -> duration > 5 * 60 * 1000L;
        albumTarget = new WeakReference<>(this);
        // This callback is static and can outlive this instance, so it looks up the screen through
        // the weak reference instead of capturing this. A collected or destroyed screen drops the
        // result.
        AlbumActivity.resultAction = files -> {
            ForumPostedActivity target = albumTarget.get();
            if (target == null || target.isDestroyed()) {
                return;
            }
            // Cleared first so the album's list replaces the selection instead of being appended
            // to it.
            target.selectedAlbumFiles.clear();
            target.selectedAlbumFiles.addAll(files);
            target.imageAdapter.notifyDataSetChanged();
        };
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_CHECKED_LIST", checkedFiles);
        intent.putExtra("KEY_FUNCTION", 2);
        intent.putExtra("KEY_COLUMN_COUNT", 3);
        // Nine matches the maxCount given to PostedImageAdapter in init.
        intent.putExtra("KEY_LIMIT_COUNT", 9);
        intent.putExtra("KEY_VIDEO_LIMIT_COUNT", 3);
        startActivity(intent);
    }

    /**
     * 相机拍摄照片
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void takePhoto() {
        //1. 指定存储目录以及文件名称
        cameraFile = new File(MediaUtils.getMediasPath(ForumPostedActivity.this), System.currentTimeMillis() + ".jpg");
        //2. 使用intent 启动调用camera
        Intent takeAction = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is exposed to the camera app through a FileProvider URI instead of a raw path.
        Uri cameraUri = FileProvider.getUriForFile(this, AlbumFileProvider.getProviderName(), cameraFile);
        takeAction.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The read and write grants let the camera app write the capture to that URI.
        takeAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takeAction.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in onActivityResult with REQUEST_CODE_CAMERA; cameraFile must not
        // change before then.
        startActivityForResult(takeAction, REQUEST_CODE_CAMERA);
    }

    /**
     * 拍摄视频
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void recordVideo() {
        // The name comes from the current time in milliseconds, so captures taken at different
        // milliseconds get different files.
        cameraFile = new File(MediaUtils.getMediasPath(ForumPostedActivity.this), System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri fileUri = FileProvider.getUriForFile(ForumPostedActivity.this, AlbumFileProvider.getProviderName(), cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //限制视频录制时长 5分钟
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5 * 60L);
        //视频大小
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 314572800L);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in onActivityResult with REQUEST_CODE_CAMERA_VIDEO, which marks the
        // capture as video.
        startActivityForResult(intent, REQUEST_CODE_CAMERA_VIDEO);
    }
}
