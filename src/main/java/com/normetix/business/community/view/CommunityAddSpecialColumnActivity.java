/*
 * Builds its form in code inside a shared page layout by adding a name field and a confirm button
 * to the page's LinearLayout. On confirm it fills a SpecialColumnViewModel with the signed-in
 * user's id and the trimmed name. An empty name is refused with a toast that repeats the field's
 * hint. Otherwise it subscribes to the interactor's add call: success posts the created column on
 * RxBus and closes the page, and failure toasts the error message.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.business.community.model.SpecialColumnViewModel;
import com.normetix.common.RxBus;

/**
 * Creates the user's special column on the server (route "community_add_specialcolumn"), posts
 * it as "community_add_special_column_success" and closes.
 */
public class CommunityAddSpecialColumnActivity extends BaseActivity<ViewDataBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_page;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LinearLayout page = findViewById(R.id.llayout_page);
        EditText edtName = new EditText(this);
        // Android saves and restores a view's text only when the view has an id, so this id keeps
        // the typed name across recreation.
        edtName.setId(R.id.edt_column_name);
        edtName.setHint(R.string.hint_special_column_name);
        page.addView(edtName);
        Button btnSave = new Button(this);
        btnSave.setText(R.string.label_confirm);
        page.addView(btnSave);
        btnSave.setOnClickListener(v -> {
            SpecialColumnViewModel column = new SpecialColumnViewModel();
            column.userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
            // Trimming first means a name made only of spaces counts as empty and is rejected by
            // the check below.
            column.columnName = edtName.getText().toString().trim();
            if (TextUtils.isEmpty(column.columnName)) {
                showToast(getString(R.string.hint_special_column_name));
                return;
            }
            new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit()).addSpecialColumn(column)
                    .subscribe(created -> {
                        RxBus.getDefault().post("community_add_special_column_success", created);
                        finish();
                    }, throwable -> showToast(throwable.getMessage()));
        });
    }
}
