/*
 * Models a three-level place hierarchy read from JSON: a province holds a list of cities, and each
 * city holds a list of areas. Every level carries a numeric code, a name and a geo object of
 * longitude and latitude strings. Only the top level implements the XUI IPickerViewItem interface
 * and returns its name as the picker text, so a wheel picker can list provinces directly. Each
 * level declares its own nested GeoDTO class, so the three geo types share a shape but are
 * distinct and cannot be assigned to each other.
 */
package com.beltavex.wbhd.core.http.entity;

import com.google.gson.annotations.SerializedName;
import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.util.List;

public class ProvinceInfo implements IPickerViewItem {

    /**
     * Returns the stored list itself, not a copy, and null when the city key was absent.
     */
    public List<CityDTO> getCity() {
        return city;
    }

    /**
     * Returns a boxed Integer, which is null when the code key is absent; unboxing that into an
     * int throws a NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public GeoDTO getGeo() {
        return geo;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name field directly, so the picker text is null whenever name was not set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCity(List<CityDTO> city) {
        this.city = city;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setGeo(GeoDTO geo) {
        this.geo = geo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * city : [{"area":[{"code":1119,"geo":{"longitude":"166.67","latitude":"-22.28"},"name":"xxx"}],"code":1119,"geo":{"longitude":"166.67","latitude":"-22.28"},"name":"xxx"}]
     * code : 1119
     * geo : {"longitude":"166.67","latitude":"-22.28"}
     * name : xxx
     */
    @SerializedName("city")
    private List<CityDTO> city;
    @SerializedName("code")
    private Integer code;
    @SerializedName("geo")
    private GeoDTO geo;
    @SerializedName("name")
    private String name;

    /**
     * Neither CityDTO nor AreaDTO extends BaseModel or implements IPickerViewItem, unlike the
     * enclosing province class.
     */
    public static class CityDTO{

        public List<AreaDTO> getArea() {
            return area;
        }

        public Integer getCode() {
            return code;
        }

        /**
         * The return type is CityDTO.GeoDTO, the copy declared inside this class, not the
         * top-level ProvinceInfo.GeoDTO.
         */
        public GeoDTO getGeo() {
            return geo;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<AreaDTO> area) {
            this.area = area;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setGeo(GeoDTO geo) {
            this.geo = geo;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The leaf level of the hierarchy: it has no child list, only a code, a geo object and a
         * name.
         */
        public static class AreaDTO{

            public Integer getCode() {
                return code;
            }

            /**
             * Resolves to AreaDTO.GeoDTO, the innermost copy, so an area's geo cannot be passed
             * where a city or province geo is expected.
             */
            public GeoDTO getGeo() {
                return geo;
            }

            public String getName() {
                return name;
            }

            public void setCode(Integer code) {
                this.code = code;
            }

            public void setGeo(GeoDTO geo) {
                this.geo = geo;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * code : 1119
             * geo : {"longitude":"166.67","latitude":"-22.28"}
             * name : xxx
             */
            @SerializedName("code")
            private Integer code;
            @SerializedName("geo")
            private GeoDTO geo;
            @SerializedName("name")
            private String name;

            public static class GeoDTO {

                /**
                 * Returns the raw text, for example -22.28, with no parsing; converting it to a
                 * number is left to the caller.
                 */
                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                /**
                 * longitude : 166.67
                 * latitude : -22.28
                 */
                @SerializedName("longitude")
                private String longitude;
                @SerializedName("latitude")
                private String latitude;
            }
        }
        /**
         * area : [{"code":1119,"geo":{"longitude":"166.67","latitude":"-22.28"},"name":"xxx"}]
         * code : 1119
         * geo : {"longitude":"166.67","latitude":"-22.28"}
         * name : xxx
         */
        @SerializedName("area")
        private List<AreaDTO> area;
        @SerializedName("code")
        private Integer code;
        @SerializedName("geo")
        private GeoDTO geo;
        @SerializedName("name")
        private String name;

        /**
         * Has the same fields and JSON keys as the other two GeoDTO classes, but is a separate
         * type scoped to CityDTO.
         */
        public static class GeoDTO {

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            /**
             * longitude : 166.67
             * latitude : -22.28
             */
            @SerializedName("longitude")
            private String longitude;
            @SerializedName("latitude")
            private String latitude;
        }
    }

    /**
     * The province-level geo type; its longitude and latitude stay as unparsed strings, for
     * example 166.67 and -22.28.
     */
    public static class GeoDTO {

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * longitude : 166.67
         * latitude : -22.28
         */
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("latitude")
        private String latitude;
    }
}
