/*
 * Callback for a clicked item with its view, data object, index and fold state.
 */
package listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, Object item, int index, boolean isFold);
}
