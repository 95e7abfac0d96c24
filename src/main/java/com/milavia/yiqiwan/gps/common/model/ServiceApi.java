/*
 * Retrofit endpoint interface for CommonService; it declares no request methods.
 */
package com.milavia.yiqiwan.gps.common.model;

public interface ServiceApi {
}
