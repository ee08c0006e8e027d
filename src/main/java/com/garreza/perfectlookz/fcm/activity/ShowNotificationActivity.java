/*
 * Detail screen for the one push message passed in the "perfectMsgObj" extra. It shows the banner
 * image, the data title and the data content, while the list row shows the icon, title and content
 * instead. onCreate has to call init before initListener, because init finds the delete item that
 * the listener attaches to. Pressing that item deletes the row by its key and finishes, and
 * FcmPushActivity reloads its list when it resumes.
 */
package com.garreza.perfectlookz.fcm.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.database.DBHandler;
import com.garreza.perfectlookz.database.PerfectzMesseage;

public class ShowNotificationActivity extends BaseActivity {
	
	private CollapsingToolbarLayout collapsingToolbarLayout;
	NetworkImageView bannerImg;
	TextView tvTitle;
	TextView tvContent;
	ImageLoader mImageLoader;
	PerfectzMesseage perfectzMesseage;
	private RelativeLayout mDeleteNotificationItem;
	private DBHandler dbHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_notification);

		dbHandler = new DBHandler(this);
		init();
		initListener();
	}

	private void init() {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		collapsingToolbarLayout.setTitle(getResources().getString(R.string.app_name));
		// The delete item sits inside the toolbar layout, so it is looked up from mToolbar.
		mDeleteNotificationItem = (RelativeLayout) mToolbar.findViewById(R.id.rl_delete_notification_item);
		bannerImg = (NetworkImageView) collapsingToolbarLayout.findViewById(R.id.banner_img);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_desc);
		mImageLoader = StyleApplication.getInstance().getImageLoader();
		toolbarTextAppernce();
		// The extra is required: if the activity is started without it, perfectzMesseage is null
		// and the next line throws a NullPointerException.
		perfectzMesseage = (PerfectzMesseage) getIntent().getSerializableExtra("perfectMsgObj");
		bannerImg.setImageUrl(perfectzMesseage.getMessageBannerUrl(), mImageLoader);
		tvTitle.setText(perfectzMesseage.getMessageDataTile());
		tvContent.setText(perfectzMesseage.getMessageDataContent());
		toolbarTextAppernce();
	}
	
	private void initListener() {
		mDeleteNotificationItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(ShowNotificationActivity.this, "Delete", Toast.LENGTH_SHORT).show();
				// The key is the id that DBHandler read for this row. The boolean result is not
				// checked, so the toast and finish happen whether or not a row was removed.
				dbHandler.deleteMessage(perfectzMesseage.getKey());
				finish();
			}
		});
	}


	private void toolbarTextAppernce() {
		collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
		collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar);
	}
	
}
