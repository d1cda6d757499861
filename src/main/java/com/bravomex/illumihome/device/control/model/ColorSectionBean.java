/*
 * Holds one color section record: a nullable database index, an id, a parent id, a list of
 * SectionF values and gradient and enable flags. ColorSectionBeanDao builds it through the full
 * constructor and the setters, and reads it through the getters, including getIsGradient and
 * getIsEnable. It can also travel in a Parcel, where the nullable index is preceded by a presence
 * byte and the list is written as a typed list of SectionF.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravomex.widget.section.SectionF;

import java.util.List;

public class ColorSectionBean implements Parcelable {

    /**
     * Database row key. It is null until the object is inserted or loaded.
     */
    private Long index;

    private long id;

    private long parentId;

    private List<SectionF> colors;

    private boolean isGradient;

    private boolean isEnable;

    public ColorSectionBean(Long index, long id, long parentId, List<SectionF> colors,
            boolean isGradient, boolean isEnable) {
        this.index = index;
        this.id = id;
        this.parentId = parentId;
        this.colors = colors;
        this.isGradient = isGradient;
        this.isEnable = isEnable;
    }

    /**
     * Leaves index and colors null, so an insert through the DAO lets the database assign the row
     * id.
     */
    public ColorSectionBean(long id, long parentId) {
        this.id = id;
        this.parentId = parentId;
        this.isGradient = false;
        this.isEnable = false;
    }

    public ColorSectionBean() {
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
     * Both this and getIsGradient return the same field, and the DAO uses the getIs form.
     */
    public boolean isGradient() {
        return this.isGradient;
    }

    public void setIsGradient(boolean isGradient) {
        this.isGradient = isGradient;
    }


    public boolean isEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsGradient() {
        return this.isGradient;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public static final Parcelable.Creator<ColorSectionBean> CREATOR = new Parcelable.Creator<ColorSectionBean>() {
        @Override
        public ColorSectionBean createFromParcel(Parcel source) {
            return new ColorSectionBean(source);
        }

        @Override
        public ColorSectionBean[] newArray(int size) {
            return new ColorSectionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte of 0 means no index follows, and 1 means a long follows. The Parcel
        // constructor relies on this to restore null.
        if (this.index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.index);
        }
        dest.writeLong(this.id);
        dest.writeLong(this.parentId);
        // A null list is written as a null marker, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.colors);
        dest.writeByte((byte) (this.isGradient ? 1 : 0));
        dest.writeByte((byte) (this.isEnable ? 1 : 0));
    }

    public ColorSectionBean(Parcel in) {
        // Fields are read in the same order as writeToParcel; any change to one side must be made
        // on the other.
        if (in.readByte() == 0) {
            this.index = null;
        } else {
            this.index = in.readLong();
        }
        this.id = in.readLong();
        this.parentId = in.readLong();
        this.colors = in.createTypedArrayList(SectionF.CREATOR);
        this.isGradient = in.readByte() != 0;
        this.isEnable = in.readByte() != 0;
    }

}
