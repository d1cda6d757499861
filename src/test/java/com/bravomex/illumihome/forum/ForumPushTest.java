/*
 * Covers the forum through HttpClient and real screens. Two signed-in accounts create a post and a
 * comment on it through the HTTP service. A delivered push then becomes a notification whose tap
 * leads from PushActivity to CommentsActivity, then to ForumPostDetailsActivity and its video
 * page. Other tests check that the album picker still leaves out a too-long video after the screen
 * turns, and that replying while signed out leads to LoginActivity. Accounts and posts live on
 * VendorServer, and the last AppRun.signIn decides whose token later calls carry.
 */
package com.bravomex.illumihome.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.camera.album.AlbumActivity;
import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpService;
import com.bravomex.illumihome.http.PushMessageService;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.main.PushActivity;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.widget.RemarkDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.media.StandInMedia;
import standin.server.VendorServer;

/** The forum: a comment push, the comments it opens, their post, replies that need a login, and the album a post picks from. */
@RunWith(RobolectricTestRunner.class)
public class ForumPushTest {
    /**
     * Every account these tests register uses this same password value.
     */
    private static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5";

    @After
    public void tearDown() {
        AppRun.finish();
    }

    @Test
    public void aCommentPushOpensTheCommentsAndTheirPost() throws IOException {
        // An author posts a picture and a video; another user comments on the post.
        UserInfoBean author = AppRun.register("YXB6bE3iUVM5KJ9vxVTkm9Em", PASSWORD, "phone");
        // Signs in as the author so that the publish call is made with that account.
        AppRun.signIn(author);
        HttpService service = HttpClient.getHttpService();
        // Three multipart parts: the text under content, and two files under files (a JPEG and an
        // MPEG-4). getData returns the new post's id as a string, parsed to a long here.
        long postId = Long.parseLong(service.publishPost(Arrays.asList(MultipartBody.Part.createFormData("content", "My new lamp"),
                MultipartBody.Part.createFormData("files", "lamp.jpg", RequestBody.create(new byte[]{1}, MediaType.parse("image/jpeg"))),
                MultipartBody.Part.createFormData("files", "lamp.mp4", RequestBody.create(new byte[]{2}, MediaType.parse("video/mpeg4")))))
                .blockingFirst().getData());
        // A second account writes the comment, so the author has someone else's comment to be told
        // about.
        AppRun.signIn(AppRun.register("cmTjKNIeJEE9NC6hwTNgw7Ao", PASSWORD, "phone"));
        service.sendComment(postId, 0, "Nice one!").blockingFirst();
        // Signs back in as the author before the push arrives, so the screens opened from it load
        // with the author's account.
        AppRun.signIn(author);

        // The push service hands each message to the app's service, which posts a notification; a
        // new push replaces the one shown and its tap opens the new push's content.
        PushMessageService push = Robolectric.setupService(PushMessageService.class);
        push.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Winter lights")
                .putExtra("gcm.n.body", "Winter sale").putExtra("type", "activity").putExtra("link", "shop/winter-lights"));
        push.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "New comment")
                .putExtra("gcm.n.body", "Nice one!").putExtra("type", "comment"));
        Context app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New comment", shadowOf(notification).getContentTitle());
        // The notification's PendingIntent keeps the intent it will start. Here it is started by
        // hand through an ActivityController, so the push screen can later be paused and resumed.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<PushActivity> pushScreen = AppRun.controller(PushActivity.class, tap);

        CommentsActivity comments = AppRun.next(pushScreen.get());
        // The comments load asynchronously. getOriginContent carries the text of the post that the
        // comment belongs to.
        AppRun.await(() -> comments.comments.size() == 1);
        assertEquals("Nice one!", comments.comments.get(0).getContent());
        assertEquals("My new lamp", comments.comments.get(0).getOriginContent());

        // Tapping a comment's item layout opens the post that the comment is on.
        AppRun.click(((CommentsAdapter.CommentViewHolder) comments.binding.commentList.findViewHolderForAdapterPosition(0)).itemLayout);
        ForumPostDetailsActivity details = AppRun.next(comments);
        AppRun.await(() -> details.comments.size() == 1);
        assertEquals("My new lamp", details.binding.contentText.getText().toString());
        // Two media pages, one for each uploaded file.
        assertEquals(2, details.binding.mediaPager.getAdapter().getItemCount());

        // The second page is the video: its play button plays it through ExoPlayer.
        details.binding.mediaPager.setCurrentItem(1, false);
        // Jumping without a smooth scroll and then idling lets the pager create the f1 fragment at
        // once.
        AppRun.idle();
        ForumVideoFragment video = (ForumVideoFragment) details.getSupportFragmentManager().findFragmentByTag("f1");
        AppRun.click(video.binding.playButton);
        assertTrue(video.player.getPlayWhenReady());
        // The player was handed the media's own file URL.
        assertEquals(video.media.getFileUrl(), video.player.getCurrentMediaItem().playbackProperties.uri.toString());

        // Back on the push screen: the app was not in front when the notification was tapped, so
        // the main screen opens.
        pushScreen.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(pushScreen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlbumKeepsThePostsLimitsWhenTurned() {
        // a picture and a six-minute video
        StandInMedia.install().addFile("/sdcard/DCIM/lamp.jpg", "Camera", "image/jpeg", 2_000_000L, 0)
                .addFile("/sdcard/DCIM/party.mp4", "Camera", "video/mp4", 60_000_000L, 360_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        ForumPostedActivity posted = AppRun.open(ForumPostedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumPostedActivity.class));
        // onPickSource(3) is the pick path that opens AlbumActivity.
        posted.onPickSource(3);
        AlbumActivity album = AppRun.next(posted);
        // mFiles stays null until the album has loaded its media, so both the first instance and
        // the turned one are awaited.
        AppRun.await(() -> album.mAdapter.mFiles != null);
        // the six-minute video is past the post's five minutes, also on the turned screen
        AlbumActivity turned = AppRun.turn(album);
        AppRun.await(() -> turned.mAdapter.mFiles != null);
        // 360_000 ms is six minutes, above the five-minute cap, so only the picture is left.
        assertEquals(1, turned.mAdapter.mFiles.size());
        assertEquals("/sdcard/DCIM/lamp.jpg", turned.mAdapter.mFiles.get(0).getMediaPath());
    }

    @Test
    public void aReplyWhileSignedOutAsksToSignIn() throws IOException {
        // Starts the shared server before the screen opens, so the screen's first requests reach
        // it.
        VendorServer.shared();
        // Post 1 is a seeded post with two comments.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumPostDetailsActivity.class).putExtra("postId", 1L);
        ForumPostDetailsActivity details = AppRun.open(ForumPostDetailsActivity.class, open);
        AppRun.await(() -> details.comments.size() == 2);
        RecyclerView list = details.binding.commentList;
        // With no one signed in, tapping the first comment shows the remark dialog.
        AppRun.click(list.findViewHolderForAdapterPosition(0).itemView);

        RemarkDialog dialog = (RemarkDialog) details.getSupportFragmentManager().findFragmentByTag("remark");
        // Confirming the dialog starts LoginActivity.
        AppRun.click(dialog.requireView().findViewById(R.id.alert_dialog_sure_btn));
        assertTrue(AppRun.next(details) instanceof LoginActivity);
    }
}
