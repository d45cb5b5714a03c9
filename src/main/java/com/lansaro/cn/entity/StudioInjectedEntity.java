/*
 * Holds an integer id and a title and implements Parcelable so it can travel in Intents or
 * Bundles; setters return this instance for chaining.
 */
package com.lansaro.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudioInjectedEntity implements Parcelable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public StudioInjectedEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StudioInjectedEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id before the string title; the Parcel constructor reads in the same order,
     * so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
    }

    public StudioInjectedEntity() {
    }

    protected StudioInjectedEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and makes typed arrays.
     */
    public static final Parcelable.Creator<StudioInjectedEntity> CREATOR = new Parcelable.Creator<StudioInjectedEntity>() {
        @Override
        public StudioInjectedEntity createFromParcel(Parcel source) {
            return new StudioInjectedEntity(source);
        }

        @Override
        public StudioInjectedEntity[] newArray(int size) {
            return new StudioInjectedEntity[size];
        }
    };
}
