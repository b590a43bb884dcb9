package com.selvonix.wlwsdk.server.AliOss;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.utils.MPictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture (gallery or camera), crops it square and uploads it: the URL, or the reason
 * it failed, goes to the callback on the upload's worker thread.
 */
public class MPhoto {

    public static void init(final Builder builder) {
        MPictureSelector.SingleCrop((Activity) builder.context, 1, 1, new MPictureSelector.Callback() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result.isEmpty()) {
                    return;
                }
                new UploadResources(builder.context)
                        .setFolderName(builder.path)
                        .setDatas(result.get(0).getCutPath())
                        .setCallBack(new UploadResources.OnUploadCallBack() {
                            @Override
                            public void uploadSuccess(ArrayList<String> list, ArrayList<String> videoPics, int line) {
                                builder.resultCallback.onSuccess(list.get(0));
                            }

                            @Override
                            public void uploadFailure(int index) {
                                builder.resultCallback.onFailure("上传失败");
                            }
                        })
                        .start();
            }
        });
    }

    public interface OnResultCallback {
        void onSuccess(String data);

        void onFailure(String errorMsg);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String path;
        private OnResultCallback resultCallback;

        /** context must be an Activity: the picker opens from it. */
        public Builder init(Context context) {
            this.context = context;
            return this;
        }

        /** What the picture is for, e.g. 头像选择; the picker screen shows its own heading. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The upload folder (AliOss.IMAGE_USER, ...); none means the public folder. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setResultCallback(OnResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }
    }
}
