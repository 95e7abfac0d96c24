/*
 * Describes one named place: int id, string codes and level, and double lng and lat, all with
 * Lombok accessors.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class LocationCode {

    private int id;
    private String cityCode;
    private String adCode;
    private String name;
    private double lng;
    private double lat;
    private String level;
    private String superAdCode;




}
