/*
 * RecyclerView adapter that shows MessageInfo rows as expandable cards. Each bind styles the card
 * by message type, fills the title, content, time and a number from longTime, shows the image
 * through Glide and the jump link only when they are non-empty, and sets the expanded state from
 * isShowAll. Tapping a row flips that flag on the shared MessageInfo and rebinds that position;
 * tapping the link passes the position to the listener set through setOnItemClick. The messageItem
 * given at construction marks one record to open expanded the first time its row is bound, and is
 * then cleared.
 */
package com.mitano.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.base.databinding.ItemNotifyListBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyNotifyListAdapter extends RecyclerView.Adapter<MyNotifyListAdapter.ViewHolder> {

    private Context context;
    private List<MessageInfo> listdata;
    /**
     * Matched by its pushId against each row's recordId; set to null after the first match so
     * later binds no longer force a row open.
     */
    private MessageInfo messageItem;

    public MyNotifyListAdapter(Context context, List<MessageInfo> listdata, MessageInfo messageItem) {
        this.context = context;
        this.listdata = listdata;
        this.messageItem = messageItem;
    }

    /**
     * Swaps the list reference and redraws every row; callers may pass the same list object they
     * just changed.
     */
    public void setListdata(List<MessageInfo> listdata) {
        this.listdata = listdata;
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemClick is called, and link taps are ignored until then.
     */
    private onItemClickPostionListener itemClickPostionListener;

    public void setOnItemClick(onItemClickPostionListener onItemClick) {
        this.itemClickPostionListener = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNotifyListBinding binding = ItemNotifyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MessageInfo messageInfo = listdata.get(position);
        // Expand the item that was opened from a push notification
        if (messageItem != null) {
            // Only the first bound row whose id matches is expanded; if no row ever matches, the
            // marker stays set and is checked on every bind.
            if (messageInfo.getRecordId() == messageItem.getPushId()) {
                messageInfo.setShowAll(true);
                messageItem = null;
            }
        }
        // Type 2 uses the image colour, label and icon resources, type 3 the link ones, and every
        // other value falls to the text ones.
        switch (messageInfo.getType()) {
            case 2:
                holder.itemNotifyListBinding.bigBg.setBackgroundColor(context.getColor(R.color.notify_imagecolor));
                holder.itemNotifyListBinding.tvMsgType.setText(holder.itemNotifyListBinding.bigBg.getContext().getString(R.string.image_title));
                holder.itemNotifyListBinding.ivIcon.setImageResource(R.mipmap.ic_notifylogo_img);
                break;
            case 3:
                holder.itemNotifyListBinding.bigBg.setBackgroundColor(context.getColor(R.color.notify_jumplinkcolor));
                holder.itemNotifyListBinding.tvMsgType.setText(holder.itemNotifyListBinding.bigBg.getContext().getString(R.string.link_title));
                holder.itemNotifyListBinding.ivIcon.setImageResource(R.mipmap.ic_notifylogo_link);
                break;
            default:
                holder.itemNotifyListBinding.bigBg.setBackgroundColor(context.getColor(R.color.notify_textcolor));
                holder.itemNotifyListBinding.tvMsgType.setText(holder.itemNotifyListBinding.bigBg.getContext().getString(R.string.text_title));
                holder.itemNotifyListBinding.ivIcon.setImageResource(R.mipmap.ic_notifylogo);
                break;
        }
        holder.itemNotifyListBinding.tvMsgTitle.setText(messageInfo.getTitle());
        // Holders are recycled, so the optional views are reset to hidden on each bind before
        // being shown again only when this row has the data.
        holder.itemNotifyListBinding.layoutMore.setVisibility(View.GONE);
        holder.itemNotifyListBinding.ivNotifycontent.setText(messageInfo.getContent());
        holder.itemNotifyListBinding.ivNotifyimage.setVisibility(View.GONE);
        holder.itemNotifyListBinding.tvMsgTime.setText(messageInfo.getCreateTime());
        holder.itemNotifyListBinding.ivNotifyjumpclick.setVisibility(View.GONE);
        holder.itemNotifyListBinding.lookIv.setText(longTime(messageInfo.getCreateTime()));
        if (!TextUtils.isEmpty(messageInfo.getImage())) {
            LogUtils.i("地址是啥：" + messageInfo.getImage());
            holder.itemNotifyListBinding.ivNotifyimage.setVisibility(View.VISIBLE);
            Glide.with(context).load(messageInfo.getImage()).into(holder.itemNotifyListBinding.ivNotifyimage);
        }

        if (!TextUtils.isEmpty(messageInfo.getJumpUrl())) {
            holder.itemNotifyListBinding.ivNotifyjumpclick.setVisibility(View.VISIBLE);
            holder.itemNotifyListBinding.ivNotifyjumpclick.setText(messageInfo.getJumpUrl());


            // The lambda captures the position at bind time; it matches listdata as long as the
            // list only changes through setListdata, which rebinds every row.
            holder.itemNotifyListBinding.ivNotifyjumpclick.setOnClickListener(v -> {
                if (itemClickPostionListener != null) {
                    itemClickPostionListener.item(position);
                }
            });
        }


        // The arrow and the extra section follow the flag stored on the MessageInfo, so the
        // expanded state survives scrolling and recycling.
        if (messageInfo.isShowAll()) {
            holder.itemNotifyListBinding.icNotifyPull.setBackgroundResource(R.mipmap.ic_notify_shangla);
            holder.itemNotifyListBinding.layoutMore.setVisibility(View.VISIBLE);
        } else {
            holder.itemNotifyListBinding.icNotifyPull.setBackgroundResource(R.mipmap.ic_notify_xiala);
            holder.itemNotifyListBinding.layoutMore.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Flipping the flag on the item and calling notifyItemChanged reruns onBindViewHolder
            // for this position, which redraws it expanded or collapsed.
            messageInfo.setShowAll(!messageInfo.isShowAll());
            notifyItemChanged(position);
        });

    }

    /**
     * Parses time as "yyyy-MM-dd HH:mm:ss" in the default time zone and returns whole minutes
     * since then plus 1000: created 5 minutes ago gives 300000 / 1000 / 60 = 5, shown as "1005",
     * and 59 seconds ago truncates to "1000". Text that fails to parse gives "".
     */
    public String longTime(String time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long d = sdf.parse(time).getTime();
            return "" + ((System.currentTimeMillis() - d) / 1000 / 60 + 1000);
        } catch (ParseException e) {
        }
        return "";
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (listdata != null) {
            return listdata.size();
        } else {
            return 0;
        }

    }

    public interface onItemClickPostionListener {
        void item(int position);
    }

    /**
     * Holds the generated view binding so onBindViewHolder reaches the row's views without
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemNotifyListBinding itemNotifyListBinding;

        public ViewHolder(ItemNotifyListBinding itemView) {
            super(itemView.getRoot());
            itemNotifyListBinding = itemView;
        }
    }
}
