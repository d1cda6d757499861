/*
 * Parcelable pair of an advert image URL and the link it opens. The parcel constructor and
 * writeToParcel move the two strings in the same order.
 */
package com.bravomex.illumihome.mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner advert of the mall: its image and the page it opens.
 */
public class AdvertBean implements Parcelable {

    private String image_url;
    private String link;

    /**
     * image_url comes before link, matching writeToParcel. Swapping either side would exchange the
     * two values.
     */
    protected AdvertBean(Parcel in) {
        image_url = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds adverts through this CREATOR, which calls the protected parcel constructor.
     */
    public static final Creator<AdvertBean> CREATOR = new Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel in) {
            return new AdvertBean(in);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }
}
