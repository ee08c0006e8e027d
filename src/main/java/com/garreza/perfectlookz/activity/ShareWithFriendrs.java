/*
 * Shows a share-with-friends screen and sends an invitation text through the system share sheet.
 * On creation it looks up the toolbar and views, reads the user's name and referral code from
 * preferences, and builds both the on-screen message and the text to share. Tapping the share
 * button logs a GATrakingEvents event and then opens a chooser with that prepared text.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.ViewUtils;

public class ShareWithFriendrs extends BaseActivity implements View.OnClickListener{
    private TextView txt_share_with_frnd_msg;
    private Button btn_share_with_friend;
    private String shareData = "";
    private String mFullName ="";
    /**
     * Order matters: initView must run before initData, which sets a listener on the button, and
     * initDataUser must run before initData, which reads mFullName.
     */
    private void init(){
        initActionBar();
        initView();
        initDataUser();
        initData();
    }

    private void initActionBar() {

        //Initializing the toolbar
         Toolbar   toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);

        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.share_with_friends));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Builds two different strings. The screen text starts with " Referral code : <code>" only
     * when a code is saved, and then adds the name line. Example: code "X1" and name "Ana" gives "
     * Referral code : X1", a newline, then "Ana, " followed by the refer messages and the app
     * link.
     */
    private void initData() {
        btn_share_with_friend.setOnClickListener(this);

        String refferaCode = PrefenceUtility.getString(this, "referralCoupoon", "");
        String refferalData = "";
        if(!ViewUtils.isEmptyString(refferaCode)){
            refferalData = " Referral code : "+refferaCode;
        }

        // The saved text always places the code between send_msg1 and send_msg2, joined by single
        // spaces, with the app link on the next line. If no code is saved, the two spaces sit next
        // to each other.
        shareData = getResources().getString(R.string.send_msg1)+" "+refferaCode+ " "+getResources().getString(R.string.send_msg2)+"\n"+getResources().getString(R.string.app_link);
        String userMessage  ="";

        // Without a name, the line starts directly with refer_show_msg1 and drops the "name, "
        // prefix.
        if(!ViewUtils.isEmptyString(mFullName)){
            userMessage ="\n"+  mFullName + ", "+getResources().getString(R.string.refer_show_msg1) + " "+getResources().getString(R.string.refer_show_msg2)+"\n"+getResources().getString(R.string.app_link);
        }else{
            userMessage ="\n"+  getResources().getString(R.string.refer_show_msg1) + " "+getResources().getString(R.string.refer_show_msg2)+"\n"+getResources().getString(R.string.app_link);
        }

        txt_share_with_frnd_msg.setText(refferalData+userMessage);
    }
    /**
     * Reads the guest profile when the mode flag is -1 (set by the guest button on the start
     * screen), and the signed-in profile otherwise. Any failure leaves mFullName as "".
     */
    private void initDataUser() {
        try {
            String userPro = "";
            if (ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST == -1) {
                userPro = PrefenceUtility.getString(this, ApplicationDefine.GUEST_USER_INFO, "");
            } else {
                userPro = PrefenceUtility.getString(this, ApplicationDefine.USER_INFO, "");
            }
            if (!ViewUtils.isEmptyString(userPro)) {
                try {
                    // The name is the text before the first "##". For example, "Ana##x##y" gives
                    // "Ana". A profile with no "##" is used whole.
                    mFullName = userPro.split("##")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        txt_share_with_frnd_msg = (TextView) findViewById(R.id.txt_share_with_frnd_msg);
        btn_share_with_friend = (Button) findViewById(R.id.btn_share_with_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_with_friends);
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_with_friend:
                onShareWithFriend();
                break;
        }
    }

    /**
     * Shares shareData as built in initData, as plain text through ACTION_SEND wrapped in a
     * chooser, so the user picks the receiving app.
     */
    private void onShareWithFriend() {
        // Tracking is wrapped so that a failure there never blocks the share.
        try {
            new GATrakingEvents().sendScreenName("menu ", "share_with_friends");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareData);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    @Override
    protected void onStart() {
        // Runs on every start, so each return to this screen is reported again.
        super.onStart();
        try {
            new GATrakingEvents().sendScreenName("screenName ", "ShareWithFriendrs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
