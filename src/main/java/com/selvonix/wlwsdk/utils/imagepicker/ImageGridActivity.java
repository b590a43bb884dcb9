/*
 * Lists picture paths from MediaStore into images, which ImageAdapter draws after an optional
 * camera cell, and keeps the user's choice in selected, matched by path. A tap on a picture goes
 * through toggle(), which redraws the grid and the count on the complete button, and
 * returnSelected() sends selected back and finishes. The camera path runs takePicture(), which
 * reserves an empty MediaStore entry as the camera's output. onActivityResult() then copies the
 * shot into a file, adds it and returns at once.
 */
package com.selvonix.wlwsdk.utils.imagepicker;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.selvonix.wlwsdk.R;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.camera.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures for the chat: a grid of the device's pictures (newest first, a camera cell
 * first when ImagePicker's showCamera is on), up to ImagePicker's selectLimit. "完成" returns
 * them with result code ImagePicker.RESULT_CODE_ITEMS in ImagePicker.EXTRA_RESULT_ITEMS. With
 * extra "TAKE" true the camera opens at once and its picture is returned. Extra "IMAGES" holds
 * pictures already chosen.
 */
public class ImageGridActivity extends AppCompatActivity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";
    /**
     * Request code that tells the camera's result apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * File paths of the device's pictures, newest first; a grid position maps here minus one when
     * the camera cell is shown.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * The current choice, seeded from the IMAGES extra; picture taps and the camera cell refuse to
     * add past the select limit.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    /**
     * MediaStore entry the camera writes into; null until takePicture() runs.
     */
    private Uri cameraUri;
    private TextView tvComplete;
    private BaseAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        // The activity may be recreated while the camera is in front, so the target entry must be
        // known again before onActivityResult reads it.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        ArrayList<ImageItem> chosen = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (chosen != null) {
            selected.addAll(chosen);
        }
        tvComplete = findViewById(R.id.image_grid_complete);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        findViewById(R.id.image_grid_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Camera-only mode: earlier choices are dropped so the result holds just the new shot, and
        // the camera is opened only on a fresh start, not again after recreation.
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            selected.clear();
            if (savedInstanceState == null) {
                takePicture();
            }
        }
        loadImages();
        GridView gridView = findViewById(R.id.image_grid_view);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell on, position 0 is the camera and picture n sits at position
                // n+1, e.g. position 3 is images.get(2).
                if (imagePicker.isShowCamera() && position == 0) {
                    // The limit is checked before opening the camera, since the shot is added
                    // later without a second check.
                    if (selected.size() >= imagePicker.getSelectLimit()) {
                        MToast.showToast(getString(R.string.image_grid_limit, imagePicker.getSelectLimit()));
                        return;
                    }
                    takePicture();
                } else {
                    toggle(images.get(imagePicker.isShowCamera() ? position - 1 : position));
                }
            }
        });
        showCount();
    }

    /**
     * Reads the DATA column (file path) of every external picture, sorted by date added
     * descending; a null cursor leaves the grid with only the camera cell, if any.
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        cursor.close();
    }

    /**
     * Linear search of selected by path, giving the index or -1.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removing is always allowed; adding is refused with a toast once selected holds selectLimit
     * items, e.g. a fourth pick with a limit of 3.
     */
    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            MToast.showToast(getString(R.string.image_grid_limit, imagePicker.getSelectLimit()));
            return;
        } else {
            ImageItem item = new ImageItem();
            item.path = path;
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    /**
     * Shows the chosen count and the limit on the button and disables it while nothing is chosen,
     * so the button cannot return an empty list.
     */
    private void showCount() {
        tvComplete.setText(getString(R.string.image_grid_complete, selected.size(), imagePicker.getSelectLimit()));
        tvComplete.setEnabled(!selected.isEmpty());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    private void takePicture() {
        // An empty MediaStore entry gives the camera an output URI; it is deleted again if the
        // shot is cancelled.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // A null entry or no app for ACTION_IMAGE_CAPTURE ends here with a toast, so no request
        // starts without a target.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            MToast.showToast(getString(R.string.image_grid_no_camera));
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Cancelled or failed shot; in camera-only mode there is nothing else to show, so the
        // screen closes without setting a result.
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
                finish();
            }
            return;
        }
        try {
            // The picture is copied to a file of its own, since the callers need a path.
            InputStream in = getContentResolver().openInputStream(cameraUri);
            // downloadFile gets the stream and a target from getUploadPhotoFile; a null path adds
            // nothing and the screen stays open.
            String path = FileUtils.downloadFile(in, FileUtils.getUploadPhotoFile(this));
            if (path != null) {
                ImageItem item = new ImageItem();
                item.path = path;
                selected.add(item);
                returnSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void returnSelected() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (imagePicker.isShowCamera() ? 1 : 0);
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
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
            ImageView ivImage = view.findViewById(R.id.item_image_grid_image);
            TextView tvCamera = view.findViewById(R.id.item_image_grid_camera);
            View mask = view.findViewById(R.id.item_image_grid_mask);
            boolean camera = imagePicker.isShowCamera() && position == 0;
            // Reused cells carry old state, so the camera label and the image visibility are both
            // set on every call.
            tvCamera.setVisibility(camera ? View.VISIBLE : View.GONE);
            ivImage.setVisibility(camera ? View.GONE : View.VISIBLE);
            mask.setVisibility(View.GONE);
            if (!camera) {
                String path = images.get(imagePicker.isShowCamera() ? position - 1 : position);
                // Each picture is loaded square at a third of the grid's width.
                int size = parent.getWidth() / 3;
                // With no loader set on ImagePicker the cell stays without a picture.
                if (imagePicker.getImageLoader() != null) {
                    imagePicker.getImageLoader().displayImage(ImageGridActivity.this, path, ivImage, size, size);
                }
                mask.setVisibility(indexOf(path) >= 0 ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    }
}
