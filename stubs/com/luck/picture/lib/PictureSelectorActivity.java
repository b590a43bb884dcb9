// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the gallery screen listing pictures and videos from MediaStore, with a system-camera cell.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tap selects or unselects, a long press previews; pictures and videos are not picked together.
 * 完成 returns the picks (RESULT_OK with EXTRA_RESULT, and the listener's onResult); 取消 or back
 * returns RESULT_CANCELED and the listener's onCancel.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_RESULT = "picture_selector_result";
    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 4;

    private static class Media {
        final String path;
        final boolean video;
        final long added;

        Media(String path, boolean video, long added) {
            this.path = path;
            this.video = video;
            this.added = added;
        }
    }

    private PictureSelectionModel config;
    private final List<Media> medias = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView done;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        config = PictureSelectionModel.current;
        if (config == null) {
            finish();
            return;
        }
        selected.addAll(config.selectedPaths);
        if (config.chooseMode != PictureMimeType.ofVideo()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (config.chooseMode != PictureMimeType.ofImage()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        // Images and videos from every folder end up in one list, newest first by their added time
        // in seconds, whereas PictureSelector's gallery groups media by album and lets the user
        // switch between folders.
        Collections.sort(medias, (a, b) -> Long.compare(b.added, a.added));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(0x39, 0x3a, 0x3e));
        TextView cancel = barText("取消");
        TextView title = barText(config.chooseMode == PictureMimeType.ofVideo() ? "视频" : "相册");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setSoundEffectsEnabled(config.clickSound);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (config.camera && position == 0) {
                    openCamera();
                } else {
                    toggle(media(position));
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (config.camera && position == 0) {
                    return false;
                }
                Media media = media(position);
                if (media.video ? !config.previewVideo : !config.previewImage) {
                    return false;
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(media.path);
                startActivity(new Intent(PictureSelectorActivity.this, PicturePreviewActivity.class)
                        .putStringArrayListExtra(PicturePreviewActivity.EXTRA_PATHS, paths)
                        .putExtra(PicturePreviewActivity.EXTRA_VIDEO, media.video));
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(result());
            }
        });
        updateDone();
    }

    @Override
    public void onBackPressed() {
        finishWith(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        String path = resultCode == RESULT_OK ? pathOf(cameraUri) : null;
        if (path == null || !new File(path).exists()) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        cameraUri = null;
        Media media = new Media(path, config.chooseMode == PictureMimeType.ofVideo(), System.currentTimeMillis() / 1000);
        medias.add(0, media);
        toggle(media);
    }

    private void query(Uri uri, boolean video) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, video ? MediaStore.Video.VideoColumns.DURATION : MediaStore.MediaColumns.SIZE};
        Cursor cursor;
        try {
            cursor = getContentResolver().query(uri, columns, null, null, null);
        } catch (SecurityException e) {
            cursor = null;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || (!config.gif && "image/gif".equals(cursor.getString(1)))) {
                    continue;
                }
                if (video && config.videoMaxSecond > 0 && cursor.getLong(3) > config.videoMaxSecond * 1000L) {
                    continue;
                }
                medias.add(new Media(path, video, cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
    }

    private Media media(int position) {
        return medias.get(config.camera ? position - 1 : position);
    }

    private boolean isVideo(String path) {
        for (Media media : medias) {
            if (media.path.equals(path)) {
                return media.video;
            }
        }
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video/");
    }

    private void toggle(Media media) {
        if (selected.remove(media.path)) {
            updateDone();
            return;
        }
        if (!selected.isEmpty() && isVideo(selected.get(0)) != media.video) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
            return;
        }
        int max = max(media.video);
        if (selected.size() >= max) {
            if (max != 1) {
                Toast.makeText(this, "最多选择" + max + (media.video ? "个视频" : "张图片"), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.clear();
        }
        selected.add(media.path);
        updateDone();
    }

    private int max(boolean video) {
        return video && config.maxVideoSelectNum > 0 ? config.maxVideoSelectNum : config.maxSelectNum;
    }

    private void updateDone() {
        boolean video = !selected.isEmpty() && isVideo(selected.get(0));
        done.setText("完成(" + selected.size() + "/" + max(video) + ")");
        done.setEnabled(!selected.isEmpty());
        done.setTextColor(selected.isEmpty() ? Color.GRAY : Color.WHITE);
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        boolean video = config.chooseMode == PictureMimeType.ofVideo();
        cameraUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (cameraUri == null) {
            Toast.makeText(this, "无法保存拍摄的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (video && config.recordVideoSecond > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoSecond);
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private ArrayList<LocalMedia> result() {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : selected) {
            // Only the path, plus the cut path for crops, is filled in, whereas PictureSelector's
            // LocalMedia also carries details such as MIME type, size, width, height and duration.
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            if (config.crop && !isVideo(path)) {
                media.setCutPath(cut(path));
            }
            result.add(media);
        }
        return result;
    }

    /** Writes the largest centred part of the picture with the configured aspect ratio as a JPEG; null when it cannot be read. */
    private String cut(String path) {
        // No crop screen opens: the frame is fixed at the centre, and the whole picture is kept
        // when either ratio part is 0. With enableCrop, PictureSelector instead opens a uCrop
        // screen where the user can move and scale the frame.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1080) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            if (width * config.aspectRatioY > height * config.aspectRatioX) {
                width = height * config.aspectRatioX / config.aspectRatioY;
            } else {
                height = width * config.aspectRatioY / config.aspectRatioX;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return file.getPath();
    }

    private void finishWith(ArrayList<LocalMedia> result) {
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        }
        if (config.listener != null) {
            if (result == null) {
                config.listener.onCancel();
            } else {
                config.listener.onResult(result);
            }
        }
        PictureSelectionModel.current = null;
        finish();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return medias.size() + (config.camera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / COLUMNS;
            FrameLayout cell = new FrameLayout(PictureSelectorActivity.this);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            if (config.camera && position == 0) {
                TextView camera = new TextView(PictureSelectorActivity.this);
                camera.setText(config.chooseMode == PictureMimeType.ofVideo() ? "拍摄视频" : "拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.DKGRAY);
                cell.addView(camera);
                return cell;
            }
            Media media = media(position);
            ImageView image = new ImageView(PictureSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image);
            if (config.imageEngine != null) {
                config.imageEngine.loadImage(PictureSelectorActivity.this, media.path, image);
            } else {
                Glide.with(PictureSelectorActivity.this).load(media.path).into(image);
            }
            int index = selected.indexOf(media.path);
            if (index < 0 && !media.video) {
                return cell;
            }
            TextView mark = new TextView(PictureSelectorActivity.this);
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "视频");
            mark.setTextColor(Color.WHITE);
            mark.setPadding(12, 4, 12, 4);
            mark.setBackgroundColor(index >= 0 ? Color.rgb(0x00, 0x99, 0x55) : Color.argb(0x80, 0, 0, 0));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return cell;
        }
    }
}
