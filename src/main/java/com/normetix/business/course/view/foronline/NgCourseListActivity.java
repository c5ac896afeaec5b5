package com.normetix.business.course.view.foronline;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One of the user's course lists: the NgCourseListFragment of the list type in "extra_type",
 * titled "extra_title".
 */
public class NgCourseListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("extra_title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    NgCourseListFragment.newInstance(getIntent().getIntExtra("extra_type", 0), true)).commit();
        }
    }
}
