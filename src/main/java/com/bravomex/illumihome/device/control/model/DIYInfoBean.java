/*
 * Holds a user-defined lighting mode and passes it between Android components as a Parcelable. The
 * mode has a name, light, speed, a mic value, a style with its name and instruction, an optional
 * style model with its own name and instruction, a colour string and a selection flag.
 * getColorArray parses the colour string into ints, and getHexColors builds on it, turning each
 * int into hex text through CommonUtils.rgbToHex. hasModel reports whether all three style-model
 * fields are filled in.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravomex.illumihome.utils.CommonUtils;

public class DIYInfoBean implements Parcelable {

    private Long index;
    private long id;
    private long parentId;
    private String name;
    private int light;
    private int speed;
    private int mic;
    private int style;
    private String styleName;
    private String instruction;
    private int styleModel;
    private String styleModelName;
    private String styleModelInstruction;
    /**
     * Comma-separated decimal ints, for example "-65536,-16711936". Only getColorArray parses it.
     */
    private String colors;
    /**
     * Not taken by the full constructor, so it starts false there. It is parcelled as the last
     * byte.
     */
    private boolean isChecked;

    public DIYInfoBean() {
    }

    public DIYInfoBean(Long index, long id, long parentId, String name, int light, int speed, int mic, int style, String styleName, String instruction, int styleModel, String styleModelName, String styleModelInstruction, String colors) {
        this.index = index;
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.light = light;
        this.speed = speed;
        this.mic = mic;
        this.style = style;
        this.styleName = styleName;
        this.instruction = instruction;
        this.styleModel = styleModel;
        this.styleModelName = styleModelName;
        this.styleModelInstruction = styleModelInstruction;
        this.colors = colors;
    }

    /**
     * Reads in writeToParcel's order, from the index presence byte through the trailing isChecked
     * byte.
     */
    protected DIYInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        parentId = in.readLong();
        name = in.readString();
        light = in.readInt();
        speed = in.readInt();
        mic = in.readInt();
        style = in.readInt();
        styleName = in.readString();
        instruction = in.readString();
        styleModel = in.readInt();
        styleModelName = in.readString();
        styleModelInstruction = in.readString();
        colors = in.readString();
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(index);
        }
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeString(name);
        dest.writeInt(light);
        dest.writeInt(speed);
        dest.writeInt(mic);
        dest.writeInt(style);
        dest.writeString(styleName);
        dest.writeString(instruction);
        dest.writeInt(styleModel);
        dest.writeString(styleModelName);
        dest.writeString(styleModelInstruction);
        dest.writeString(colors);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DIYInfoBean> CREATOR = new Creator<DIYInfoBean>() {
        @Override
        public DIYInfoBean createFromParcel(Parcel in) {
            return new DIYInfoBean(in);
        }

        @Override
        public DIYInfoBean[] newArray(int size) {
            return new DIYInfoBean[size];
        }
    };

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getStyleModel() {
        return styleModel;
    }

    /**
     * Returns an empty string for styleModel 0 and its decimal text otherwise, so 3 gives "3".
     */
    public String getStringModel() {
        return styleModel == 0 ? "" : String.valueOf(styleModel);
    }

    public void setStyleModel(int styleModel) {
        this.styleModel = styleModel;
    }

    public String getStyleModelName() {
        return styleModelName;
    }

    public void setStyleModelName(String styleModelName) {
        this.styleModelName = styleModelName;
    }

    public String getStyleModelInstruction() {
        return styleModelInstruction;
    }

    public void setStyleModelInstruction(String styleModelInstruction) {
        this.styleModelInstruction = styleModelInstruction;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Splits on commas and parses each part as a decimal int, so "10,20" gives {10, 20}. A null
     * colors throws NullPointerException. An empty string splits into one empty part, so
     * Integer.parseInt throws NumberFormatException, as it does for any part that is not a number.
     */
    public int[] getColorArray() {
        String[] colors = this.colors.split(",");
        int[] colorArray = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorArray[i] = Integer.parseInt(colors[i]);
        }
        return colorArray;
    }

    /**
     * Appends each colour's hex text followed by a comma. The trailing comma is removed only when
     * the built text is longer than six characters.
     */
    public String getHexColors() {
        StringBuilder hexs = new StringBuilder();
        for (int color : getColorArray()) {
            hexs.append(CommonUtils.rgbToHex(color)).append(",");
        }
        if (hexs.length() > 6) {
            hexs.deleteCharAt(hexs.length() - 1);
        }
        return hexs.toString();
    }

    /**
     * True only when styleModel is nonzero and both the name and the instruction are non-empty.
     * TextUtils.isEmpty counts null as empty.
     */
    public boolean hasModel() {
        return styleModel != 0 && !TextUtils.isEmpty(styleModelName) && !TextUtils.isEmpty(styleModelInstruction);
    }
}
