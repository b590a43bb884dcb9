package com.bramevan.bxz.ui.activity.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.socialcontact.CultureCommentFragment;

/**
 * A course's comments: CultureCommentFragment's paged list for the course given as "CourseId".
 * A tap on a comment makes it the reply target of StudyInfoActivity's input.
 */
public class StudyInfoCommentFragment extends CultureCommentFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments().putString("cultureId", getArguments().getString("CourseId"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_content) {
            ((StudyInfoActivity) getActivity()).showSoftInput(true, list.get(position).getCommentId(), position, list.get(position).getAuthorId());
        }
    }
}
