package cn.oblelio.app.ui.fragment;

import android.app.Fragment;

/** Base of the app's pages; a page builds its presenter once it is attached to its Activity. */
public class BaseFragment extends Fragment {
}
