/*
 * Drives the visit list. It loads pages of visits through the model, appends each page to one
 * shared list and hands the whole list to the fragment. A row asks for a friend check through
 * isFriend. Any reply other than code 1043 is taken as a picture result, which redraws one row by
 * its list index. Paging uses the inherited page, pageSize and totalPages fields.
 */
package cn.oblelio.app.presenter;

import android.view.View;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.PictureCloseResult;
import cn.oblelio.app.data.VisitData;
import cn.oblelio.app.model.VisitByFragmentModel;
import cn.oblelio.app.ui.fragment.VisitFragment;

import java.util.ArrayList;
import java.util.List;

import contract.FriendListener;
import listener.OnItemClickListener;

public class VisitPresenter extends BaseFragmentPresenter implements s2.e_2, OnItemClickListener, FriendListener {
    private final VisitFragment visitView;
    private final VisitByFragmentModel visitModel;
    /**
     * This list grows across pages and is never cleared in this class, so the list indexes in
     * picture results stay valid.
     */
    private final List<VisitData.VisitInfo> visitRecords = new ArrayList<>();

    public VisitPresenter(VisitFragment fragment) {
        super(fragment);
        visitView = fragment;
        visitModel = new VisitByFragmentModel(context, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        visitModel.getVisitToMe(page, pageSize);
    }

    @Override
    public void onRequest(int what, String msg) {
        // Request code 1055 skips the base class's request handling. onFailure skips the same
        // code.
        if (what != 1055) {
            super.onRequest(what, msg);
        }
    }

    @Override
    public void onFailure(int what, int netCode, Object obj) {
        if (what != 1055) {
            super.onFailure(what, netCode, obj);
        }
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        // Only code 1043 reaches the base success handler. A state other than 1 leaves the list
        // unchanged.
        if (what == 1043) {
            super.onRequestSuccess(what, result);
            VisitData vd = (VisitData) result;
            if (vd.getState() == 1) {
                totalPages = vd.getTotalPages();
                visitRecords.addAll(vd.getVisitRecordsToMe());
                visitView.onGetVisits(visitRecords);
            }
        } else {
            PictureCloseResult pcr = (PictureCloseResult) result;
            if (pcr.getState() == 1) {
                visitRecords.get(pcr.getListIndex()).setClosePicture(true);
            }
            // This runs whatever the state, so the row's loading view is hidden even when the
            // picture stays closed.
            visitView.updateItem(visitRecords, pcr.getListIndex());
        }
    }

    @Override
    public void onLoadMore(q2.f_2 refreshLayout) {
        refreshLayout.closeHeaderOrFooter();
        // page is raised before the check. With totalPages 3 and page 3, it becomes 4, the no-more
        // toast shows and no request is sent. The footer was already closed above in either case.
        page++;
        if (page > totalPages) {
            ToastUtils.shortToast(context, R.string.no_more_tip);
            return;
        }
        visitModel.getVisitToMe(page, pageSize);
    }

    @Override
    public void onItemClick(View v, Object item, int index, boolean isFold) {
        // The owner id becomes a string by concatenation. isFold is not used.
        GetUserPresenter.StartActivity(context, "" + ((VisitData.VisitInfo) item).getOwnerUserInfoID());
    }

    @Override
    public void isFriend(int userInfoId, int position) {
        visitModel.checkFriend(userInfoId, position);
    }
}
