/*
 * Visited-by list page. The presenter receives refresh, load-more, row-click and friend-check
 * events. It hands back the full list to show and asks for single rows to be redrawn once a friend
 * check ends. redraw is shared with VisitFragment.
 */
package cn.oblelio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.adapter.VisitByAdapter;
import cn.oblelio.app.data.VisitByData.VisitByInfo;
import cn.oblelio.app.data.VisitRecord;
import cn.oblelio.app.loader.GlideImageLoader;
import cn.oblelio.app.presenter.VisitByPresenter;

import java.util.List;

import contract.VisitByListView;
import q2.RefreshLayout;

public class VisitByFragment extends BaseFragment implements VisitByListView {
    private VisitByPresenter presenter;
    private VisitByAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created first, because the adapter and the refresh layout take it as their listener.
        presenter = new VisitByPresenter(this);
        RefreshLayout view = (RefreshLayout) inflater.inflate(R.layout.fragment_visit_list, container, false);
        adapter = new VisitByAdapter(getActivity());
        adapter.setFriendListener(presenter);
        adapter.setListener(presenter);
        view.setOnRefreshListener(presenter);
        view.setOnLoadMoreListener(presenter);
        listView = view.findViewById(R.id.list_visit);
        listView.setAdapter(adapter);
        presenter.onStart();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new adapter is built on every onCreateView, so the old one is told to quit whenever
        // the view is torn down.
        adapter.quit();
    }

    @Override
    public void onGetVisitBy(List<VisitByInfo> list) {
        adapter.setList(list);
    }

    @Override
    public void updateItem(List<VisitByInfo> list, int position) {
        // Turns a list position into a child index, so position 7 with first visible 5 gives child
        // 2. A row that is scrolled off screen gives null and is skipped.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            // The row's tag holds the view holder that the adapter set.
            VisitByAdapter.VisitByViewHolder holder = (VisitByAdapter.VisitByViewHolder) row.getTag();
            redraw(holder.loadingView, holder.avatar, list.get(position));
        }
    }

    /** Ends a shown row's friend check; a friend's row gets the real picture (a rebind would ask again). */
    static void redraw(ImageView loadingView, ImageView avatar, VisitRecord info) {
        loadingView.setVisibility(View.GONE);
        if (info.getClosePicture()) {
            new GlideImageLoader(GlideImageLoader.ROUNDED)
                    .displayImage(avatar.getContext(), AppConfig.IMAGE_BASE_URL + info.getIconSmall(), avatar);
        }
    }
}
