/*
 * greenDAO converter that stores an int[] as comma-joined decimal text and parses it back on read.
 * The text must be non-null, and each part must be a valid int.
 */
package com.bravomex.illumihome.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * int[] stored as comma-separated decimal text: {255, -1} is "255,-1", an empty array "".
 */
public class IntArrayConverter implements PropertyConverter<int[], String> {

    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        // An empty string maps to an empty array, matching what an empty array writes.
        if (databaseValue.isEmpty()) {
            return new int[0];
        }
        // "255,-1" splits into {"255", "-1"}. Text past the int range makes parseInt throw.
        String[] parts = databaseValue.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        StringBuilder builder = new StringBuilder();
        for (int value : entityProperty) {
            // A comma goes before every value but the first, so {255, -1} gives "255,-1".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
