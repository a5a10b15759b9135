/*
 * Backs a photo-publishing screen. onCreate copies the fields below into a FunctionConfig and
 * registers it globally through PictureConfig.init; the add-picture listener then either opens the
 * picker or removes a picked image. The select callback keeps the picked media and a File built
 * from the first item's compressed path. upload checks the description or category against
 * photoType and checks that a file was picked, then hands both to UploadModel. A reply with state
 * 1 shows a dialog whose submit opens AlbumActivity and closes this screen. The host Activity must
 * implement PublishUploadView, which receives the select and remove events.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.oblelio.app.R;
import cn.oblelio.app.adapter.PhotoGridAdapter;
import cn.oblelio.app.common.DateUtils;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.model.UploadModel;
import cn.oblelio.app.ui.activity.AlbumActivity;
import cn.oblelio.app.widget.dialog.ConfirmDialog;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.PublishModel;
import contract.PublishView;
import contract.PublishUploadView;

public class PublishPresenter extends BasePresenter implements PublishView {

    /**
     * Picker settings that are read only in onCreate, so changing them afterwards has no effect on
     * the registered config. maxSelectNum 1 limits the picker to one item.
     */
    private int selectMode = 1;
    private int maxSelectNum = 1;
    private boolean showCamera = true;
    private int type = 1;
    private int copyMode = 0;
    private boolean enablePreview = true;
    private boolean previewVideo = true;
    private boolean enableCrop = false;
    private boolean useTheme = false;
    private boolean useCheckedBoxDrawable = false;
    private int cropW = 0;
    private int cropH = 0;
    private int compressW = 1000;
    private int compressH = 0;
    private boolean compress = true;
    private boolean checkNumMode = false;
    private int compressFlag = 1;
    /**
     * The picked media. The select callback replaces the whole list, and removal deletes one entry
     * by adapter position.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private final PublishUploadView uploadView;
    private final PublishModel uploadModel;

    /**
     * The file that upload sends. Removing any picture clears it, so upload then refuses until a
     * picture is picked again.
     */
    private File selectedFile;

    public String description;
    /**
     * 1 requires a free-text description and 2 requires a category choice, as the checks in upload
     * show; onRadioButtonChanged sets it.
     */
    public int photoType = 1;
    public String type2;

    private EditText nameEdit;
    private EditText priceEdit;
    private EditText titleEdit;
    private EditText contentEdit;
    private LinearLayout container;

    public PhotoGridAdapter.OnAddPicClickListener onAddPicClickListener = new PhotoGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) { // type 0 打开图片选择，1 删除图片
            if (type == 0) {
                PictureConfig.getPictureConfig().openPhoto(context, onSelectListener);
            } else if (type == 1) {
                selectedFile = null;
                // position must be a valid index into selectedMedia, or remove throws
                // IndexOutOfBoundsException.
                selectedMedia.remove(position);
                uploadView.onPicRemove("onPicRemove", position);
            }
        }
    };

    public PictureConfig.OnSelectResultCallback onSelectListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            // Uses only list.get(0), so an empty result list throws IndexOutOfBoundsException
            // here.
            selectedFile = new File(list.get(0).getCompressPath());
            selectedMedia = list;
            Log.i("callBack_result", selectedMedia.size() + "");
            if (selectedMedia != null) {
                uploadView.onSelectSuccess("onSelectSuccess", selectedMedia);
            }
        }

    };

    public PublishPresenter(Activity activity) {
        super(activity);
        uploadView = ((PublishUploadView) this.activity);
        uploadModel = new UploadModel(context, this);
    }

    @Override
    public PhotoGridAdapter.OnAddPicClickListener getOnAddPicClickListener() {
        return onAddPicClickListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String w = null;
        String h = null;
        if (!DateUtils.isNull(w) && !DateUtils.isNull(h)) {
            cropW = Integer.parseInt(w);
            cropH = Integer.parseInt(h);
        }

        // Sets every picker option from the fields above plus fixed values: 60-second recording,
        // compress quality 100 and 4 columns. init then registers this config for the later
        // openPhoto and preview calls.
        FunctionConfig config = new FunctionConfig();
        config.setType(type);
        config.setCopyMode(copyMode);
        config.setCompress(compress);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        config.setMaxSelectNum(maxSelectNum);
        config.setSelectMode(selectMode);
        config.setShowCamera(showCamera);
        config.setEnablePreview(enablePreview);
        config.setEnableCrop(enableCrop);
        config.setPreviewVideo(previewVideo);
        config.setRecordVideoDefinition(1);
        config.setRecordVideoSecond(60);
        config.setCropW(cropW);
        config.setCropH(cropH);
        config.setCheckNumMode(checkNumMode);
        config.setCompressQuality(100);
        config.setImageSpanCount(4);
        config.setSelectMedia(selectedMedia);
        config.setCompressFlag(compressFlag);
        config.setCompressW(compressW);
        config.setCompressH(compressH);
        // useTheme and useCheckedBoxDrawable default to false, so the theme colors and the
        // checkbox drawable apply only if those fields are changed.
        if (useTheme) {
            config.setThemeStyle(ContextCompat.getColor(context, R.color.blue));
            if (!checkNumMode) {
                config.setPreviewColor(ContextCompat.getColor(context, R.color.white));
                config.setCompleteColor(ContextCompat.getColor(context, R.color.white));
                config.setPreviewBottomBgColor(ContextCompat.getColor(context, R.color.blue));
                config.setBottomBgColor(ContextCompat.getColor(context, R.color.blue));
            }
        }
        if (useCheckedBoxDrawable) {
            config.setCheckedBoxDrawable(R.drawable.selector_cb);
        }
        PictureConfig.init(config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureConfig.getPictureConfig().a = null;
        PictureConfig.c = null;
    }

    @Override
    public void onItemClick(int position) {
        // Previews the current selection, starting at the tapped position.
        PictureConfig.getPictureConfig().externalPicturePreview(context, position, selectedMedia);
    }

    @Override
    public void onRadioButtonChanged(String tag, int id) {
        // Radio id 0 maps to photoType 1 and resets both the description and the category to the
        // placeholder tip; any other id maps to 2 and keeps the old values.
        photoType = id == 0 ? 1 : 2;
        if (id == 0) {
            description = "";
            type2 = context.getString(R.string.tips_type_sel);
        }
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        super.onRequestSuccess(what, result);
        // Every result is cast to BaseResponse whatever its code, and a state other than 1 shows
        // nothing.
        BaseResponse response = (BaseResponse) result;
        if (response.getState() == 1) {
            new ConfirmDialog(context).showDialog("上传成功", new listener.OnSubmitListener() {
                @Override
                public void onSubmit(int position, String text) {
                    super.onSubmit(position, text);
                    // The move to the album screen happens only when the user submits the dialog.
                    activity.startActivity(new Intent(activity, AlbumActivity.class));
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void upload(String content, String type) {
        description = content;
        type2 = type;
        // For type 2 the chosen category becomes the description unless it is still the
        // placeholder. For example, photoType 2 with a real category sends that category text,
        // while photoType 1 sends the content as typed.
        if (photoType == 2 && !type.equals(context.getString(R.string.tips_type_sel))) {
            description = type2;
        }
        // The checks run in order: empty description for type 1, placeholder category for type 2,
        // then a missing file. The first failure shows a toast and returns without sending a
        // request.
        if (photoType == 1 && "".equals(description)) {
            ToastUtils.shortToast(activity, context.getString(R.string.title_photo_info));
            return;
        }
        if (photoType == 2 && type2.equals(context.getString(R.string.tips_type_sel))) {
            ToastUtils.shortToast(activity, context.getString(R.string.tips_type_sel));
            return;
        }
        if (selectedFile == null) {
            ToastUtils.shortToast(activity, context.getString(R.string.dynamic_img_tip));
            return;
        }

        uploadModel.uploadPhoto(description, photoType, selectedFile);
    }

}
