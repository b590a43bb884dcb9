/*
 * Shares content from a JSON object to WeChat, as a chat message or a timeline post, through the
 * API object held by App. web_share picks the path from the share way string. For "图片" (image) and
 * "链接" (link) it first loads the "imgurl" image with Glide, then calls wxShare from the load
 * callback, passing the drawable on success or null on failure. For "文本" (text) it calls wxShare
 * at once. wxShare builds a SendMessageToWX.Req for that way, sets the scene from the "type" field
 * and sends it.
 */
package com.bramevan.bxz.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramevan.bxz.ui.App;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.WXUtil;

import org.json.JSONObject;

public class WXShareUtlis {


    /**
     * shareWay must not be null, because a switch on a null String throws NullPointerException;
     * any value other than the three cases sends nothing.
     */
    public void web_share(final Context context, final  JSONObject shareData, String shareWay){

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        switch (shareWay) {
            case "图片":
            case "链接":

                // The share is sent asynchronously: web_share returns before Glide delivers the
                // image, and the request is built only inside these callbacks.
                Glide.with(context).load(JSONUtlis.getString(shareData, "imgurl")).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        wxShare(shareWay, shareData, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WXWebpageObject webpage = new WXWebpageObject();
                        // A failed image load still calls wxShare, with a null drawable: a link
                        // then goes out without a thumbnail, while an image share returns in
                        // wxShare without sending.
                        wxShare(shareWay, shareData, null);
                    }
                });

                break;
            case "文本":
                wxShare(shareWay, shareData, null);
                break;
        }
    }

    /**
     * resource may be null, and each case handles that on its own.
     */
    private void wxShare(String way, JSONObject shareData, Drawable resource) {


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        switch (way) {
            case "链接":
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = JSONUtlis.getString(shareData, "url");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = JSONUtlis.getString(shareData, "title");
                msg.description = JSONUtlis.getString(shareData, "description");

                if (resource != null) {
                    //这里要讲位图转换成二进制数组，然后分享才有图片
                    Bitmap bitmap = ImageCompress.drawableToBitmap(resource);
                    msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
                }

                // The transaction is the kind prefix followed by the current time in milliseconds,
                // so shares made in different milliseconds get different transaction strings.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;

                break;
            case "文本":
                WXTextObject textObj = new WXTextObject();
                // Text shares use the "description" field both as the text body and as the message
                // description; "title", "url" and "imgurl" are not read.
                textObj.text = JSONUtlis.getString(shareData, "description");

                WXMediaMessage msgg = new WXMediaMessage();
                msgg.mediaObject = textObj;
                msgg.description = JSONUtlis.getString(shareData, "description");

                req.transaction = "textshare" + System.currentTimeMillis();
                req.message = msgg;
                break;
            case "图片":
                // Without a loaded image there is nothing to send, so the method returns before
                // any request reaches the API.
                if (resource == null) {
                    return;
                }
                Bitmap bmp = ImageCompress.drawableToBitmap(resource);
                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msggg = new WXMediaMessage();
                msggg.mediaObject = imgObj;
                bmp.recycle();
                if (resource != null) {
                    //这里要讲位图转换成二进制数组，然后分享才有图片
                    Bitmap bitmap = ImageCompress.drawableToBitmap(resource);
                    msggg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
                }

                req.transaction = "imgshareappdata" + System.currentTimeMillis();
                req.message = msggg;
                break;
        }

        // Only the exact value "朋友圈" (timeline) posts to the timeline; any other or missing type
        // goes to a chat session.
        if ("朋友圈".equals(JSONUtlis.getString(shareData, "type"))) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        // App.getInstance().wxapi must already be set up before any share reaches this call.
        App.getInstance().wxapi.sendReq(req);

    }


}
