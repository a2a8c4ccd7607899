package com.ixlelin.abc.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the caller adjust what is shared once the platform is picked.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
