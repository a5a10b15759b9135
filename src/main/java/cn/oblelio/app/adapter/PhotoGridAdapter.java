package cn.oblelio.app.adapter;

public class PhotoGridAdapter {
    public interface OnAddPicClickListener {
        void onAddPicClick(int type, int position);
    }
}
