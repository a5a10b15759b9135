/*
 * Adds nothing to callback.FriendListener and only gives it a name in this package.
 */
package contract;

public interface FriendListener extends callback.FriendListener {
}
