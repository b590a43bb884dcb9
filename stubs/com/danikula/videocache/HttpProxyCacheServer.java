// Stand-in for the video cache library's local proxy (com.danikula.videocache): nothing asks it for a URL, so no proxy is run.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxCacheSize) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
