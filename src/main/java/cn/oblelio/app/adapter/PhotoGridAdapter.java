package cn.oblelio.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.oblelio.app.R;

import com.yalantis.ucrop.entity.LocalMedia;

import contract.PublishView;

/** The picked photos, each with a delete mark, then an add tile. */
public class PhotoGridAdapter extends BaseListAdapter<LocalMedia> {
    private final PublishView publishView;

    public PhotoGridAdapter(Context context, PublishView publishView) {
        super(context);
        this.publishView = publishView;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
        }
        ImageView photo = convertView.findViewById(R.id.img_photo);
        View delete = convertView.findViewById(R.id.img_delete);
        final boolean add = position == list.size();
        delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            photo.setImageResource(android.R.drawable.ic_input_add);
        } else {
            photo.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getCompressPath()));
        }
        photo.setOnClickListener(v -> {
            if (add) {
                publishView.getOnAddPicClickListener().onAddPicClick(0, position);
            } else {
                publishView.onItemClick(position);
            }
        });
        delete.setOnClickListener(v -> publishView.getOnAddPicClickListener().onAddPicClick(1, position));
        return convertView;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick(int type, int position);
    }
}
