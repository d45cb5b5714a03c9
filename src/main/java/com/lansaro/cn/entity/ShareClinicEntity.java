/*
 * Carries an id and a clinic id as strings and implements Parcelable so it can be passed between
 * Android components. Both values can be set through the two-argument constructor or the chainable
 * setters.
 */
package com.lansaro.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareClinicEntity implements Parcelable {

    /**
     * id : string
     * clinicId : string
     */

    private String id;
    private String clinicId;

    public ShareClinicEntity() {
    }

    public String getId() {
        return id;
    }

    public ShareClinicEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getClinicId() {
        return clinicId;
    }

    public ShareClinicEntity setClinicId(String clinicId) {
        this.clinicId = clinicId;
        return this;
    }

    public ShareClinicEntity(String id, String clinicId) {
        this.id = id;
        this.clinicId = clinicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then clinicId; the Parcel constructor must read them back in this same order, or
     * the two values come out swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clinicId);
    }

    protected ShareClinicEntity(Parcel in) {
        this.id = in.readString();
        this.clinicId = in.readString();
    }

    /**
     * CREATOR is the static factory Android looks up by name to rebuild instances from a Parcel
     * and to make typed arrays.
     */
    public static final Parcelable.Creator<ShareClinicEntity> CREATOR = new Parcelable.Creator<ShareClinicEntity>() {
        @Override
        public ShareClinicEntity createFromParcel(Parcel source) {
            return new ShareClinicEntity(source);
        }

        @Override
        public ShareClinicEntity[] newArray(int size) {
            return new ShareClinicEntity[size];
        }
    };

}
