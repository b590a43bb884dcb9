/*
 * Inflates the author layout and fills it straight from the StudyAuthorBean in the arguments;
 * nothing is fetched, so whoever creates the fragment must set both the bean and the type string.
 * Teacher rows and picture views are inflated from item layouts and appended to their
 * LinearLayouts in list order.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.study.bean.StudyAuthorBean;
import com.bramevan.bxz.ui.activity.study.bean.TeacherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

/**
 * A course's author ("StudyAuthorBean") with the teachers it was released with. "header1" (the
 * course's 作者 tab) leads on to TeacherIntroductionActivity; "header2" (that screen) also shows
 * the course's pictures.
 */
public class StudyInfoAuthorFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study_info_author, container, false);
        // getArguments() and the bean must both be present; if either is missing, the next lines
        // throw a NullPointerException.
        final StudyAuthorBean author = getArguments().getParcelable("StudyAuthorBean");
        // Any other value, including a missing type, gives the header2 layout: the more link is
        // hidden and the pictures are shown.
        boolean isHeader1 = "header1".equals(getArguments().getString("type"));
        PictureUtlis.loadCircularImageViewHolder(mContext, author.getPortrait(), R.mipmap.ic_default_round, (ImageView) view.findViewById(R.id.iv_portrait));
        ((TextView) view.findViewById(R.id.tv_author)).setText(author.getName());
        View tvMore = view.findViewById(R.id.tv_more);
        tvMore.setVisibility(isHeader1 ? View.VISIBLE : View.GONE);
        // The listener is set even when the link is hidden; a GONE view cannot be tapped, so it
        // only fires for header1.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same parcelable bean is passed on, so the next screen shows the data already
                // loaded here.
                startActivity(new Intent(mContext, TeacherIntroductionActivity.class).putExtra("StudyAuthorBean", author));
            }
        });
        LinearLayout llTeacher = view.findViewById(R.id.ll_teacher);
        for (TeacherBean teacher : author.getTeachers()) {
            // attachToRoot is false so the row takes llTeacher's layout params without being added
            // yet; addView below appends it. An empty teacher list leaves the column empty.
            View item = inflater.inflate(R.layout.item_study_teacher, llTeacher, false);
            PictureUtlis.loadCircularImageViewHolder(mContext, teacher.getPortrait(), R.mipmap.ic_default_round, (ImageView) item.findViewById(R.id.iv_portrait));
            ((TextView) item.findViewById(R.id.tv_name)).setText(teacher.getName());
            ((TextView) item.findViewById(R.id.tv_info)).setText(teacher.getInfo());
            llTeacher.addView(item);
        }
        if (!isHeader1) {
            LinearLayout llPicture = view.findViewById(R.id.ll_picture);
            for (String picture : author.getPictures()) {
                ImageView imageView = (ImageView) inflater.inflate(R.layout.item_study_picture, llPicture, false);
                PictureUtlis.loadImageWithWidth(mContext, picture, R.drawable.default_image, imageView);
                llPicture.addView(imageView);
            }
        }
        return view;
    }
}
