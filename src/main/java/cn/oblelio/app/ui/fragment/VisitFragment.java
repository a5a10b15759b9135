/*
 * Visits list page, set up like the visited-by page but without pull to refresh. The presenter
 * gets load-more, row-click and friend-check events. Shown rows are redrawn through
 * VisitByFragment.redraw.
 */
package cn.oblelio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.oblelio.app.R;
import cn.oblelio.app.adapter.VisitAdapter;
import cn.oblelio.app.data.VisitData.VisitInfo;
import cn.oblelio.app.presenter.VisitPresenter;

import java.util.List;

import q2.RefreshLayout;

public class VisitFragment extends BaseFragment {
    private VisitAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept only as a local variable; the adapter and the layout hold it as their listener.
        VisitPresenter presenter = new VisitPresenter(this);
        RefreshLayout view = (RefreshLayout) inflater.inflate(R.layout.fragment_visit_list, container, false);
        adapter = new VisitAdapter(getActivity());
        adapter.setFriendListener(presenter);
        adapter.setListener(presenter);
        view.setOnLoadMoreListener(presenter);
        listView = view.findViewById(R.id.list_visit);
        listView.setAdapter(adapter);
        presenter.onStart();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.quit();
    }

    /**
     * The list is the presenter's whole accumulated list, not just the latest page.
     */
    public void onGetVisits(List<VisitInfo> list) {
        adapter.setList(list);
    }

    public void updateItem(List<VisitInfo> list, int position) {
        // Uses the same position-to-child mapping as VisitByFragment, so rows that are not on
        // screen are skipped.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            VisitAdapter.VisitViewHolder holder = (VisitAdapter.VisitViewHolder) row.getTag();
            VisitByFragment.redraw(holder.loadingView, holder.avatar, list.get(position));
        }
    }
}
