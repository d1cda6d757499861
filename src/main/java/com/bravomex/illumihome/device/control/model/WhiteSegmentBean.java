/*
 * Entity stored by WhiteSegmentBeanDao, with one record per id under that table's unique index.
 * index is the row key, which stays null until the DAO inserts the record and writes back SQLite's
 * row id. The colors and temps arrays are stored as text columns and can be null.
 */
package com.bravomex.illumihome.device.control.model;

/**
 * The white segments of one device or group (id): each segment's shown colour and its colour
 * temperature (0 cold .. 1 warm).
 */
public class WhiteSegmentBean {

    /**
     * Row key. It is null for a new record until the DAO's updateKeyAfterInsert sets it.
     */
    private Long index;
    private long id;
    private int[] colors;
    private float[] temps;

    /**
     * Leaves index and both arrays null. The DAO stores the null arrays as NULL columns and
     * inserts under a fresh row id.
     */
    public WhiteSegmentBean(long id) {
        this.id = id;
    }

    /**
     * Full constructor that the DAO calls when reading a row, with arguments in table column
     * order.
     */
    public WhiteSegmentBean(Long index, long id, int[] colors, float[] temps) {
        this.index = index;
        this.id = id;
        this.colors = colors;
        this.temps = temps;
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

    /**
     * Returns the stored array itself, so changes made to it by the caller change this entity too.
     */
    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Returns the stored array itself, shared with the caller like colors.
     */
    public float[] getTemps() {
        return temps;
    }

    public void setTemps(float[] temps) {
        this.temps = temps;
    }
}
