/*
 * Opened by tapping a push notification. It reads the message back from the extras, opens the
 * comments screen or a browser chooser according to its "type", and closes once the user returns
 * from that screen. The created and paused flags tell onResume that this first pass is over.
 */
package com.bravomex.illumihome.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.forum.CommentsActivity;

import java.util.Map;

public class PushActivity extends AppCompatActivity {

    public boolean created = false, paused = false, appInForeground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before this screen starts, so it tells whether another screen of the app was in
        // front when the notification was tapped.
        appInForeground = IHApplication.getInstance().isAppInForeground();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            RemoteMessage rm = new RemoteMessage(extras);
            Map<String, String> data = rm.getData();
            String type = data.get("type");

            // Any other or missing type opens nothing, so the first onResume finds paused false
            // and this screen stays open.
            if ("comment".equals(type)) {
                startActivity(new Intent(this, CommentsActivity.class));
            } else if ("activity".equals(type)) {
                Uri uri = Uri.parse(data.get("link"));
                // The chooser lets the user pick which app opens the link.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), getString(R.string.chooseBrowser)));
            }
        }
        created = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Set only after another screen has covered this one. The first onResume after onCreate
        // still sees it false.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the opened screen: show the main screen if needed, then close
        if (created && paused) {
            if (!appInForeground) {
                // MainActivity is opened only when no app screen was in front at the time of the
                // tap.
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }
}
