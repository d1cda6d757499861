/*
 * Adapts IntArrayConverter to List<Integer>, so both converters store the same text. Reads unbox
 * through an int[], and writes copy the list into an int[] first.
 */
package com.bravomex.illumihome.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * List<Integer> stored as IntArrayConverter stores an int[].
 */
public class IntegerConverter implements PropertyConverter<List<Integer>, String> {
    /**
     * One shared instance, reused for every conversion.
     */
    private final IntArrayConverter mConverter = new IntArrayConverter();

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // Returns a new ArrayList on every read, e.g. "3,4" gives [3, 4] and "" gives [].
        List<Integer> list = new ArrayList<>();
        for (int value : mConverter.convertToEntityProperty(databaseValue)) {
            list.add(value);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        int[] values = new int[entityProperty.size()];
        for (int i = 0; i < values.length; i++) {
            // Each element is unboxed, so the list must hold no nulls.
            values[i] = entityProperty.get(i);
        }
        return mConverter.convertToDatabaseValue(values);
    }
}
