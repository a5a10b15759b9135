// Stand-in for the pull-to-refresh library's layout: pull down at the list's top to refresh, up at its end for more.
package q2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout implements f_2 {
    private s2.g_2 refreshListener;
    private s2.e_2 loadMoreListener;
    private boolean refreshing;
    private float downY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(s2.g_2 listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(s2.e_2 listener) {
        loadMoreListener = listener;
    }

    // Not onInterceptTouchEvent: a dragging list keeps its events from its parent.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View list = getChildAt(0);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing) {
            float pull = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Fires only on release after a downward pull past the touch slop at the list's top,
            // and draws no header as the library would.
            if (pull > slop && !list.canScrollVertically(-1) && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (pull < -slop && !list.canScrollVertically(1)) {
                refreshing = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void closeHeaderOrFooter() {
        refreshing = false;
    }
}
