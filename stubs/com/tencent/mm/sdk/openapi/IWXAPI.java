// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the sign-in/share/pay service handle.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the request reached WeChat. */
    boolean sendReq(BaseReq req);
}
