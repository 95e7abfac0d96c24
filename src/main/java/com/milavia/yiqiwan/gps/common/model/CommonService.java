/*
 * Service built from a ServiceApi proxy; extends BaseService without adding members.
 */
package com.milavia.yiqiwan.gps.common.model;

import com.lib.core.base.BaseService;

public class CommonService extends BaseService {

    public CommonService(ServiceApi serviceApi) {
    }

}
