/*
 * Converts between files and Base64 text: fileToBase64 reads a whole file into memory and encodes
 * it without line breaks, and base64ToFile decodes text into a new temp file.
 */
package com.ts.chatsdk.chatui.keyboard.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 语音、图片文件与 base64 文字的转换。
 */
public class Base64Utils {

    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length(); the loop keeps reading because one read may
            // return fewer bytes than asked, and it stops early at end of stream.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            // Encodes only the bytes actually read; any read error returns an empty string
            // instead.
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 把 base64 内容写进缓存目录中的一个临时文件。
     */
    public static File base64ToFile(String base64) {
        try {
            File file = File.createTempFile("chat", ".amr");
            try (OutputStream out = new FileOutputStream(file)) {
                // A null input is decoded as empty text, giving an empty file.
                out.write(Base64.decode(base64 == null ? "" : base64, Base64.DEFAULT));
            }
            return file;
        } catch (IOException e) {
            // Creation or write failures come out as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
