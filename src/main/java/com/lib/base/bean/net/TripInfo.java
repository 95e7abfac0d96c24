/*
 * A Parcelable data model for trip records: TripInfo holds a date and a list of HistoryBean
 * entries, and each entry carries trip details, one AreaBean and a list of WayPointBean points.
 * Lombok generates the accessors, equals and hashCode. In each class, writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order, so the
 * two must always change together. Nested objects travel through the same Parcel, each class being
 * rebuilt by its own CREATOR or class loader.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality covers every field, so two trips match only when their dates and every history entry,
 * including nested areas and waypoints, are equal.
 */
@Data
@EqualsAndHashCode
public class TripInfo implements Parcelable {
    private long date;
    private List<HistoryBean> history;

    /**
     * Reads date then history, mirroring writeToParcel; a null list written by writeTypedList
     * comes back as null here.
     */
    protected TripInfo(Parcel in) {
        date = in.readLong();
        history = in.createTypedArrayList(HistoryBean.CREATOR);
    }

    @Data
    @EqualsAndHashCode
    public static class HistoryBean implements Parcelable {
        private String type;
        private String uid;
        private String driveType;
        private String driveTypeName;
        private boolean lowBattery;
        private double distance;
        private long duration;
        private AreaBean area;
        private List<WayPointBean> waypoints;
        private long startTime;
        private long endTime;
        private double topSpeed;
        private double averageSpeed;

        public HistoryBean() {}

        protected HistoryBean(Parcel in) {
            type = in.readString();
            uid = in.readString();
            driveType = in.readString();
            driveTypeName = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            lowBattery = in.readByte() != 0;
            distance = in.readDouble();
            duration = in.readLong();
            // Pairs with writeParcelable, which records the class name, so AreaBean's loader is
            // needed to resolve it and a null area round-trips as null.
            area = in.readParcelable(AreaBean.class.getClassLoader());
            // readList only appends into an existing list, so a fresh ArrayList is made first;
            // after unparceling, waypoints is therefore never null.
            waypoints = new ArrayList<>();
            in.readList(waypoints, WayPointBean.class.getClassLoader());
            startTime = in.readLong();
            endTime = in.readLong();
            topSpeed = in.readDouble();
            averageSpeed = in.readDouble();
        }

        @Data
        @EqualsAndHashCode
        public static class AreaBean implements Parcelable{
            private double jd;
            private double wd;
            private double radius;
            private boolean isNewPlace;

            public AreaBean() {}

            protected AreaBean(Parcel in) {
                jd = in.readDouble();
                wd = in.readDouble();
                radius = in.readDouble();
                isNewPlace = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(jd);
                dest.writeDouble(wd);
                dest.writeDouble(radius);
                dest.writeByte((byte) (isNewPlace ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the fields holds a file descriptor; the other
                // describeContents methods do the same.
                return 0;
            }

            /**
             * Parcel uses this to rebuild an AreaBean from the fields written by writeToParcel,
             * and newArray supplies typed arrays.
             */
            public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
                @Override
                public AreaBean createFromParcel(Parcel in) {
                    return new AreaBean(in);
                }

                @Override
                public AreaBean[] newArray(int size) {
                    return new AreaBean[size];
                }
            };
        }

        @Data
        @EqualsAndHashCode
        public static class WayPointBean implements Parcelable{
            private double jd;
            private double wd;
            private double speed;
            private long timestamp;
            private int accuracy;
            private long createtime;

            public WayPointBean() {}

            /**
             * The field order here must match writeToParcel below: three doubles, a long, an int,
             * then a long.
             */
            protected WayPointBean(Parcel in) {
                jd = in.readDouble();
                wd = in.readDouble();
                speed = in.readDouble();
                timestamp = in.readLong();
                accuracy = in.readInt();
                createtime = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(jd);
                dest.writeDouble(wd);
                dest.writeDouble(speed);
                dest.writeLong(timestamp);
                dest.writeInt(accuracy);
                dest.writeLong(createtime);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WayPointBean> CREATOR = new Creator<WayPointBean>() {
                @Override
                public WayPointBean createFromParcel(Parcel in) {
                    return new WayPointBean(in);
                }

                @Override
                public WayPointBean[] newArray(int size) {
                    return new WayPointBean[size];
                }
            };
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(uid);
            dest.writeString(driveType);
            dest.writeString(driveTypeName);
            dest.writeByte((byte) (lowBattery ? 1 : 0));
            dest.writeDouble(distance);
            dest.writeLong(duration);
            // Passes the caller's flags on to the nested AreaBean.
            dest.writeParcelable(area, flags);
            // writeList stores each element as a tagged value with its class name, which readList
            // in the constructor resolves using WayPointBean's loader.
            dest.writeList(waypoints);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeDouble(topSpeed);
            dest.writeDouble(averageSpeed);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used both by Parcel and by TripInfo's createTypedArrayList to rebuild each history
         * entry.
         */
        public static final Creator<HistoryBean> CREATOR = new Creator<HistoryBean>() {
            @Override
            public HistoryBean createFromParcel(Parcel in) {
                return new HistoryBean(in);
            }

            @Override
            public HistoryBean[] newArray(int size) {
                return new HistoryBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        // writeTypedList writes a count and each element without a class name, so the reader must
        // know the type, which is why the constructor uses HistoryBean.CREATOR.
        dest.writeTypedList(history);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel and Intent extras rebuild a TripInfo through the protected Parcel constructor.
     */
    public static final Creator<TripInfo> CREATOR = new Creator<TripInfo>() {
        @Override
        public TripInfo createFromParcel(Parcel in) {
            return new TripInfo(in);
        }

        @Override
        public TripInfo[] newArray(int size) {
            return new TripInfo[size];
        }
    };
}
