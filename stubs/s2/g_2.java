// Stand-in for the pull-to-refresh library's refresh listener.
package s2;

public interface g_2 {
    void onRefresh(q2.f_2 refreshLayout);
}
