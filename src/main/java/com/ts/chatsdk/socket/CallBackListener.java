package com.ts.chatsdk.socket;

/**
 * socket 发送结果的回调。
 */
public class CallBackListener {

    public interface SendSingleMessageListener {
        /**
         * s 为发送结果的 JSON：msg（"发送成功"或失败原因）、msgId、msgIdFse、sendTime、receiveId 或 groupid。
         */
        void sendResult(String s);
    }
}
