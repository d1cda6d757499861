/*
 * greenDAO converter that stores a float[] as comma-joined text and splits it back on read. The
 * text must be non-null, and each part must be one number as Float.toString writes it.
 */
package com.bravomex.illumihome.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * float[] stored as comma-separated decimal text: {0.25, 1} is "0.25,1.0", an empty array "".
 */
public class FloatArrayConverter implements PropertyConverter<float[], String> {

    @Override
    public float[] convertToEntityProperty(String databaseValue) {
        // An empty string maps to an empty array, so {} round-trips as "".
        if (databaseValue.isEmpty()) {
            return new float[0];
        }
        // split drops trailing empty parts, so "1.0," reads as {1.0}. A leading comma makes an
        // empty part that parseFloat rejects.
        String[] parts = databaseValue.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    @Override
    public String convertToDatabaseValue(float[] entityProperty) {
        StringBuilder builder = new StringBuilder();
        for (float value : entityProperty) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            // Float.toString writes 1 as "1.0" and 0.00001 as "1.0E-5", and parseFloat reads both
            // back.
            builder.append(value);
        }
        return builder.toString();
    }
}
