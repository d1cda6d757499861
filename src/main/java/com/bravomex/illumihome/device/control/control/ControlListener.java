/*
 * Declares what a control page can ask of the light: toggles for sound, laser, starry sky and
 * watermark features, and setters for colour, brightness, saturation, white, speed, music, voice,
 * scene and DIY settings, plus getters for current values, device model and connection state.
 */
package com.bravomex.illumihome.device.control.control;

import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;

public interface ControlListener {

    void onSoundVolumeChanged(boolean selected);
    void onSoundMuteChanged(boolean selected);
    void onSoundMusicChanged(boolean selected);
    void onLaserChanged(boolean selected);
    void onStarrySkyChanged(boolean selected);
    void onWatermarksChanged(boolean selected);

    void setSong(String song);
    void setMicType(boolean isMic);
    void setVoiceModel(AnimEntry entry);
    void setSensitivity(int sensitivity);
    void setLaserValue(int laserValue);
    void setMotorValue(int motorValue);
    void setSceneStyle(AnimEntry entry);
    void setFrequency(byte[] frequency);
    void setDiyId(DIYInfoBean diyId);
    void setColors(int[] colors);

    String getSoftTag();
    boolean isMicDevice();
    boolean isIllusionDevice();
    void setWhiteSection(float[] whiteSection);
    /**
     * Section colours come as one int per section with a gradient flag, while setWhiteSection
     * takes one float per section.
     */
    void setColorSection(int[] colorSection, boolean gradient);
    int getSectionTotal();


    boolean isDataCompleted();

    long getBleDeviceId();
    int getBrightness();
    int getColor();
    float getWhite();
    int[] getColors();
    int[] getRealHeight();

    boolean hasConnected();


    void setBrightness(int brightness);
    void setColor(int color);
    void setSaturation(int saturation);
    void setWhite(float colorful);
    int getSaturation();
    String getDeviceModel();
    void setSpeed(int progress);
    int getSpeed();
    void setMicSwitchState(boolean on);
    int getVoiceModel();
    int getSensitivity();
    void setVoiceSize(int progress);
    String getSong();

    void setMusicStyle(AnimEntry entry);

    void setSkyColors(int[] colors);
    int[] getSkyColors();
}
