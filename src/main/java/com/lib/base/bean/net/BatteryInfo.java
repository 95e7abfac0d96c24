/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for these fields.
 */
package com.lib.base.bean.net;

import lombok.Data;

/**
 * 电量查询详情
 */
@Data
public class BatteryInfo {
    private String myuid;
    private String taruid;
    private String tarname;
    private String tarhead;
    private int open;
}
