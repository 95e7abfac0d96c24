/*
 * Part of the stand-in for the AMap search SDK's reverse geocoder (see GeocodeSearch and DESIGN
 * section 5): a small table of Chinese cities that names the province and city near a point.
 */
package com.amap.api.services.geocoder;

/**
 * Provincial capitals and a few other large cities, with approximate centres. The nearest entry
 * gives the province; its city is named only when the point is within CITY_RADIUS of it.
 */
final class Regions {
    /** Metres from a city's centre within which a point counts as in that city. */
    static final double CITY_RADIUS = 60000;

    static final class Entry {
        final String province;
        /** "" for municipalities and special regions, whose name is the province. */
        final String city;
        final double latitude;
        final double longitude;

        Entry(String province, String city, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    static final Entry[] ENTRIES = {
            new Entry("北京市", "", 39.9042, 116.4074),
            new Entry("天津市", "", 39.3434, 117.3616),
            new Entry("上海市", "", 31.2304, 121.4737),
            new Entry("重庆市", "", 29.5630, 106.5516),
            new Entry("香港特别行政区", "", 22.3193, 114.1694),
            new Entry("澳门特别行政区", "", 22.1987, 113.5439),
            new Entry("河北省", "石家庄市", 38.0428, 114.5149),
            new Entry("山西省", "太原市", 37.8706, 112.5489),
            new Entry("内蒙古自治区", "呼和浩特市", 40.8424, 111.7490),
            new Entry("辽宁省", "沈阳市", 41.8057, 123.4315),
            new Entry("辽宁省", "大连市", 38.9140, 121.6147),
            new Entry("吉林省", "长春市", 43.8171, 125.3235),
            new Entry("黑龙江省", "哈尔滨市", 45.8038, 126.5349),
            new Entry("江苏省", "南京市", 32.0603, 118.7969),
            new Entry("江苏省", "苏州市", 31.2990, 120.5853),
            new Entry("江苏省", "无锡市", 31.4912, 120.3119),
            new Entry("浙江省", "杭州市", 30.2741, 120.1551),
            new Entry("浙江省", "宁波市", 29.8683, 121.5440),
            new Entry("浙江省", "温州市", 27.9943, 120.6994),
            new Entry("安徽省", "合肥市", 31.8206, 117.2272),
            new Entry("福建省", "福州市", 26.0745, 119.2965),
            new Entry("福建省", "厦门市", 24.4798, 118.0894),
            new Entry("福建省", "泉州市", 24.8741, 118.6757),
            new Entry("江西省", "南昌市", 28.6820, 115.8579),
            new Entry("山东省", "济南市", 36.6512, 117.1201),
            new Entry("山东省", "青岛市", 36.0671, 120.3826),
            new Entry("河南省", "郑州市", 34.7466, 113.6254),
            new Entry("湖北省", "武汉市", 30.5928, 114.3055),
            new Entry("湖南省", "长沙市", 28.2282, 112.9388),
            new Entry("广东省", "广州市", 23.1291, 113.2644),
            new Entry("广东省", "深圳市", 22.5431, 114.0579),
            new Entry("广东省", "东莞市", 23.0207, 113.7518),
            new Entry("广东省", "佛山市", 23.0215, 113.1214),
            new Entry("广东省", "珠海市", 22.2710, 113.5767),
            new Entry("广西壮族自治区", "南宁市", 22.8170, 108.3665),
            new Entry("海南省", "海口市", 20.0440, 110.1999),
            new Entry("四川省", "成都市", 30.5728, 104.0668),
            new Entry("贵州省", "贵阳市", 26.6470, 106.6302),
            new Entry("云南省", "昆明市", 25.0389, 102.7183),
            new Entry("西藏自治区", "拉萨市", 29.6520, 91.1721),
            new Entry("陕西省", "西安市", 34.3416, 108.9398),
            new Entry("甘肃省", "兰州市", 36.0611, 103.8343),
            new Entry("青海省", "西宁市", 36.6171, 101.7782),
            new Entry("宁夏回族自治区", "银川市", 38.4872, 106.2309),
            new Entry("新疆维吾尔自治区", "乌鲁木齐市", 43.8256, 87.6168),
            new Entry("台湾省", "台北市", 25.0330, 121.5654),
    };

    private Regions() {
    }

    /** The entry closest to the point. */
    static Entry nearest(double latitude, double longitude) {
        Entry best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entry entry : ENTRIES) {
            double d = distance(latitude, longitude, entry.latitude, entry.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = entry;
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
