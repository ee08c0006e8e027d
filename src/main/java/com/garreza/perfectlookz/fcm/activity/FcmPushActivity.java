/*
 * Screen that lists the push messages kept in the local database and opens one when it is tapped.
 * onCreate resets ApplicationDefine.NOTIFICATION_COUNT, finds the views and attaches the tap
 * listener. onResume then reloads every row through DBHandler, so a message deleted in
 * ShowNotificationActivity is gone when the user returns. The adapter and the tap listener share
 * the perfectzMesseages field, which keeps list positions and message objects in step.
 */
package com.garreza.perfectlookz.fcm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.database.DBHandler;
import com.garreza.perfectlookz.database.PerfectzMesseage;
import com.garreza.perfectlookz.fcm.MsgAdapter;
import com.garreza.perfectlookz.listeners.RecyclerTouchListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

public class FcmPushActivity extends BaseActivity {

	Context mContext;
	
	private BroadcastReceiver mRegistrationBroadcastReceiver;
	
	private RecyclerView msgRecyclerView;
	private MsgAdapter mAdapter;
	private TextView txtMessage;
	private List<PerfectzMesseage> perfectzMesseages;
	
	private static final String TAG = FcmPushActivity.class.getSimpleName();
	
	private DBHandler dbHandler;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The counter is cleared only when the screen is created, not on resume, so returning from
        // the detail screen leaves it as it is.
        ApplicationDefine.NOTIFICATION_COUNT = 0;
        mContext = this;
        setContentView(R.layout.fcm_activity_main);
        initActionBar();
        
        dbHandler = new DBHandler(mContext);
        
        msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recycler_view);
        txtMessage = (TextView) findViewById(R.id.txt_push_message);
        // Added once: a tap opens the row of the list loaded in the latest resume.
        initListener();
        
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // firebase successfully registered
                 // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                }
				
			}
		};
		
		// Logs the stored token once at start-up, independent of any broadcast.
		displayFirebaseRegId();

     }
	
	// Fetches reg id from shared preferences
    // and logs it
    private void displayFirebaseRegId() {
        // Mode 0 is Context.MODE_PRIVATE. "regId" is read with a null default, so a token that has
        // not been saved yet is logged as null.
        SharedPreferences pref = StyleApplication.getInstance().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

    }
	
	
	
	private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a view with this id the screen gets no action bar and no up arrow.
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.notify));
			mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
			mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
        }
    }

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads on every resume, so deletions made in ShowNotificationActivity show up here.
		// getAllPerfectzMesseage returns an empty list rather than null, so the size check below
		// also handles an empty table.
		prepareData(dbHandler);
		if(perfectzMesseages.size() > 0){
			msgRecyclerView.setVisibility(View.VISIBLE);
			txtMessage.setVisibility(View.GONE);
			// set adapter
	        mAdapter = new MsgAdapter(perfectzMesseages, mContext);
	        
	        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
	        msgRecyclerView.setLayoutManager(mLayoutManager);
	        msgRecyclerView.setItemAnimator(new DefaultItemAnimator());
	        msgRecyclerView.setAdapter(mAdapter);
		}else {
			// With no rows the recycler is hidden and the empty-state text is shown. An adapter
			// from an earlier resume stays attached but out of view.
			msgRecyclerView.setVisibility(View.GONE);
			txtMessage.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void initListener() {
		msgRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
				Intent mIntent = new Intent(FcmPushActivity.this, ShowNotificationActivity.class);
				// The position indexes the same list the current adapter displays.
				// ShowNotificationActivity reads the whole serialized message back under this key.
				mIntent.putExtra("perfectMsgObj", perfectzMesseages.get(position));
				startActivity(mIntent);
            }
        }));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Prepare Data
	 * @param dbHandler2
	 */
	private void prepareData(DBHandler dbHandler2) {
		// Replaces the shared list field that both the adapter and the tap listener use.
		perfectzMesseages = dbHandler2.getAllPerfectzMesseage();
		if(perfectzMesseages != null && perfectzMesseages.size() > 0){
			if(perfectzMesseages.get(0).getMessageContent() != null){
			}
		}
	}
	
	

}
