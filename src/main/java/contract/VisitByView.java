/*
 * Declares no methods; it only names a view type.
 */
package contract;

public interface VisitByView {
}
