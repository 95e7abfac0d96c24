/*
 * Holds a VIP flag and expiry; Lombok's @Data generates its accessors.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class VipInfo {

    private int isvip;
    private long expires;

}
