// Stand-in for the Tiny image compression library (com.zxy.tiny): scales an image and writes it as JPEG with Bitmap.compress.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(File file) {
        return new FileCompressEngine(file.getPath());
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    /** width/height: largest size of the result in pixels (0 keeps the source size); size: largest file size in KB (0: no limit). */
    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int width;
        public int height;
        public float size;
    }

    public static class FileCompressEngine {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /** Compresses on a worker thread and reports on the main thread. */
        public void compress(final FileWithBitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String outfile = null;
                    try {
                        bitmap = scaled();
                        if (bitmap != null) {
                            outfile = write(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Bitmap result = bitmap;
                    final String file = outfile;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(file != null, result, file);
                        }
                    });
                }
            }).start();
        }

        private Bitmap scaled() {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            float scale = 1f;
            if (options.width > 0 && options.height > 0) {
                scale = Math.min(1f, Math.min(options.width / (float) bounds.outWidth, options.height / (float) bounds.outHeight));
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = options.config;
            decode.inSampleSize = 1;
            while (decode.inSampleSize * 2 * scale <= 1f) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                return null;
            }
            int width = Math.max(1, Math.round(bounds.outWidth * scale));
            int height = Math.max(1, Math.round(bounds.outHeight * scale));
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        private String write(Bitmap bitmap) throws Exception {
            int quality = 90;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Encoding goes through Bitmap.compress here, while the library encodes JPEG with its
            // own native libjpeg-turbo code, so output sizes and quality steps differ from it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File out = new File(System.getProperty("java.io.tmpdir"), "tiny_" + System.nanoTime() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bytes.writeTo(stream);
            } finally {
                stream.close();
            }
            return out.getPath();
        }
    }
}
