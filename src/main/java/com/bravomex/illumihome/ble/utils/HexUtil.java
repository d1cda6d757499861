/*
 * Converts byte arrays to lowercase hex text, two characters per byte, and hex text in either case
 * back to bytes.
 */
package com.bravomex.illumihome.ble.utils;

public class HexUtil {

    /**
     * byte[] 转化成 String
     * @param b byte
     * @return string
     */
    public static String bytesToHex(byte[] b){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < b.length; i++){
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff; a
            // single digit gets a leading 0, so 10 becomes 0a.
            String s = Integer.toHexString(b[i] & 0xFF);
            if(s.length() < 2){
                stringBuilder.append(0);
            }
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null rather than an empty array.
        if (hexString == null ||hexString.isEmpty()) {
            return null;
        }
        byte[] ret;
        hexString = hexString.trim().toUpperCase();
        int len = hexString.length()/2;
        char[] hexChars = hexString.toCharArray();
        ret = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first character of each pair is the high four bits, e.g. "1F" gives 1 << 4 | 15
            // = 31.
            ret[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return ret;
    }

    public static byte charToByte(char c) {
        String s = "0123456789ABCDEF";
        // The digit's position in this uppercase table is its value, e.g. 'C' gives 12.
        return (byte) s.indexOf(c);
    }
}
