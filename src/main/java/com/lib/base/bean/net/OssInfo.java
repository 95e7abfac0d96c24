/*
 * Holds object storage access keys, a security token, an expiration and the upload location (host,
 * bucket, endpoint, folder), and passes them between Android components as a Parcel. Lombok
 * supplies the accessors. All eight strings are read and written in one matching order.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OssInfo implements Parcelable {

    private String accessKeyId;
    private String accessKeySecret;
    private String host;
    private String bucket;
    private String endPoint;
    /**
     * Kept as the raw string received; nothing here parses or checks it.
     */
    private String expiration;
    private String folder;
    private String securityToken;


    /**
     * Field order here must match writeToParcel exactly, since a Parcel stores values by position,
     * not by name.
     */
    protected OssInfo(Parcel in) {
        accessKeyId = in.readString();
        accessKeySecret = in.readString();
        host = in.readString();
        bucket = in.readString();
        endPoint = in.readString();
        expiration = in.readString();
        folder = in.readString();
        securityToken = in.readString();
    }

    public static final Creator<OssInfo> CREATOR = new Creator<OssInfo>() {
        @Override
        public OssInfo createFromParcel(Parcel in) {
            return new OssInfo(in);
        }

        @Override
        public OssInfo[] newArray(int size) {
            return new OssInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessKeyId);
        dest.writeString(accessKeySecret);
        dest.writeString(host);
        dest.writeString(bucket);
        dest.writeString(endPoint);
        dest.writeString(expiration);
        dest.writeString(folder);
        dest.writeString(securityToken);
    }
}
