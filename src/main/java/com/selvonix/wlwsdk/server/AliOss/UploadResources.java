/*
 * Uploads local files to Alibaba OSS through AliOss, after choosing an upload line. start() checks
 * the country cached in MemoryVariableUtlis. With no cached country it asks for location
 * permission and locates the device, and outside China, or when locating fails, it lets the user
 * pick the line; with a cached country it uploads at once. Uploads run on a new thread and report
 * through OnUploadCallBack. A video goes up in two passes: its compressed thumbnail first, then
 * the video itself. The chosen line and the dialog title are static, so they carry over to every
 * later instance.
 */
package com.selvonix.wlwsdk.server.AliOss;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.utils.dialog.customview.CustomListView;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里deoss上传资源
 */
public class UploadResources {
    private static final int TAG_LOCATION = 0;
    private static UploadResources instance;
    /**
     * Upload line shared by all instances: -1 means not chosen yet; otherwise it is the position
     * tapped in the line dialog (0 for the first entry, 1 for the second) or the value given to
     * setLine.
     */
    private static int line = -1;
    private OnUploadCallBack callBack;
    /**
     * Created in upload() only when isShowProgress is true, so every later use checks it for null
     * first.
     */
    private ProgressDialog progressDialog;
    /*是否显示进度条*/
    private boolean isShowProgress = true;
    /*是否是在国内*/
    private boolean isChina;
    /*是否是视频上传*/
    private boolean isVideo;
    private Context mContext;
    /*进度条标题*/
    private static String progressDialogTitle = "图片上传中，请稍候...";
    /*阿里oss的上传文件夹*/
    private String folderName = null;
    /*视频预览图*/
    private ArrayList<String> videoPics = new ArrayList<>();
    /*图片路径*/
    private ArrayList<String> datas = new ArrayList<>();

    /**
     * @param context 上下文
     */
    public UploadResources(Context context) {
        mContext = context;
    }

    /**
     * 开始上传
     */
    public void start() {
        // The country is cached only after a good location fix, so later starts skip locating and
        // the line dialog and upload straight away with the current line.
        if (TextUtils.isEmpty(MemoryVariableUtlis.myLocationCountry)){
            location();
        }else{
            upload();
        }
    }

    private void location() {
        // Each permission outcome ends in showSelectLineDialog(), so the upload goes ahead whether
        // or not a location is found; only the never-ask-again branch does not call onStopLocation
        // and onDestroyLocation.
        PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int permiss) {
                LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                // Cached only when the error code is 0, so after a failed fix the
                                // next start() tries to locate again.
                                MemoryVariableUtlis.myLocationCountry = amapLocation.getCountry();
                                // isChina is true only when the country name contains 中国; a null
                                // country, a non-zero error code or a null result all count as
                                // abroad.
                                if (amapLocation.getCountry() != null && amapLocation.getCountry().contains("中国")){
                                    isChina = true;
                                }else{
                                    isChina = false;
                                }
                            }else {
                                isChina = false;
                            }
                        }else {
                            isChina = false;
                        }
                        // The location client is stopped and destroyed after the first result, so
                        // each start() acts on one fix only.
                        showSelectLineDialog();
                        LocationUtils.getInstance().onStopLocation();
                        LocationUtils.getInstance().onDestroyLocation();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(int permiss, List<String> deniedPerms) {
                MToast.showToast("定位失败-未获取权限");
                isChina = false;
                showSelectLineDialog();
                LocationUtils.getInstance().onStopLocation();
                LocationUtils.getInstance().onDestroyLocation();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int permiss, List<String> neverAskPerms) {
                isChina = false;
                showSelectLineDialog();
            }
        });
    }

    /*选择上传线路*/
    private void showSelectLineDialog() {
        // The list appears only when the device is not in China and no line has been set yet; a
        // device in China uploads with line -1, which uploadAliOss turns into 0, the first entry.
        if (isChina != true && line == -1) {
            List<String> list = new ArrayList<>();
            list.add("国内线路");
            list.add("国外线路");
            new CustomListView().builder(new MDialog(mContext), "选择上传线路", list, new MDialogInterface.ListViewOnClickInter() {
                @Override
                public void onItemClick(String content, int position) {
                    // The tapped position is stored in the static field, so later uploads in the
                    // same process skip the dialog.
                    line = position;
                    upload();
                }
            });
        } else {
            upload();
        }
    }

    private void upload() {
        /*开启进度条*/
        if (isShowProgress) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle(progressDialogTitle);
            //设置水平进度条
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //设置可以点击取消。   默认：true
            progressDialog.setCancelable(false);
            progressDialog.show();
            //设置当前的进度，可以动态改变进度值。
            progressDialog.setProgress(0);
            //设置进度的最大值
            progressDialog.setMax(datas.size() > 1 ? datas.size() : 100);
        }
        // For a video, only datas.get(0) is used for the thumbnail. The frame is compressed by
        // ImageCompress.Tiny, and a failure there is reported as index 0 before any upload starts.
        if (isVideo) {
            /*上传视频-先截取视频缩略图作为视频预览图*/
            Bitmap bitmap = ImageCompress.byteToBitmap(ThumbnailUtils.createVideoThumbnail(datas.get(0),
                    MediaStore.Video.Thumbnails.MINI_KIND));
            ImageCompress.Tiny(bitmap, new ImageCompress.TinyCallback() {
                @Override
                public void onCallback(boolean isSuccess, Bitmap bitmap, String newPath) {
                    if (!isSuccess || TextUtils.isEmpty(newPath)) {
                        uploadFailed(0);
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    list.add(newPath);
                    // The first pass sends the thumbnail with isVideoPic true; its success handler
                    // starts the second pass for the video.
                    uploadAliOss(folderName, list, true, true);
                }
            }, null);
        } else {
            uploadAliOss(folderName, datas, false, false);
        }
    }

    private void uploadAliOss(String folderName, ArrayList<String> list, boolean isVideo, boolean isVideoPic) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -1 falls back to 0 and is written back to the static field, so later instances
                // no longer see -1 and never show the line dialog.
                line = line == -1 ? 0 : line;
                // (isVideo, isVideoPic) of (true, true) gives false, so the thumbnail goes up as a
                // plain image; (true, false) gives true for the video pass, and (false, false)
                // gives false.
                boolean isVideos = isVideoPic ? false : isVideo;
                // An empty list reports index 0 and closes the dialog, without the toast that
                // uploadFailed shows.
                if (list.size() == 0) {
                    callBack.uploadFailure(0);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    return;
                }
                new AliOss().setUploadPath(line).upload(mContext, folderName, list, isVideos, new AliOss.OnUploadCallBack() {
                    @Override
                    public void uploadFailure(PutObjectRequest request, ClientException e, ServiceException serviceException, int index) {
                        uploadFailed(index);
                    }

                    @Override
                    public void uploadSuccess(ArrayList<String> list) {
                        // After the thumbnail pass, the returned list is kept in videoPics and
                        // datas is uploaded to the fixed folder "video", ignoring folderName; the
                        // caller hears of success only after this second pass.
                        if (isVideoPic) {
                            videoPics.clear();
                            videoPics.addAll(list);
                            uploadAliOss("video", datas, true, false);
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Image-only uploads never fill videoPics, so it is empty on a fresh
                            // instance and holds the last thumbnails on a reused one.
                            callBack.uploadSuccess(list, videoPics, line);
                        }
                    }

                    @Override
                    public void uploadProgress(long currentSize, long totalSize) {
                        if (progressDialog != null) {
                            // Both values are byte counts cast to int, so the bar follows the
                            // current transfer's bytes rather than a file count.
                            progressDialog.setProgress((int) currentSize);
                            progressDialog.setMax((int) totalSize);
                        }
                    }
                });
            }
        }).start();
    }

    /** Closes the progress dialog, reports the failed file to the caller and tells the user. */
    private void uploadFailed(int index) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        callBack.uploadFailure(index);
        // index is zero-based while the message counts from 1, so index 2 is shown as 3.
        MToast.showToast("第" + (index + 1) + "个上传失败，请重新上传");
    }

    /**
     * 设置标题
     *
     * @param progressDialogTitle
     * @return
     */
    public UploadResources setProgressDialogTitle(String progressDialogTitle) {
        // Writes a static field, so the title applies to every later upload by any instance.
        UploadResources.progressDialogTitle = progressDialogTitle;
        return this;
    }

    /**
     * 设置上传文件夹名
     *
     * @param folderName
     * @return
     */
    public UploadResources setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * 设置上传线路
     *
     * @param line
     * @return
     */
    public UploadResources setLine(int line) {
        // Also static: any value other than -1 set here keeps the line dialog from showing for
        // every instance.
        UploadResources.line = line;
        return this;
    }

    /**
     * 设置文件路径
     */
    public UploadResources setDatas(ArrayList<String> list) {
        // The list reference is stored as given and read only when the upload runs.
        this.datas = list;
        return this;
    }

    public UploadResources setDatas(String data) {
        ArrayList<String> list = new ArrayList<>();
        list.add(data);
        this.datas = list;
        return this;
    }

    /**
     * 是否视频上传
     */
    public UploadResources setVideo(boolean b) {
        isVideo = b;
        return this;
    }

    /**
     * 设置回调
     *
     * @param callBack
     * @return
     */
    public UploadResources setCallBack(OnUploadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 上传进度
     *
     * @param b
     * @return
     */
    public UploadResources setShowProgress(boolean b) {
        isShowProgress = b;
        return this;
    }

    /**
     * uploadFailure gets the zero-based index of the file that failed; uploadSuccess gets the list
     * AliOss returns, the thumbnail list, and the line after -1 has been replaced by 0.
     */
    public interface OnUploadCallBack {
        /*上传成功-第一个参数是图片列表，第二个参数是视频截图*/
        void uploadSuccess(ArrayList<String> list, ArrayList<String> videoPics, int line);

        /*上传失败-返回第几个上传失败*/
        void uploadFailure(int index);
    }

    /**
     * Empty adapter, so a caller can override only the callback it needs.
     */
    public static class CallBack implements OnUploadCallBack {

        @Override
        public void uploadSuccess(ArrayList<String> list, ArrayList<String> videoPics, int line) {

        }

        @Override
        public void uploadFailure(int index) {

        }
    }
}
