/*
 * Upload screen. The photo grid adapter reports to the presenter, and the radio group gives the
 * photo type as a child index. A list dialog fills the type text, and the upload button sends the
 * description and the type text to the presenter.
 */
package cn.oblelio.app.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.adapter.PhotoGridAdapter;
import cn.oblelio.app.presenter.PublishPresenter;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

import contract.PublishUploadView;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishUploadView {
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        presenter = new PublishPresenter(this);
        presenter.onCreate();
        // The grid gets an adapter bound to the presenter. A checked radio button is reported as
        // its index among the group's children, so the third button gives 2.
        adapter = new PhotoGridAdapter(this, presenter);
        ((GridView) findViewById(R.id.grid_photo)).setAdapter(adapter);
        ((RadioGroup) findViewById(R.id.rg_photo_type)).setOnCheckedChangeListener((group, checkedId) ->
                presenter.onRadioButtonChanged("photoType", group.indexOfChild(group.findViewById(checkedId))));
        final EditText description = findViewById(R.id.edit_description);
        final TextView type = findViewById(R.id.txt_type);
        final String[] types = getResources().getStringArray(R.array.photo_types);
        // The chosen photo_types entry is shown as text, and that shown text is what upload sends
        // as the type.
        type.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(types, (d, which) -> type.setText(types[which])).show());
        findViewById(R.id.btn_upload).setOnClickListener(v ->
                presenter.upload(description.getText().toString(), type.getText().toString()));
    }

    @Override
    public void onSelectSuccess(String action, List<LocalMedia> list) {
        adapter.setList(list);
    }

    @Override
    public void onPicRemove(String action, int position) {
        // Only refreshes the grid; the position and action are not used.
        adapter.notifyDataSetChanged();
    }
}
