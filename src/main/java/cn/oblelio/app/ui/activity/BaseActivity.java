/*
 * Subclasses must assign presenter in onCreate, because onStart calls it without a null check.
 */
package cn.oblelio.app.ui.activity;

import android.app.Activity;

import cn.oblelio.app.presenter.BasePresenter;

/** A screen driven by its presenter, which gets the screen's start and end. */
public class BaseActivity<P extends BasePresenter> extends Activity {
    protected P presenter;

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the Activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
