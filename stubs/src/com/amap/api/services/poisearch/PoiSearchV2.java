/* Stand-in for the Amap search SDK (com.amap.api.services.poisearch.PoiSearchV2): only the members this app calls. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * POI search over the stand-in's own place list (PlaceBook): filtered by city, type and keyword,
 * bounded by a circle when one is set, sorted by distance when asked, then paged. Results come
 * back on the main thread with code 1000, as from the Amap service.
 */
public class PoiSearchV2 {
    public static final int CODE_SUCCESS = 1000;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }

    public PoiSearchV2(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAccepted()) {
            throw new AMapException("隐私权政策未通过，请先调用 ServiceSettings.updatePrivacyShow/updatePrivacyAgree");
        }
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        // Searches on the caller's thread and posts only the callback, whereas the Amap SDK runs
        // the query off the main thread.
        final PoiResultV2 result = search();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private PoiResultV2 search() {
        String city = normalizeCity(query.city);
        Set<String> types = new HashSet<>();
        if (query.types != null && !query.types.isEmpty()) {
            types.addAll(Arrays.asList(query.types.split("\\|")));
        }
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiItemV2> hits = new ArrayList<>();
        for (PoiItemV2 item : PlaceBook.all()) {
            // Every place outside the given city is dropped, as though setCityLimit(true) were
            // set; a default Amap query only prefers that city.
            if (!city.isEmpty() && !normalizeCity(item.getCityName()).equals(city)) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(item.getTypeDes())) {
                continue;
            }
            if (!keyword.isEmpty() && !item.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    && !item.getSnippet().toLowerCase(Locale.ROOT).contains(keyword)
                    && !item.getTypeDes().contains(keyword)) {
                continue;
            }
            if (bound != null) {
                int d = LatLonPoint.distance(bound.center, item.getLatLonPoint());
                if (d > bound.radius) {
                    continue;
                }
                item.setDistance(d);
            }
            hits.add(item);
        }
        // Without distanceSort, hits keep PlaceBook order rather than the service's relevance
        // order.
        if (bound != null && bound.distanceSort) {
            Collections.sort(hits, new Comparator<PoiItemV2>() {
                @Override
                public int compare(PoiItemV2 a, PoiItemV2 b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int size = query.pageSize > 0 ? query.pageSize : 20;
        int page = Math.max(query.pageNum, 1);
        int from = Math.min((page - 1) * size, hits.size());
        int to = Math.min(from + size, hits.size());
        return new PoiResultV2(query, new ArrayList<>(hits.subList(from, to)));
    }

    private static String normalizeCity(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public static class Query {
        private final String keyword;
        private final String types;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages start at 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
