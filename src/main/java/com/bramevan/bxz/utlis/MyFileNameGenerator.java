package com.bramevan.bxz.utlis;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {


    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        // 从最后一个点开始截取字符串
        int dotIndex = url.lastIndexOf('.');
        // If the last dot is past index 18, the name is the MD5 of the whole url plus its
        // extension, so it never holds path separators and differs for every url.
        if (url.length() > 18 && dotIndex > 18) {
            String extracted = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? extracted + "." + extension : extracted;
        } else {
            // 没有点或点的位置不符合要求，处理异常情况
            String name = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
        }
    }


    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension counts only if it comes after the last slash and is at most 4 chars long.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }

}
