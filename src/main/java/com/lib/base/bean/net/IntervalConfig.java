/*
 * Holds two integer interval values, with accessors generated by Lombok.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class IntervalConfig {

    private int interval;
    private int intervalPlus;
}
