/*
 * Screen that captures a video or a photo with the device camera, or picks media from the gallery,
 * and hands the resulting file paths to ReleaseActivity. The tab bar sets isSupportRecord, which
 * the progress-bar click reads on each press to choose between cameraManager.takePhoto and a timed
 * recording. While recording, two Rx interval streams drive the progress ring and the countdown
 * text, and stopRecorder ends both. After a capture, setTakeComplete swaps the shooting controls
 * for back and next buttons: back deletes the file and returns to the preview, and next sends the
 * path on. onResume opens the camera or waits for the TextureView surface, and onPause cancels the
 * streams, stops any take and releases camera and player.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TabEntity;
import com.bramevan.bxz.ui.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.GlideEngine;
import com.selvonix.wlwsdk.widge.camera.CameraManager;
import com.selvonix.wlwsdk.widge.camera.CameraProgressBar;
import com.selvonix.wlwsdk.widge.camera.CameraView;
import com.selvonix.wlwsdk.widge.camera.FileUtils;
import com.selvonix.wlwsdk.widge.camera.MediaPlayerManager;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 拍照
 */

public class TakePicturesActivity extends BaseActivity {
    @BindView(R.id.mTextureView)
    TextureView mTextureView;
    @BindView(R.id.mCameraView)
    CameraView mCameraView;
    @BindView(R.id.mProgressbar)
    CameraProgressBar mProgressbar;
    @BindView(R.id.iv_take_back)
    ImageView ivTakeBack;
    @BindView(R.id.iv_take_next)
    ImageView ivTakeNext;
    @BindView(R.id.cl_tab)
    CommonTabLayout clTab;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /* 是否支持录制 */
    private boolean isSupportRecord = true;
    /**
     * Number of progress-bar steps in one full recording; each step lasts MAX_RECORD_TIME /
     * PLUSH_PROGRESS = 300 ms, so 100 steps fill the bar in 30 s.
     */
    private static final int PLUSH_PROGRESS = 100;
    private static final int MIN_RECORD_TIME = 3 * 1000;
    private static final int MAX_RECORD_TIME = 30 * 1000;
    private String recorderPath;
    private String photoPath;
    /**
     * Set in stopRecorder to progress steps times 100, so a 3-second take (10 steps) gives 1000;
     * it is compared only there and reset to 0 on back.
     */
    private int recordSecond;
    /**
     * True once onPictureTaken has saved a photo; back uses it to decide whether photoPath names a
     * file to delete.
     */
    private boolean isPhotoTakingState;
    private MediaPlayerManager playerManager;
    private CameraManager cameraManager;
    /**
     * These subscriptions drive the progress bar, the photo save and the countdown text; each is
     * unsubscribed in onPause so that no callback touches views after the activity pauses.
     */
    private Subscription progressSubscription;
    private Subscription takePhotoSubscription;
    private boolean isRecording;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    private Subscription timeSubscription;

    @Override
    public void initData() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"), true);
        StatusBarUtil.transparencyBar(this);
        initTab();
        // initCamera reads isSupportRecord, which still has its default of true here, so the
        // camera type starts as the video source.
        initCamera();
    }

    /**
     * Builds three tabs: index 0 opens the gallery picker, 1 selects video mode and 2 selects
     * photo mode; tab 1 is selected at start to match isSupportRecord = true.
     */
    private void initTab() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("相册", 0, 0));
        tabEntities.add(new TabEntity("拍视频", 0, 0));
        tabEntities.add(new TabEntity("拍照", 0, 0));
        clTab.setTabData(tabEntities);
        clTab.setCurrentTab(1);
        clTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // Gallery pick with request code 188, which onActivityResult matches; up
                        // to six items or one video may be chosen, and the picked paths go to
                        // ReleaseActivity from there.
                        PictureSelector.create(TakePicturesActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .previewVideo(true)
                                .openClickSound(true)
                                .maxSelectNum(6)
                                .maxVideoSelectNum(1)
                                .videoMaxSecond(6 * 1000)
                                .recordVideoSecond(6 * 1000)
                                .isGif(true)
                                .previewImage(false)
                                .forResult(188);
                        break;
                    case 1:
                        // Only the flag changes here; the progress-bar click reads it on each
                        // press.
                        isSupportRecord = true;
                        break;
                    case 2:
                        isSupportRecord = false;
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initCamera() {
        cameraManager = CameraManager.getInstance(getApplication());
        playerManager = MediaPlayerManager.getInstance(getApplication());
        // Sets the recording source from the current mode; the start-recording branch sets it to
        // CAMERA again before each take.
        cameraManager.setCameraType(isSupportRecord ? MediaRecorder.VideoSource.CAMERA : MediaRecorder.VideoSource.DEFAULT);
        mProgressbar.setOnProgressClickListener(new CameraProgressBar.OnProgressClickListener() {
            @Override
            public void onClick(CameraProgressBar progressBar) {
                /*** 防止快速点击*/
                if (onMoreClick(mProgressbar))
                    return;
                // Photo mode: photoPath is cleared before the shot, and callback saves the picture
                // data and sets a new path.
                if (!isSupportRecord) {//拍照
                    photoPath = null;
                    cameraManager.takePhoto(callback);
                } else {
                    // The first press starts a take, and a second press while recording stops it
                    // and plays it back.
                    if (isRecording) {
                        //停止录制
                        stopRecorder(true);
                    } else {
                        // 开始录制
                        mProgressbar.setRecording(true);
                        // The tabs and the close and switch-camera buttons are hidden for the
                        // whole take, so the mode and camera cannot be changed while recording.
                        clTab.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.GONE);
                        ivChange.setVisibility(View.GONE);
                        recorderPath = null;
                        cameraManager.setCameraType(MediaRecorder.VideoSource.CAMERA);
                        // Each take gets a new output path; a non-null recorderPath is also what
                        // makes the surface listener play back instead of opening the camera.
                        recorderPath = FileUtils.getUploadVideoFile(mContext);
                        cameraManager.startMediaRecord(recorderPath);
                        isRecording = true;
                        // Ticks every 300 ms on the main thread, 100 times, adding one progress
                        // step each time; after the 100th tick (30 s) onCompleted stops the
                        // recording by itself.
                        progressSubscription = Observable.interval(MAX_RECORD_TIME / PLUSH_PROGRESS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).take(PLUSH_PROGRESS).subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                stopRecorder(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                mProgressbar.setProgress(mProgressbar.getProgress() + 1);
                            }
                        });
                        // The countdown begins at the maximum length, shown as 00:30.
                        tvTime.setText("00:30");
                        // Emits 0..29 once a second, starting at once, mapped to 30 - n, so the
                        // text shows 30, 29, … down to 1 and then 00:00 when the stream completes.
                        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .take(30)
                                .map(new Func1<Long, Long>() {
                                    @Override
                                    public Long call(Long aLong) {
                                        return 30 - aLong;
                                    }
                                })
                                .subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {
                                        tvTime.setText("00:00");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        String time = "";
                                        // Pads one-digit seconds: 9 becomes 00:09, while 15 stays
                                        // 00:15.
                                        if (aLong < 10) {
                                            time = "00:0" + aLong;
                                        } else {
                                            time = "00:" + aLong;
                                        }
                                        tvTime.setText(time);
                                        // Value 26 arrives four seconds into the take, so back and
                                        // next appear just after the 3-second minimum has passed.
                                        if (aLong == 26) {
                                            ivTakeBack.setVisibility(View.VISIBLE);
                                            ivTakeNext.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                }
            }
        });
        // Touch gestures on the overlay view are passed straight to the camera manager as focus
        // points and zoom steps.
        mCameraView.setOnViewTouchListener(new CameraView.OnViewTouchListener() {
            @Override
            public void handleFocus(float x, float y) {
                cameraManager.handleFocusMetering(x, y);
            }

            @Override
            public void handleZoom(boolean zoom) {
                cameraManager.handleZoom(zoom);
            }
        });
    }

    @OnClick({R.id.iv_take_back, R.id.iv_take_next, R.id.iv_close, R.id.iv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_take_back:
                // Video retake: the take is stopped if still running, its file is deleted,
                // playback is stopped and the camera is reopened on the same surface, which
                // returns the screen to the preview.
                if (isSupportRecord) {
                    if (isRecording) {
                        stopRecorder(true);
                    }
                    setTakeComplete(false);
                    FileUtils.delteFiles(new File(recorderPath));
                    recorderPath = null;
                    recordSecond = 0;
                    playerManager.stopMedia();
                    cameraManager.openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                    isPhotoTakingState = false;
                } else {
                    if (isPhotoTakingState) {//拍摄照片后的取消,返回重新拍摄
                        setTakeComplete(false);
                        FileUtils.delteFiles(new File(photoPath));
                        photoPath = null;
                        isPhotoTakingState = false;
                        cameraManager.restartPreview();
                    } else {
                        // Back without a saved photo only restores the controls and the preview.
                        setTakeComplete(false);
                        cameraManager.restartPreview();
                    }
                }
                break;
            case R.id.iv_take_next:
                // A capture always sends exactly one path, the video or the photo, chosen by the
                // current mode.
                ArrayList<String> paths = new ArrayList<>();
                if (isSupportRecord) {
                    if (isRecording) {
                        stopRecorder(true);
                    }
                    paths.add(recorderPath);
                } else {
                    paths.add(photoPath);
                }
                File file = new File(paths.get(0));
                // Asks the media scanner to index the new file, so that it is listed in the
                // device's media store before moving on.
                Intent intent     = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri          = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                Intent replayIntent=new Intent(mContext, ReleaseActivity.class);
                replayIntent.putStringArrayListExtra("data",paths);
                // Here a video is recognised by .mp4 in the path, whereas the gallery result in
                // onActivityResult guesses from the file type.
                replayIntent.putExtra("isVideo",paths.get(0).contains(".mp4"));
                // The caller's type extra is passed on under the isDiscover key.
                replayIntent.putExtra("isDiscover",getIntent().getStringExtra("type"));
                startActivity(replayIntent);
                // This screen closes after the hand-off, so going back from ReleaseActivity does
                // not return here.
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_change:
                // Switches between the front and back camera, using the existing preview surface
                // and size.
                cameraManager.changeCameraFacing(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                break;
        }
    }

    /**
     * Registered in onResume only when the TextureView has no surface yet; when one appears, it
     * either replays a finished take or opens the camera preview.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A non-null recorderPath means a finished take is waiting, so it is played back
            // rather than the camera being opened.
            if (recorderPath != null) {//展示
                setTakeComplete(true);
                playerManager.playMedia(new Surface(surface), recorderPath);
            } else {//准备拍摄
                setTakeComplete(false);
                cameraManager.openCamera(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
    /**
     * Receives the picture data from takePhoto; saving runs on an io thread, and the result comes
     * back on the main thread to update the controls.
     */
    private Camera.PictureCallback callback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            // The controls stay in the shooting state while the file is written, so back and next
            // are hidden until the save has reported success.
            setTakeComplete(false);
            takePhotoSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        // photoPath and isPhotoTakingState are set before onNext is emitted, so
                        // the main-thread handler can rely on them.
                        photoPath = FileUtils.getUploadPhotoFile(mContext);
                        isPhotoTakingState = FileUtils.savePhoto(photoPath, data, cameraManager.isCameraFrontFacing());
                        subscriber.onNext(isPhotoTakingState);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // An exception while saving is handled the same way as a false result from
                    // savePhoto.
                    photoFailed();
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The buttons appear only when savePhoto succeeded.
                    if (aBoolean) {
                        setTakeComplete(true);
                    } else {
                        photoFailed();
                    }
                }
            });

        }
    };

    /** A photo that could not be saved: nothing is kept and the preview runs again. */
    private void photoFailed() {
        // Cleared so that back and next no longer refer to the failed file.
        photoPath = null;
        isPhotoTakingState = false;
        MToast.showToast("拍照失败");
        setTakeComplete(false);
        cameraManager.restartPreview();
    }

    /**
     * 停止录制
     */
    private void stopRecorder(boolean isPlay) {
        // Both timers are cancelled first, so no late tick moves the bar or the text after they
        // are reset below.
        tvTime.setText("");
        if (progressSubscription != null)
            progressSubscription.unsubscribe();
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
        }
        mProgressbar.setRecording(false);
        isRecording = false;
        cameraManager.stopMediaRecord();
        // Progress is read before reset: 10 steps (3 s at 300 ms each) give 1000, and 1000 /
        // 10000.0 = 0.1 passes; 9 steps give 0.09, and the take counts as too short.
        recordSecond = mProgressbar.getProgress() * 100;
        mProgressbar.reset();
        if (recordSecond / 10000.0 < 0.1d) {
            // A take that is too short only shows a message and restores the shooting controls.
            MToast.showToast("最小录制时长为3秒");
            setTakeComplete(false);
        } else {
            // isPlay is false when called from onPause, which closes the camera and the player
            // itself, so no playback starts then.
            if (isPlay) {

                TextureView textureView = mTextureView;
                // Playback needs a live surface; without one, nothing is shown here.
                if (textureView != null && textureView.isAvailable()) {
                    setTakeComplete(true);
                    // The camera is closed before the player takes over the same surface.
                    cameraManager.closeCamera();
                    playerManager.playMedia(new Surface(mTextureView.getSurfaceTexture()), recorderPath);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-highlights the tab for the current mode, because the gallery tab may have been the
        // last one selected.
        clTab.setCurrentTab(isSupportRecord ? 1 : 2);
        // If the surface already exists, the camera opens at once; otherwise the listener opens
        // it, or replays a take, when the surface becomes available.
        if (mTextureView.isAvailable()) {
            cameraManager.openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
        } else {
            mTextureView.setSurfaceTextureListener(listener);
        }
    }

    @Override
    public void onPause() {
        // Timers and the photo save are cancelled before any recording is stopped; then the camera
        // and player are released and the shooting controls restored, so a resume starts from the
        // preview.
        if (progressSubscription != null)
            progressSubscription.unsubscribe();
        if (takePhotoSubscription != null)
            takePhotoSubscription.unsubscribe();
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
        }
        if (isRecording) {
            // false: the take is stopped and its length checked, but it is not played back.
            stopRecorder(false);
        }
        cameraManager.closeCamera();
        playerManager.stopMedia();
        setTakeComplete(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the zoom listener from the camera view before the activity is torn down.
        mCameraView.removeOnZoomListener();
        super.onDestroy();
    }

    /*
     * 切换拍摄完成和录制状态
     * */
    private void setTakeComplete(boolean isTaked) {
        // true shows back and next and hides the shooting controls and tabs; false restores the
        // shooting layout used for the live preview.
        if (isTaked) {
            mProgressbar.setVisibility(View.INVISIBLE);
            ivTakeBack.setVisibility(View.VISIBLE);
            ivTakeNext.setVisibility(View.VISIBLE);
            clTab.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.GONE);
            ivChange.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            ivTakeBack.setVisibility(View.GONE);
            ivTakeNext.setVisibility(View.GONE);
            clTab.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            ivChange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_take_pictures;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188, the gallery pick from tab 0, is handled; any
        // other result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                // An empty selection stays on this screen and re-highlights the current mode's tab
                // instead of the gallery tab.
                if(select.size()>0) {
                    final ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < select.size(); i++) {
                        paths.add(select.get(i).getPath());
                    }
                    Intent replayIntent=new Intent(mContext, ReleaseActivity.class);
                    replayIntent.putStringArrayListExtra("data",paths);
                    // Only the first path decides whether the selection is treated as video: a
                    // video file type, such as .mp4 or .mov, is one.
                    String mimeType = URLConnection.guessContentTypeFromName(paths.get(0));
                    replayIntent.putExtra("isVideo", mimeType != null && mimeType.startsWith("video/"));
                    replayIntent.putExtra("isDiscover",getIntent().getStringExtra("type"));
                    startActivity(replayIntent);
                    finish();
                } else {
                    clTab.setCurrentTab(isSupportRecord ? 1 : 2);
                }
            }
        }
    }

}
