/* Part of the Amap stand-in (com.amap.api.*): the small list of places that POI search and address lookup work from. */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The places this stand-in knows, in four city centres. POI search filters and sorts this list;
 * a location fix takes its province, city and district from the nearest entry.
 */
public final class PlaceBook {
    private PlaceBook() {
    }

    private static final Object[][] PLACES = {
            // id, title, type, lat, lon, province, city, district, address
            {"B0001", "天安门广场", "风景名胜", 39.903740, 116.397827, "北京市", "北京市", "东城区", "东长安街"},
            {"B0002", "故宫博物院", "风景名胜", 39.916345, 116.397155, "北京市", "北京市", "东城区", "景山前街4号"},
            {"B0003", "王府井百货大楼", "购物服务", 39.914466, 116.410886, "北京市", "北京市", "东城区", "王府井大街255号"},
            {"B0004", "全聚德(前门店)", "餐饮服务", 39.898690, 116.398143, "北京市", "北京市", "东城区", "前门大街30号"},
            {"B0005", "北京站", "交通设施服务", 39.902842, 116.427117, "北京市", "北京市", "东城区", "毛家湾胡同甲13号"},
            {"B0006", "国家大剧院", "科教文化服务", 39.903380, 116.389600, "北京市", "北京市", "西城区", "西长安街2号"},
            {"B0007", "北京饭店", "住宿服务", 39.909286, 116.410890, "北京市", "北京市", "东城区", "东长安街33号"},
            {"S0001", "东方明珠广播电视塔", "风景名胜", 31.239703, 121.499718, "上海市", "上海市", "浦东新区", "世纪大道1号"},
            {"S0002", "上海中心大厦", "商务住宅", 31.233514, 121.505525, "上海市", "上海市", "浦东新区", "银城中路501号"},
            {"S0003", "外滩", "风景名胜", 31.240060, 121.490317, "上海市", "上海市", "黄浦区", "中山东一路"},
            {"S0004", "南京路步行街", "购物服务", 31.236305, 121.479519, "上海市", "上海市", "黄浦区", "南京东路"},
            {"S0005", "人民广场(地铁站)", "交通设施服务", 31.232800, 121.475700, "上海市", "上海市", "黄浦区", "人民大道"},
            {"S0006", "上海博物馆", "科教文化服务", 31.228225, 121.475500, "上海市", "上海市", "黄浦区", "人民大道201号"},
            {"S0007", "南翔馒头店(豫园店)", "餐饮服务", 31.227500, 121.492000, "上海市", "上海市", "黄浦区", "豫园路85号"},
            {"G0001", "广州塔", "风景名胜", 23.106401, 113.324500, "广东省", "广州市", "海珠区", "阅江西路222号"},
            {"G0002", "花城广场", "风景名胜", 23.119700, 113.327000, "广东省", "广州市", "天河区", "珠江新城"},
            {"G0003", "天河城", "购物服务", 23.132200, 113.323500, "广东省", "广州市", "天河区", "天河路208号"},
            {"G0004", "广州东站", "交通设施服务", 23.150800, 113.325300, "广东省", "广州市", "天河区", "东站路1号"},
            {"G0005", "广东省博物馆", "科教文化服务", 23.114300, 113.326700, "广东省", "广州市", "天河区", "珠江东路2号"},
            {"Z0001", "深圳市民中心", "政府机构及社会团体", 22.543400, 114.059200, "广东省", "深圳市", "福田区", "福中三路"},
            {"Z0002", "莲花山公园", "风景名胜", 22.554900, 114.058600, "广东省", "深圳市", "福田区", "红荔路6030号"},
            {"Z0003", "福田站", "交通设施服务", 22.537200, 114.052800, "广东省", "深圳市", "福田区", "益田路"},
            {"Z0004", "深圳图书馆", "科教文化服务", 22.547000, 114.057100, "广东省", "深圳市", "福田区", "福中一路2001号"},
            {"Z0005", "中心城", "购物服务", 22.538500, 114.058300, "广东省", "深圳市", "福田区", "福华一路"},
    };

    /** A fresh copy of every place, as PoiItemV2. */
    public static List<PoiItemV2> all() {
        List<PoiItemV2> list = new ArrayList<>();
        for (Object[] p : PLACES) {
            PoiItemV2 item = new PoiItemV2((String) p[0], new LatLonPoint((Double) p[3], (Double) p[4]),
                    (String) p[1], (String) p[8]);
            item.setTypeDes((String) p[2]);
            item.setProvinceName((String) p[5]);
            item.setCityName((String) p[6]);
            item.setAdName((String) p[7]);
            list.add(item);
        }
        return list;
    }

    /** The known place nearest to the point, or null when none lies within maxMetres. */
    public static PoiItemV2 nearest(LatLonPoint point, int maxMetres) {
        PoiItemV2 best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (PoiItemV2 item : all()) {
            int d = LatLonPoint.distance(point, item.getLatLonPoint());
            if (d < bestDistance) {
                bestDistance = d;
                best = item;
            }
        }
        return bestDistance <= maxMetres ? best : null;
    }
}
