/*
 * Ties a BaseFragment to the shared fragment presenter base and exposes it as
 * FragmentPresenterApi, adding no behaviour of its own.
 */
package cn.oblelio.app.presenter;

import cn.oblelio.app.ui.fragment.BaseFragment;

import contract.FragmentPresenterApi;

public class FragmentPresenter extends BaseFragmentPresenter implements FragmentPresenterApi {
    public FragmentPresenter(BaseFragment fragment) {
        super(fragment);
    }
}
