/*
 * Feeds a list of stored push messages into a RecyclerView, inflating msg_recycler_item for each
 * row. Each row shows the icon, the title from getMessageTile and the text from getMessageContent.
 * Images come through the application-wide Volley ImageLoader obtained from StyleApplication. The
 * adapter keeps a reference to the list it is given, so the row count and row data come straight
 * from that list.
 */
package com.garreza.perfectlookz.fcm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.database.PerfectzMesseage;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> {

	private List<PerfectzMesseage> msgList;
	private Context mContext;
	private ImageLoader mImageLoader;
	
	public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView msgTitle, description;
        NetworkImageView msgImage;
 
        public MyViewHolder(View view) {
            super(view);
            msgImage = (NetworkImageView) view.findViewById(R.id.icon_from_server);
            msgTitle = (TextView) view.findViewById(R.id.txt_primary);
            description = (TextView) view.findViewById(R.id.txt_secondary);
        }
    }


    public MsgAdapter(List<PerfectzMesseage> msgList, Context mContext) {
        this.msgList = msgList;
        this.mContext = mContext;
        mImageLoader = StyleApplication.getInstance().getImageLoader();
    }


	@Override
	public int getItemCount() {
		return msgList.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		PerfectzMesseage msgObj = msgList.get(position);
		
		String imgUrl = ApplicationDefine.PUSH_IMAGE_BANNER;
		// A null icon URL falls back to ApplicationDefine.PUSH_IMAGE_BANNER. The ImageLoader
		// request shows ic_launcher while loading and the system alert icon on error, and then
		// setImageUrl binds the same URL to the view.
		if(msgObj.getMessageImgUrl()!=null) {
			holder.msgImage.setImageUrl(msgObj.getMessageImgUrl(), mImageLoader);
		} else {
			// fall back to the default banner image
			mImageLoader.get(imgUrl,
					 ImageLoader.getImageListener(holder.msgImage, R.drawable.ic_launcher, android.R.drawable.ic_dialog_alert));
			holder.msgImage.setImageUrl(imgUrl, mImageLoader);
		}
		
		
		
		// Text is set on every bind because holders are reused; leaving it out would show a
		// previous row's text.
		holder.description.setText(msgObj.getMessageContent());
		holder.msgTitle.setText(msgObj.getMessageTile());
		
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msg_recycler_item, parent, false);
 
        return new MyViewHolder(itemView);
	}
	

}
