/*
 * Parcelable feedback category holding an id and its display text. Parceling moves the long id and
 * then the string, and the parcel constructor reads them back in that order.
 */
package com.bravomex.illumihome.mine.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A feedback question category as the server lists it.
 */
public class QuestionTypeBean implements Parcelable {

    private long id;
    private String question_type;

    /**
     * Reads id before question_type, matching writeToParcel. Both sides must change together.
     */
    protected QuestionTypeBean(Parcel in) {
        id = in.readLong();
        question_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(question_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds categories through this CREATOR, which calls the protected parcel
     * constructor.
     */
    public static final Creator<QuestionTypeBean> CREATOR = new Creator<QuestionTypeBean>() {
        @Override
        public QuestionTypeBean createFromParcel(Parcel in) {
            return new QuestionTypeBean(in);
        }

        @Override
        public QuestionTypeBean[] newArray(int size) {
            return new QuestionTypeBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getQuestion_type() {
        return question_type;
    }
}
