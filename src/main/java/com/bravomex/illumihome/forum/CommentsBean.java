/*
 * One forum comment as received: its author, the user it answers, the original content, an
 * optional first media file and the id of its post. The getters derive display values: a text with
 * a coloured "@nickname" prefix for replies, plus view visibilities and a URL for the first file,
 * each with a fallback when that file is absent. It is Parcelable, and the Parcel constructor
 * reads the eight fields in the order writeToParcel writes them.
 */
package com.bravomex.illumihome.forum;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class CommentsBean implements Parcelable {
    private long id;
    private String content;
    private String publish_time;
    private ForumUserInfoBean from_user;
    private ForumUserInfoBean to_user;
    private String origin_content;
    private ForumMediaBean first_file;
    private long post_id;

    public CommentsBean() {
    }

    public String getContent() {
        return content;
    }

    // Replies start with a highlighted "@nickname" prefix
    public CharSequence getSpannedContent() {
        // Example: to_user nickname "abc" and content "hi" give "@abc  hi", with the colour span
        // covering the first 6 characters (the prefix and its two spaces). EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the span.
        if (to_user != null) {
            ForegroundColorSpan spansBlue = new ForegroundColorSpan(Color.parseColor("#1EB4F2"));
            String needToReply = "@" + to_user.getNickname() + "  ";
            String comment = needToReply + content;
            SpannableString ss = new SpannableString(comment);
            ss.setSpan(spansBlue, 0, needToReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return content;
        }
    }

    public String getFirstFileUrl() {
        // With no first file this is "", which the adapter still hands to Glide while hiding the
        // image.
        return first_file == null ? "" : first_file.getFileUrl();
    }

    public ForumUserInfoBean getFromUser() {
        return from_user;
    }

    public long getId() {
        return id;
    }

    public int getMediaVisibility() {
        // VISIBLE only for a first file whose isVideo is true; no file or a non-video file gives
        // GONE.
        return first_file == null ? View.GONE : (first_file.isVideo() ? View.VISIBLE : View.GONE);
    }

    public int getFileVisibility() {
        return first_file == null ? View.GONE : View.VISIBLE;
    }

    public String getOriginContent() {
        return origin_content;
    }

    public long getPostId() {
        return post_id;
    }

    public String getPublishTime() {
        return publish_time;
    }

    public ForumUserInfoBean getToUser() {
        return to_user;
    }

    public CommentsBean(Parcel in) {
        id = in.readLong();
        content = in.readString();
        publish_time = in.readString();
        // readParcelable returns null where a null was written, so a comment with no to_user or
        // first_file comes back with that field still null.
        from_user = in.readParcelable(ForumUserInfoBean.class.getClassLoader());
        to_user = in.readParcelable(ForumUserInfoBean.class.getClassLoader());
        origin_content = in.readString();
        first_file = in.readParcelable(ForumMediaBean.class.getClassLoader());
        post_id = in.readLong();
    }

    public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
        @Override
        public CommentsBean createFromParcel(Parcel in) {
            return new CommentsBean(in);
        }

        @Override
        public CommentsBean[] newArray(int size) {
            return new CommentsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeString(publish_time);
        dest.writeParcelable(from_user, flags);
        dest.writeParcelable(to_user, flags);
        dest.writeString(origin_content);
        dest.writeParcelable(first_file, flags);
        dest.writeLong(post_id);
    }
}
