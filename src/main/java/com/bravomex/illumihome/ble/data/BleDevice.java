/*
 * Wraps a BluetoothDevice with an int connection status, starting at 0, and can be written to and
 * rebuilt from a Parcel. Name and address getters tolerate a missing device: getName and
 * getAddress then return null, and getNameAndAddress an empty string.
 */
package com.bravomex.illumihome.ble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable{

    public static final Creator<BleDevice> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BleDevice(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BleDevice[size];
        }
    };
    private BluetoothDevice mDevice;
    /**
     * Callers set its values; this class only stores them.
     */
    private int connectStatus;

    public BleDevice(BluetoothDevice device){
        mDevice = device;
        connectStatus = 0;
    }

    public int getConnectStatus(){
        return connectStatus;
    }

    public BluetoothDevice getDevice(){
        return mDevice;
    }

    public String getNameAndAddress(){
        if (mDevice != null) {
            // Joined with no separator; a null name becomes the text null in front of the address.
            return mDevice.getName() + mDevice.getAddress();
        }else{
            return "";
        }
    }

    public String getAddress(){
        return mDevice != null ? mDevice.getAddress() : null;
    }

    /**
     * The callers' names for getAddress() and getNameAndAddress(): the MAC, and name + MAC as the
     * key that tells devices apart.
     */
    public String getMac(){
        return getAddress();
    }

    public String getKey(){
        return getNameAndAddress();
    }

    public String getName(){
        return mDevice != null ? mDevice.getName() : null;
    }

    public void setConnectStatus(int status){
        connectStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: device first, then status.
        dest.writeParcelable(mDevice, flags);
        dest.writeInt(connectStatus);
    }

    public BleDevice(Parcel in){
        // Uses BluetoothDevice's class loader to rebuild the device.
        this.mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.connectStatus = in.readInt();
    }
}
