/*
 * Submit callback taking a position and text, with a do-nothing default that subclasses can
 * override.
 */
package listener;

public class OnSubmitListener {
    public void onSubmit(int position, String text) {
    }
}
