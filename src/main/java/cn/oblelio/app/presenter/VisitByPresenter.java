/*
 * Presents a paged list of visit records inside a fragment. onStart and pull-to-refresh reload
 * page 1, and load-more advances the page until it passes totalPages. Each 1042 result either
 * replaces or extends visitRecords, and then the whole list goes to the view. A 1055 result marks
 * one record's picture as closed by list index and refreshes that row; for code 1055 the base
 * presenter's request, success and failure handling is skipped. page, pageSize and totalPages are
 * inherited from BaseFragmentPresenter.
 */
package cn.oblelio.app.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.PictureCloseResult;
import cn.oblelio.app.data.VisitRecordResult;
import cn.oblelio.app.model.VisitByFragmentModel;
import cn.oblelio.app.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import contract.FriendListener;
import contract.VisitByModel;
import contract.VisitByView;
import contract.VisitByListView;

public class VisitByPresenter extends BaseFragmentPresenter implements VisitByView,
        s2.g_2, s2.e_2, listener.OnItemClickListener, FriendListener {

    private VisitByListView visitView;
    private VisitByModel visitModel;

    /**
     * Collects records across pages; the same list instance is handed to the view on every update.
     */
    private List<VisitRecordResult.VisitByInfo> visitRecords = new ArrayList<>();
    private VisitRecordResult.VisitByInfo selectedRecord;

    public VisitByPresenter(BaseFragment fragment) {
        super(fragment);
        visitView = (VisitByListView) fragment;
        visitModel = new VisitByFragmentModel(context, this);
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        // Code 1055 bypasses the base success handling here, and onFailure and onRequest below
        // skip the base handling for it the same way.
        if (what != 1055) {
            super.onRequestSuccess(what, result);
        }
        switch (what) {
            case 1042:
                VisitRecordResult vr = (VisitRecordResult) result;
                if (vr.getState() == 1) {
                    totalPages = vr.getTotalPages();
                    // Page 1 clears the list first, so a refresh replaces the records instead of
                    // appending them; for example, after pages 1 and 2 a refresh leaves only the
                    // new page 1.
                    if (page == 1) {
                        visitRecords.clear();
                        visitRecords.addAll(vr.getVisitRecordsByMe());
                    } else {
                        visitRecords.addAll(vr.getVisitRecordsByMe());
                    }
                    visitView.onGetVisitBy(visitRecords);
                }
                break;
            case 1055:
                PictureCloseResult pcr = (PictureCloseResult) result;
                if (pcr.getState() == 1) {
                    // getListIndex must be a valid index into visitRecords, and the row is
                    // refreshed even when the state is not 1.
                    visitRecords.get(pcr.getListIndex()).setClosePicture(true);
                }
                visitView.updateItem(visitRecords, pcr.getListIndex());
                break;
        }
    }

    @Override
    public void onFailure(int what, int netCode, Object obj) {
        switch (what) {
            case 1055:

                break;
            default:
                super.onFailure(what, netCode, obj);
                break;
        }
    }

    @Override
    public void onRequest(int what, String obj) {
        switch (what) {
            case 1055:

                break;
            default:
                super.onRequest(what, obj);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        visitModel.getVisitBy(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull q2.f_2 refreshLayout) {
        refreshLayout.closeHeaderOrFooter();
        page = 1;
        visitModel.getVisitBy(page, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull q2.f_2 refreshLayout) {
        refreshLayout.closeHeaderOrFooter();
        // page is advanced before the check, so past the end it stays above totalPages. For
        // example, with totalPages 3 and page 3, load-more makes page 4 and shows a toast; another
        // load-more makes 5 and shows it again, until a refresh resets page to 1.
        page++;
        if (page > totalPages) {
            ToastUtils.shortToast(context, context.getString(R.string.no_more_tip));
            return;
        }
        visitModel.getVisitBy(page, pageSize);
    }

    @Override
    public void onItemClick(View v, Object item, int index, boolean isFold) {
        // The record is stored for any clicked view, but the profile opens only when the click
        // lands on the row's root layout; concatenation with "" turns the ID into a String.
        selectedRecord = (VisitRecordResult.VisitByInfo) item;
        if (v.getId() == R.id.item_root_layout_visitBy) {
            GetUserPresenter.StartActivity(context, "" + selectedRecord.getObjectUserInfoID());
        }
    }

    @Override
    public void isFriend(int position, int loadImage) {
        // Passes both values unchanged to the model's friend check.
        visitModel.checkFriend(position, loadImage);
    }
}
