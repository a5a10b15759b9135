package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.BaseResponse;

import java.io.File;

import callback.RequestListener;
import contract.PublishModel;

public class UploadModel extends BaseModel implements PublishModel {
    public UploadModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public void uploadPhoto(String content, int photoType, File file) {
        send(1060, "photo/upload", BaseResponse.class, file, "Content", content, "PhotoType", "" + photoType);
    }
}
