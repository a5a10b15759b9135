/*
 * Empty interface for fragment presenters; it declares no methods.
 */
package contract;

public interface FragmentPresenterApi {
}
