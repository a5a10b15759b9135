/*
 * Visit-list view callbacks: a loaded list of visit entries, and one changed row by position.
 */
package contract;

import java.util.List;

import cn.oblelio.app.data.VisitByData.VisitByInfo;

public interface VisitByListView {
    void onGetVisitBy(List<VisitByInfo> list);

    void updateItem(List<VisitByInfo> list, int position);
}
