/*
 * Uploads images or videos to an OSS bucket and downloads objects back to a local file, choosing
 * bucket, endpoint and URL prefix from one of two lines. A batch upload runs file by file: upload
 * copies the paths, ImageCompress shrinks the current image (videos skip this), lineUp hands it to
 * start, and each success advances the shared position field and loops back until every URL is
 * collected. start and download each build a client through getOss and block on their task.
 * position and the line fields are instance state, so one instance should run one batch at a time.
 */
package com.selvonix.wlwsdk.server.AliOss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.widge.camera.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * @类名称：AliOss
 * @类描述：上传到阿里云/下载文件
 */

public class AliOss {

    /**
     * Folder names used as the first segment of image object keys; callers pass one of these as
     * Path.
     */
    public static final String IMAGE_COMMODITY = "Commodityimage";//商品图片
    public static final String IMAGE_EVALUATE = "evaluate";//评论图片
    public static final String IMAGE_MESSAGE = "Refund";//消息界面图片
    public static final String IMAGE_USER = "Userimage";//用户认证申请图片
    public static final String IMAGE_SHOP = "Shop";//Shop申请图片
    public static final String IMAGE_REFUNDS = "news";//维权流程详情聊天图片
    public static final String IMAGE_VIDEO = "video";//视频文件夹
    /**
     * Default folder used when upload or start gets an empty Path.
     */
    public static final String IMAGE_PUBLIC = "publicimage";

    /**
     * Line selectors for setUploadPath; any other value leaves the current line unchanged.
     */
    public static final int LINE_00 = 0;
    public static final int LINE_01 = 1;

    /** OSS and STS host of both lines, the bucket's own domain: the bxz.oss setting. */
    private static final String OSS = System.getProperty("bxz.oss", "http://127.0.0.1:18082");

    //线路一参数
    private String aliyunPath = path1;
    /**
     * Credential endpoint read by getOss for every client it builds, so a line change affects the
     * next request.
     */
    private String STS_SERVER_URL = OSS + "/sts";
    private String endpoint = endpoint1;
    private static final String bucketName1 = "demo-bucket";
    /**
     * Public URL prefix: prepended to the object key to form the returned URL, and matched by
     * download to strip a URL back to its key.
     */
    private static final String path1 = OSS + "/";
    private static final String endpoint1 = OSS;
    private String bucketName = bucketName1;

    //线路二参数
    private static final String bucketName2 = "demo-bucket";
    private static final String path2 = OSS + "/";
    private static final String endpoint2 = OSS;

    /**
     * Index of the file currently being compressed or uploaded in a batch; reset by upload and
     * advanced only after a success.
     */
    private int position;
    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    /**
     * Switches all four line fields together and returns this for chaining; both lines resolve to
     * the same values here.
     */
    public AliOss setUploadPath(int  line){
        if (line == LINE_00){
            aliyunPath = path1;
            STS_SERVER_URL = OSS + "/sts";
            endpoint = endpoint1;
            bucketName = bucketName1;
        }else if (line == LINE_01){
            aliyunPath = path2;
            STS_SERVER_URL = OSS + "/sts";
            endpoint = endpoint2;
            bucketName = bucketName2;
        }
        return this;
    }

    /**
     * Builds a fresh client per request using mContext, so every public entry point sets mContext
     * before reaching here.
     */
    public OSS getOss(String endpointUrl){
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(STS_SERVER_URL);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        conf.setIpWithHeader(Uri.parse(endpointUrl).getAuthority()); // an IP endpoint's Host header
        return new OSSClient(mContext, endpointUrl,credentialProvider,conf);
    }

    //上传单张图片到OSS
    public void upload(Context context, String Path, String filePath, boolean isV, OnUploadCallBack onUploadCallBack) {
        // Wraps the single path so the batch flow handles it, giving a result list of one URL.
        ArrayList<String> list = new ArrayList<>();
        list.add(filePath);
        upload(context, Path, list, isV, onUploadCallBack);
    }

    //上传多张图片到OSS
    public void upload(Context context, String Path,ArrayList<String> filePaths, boolean isV, OnUploadCallBack onUploadCallBack) {
        mContext = context;
        Path = TextUtils.isEmpty(Path) ? IMAGE_PUBLIC : Path;
        //1、准备参数
        position = 0;
        ArrayList<String> picS = new ArrayList<>();
        // Works on a copy because the batch flow overwrites entries with compressed file paths,
        // which leaves the caller's list unchanged.
        ImageCompress(picS, Path, new ArrayList<>(filePaths), isV, onUploadCallBack);
    }

    /**
     * Uploads one file, or the byte array when filePath is empty, and reports its URL, progress
     * and failure (code -1) through onUploadCallBack.
     */
    public void start(Context context, String Path, String filePath, byte[] data, boolean isV, OnUploadCallBack onUploadCallBack) {
        mContext = context;
        //1、准备参数
        Path = TextUtils.isEmpty(Path) ? IMAGE_PUBLIC : Path;
        String photoFileName;
        // Videos always go under the video folder regardless of Path; images go under Path with a
        // time-based name, e.g. "Shop/IMG_<time>.jpg".
        if (isV){
            photoFileName = IMAGE_VIDEO+"/VID_" + FileUtils.getTimeString() + ".mp4";
        }else {
            photoFileName = Path+"/IMG_" + FileUtils.getTimeString() + ".jpg";
        }

        PutObjectRequest put;
        if (TextUtils.isEmpty(filePath)) {
            put = new PutObjectRequest(bucketName, photoFileName, data);
        } else {
            put = new PutObjectRequest(bucketName, photoFileName, filePath);
        }

        //2、开始上传
        //设置上传状态回调（可选）
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                //这里可以去设置上传状态
                L.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                onUploadCallBack.uploadProgress(currentSize, totalSize);
            }
        });

        OSS oss = getOss(endpoint);
        OSSAsyncTask uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ArrayList<String> p = new ArrayList<>();
                String urlPath = photoFileName;
                // Result URL is the line's prefix plus the object key, returned as a one-element
                // list.
                p.add(aliyunPath + urlPath);
                onUploadCallBack.uploadSuccess(p);
                L.e("AliOss", "---上传图片成功---" + aliyunPath + urlPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //这里编辑失败的原因处理
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    L.e("AliOss-ClientException", clientException.toString());
                }
                if (serviceException != null) {
                    // 服务异常
                    L.e("AliOss-ErrorCode", serviceException.getErrorCode());
                    L.e("AliOss-RequestId", serviceException.getRequestId());
                    L.e("AliOss-HostId", serviceException.getHostId());
                    L.e("AliOss-RawMessage", serviceException.getRawMessage());
                }
                onUploadCallBack.uploadFailure(request, clientException, serviceException,-1);
            }
        });
        // Blocks the calling thread until the put finishes.
        uploadTask.waitUntilFinished();
    }

    //---------------阿里云图片压缩，上传----------------
    private void ImageCompress(ArrayList<String> picS, String Path, ArrayList<String> filePaths, boolean isV, OnUploadCallBack onUploadCallBack) {
        if (isV){
            lineUp(picS, Path, filePaths,  isV, onUploadCallBack);
        }else {
            ImageCompress.Tiny(filePaths.get(position), new ImageCompress.TinyCallback() {
                @Override
                public void onCallback(boolean isSuccess, Bitmap bitmap, String outfile) {
                    if (isSuccess) {
                        // Replaces the entry in place so lineUp uploads the compressed output
                        // rather than the source file.
                        filePaths.set(position, outfile);
                        lineUp(picS, Path, filePaths,  isV, onUploadCallBack);
                    } else {
                        onUploadCallBack.uploadFailure(null, null, null,position);
                    }
                }
            }, null);
        }
    }

    //排队压缩，上传
    private void lineUp(ArrayList<String> picS, String Path, ArrayList<String> filePaths, boolean isV, OnUploadCallBack onUploadCallBack) {
        // Uploads the file at position and adapts start's single-file callbacks into batch
        // callbacks.
        start(mContext, Path, filePaths.get(position), null, isV, new AliOss.OnUploadCallBack() {
            @Override
            public void uploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException, int code) {
                Log.d("AliOss", "第" + (position + 1) + "上传图片失败");
                // Reports the one-based index of the failed file, e.g. 2 when the second file
                // fails, and no further files are tried.
                onUploadCallBack.uploadFailure(request, clientException, serviceException, position + 1);
            }

            @Override
            public void uploadProgress(long currentSize, long totalSize) {
                L.e("AliOss=" + "正在上传第" + picS.size() + "图片");
                // A single file reports byte progress; a batch reports files done so far against
                // the total, e.g. 1 of 3 while the second uploads.
                if (filePaths.size() == 1) {
                    onUploadCallBack.uploadProgress(currentSize, totalSize);
                } else {
                    onUploadCallBack.uploadProgress(picS.size(), filePaths.size());
                }
            }

            @Override
            public void uploadSuccess(ArrayList<String> picArr) {
                // Appends this file's URL; the list order matches the input order because files
                // are uploaded one after another.
                picS.add(picArr.get(0));
                if (picS.size() == filePaths.size()) {
                    onUploadCallBack.uploadSuccess(picS);
                } else {
                    //继续上传图片
                    position++;
                    ImageCompress(picS, Path, filePaths, isV, onUploadCallBack);
                }
                L.e("AliOss=" + "第" + picS.size() + "上传图片成功");
            }
        });
    }

    /**
     * Maps a public URL back to its line and object key, downloads the object into the file given
     * by FileUtils.getUploadVideoFile, and reports its path or a failure.
     */
    public void download(Context context, String path, AliOss.Download download){
        mContext = context;
        String objectKey;
        // Only URLs under a line's prefix are accepted; the object key is what remains, e.g.
        // ".../video/VID_x.mp4" becomes "video/VID_x.mp4".
        if(path.contains(path1)) {
            objectKey = path.replace(path1,"");
            // Sets the instance's bucket and endpoint fields, so later uploads on this instance
            // use the line matched here.
            bucketName = bucketName1;
            endpoint = endpoint1;
        } else if(path.contains(path2)) {
            objectKey = path.replace(path2,"");
            bucketName = bucketName2;
            endpoint = endpoint2;
        }else {
            // A URL outside both prefixes fails at once with null request and exceptions, and no
            // request is sent.
            download.downloadFailure(null, null, null);
            return;
        }

        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);

        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                download.downloadProgress(currentSize, totalSize);
            }
        });
        OSS oss = getOss(endpoint);
        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream inputStream = result.getObjectContent();
                // A null result from writing the stream is reported as a failure with all
                // arguments null.
                String downloadFile = FileUtils.downloadFile(inputStream, FileUtils.getUploadVideoFile(context));
                if (downloadFile != null){
                    download.downloadSuccess(downloadFile);
                }else {
                    download.downloadFailure(null, null, null);
                }

            }
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Request exception
                if (clientExcepion != null) {
                    // Local exception, such as a network exception
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                download.downloadFailure(request, clientExcepion, serviceException);
            }
        });
        // Blocks the calling thread until the get finishes.
        task.waitUntilFinished();
    }

    /**
     * Callback for upload results; the position in uploadFailure is -1 from start, zero-based for
     * a compression failure and one-based for an upload failure in a batch.
     */
    public interface OnUploadCallBack {
        void uploadSuccess(ArrayList<String> picS);
        void uploadProgress(long currentSize, long totalSize);
        void uploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException, int position);
    }

    /**
     * Callback for download results; downloadFailure gets null arguments when the URL matches no
     * line or the file could not be written.
     */
    public interface Download {
        void downloadProgress(long currentSize, long totalSize);
        void downloadSuccess(String downloadPath);
        void downloadFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
