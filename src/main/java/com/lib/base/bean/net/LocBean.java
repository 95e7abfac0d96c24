/*
 * Wraps one TripInfo.HistoryBean in a Lombok data class with accessors.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class LocBean {
    private TripInfo.HistoryBean historyBean;
}
