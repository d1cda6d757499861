/*
 * Holds one white section record: a nullable database index, an id, a parent id, a list of
 * SectionF values and an enable flag. WhiteSectionBeanDao fills it through the five-argument
 * constructor or the setters, and reads it through the getters. It also round-trips through a
 * Parcel, using a presence byte for the nullable index and a typed list for the sections.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravomex.widget.section.SectionF;

import java.util.List;

public class WhiteSectionBean implements Parcelable {

    /**
     * Row key in WHITE_SECTION_BEAN. A null value marks an object that has not been stored yet.
     */
    private Long index;

    private long id;

    private long parentId;

    private List<SectionF> colors;

    private boolean isEnable;


    public WhiteSectionBean(Long index, long id, long parentId,
            List<SectionF> colors, boolean isEnable) {
        this.index = index;
        this.id = id;
        this.parentId = parentId;
        this.colors = colors;
        this.isEnable = isEnable;
    }

    /**
     * Starts unstored, with null index and null colors, and disabled.
     */
    public WhiteSectionBean(long id, long parentId) {
        this.id = id;
        this.parentId = parentId;
        this.isEnable = false;
    }

    public WhiteSectionBean() {
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<SectionF> getColors() {
        return this.colors;
    }

    public void setColors(List<SectionF> colors) {
        this.colors = colors;
    }

    /**
     * Same value as getIsEnable, which is the accessor the DAO calls.
     */
    public boolean isEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }


    public static final Parcelable.Creator<WhiteSectionBean> CREATOR = new Parcelable.Creator<WhiteSectionBean>() {
        @Override
        public WhiteSectionBean createFromParcel(Parcel source) {
            return new WhiteSectionBean(source);
        }

        @Override
        public WhiteSectionBean[] newArray(int size) {
            return new WhiteSectionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte before the index tells the reader whether a long follows, so null survives the
        // round trip.
        if (this.index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.index);
        }
        dest.writeLong(this.id);
        dest.writeLong(this.parentId);
        dest.writeTypedList(this.colors);
        dest.writeByte((byte) (this.isEnable ? 1 : 0));
    }

    /**
     * Must read in exactly the order writeToParcel writes: flag byte, optional index, id,
     * parentId, sections and then the enable byte.
     */
    public WhiteSectionBean(Parcel in) {
        if (in.readByte() == 0) {
            this.index = null;
        } else {
            this.index = in.readLong();
        }
        this.id = in.readLong();
        this.parentId = in.readLong();
        this.colors = in.createTypedArrayList(SectionF.CREATOR);
        this.isEnable = in.readByte() != 0;
    }

}
