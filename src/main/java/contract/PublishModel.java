/*
 * Model call that uploads one photo file with its text and a numeric photo type.
 */
package contract;

import java.io.File;

public interface PublishModel {
    void uploadPhoto(String content, int photoType, File file);
}
