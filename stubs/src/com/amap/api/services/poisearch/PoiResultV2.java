/* Stand-in for the Amap search SDK (com.amap.api.services.poisearch.PoiResultV2): only the members this app calls. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

/** One page of POI search results. */
public class PoiResultV2 {
    private final PoiSearchV2.Query query;
    private final ArrayList<PoiItemV2> pois;

    PoiResultV2(PoiSearchV2.Query query, ArrayList<PoiItemV2> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItemV2> getPois() {
        return pois;
    }

    public PoiSearchV2.Query getQuery() {
        return query;
    }
}
