/*
 * A horizontal progress dialog that the user cannot cancel; it downloads a video through AliOss
 * and then asks the media scanner to index the file. showDownLoad shows the dialog, requests
 * permission through PermissionUtil and, once permission is granted, starts a worker thread for
 * the download. The download callbacks update or close the dialog. On success it notifies
 * DownLoadVideoInter and sends the scan broadcast on the UI thread of the Activity the dialog was
 * built with.
 */
package com.bramevan.bxz.utlis.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.selvonix.wlwsdk.server.AliOss.AliOss;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.io.File;
import java.util.List;

public class DownLoadVideoDialog extends ProgressDialog {

    private Context context;


    /**
     * context must be an Activity, because the success path casts it to run work on its UI thread.
     */
    public DownLoadVideoDialog(Context context) {
        super(context);
        this.context = context;
        setTitle("视频下载中，请稍候...");
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Until a size is known the bar runs over 120 units, so the starting progress of 20 fills
        // one sixth of it.
        setMax(120);
    }


    /**
     * Shows the dialog at progress 20 and downloads url only once PermissionUtil.download reports
     * success. On refusal the dialog is dismissed.
     */
    public void showDownLoad(final String url, final MDialogInterface.DownLoadVideoInter downLoadVideoInter) {
        setProgress(20);
        show();
        PermissionUtil.download(context, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new AliOss().download(context, url, new AliOss.Download() {
                                @Override
                                public void downloadProgress(long currentSize, long totalSize) {
                                    // Progress and max are both shifted by 20 to keep the starting
                                    // offset: with 500 of 1000 bytes the bar reads 520 of 1020,
                                    // and at 1000 of 1000 it reads 1020 of 1020 and the dialog
                                    // closes.
                                    setProgress((int) currentSize + 20);
                                    setMax((int) totalSize + 20);
                                    // The dialog closes here, when the byte counts meet;
                                    // downloadSuccess does not dismiss it.
                                    if (currentSize == totalSize) {
                                        dismiss();
                                    }
                                }

                                @Override
                                public void downloadSuccess(String filePath) {
                                    ((Activity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The listener call and the broadcast are posted to
                                            // the Activity's UI thread instead of running directly
                                            // in the download callback.
                                            downLoadVideoInter.downloadSuccess();
                                            //视频保持到相册
                                            File videoFile = new File(filePath);
                                            // Broadcasting MEDIA_SCANNER_SCAN_FILE with the file
                                            // Uri asks the system scanner to add the saved video
                                            // to the gallery.
                                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            Uri localUri = Uri.fromFile(videoFile);
                                            localIntent.setData(localUri);
                                            context.sendBroadcast(localIntent);
                                        }
                                    });

                                }

                                @Override
                                public void downloadFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    dismiss();
                                    MToast.showToast("下载失败");
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    // Only exceptions thrown while creating or starting the thread are caught
                    // here; errors inside the worker thread never reach this block.
                    MToast.showToast("视频地址有误!");
                    dismiss();
                }
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> permissions) {
                // A refused permission closes the dialog without downloading and without notifying
                // downLoadVideoInter.
                dismiss();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> permissions) {
                dismiss();
            }
        });
    }

}
