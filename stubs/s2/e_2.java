// Stand-in for the pull-to-refresh library's load-more listener.
package s2;

public interface e_2 {
    void onLoadMore(q2.f_2 refreshLayout);
}
