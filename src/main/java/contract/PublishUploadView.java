/*
 * View callbacks for a changed photo selection and for a removed photo's position.
 */
package contract;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public interface PublishUploadView {
    void onSelectSuccess(String action, List<LocalMedia> list);

    void onPicRemove(String action, int position);
}
