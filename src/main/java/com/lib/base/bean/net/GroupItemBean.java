/*
 * Plain title and description pair, with Lombok-generated accessors and equality.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class GroupItemBean {

    private String title;
    private String desc;
}
