package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.PictureCloseResult;
import cn.oblelio.app.data.VisitData;
import cn.oblelio.app.data.VisitRecordResult;

import callback.RequestListener;
import contract.VisitByModel;

public class VisitByFragmentModel extends BaseModel implements VisitByModel {
    public VisitByFragmentModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public void getVisitBy(int page, int pageSize) {
        post(1042, "visit/byMe", VisitRecordResult.class, "Page", "" + page, "PageSize", "" + pageSize);
    }

    public void getVisitToMe(int page, int pageSize) {
        post(1043, "visit/toMe", VisitData.class, "Page", "" + page, "PageSize", "" + pageSize);
    }

    /** The answer carries listIndex back, so the row that asked is the row updated. */
    @Override
    public void checkFriend(int userInfoId, int listIndex) {
        post(1055, "friend/check", PictureCloseResult.class,
                "ObjectUserInfoID", "" + userInfoId, "ListIndex", "" + listIndex);
    }
}
