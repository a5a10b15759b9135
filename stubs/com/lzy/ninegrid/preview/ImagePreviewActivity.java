// Stand-in for the nine-grid image library's preview screen (placeholder until the profile job).
package com.lzy.ninegrid.preview;

import android.app.Activity;

public class ImagePreviewActivity extends Activity {
}
