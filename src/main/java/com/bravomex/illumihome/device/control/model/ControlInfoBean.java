/*
 * Holds one light-control state tied to a parent id: brightness, white level, saturation, a single
 * colour, a colour-group string, a song path, microphone sensitivity and mode, speed, scene style,
 * a custom-mode id, a music animation and three colour collections. It is passed between Android
 * components as a Parcelable. The parentId constructor fills every field with a default and takes
 * its id from the clock. The Parcel constructor and writeToParcel must keep the same field order.
 * musicColors and voiceColors are not part of the parcel.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ControlInfoBean implements Parcelable {

    /**
     * Nullable. It is parcelled as a presence byte followed by the long only when present.
     */
    private Long index;
    private long id;
    /**
     * Links this state to the record it belongs to. It is set by the constructors and the setter
     * and is never derived.
     */
    private long parentId;
    /**
     * 亮度
     */
    private int light;
    /**
     * 白光
     */
    private float white;
    /**
     * 饱和度
     */
    private int saturation;
    /**
     * 单色模式颜色
     */
    private int color;
    /**
     * 颜色组
     */
    private String colors;
    /**
     * 音乐名称，本地音乐路径
     */
    private String song;

    /**
     * 麦克风灵敏度
     */
    private int sensitivity;

    /**
     * 麦克风模式
     */
    private int voiceModel;
    /**
     * 速度
     */
    private int speed;
    /**
     * 场景样式
     */
    private int sceneStyle;
    /**
     * 自定义模式id
     */
    private long diyId;
    /**
     * 音乐动画
     */
    private int musicAnim;
    /**
     * 音乐颜色
     */
    private List<Integer> musicColors;
    /**
     * 麦克风动画(麦克风颜色)
     */
    private List<Integer> voiceColors;
    /**
     * 梦幻天空颜色组
     */
    private int[] skyColors;

    public ControlInfoBean() {
    }

    /**
     * Builds a default state for a parent. The id is System.currentTimeMillis(), so two beans
     * built in the same millisecond share an id. Brightness, saturation and speed start at 100 and
     * sensitivity at 60. The colour 0xff164ead has a high byte of ff, so it is fully opaque.
     * colors and song start as empty strings, and the three colour collections start as null.
     */
    public ControlInfoBean(long parentId) {
        this.id = System.currentTimeMillis();
        this.parentId = parentId;
        this.light = 100;
        this.white = 0;
        this.saturation = 100;
        this.color = 0xff164ead;
        this.colors = "";
        this.song = "";
        this.sensitivity = 60;
        this.voiceModel = 0;
        this.speed = 100;
        this.sceneStyle = 0;
        this.diyId = 0;
        this.musicAnim = 0;
        this.musicColors = null;
        this.voiceColors = null;
        this.skyColors = null;
    }


    /**
     * Stores every argument as given, including the list and array references, so later changes to
     * those objects through other references show up here.
     */
    public ControlInfoBean(Long index, long id, long parentId, int light, float white, int saturation, int color, String colors, String song, int sensitivity, int voiceModel, int speed, int sceneStyle, long diyId, int musicAnim, List<Integer> musicColors, List<Integer> voiceColors, int[] skyColors) {
        this.index = index;
        this.id = id;
        this.parentId = parentId;
        this.light = light;
        this.white = white;
        this.saturation = saturation;
        this.color = color;
        this.colors = colors;
        this.song = song;
        this.sensitivity = sensitivity;
        this.voiceModel = voiceModel;
        this.speed = speed;
        this.sceneStyle = sceneStyle;
        this.diyId = diyId;
        this.musicAnim = musicAnim;
        this.musicColors = musicColors;
        this.voiceColors = voiceColors;
        this.skyColors = skyColors;
    }

    /**
     * Reads the presence byte and optional index, then each field in writeToParcel's order, ending
     * with skyColors. musicColors and voiceColors are not read, so a bean rebuilt from a Parcel
     * has both null.
     */
    protected ControlInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        parentId = in.readLong();
        light = in.readInt();
        white = in.readFloat();
        saturation = in.readInt();
        color = in.readInt();
        colors = in.readString();
        song = in.readString();
        sensitivity = in.readInt();
        voiceModel = in.readInt();
        speed = in.readInt();
        sceneStyle = in.readInt();
        diyId = in.readLong();
        musicAnim = in.readInt();
        skyColors = in.createIntArray();
    }

    /**
     * The order here must match the Parcel constructor field for field. skyColors goes last, and
     * the two Integer lists are not written at all.
     */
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
        dest.writeInt(light);
        dest.writeFloat(white);
        dest.writeInt(saturation);
        dest.writeInt(color);
        dest.writeString(colors);
        dest.writeString(song);
        dest.writeInt(sensitivity);
        dest.writeInt(voiceModel);
        dest.writeInt(speed);
        dest.writeInt(sceneStyle);
        dest.writeLong(diyId);
        dest.writeInt(musicAnim);
        dest.writeIntArray(skyColors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ControlInfoBean> CREATOR = new Creator<ControlInfoBean>() {
        @Override
        public ControlInfoBean createFromParcel(Parcel in) {
            return new ControlInfoBean(in);
        }

        @Override
        public ControlInfoBean[] newArray(int size) {
            return new ControlInfoBean[size];
        }
    };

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

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    /**
     * Caps the returned value at 1 without changing the field: a stored 1.5 reads as 1.0 and a
     * stored 0.4 reads as 0.4. Values below zero pass through unchanged.
     */
    public float getWhite() {

        return Math.min(white, 1);
    }

    public void setWhite(float white) {
        // Stores the value unclamped, so the cap applies only when getWhite reads it.
        this.white = white;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getVoiceModel() {
        return voiceModel;
    }

    public void setVoiceModel(int voiceModel) {
        this.voiceModel = voiceModel;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSceneStyle() {
        return sceneStyle;
    }

    public void setSceneStyle(int sceneStyle) {
        this.sceneStyle = sceneStyle;
    }

    public long getDiyId() {
        return diyId;
    }

    public void setDiyId(long diyId) {
        this.diyId = diyId;
    }

    public int getMusicAnim() {
        return musicAnim;
    }

    public void setMusicAnim(int musicAnim) {
        this.musicAnim = musicAnim;
    }

    public List<Integer> getMusicColors() {
        return musicColors;
    }

    public void setMusicColors(List<Integer> musicColors) {
        this.musicColors = musicColors;
    }

    public List<Integer> getVoiceColors() {
        return voiceColors;
    }

    public void setVoiceColors(List<Integer> voiceColors) {
        this.voiceColors = voiceColors;
    }

    public int[] getSkyColors() {
        return skyColors;
    }

    public void setSkyColors(int[] skyColors) {
        this.skyColors = skyColors;
    }


}
