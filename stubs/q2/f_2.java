// Stand-in for the pull-to-refresh library's layout interface (its AAR needs the support library).
package q2;

public interface f_2 {
    void closeHeaderOrFooter();
}
