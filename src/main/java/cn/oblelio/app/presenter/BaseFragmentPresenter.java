package cn.oblelio.app.presenter;

import cn.oblelio.app.ui.fragment.BaseFragment;

/** Base of the fragments' presenters, with the paging of their lists. */
public class BaseFragmentPresenter extends BasePresenter {
    protected BaseFragment fragment;
    protected int page = 1;
    protected int pageSize = 10;
    protected int totalPages;

    public BaseFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }
}
