/*
 * Collects picture strings from one of two extra layouts into images, then a ViewPager shows one
 * Glide-loaded ImageView per entry while a counter follows the current page.
 */
package com.selvonix.wlwsdk.utils.imagepicker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.selvonix.wlwsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through, "n/total" on top; a tap closes it. The pictures come as
 * "imageList" (paths or URLs) with "position", or as the picker's ImageItems
 * (ImagePicker.EXTRA_IMAGE_ITEMS) with ImagePicker.EXTRA_SELECTED_IMAGE_POSITION.
 */
public class ImagePreviewSeeActivity extends AppCompatActivity {
    /**
     * Paths or URLs in display order; its size is the page count.
     */
    private final List<String> images = new ArrayList<>();
    private TextView tvCount;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_see);
        int position;
        // EXTRA_FROM_ITEMS picks the source; a missing list leaves no pages.
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_FROM_ITEMS, false)) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    images.add(item.path);
                }
            }
            // Defaults to the first picture; the same holds for "position" below.
            position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        } else {
            ArrayList<String> list = getIntent().getStringArrayListExtra("imageList");
            if (list != null) {
                images.addAll(list);
            }
            position = getIntent().getIntExtra("position", 0);
        }
        tvCount = findViewById(R.id.image_preview_count);
        ViewPager viewPager = findViewById(R.id.image_preview_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, since instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView per page, removed again in destroyItem, so no view is reused
                // between pages.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide takes both a local path and a URL string here.
                Glide.with(ImagePreviewSeeActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Jumps to the start page without the slide.
        viewPager.setCurrentItem(position, false);
        // Also called directly, since setting the page that is already current, e.g. 0, reports no
        // page change.
        showCount(position);
    }

    private void showCount(int position) {
        // Pages count from 0, so position 0 of four pictures passes 1 and 4 to the format.
        tvCount.setText(getString(R.string.image_preview_count, position + 1, images.size()));
    }
}
