/*
 * Wraps one TripInfo.HistoryBean; Lombok generates its accessors, equals and toString.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class TripBean {

    private TripInfo.HistoryBean historyBean;
}
