package com.lib.base.bean.wrap;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.base.bean.net.TripInfo;

import lombok.Data;

/**
 * The "key_history_detail" extra: whose location record to show (name for the title, uid for the
 * trip request) and, on the way to the trail detail, the trip that was tapped.
 */
@Data
public class HistoryWrap implements Parcelable {

    private String name;
    private String uid;
    /**
     * Null until a trip is chosen on the record screen.
     */
    private TripInfo.HistoryBean historyBean;

    public HistoryWrap() {
    }

    protected HistoryWrap(Parcel in) {
        name = in.readString();
        uid = in.readString();
        historyBean = in.readParcelable(TripInfo.HistoryBean.class.getClassLoader());
    }

    public static final Creator<HistoryWrap> CREATOR = new Creator<HistoryWrap>() {
        @Override
        public HistoryWrap createFromParcel(Parcel in) {
            return new HistoryWrap(in);
        }

        @Override
        public HistoryWrap[] newArray(int size) {
            return new HistoryWrap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeParcelable(historyBean, flags);
    }
}
