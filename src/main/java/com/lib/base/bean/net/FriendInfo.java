/*
 * A plain string holder; Lombok @Data generates its getters, setters, equals and toString.
 */
package com.lib.base.bean.net;

import lombok.Data;

/**
 * @描述 组队详情
 */
@Data
public class FriendInfo {
    private String uid;
    private String name;
    private String head;
    private String phone;
}
