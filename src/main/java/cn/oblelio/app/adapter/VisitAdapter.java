/*
 * Binds VisitInfo rows from the inherited list into item_visit views, showing nickname, formatted
 * create date, an avatar and a spinning progress drawable, and passes row clicks to an
 * OnItemClickListener. When a FriendListener is set, each bind posts the row's owner user id and
 * position to a handler on its own HandlerThread. That thread sleeps 100 ms per message and then
 * calls the listener, so the listener runs off the main thread and must switch threads before
 * touching views. setListener should be called before rows are clicked, and quit ends the worker
 * thread.
 */
package cn.oblelio.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import listener.OnItemClickListener;

import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.common.DateUtils;
import cn.oblelio.app.data.VisitData.VisitInfo;
import cn.oblelio.app.loader.GlideImageLoader;

import com.scwang.smart.drawable.ProgressDrawable;

import callback.FriendListener;

public class VisitAdapter extends BaseListAdapter<VisitInfo> {
    /**
     * Reassigned on every getView call, so it only points at the most recently bound row's views.
     */
    private VisitViewHolder holder;  // 全局viewHolder
    private Handler handler;
    /**
     * Started in the constructor; its looper backs the handler, so friend checks run one at a time
     * in the order they were sent.
     */
    private HandlerThread loadingThread = new HandlerThread("CHeckFriendThread");

    private FriendListener friendListener;   //是否是好友监听
    private OnItemClickListener itemClickListener;


    // 图片加载器
    private GlideImageLoader imageLoader = new GlideImageLoader(GlideImageLoader.ROUNDED);

    public VisitAdapter(Context context) {
        super(context);
        loadingThread.start();
        // With the 100 ms sleep, N queued rows take at least N×100 ms before the last callback,
        // e.g. 10 rows take about 1 s.
        handler = new Handler(loadingThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                System.out.println("请求发起的数据：<<<<<<<" + msg.arg2);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // arg1 is the owner user id and arg2 the row position, as packed in getView.
                friendListener.isFriend(msg.arg1, msg.arg2);
            }
        };
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated and searched for children; a recycled view reuses the
        // holder kept in its tag.
        if (convertView == null) {
            holder = new VisitViewHolder();
            convertView = inflater.inflate(R.layout.item_visit, null);
            holder.nickname = convertView.findViewById(R.id.txt_visit_nickname);
            holder.avatar = convertView.findViewById(R.id.img_visit_avatar);
            holder.loadingView = convertView.findViewById(R.id.img_visit_loading);
            holder.createDate = convertView.findViewById(R.id.txt_visit_create_date);
            convertView.setTag(holder);
        } else {
            holder = (VisitViewHolder) convertView.getTag();
        }
        //加载动画
        ProgressDrawable drawable = new ProgressDrawable();
        drawable.setColor(0xff999999);
        holder.loadingView.setImageDrawable(drawable);
        holder.loadingView.setVisibility(View.VISIBLE);
        drawable.start();
        final VisitInfo info = this.list.get(position);
        holder.nickname.setText(info.getNickName());
        holder.createDate.setText(DateUtils.formatJsonTime(1, info.getCreateDate()));



        // getClosePicture true loads the user's small icon path appended to the base URL;
        // otherwise getSex picks a stock image, false giving girl.jpg and true boy.jpg.
        if (info.getClosePicture()) {
            imageLoader.displayImage(this.context, AppConfig.IMAGE_BASE_URL + info.getIconSmall(), holder.avatar);
        } else if (!info.getSex()) {
            imageLoader.displayImage(this.context, AppConfig.IMAGE_BASE_URL + "/Images/girl.jpg", holder.avatar);
        } else {
            imageLoader.displayImage(this.context, AppConfig.IMAGE_BASE_URL + "/Images/boy.jpg", holder.avatar);
        }

        // One message is queued per bind, so scrolling back to a row queues another check for the
        // same position.
        if (friendListener != null) {
            Message msg = Message.obtain();
            msg.arg1 = info.getOwnerUserInfoID();
            msg.arg2 = position;
            handler.sendMessage(msg);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info and position are captured per bind, so the click reports the row this view
                // was last bound to; the last argument is always false here.
                itemClickListener.onItemClick(v, info, position, false);
            }
        });

        return convertView;
    }


    public class VisitViewHolder {
        public TextView nickname;
        public ImageView avatar;
        public ImageView loadingView;
        public TextView createDate;
    }


    /**
     * HandlerThread.quit stops the looper and drops messages still waiting in its queue.
     */
    public void quit() {
        loadingThread.quit();
    }

    public void setFriendListener(FriendListener listener) {
        this.friendListener = listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
