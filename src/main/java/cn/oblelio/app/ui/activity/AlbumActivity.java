/*
 * Shows the album layout, with no presenter and no further setup.
 */
package cn.oblelio.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.oblelio.app.R;

public class AlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
    }
}
