/*
 * Holds a group record and its member list so it can be sent across Android components through a
 * Parcel, with Lombok @Data generating accessors, equals, hashCode and toString. Each class writes
 * its fields in a fixed sequence and its Parcel constructor reads them back in that same sequence.
 * The group nests its members as a list of Parcelable UsersBean objects.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GroupInfo implements Parcelable {

    private String gpid;
    private String gpname;
    private String gpdesc;
    private int gpowner;
    private boolean select;
    private List<UsersBean> users;



    /**
     * Member entry for a group, parcelled on its own so it can sit inside the group's users list.
     */
    @Data
    public static class UsersBean implements Parcelable{

        private String uid;
        private String name;
        private String head;
        private boolean select;
        private boolean swipe;

        public UsersBean(){}
        /**
         * Reads in exactly the order writeToParcel writes: uid, name, head, then the two flags.
         * Reordering either side shifts every later field, and a flag byte of 1 reads back as
         * true.
         */
        protected UsersBean(Parcel in) {
            uid = in.readString();
            name = in.readString();
            head = in.readString();
            select = in.readByte() != 0;
            swipe = in.readByte() != 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild members, including when readList
         * restores them inside a GroupInfo.
         */
        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel in) {
                return new UsersBean(in);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(name);
            dest.writeString(head);
            dest.writeByte((byte) (select ? 1 : 0));
            dest.writeByte((byte) (swipe ? 1 : 0));
        }
    }

    public GroupInfo() {}

    /**
     * Mirrors writeToParcel order. The list is created first because readList appends into it, and
     * UsersBean's class loader lets the Parcel find that class.
     */
    protected GroupInfo(Parcel in) {
        gpid = in.readString();
        gpname = in.readString();
        gpdesc = in.readString();
        gpowner = in.readInt();
        select = in.readByte() != 0;
        users = new ArrayList<>();
        in.readList(users,GroupInfo.UsersBean.class.getClassLoader());
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gpid);
        dest.writeString(gpname);
        dest.writeString(gpdesc);
        dest.writeInt(gpowner);
        dest.writeByte((byte) (select ? 1 : 0));
        // Written last, so it must also be read last; each UsersBean element goes out through its
        // own writeToParcel.
        dest.writeList(users);
    }
}
