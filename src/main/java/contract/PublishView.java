/*
 * Publish-screen view contract: supplies the photo grid's add-picture listener and handles item
 * clicks, radio changes and upload.
 */
package contract;

import cn.oblelio.app.adapter.PhotoGridAdapter;

public interface PublishView {
    PhotoGridAdapter.OnAddPicClickListener getOnAddPicClickListener();

    void onItemClick(int position);

    void onRadioButtonChanged(String tag, int id);

    void upload(String content, String type);
}
