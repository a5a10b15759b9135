/*
 * Menu page. Every direct child of the layout opens the Activity whose class name is held in its
 * tag. A FragmentPresenter is also created and started, but it is not kept.
 */
package cn.oblelio.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.oblelio.app.R;
import cn.oblelio.app.presenter.FragmentPresenter;

public class MineFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_mine, container, false);
        for (int i = 0; i < view.getChildCount(); i++) {
            // The tag must hold a full class name, resolved against this app's package.
            view.getChildAt(i).setOnClickListener(v ->
                    startActivity(new Intent().setClassName(getActivity(), (String) v.getTag())));
        }
        new FragmentPresenter(this).onStart();
        return view;
    }
}
