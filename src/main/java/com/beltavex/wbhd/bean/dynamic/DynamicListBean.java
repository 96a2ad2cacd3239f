/*
 * Models one page of dynamic entries: page-level share text, a column state and a total, plus a
 * list of ItemsBean entries whose names mostly match the keys in the JSON sample. Each entry
 * carries author data, content, image and thumbnail URL lists, mention, circle and topic lists, a
 * location and an optional game card. AtListBean, CirclesBean and TopicsBean have identical fields
 * but are separate types, so a list of one cannot be assigned to another without copying.
 * AtListBean is also the mention type of DynamicCommentBean, so changing it changes both beans.
 * All fields are mutable, unchecked and null or zero until set.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;

import java.util.List;

public class DynamicListBean extends BaseModel {

    /**
     * columnState : 0
     * items : [{"area":"string","atList":[{"id":"string","isExist":true,"name":"string"}],"avatar":"string","city":"string","circles":[{"id":"string","isExist":true,"name":"string"}],"content":"string","followState":0,"gameCard":{"briefIntro":"string","carInfo":{"burnModel":"string","burnOilVol":"string","burnType":"string","carImage":"string","carModelName":"string","carType":"string","carValue":"string","driverName":"string","driverNo":"string","engineChamberNum":0,"gearboxType":"string","intakeType":"string","itemNo":"string","logoEngine":"string","logoModel":"string","maxPs":0,"maxTorque":0,"valveNum":0},"cardPrice":0,"districtDesc":"string","itemDateDesc":"string","itemHour":0,"itemMinute":0,"itemNo":"string","itemSecond":0,"matchDateDesc":"string","matchDesc":"string","matchDimension":"string","matchLevel":"string","matchNo":"string","matchTime":"string","matchTitle":"string","nickname":"string","payTypeDesc":"string","picUrl":"string"},"gameCardId":"string","gender":0,"hasLike":true,"id":"string","images":["string"],"location":{"city":"string","lat":0,"lon":0,"name":"string"},"nickname":"string","thumbAvatar":"string","thumbImages":["string"],"topics":[{"id":"string","isExist":true,"name":"string"}],"userId":"string"}]
     * shareDesc : string
     * shareTitle : string
     * shareUrl : string
     * total : 0
     */

    private int columnState;

    /**
     * Page-level share text; ItemsBean also has shareDesc, shareTitle and shareUrl, and the two
     * levels are separate fields with nothing copying one into the other.
     */
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    /**
     * Not derived from items; either can be set without changing the other.
     */
    private int total;
    /**
     * Null until setItems runs; getItems returns this same list object.
     */
    private List<ItemsBean> items;

    /**
     * Int with no range check; 0 is both the default and the sample value.
     */
    public int getColumnState() {
        return columnState;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setColumnState(int columnState) {
        this.columnState = columnState;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One dynamic entry. Fields commentNumStr, likeNumStr, releaseTime, the three share fields and
     * localImages have no key in the sample below; the rest match its keys by name.
     */
    public static class ItemsBean extends BaseModel {
        /**
         * area : string
         * atList : [{"id":"string","isExist":true,"name":"string"}]
         * avatar : string
         * city : string
         * circles : [{"id":"string","isExist":true,"name":"string"}]
         * content : string
         * followState : 0
         * gameCard : {"briefIntro":"string","carInfo":{"burnModel":"string","burnOilVol":"string","burnType":"string","carImage":"string","carModelName":"string","carType":"string","carValue":"string","driverName":"string","driverNo":"string","engineChamberNum":0,"gearboxType":"string","intakeType":"string","itemNo":"string","logoEngine":"string","logoModel":"string","maxPs":0,"maxTorque":0,"valveNum":0},"cardPrice":0,"districtDesc":"string","itemDateDesc":"string","itemHour":0,"itemMinute":0,"itemNo":"string","itemSecond":0,"matchDateDesc":"string","matchDesc":"string","matchDimension":"string","matchLevel":"string","matchNo":"string","matchTime":"string","matchTitle":"string","nickname":"string","payTypeDesc":"string","picUrl":"string"}
         * gameCardId : string
         * gender : 0
         * hasLike : true
         * id : string
         * images : ["string"]
         * location : {"city":"string","lat":0,"lon":0,"name":"string"}
         * nickname : string
         * thumbAvatar : string
         * thumbImages : ["string"]
         * topics : [{"id":"string","isExist":true,"name":"string"}]
         * userId : string
         */

        //动态所在地区
        private String area;
        //@列表
        private List<AtListBean> atList;
        //头像地址
        private String avatar;
        /**
         * City is also held in location.city; the two are separate and no setter keeps them equal.
         */
        private String city;
        //该动态所属圈子列表
        private List<CirclesBean> circles;
        /**
         * Kept as a string like likeNumStr, so counts need parsing before any arithmetic.
         */
        private String commentNumStr;
        //动态内容
        private String content;
        /**
         * followState and gender are plain ints defaulting to 0, matching the sample's 0, with no
         * range check.
         */
        private int followState;
        /**
         * Same card type that DynamicCommentBean uses; gameCardId below is stored on its own and
         * is not read from this object.
         */
        private GameCarBean.ItemsBean gameCard;
        private String id;
        /**
         * Toggling hasLike does not change this string; the caller must update both.
         */
        private String likeNumStr;
        private String nickname;
        //发布时间
        private String releaseTime;
        /**
         * Item-level share text, separate from the page-level fields of the same names.
         */
        private String shareDesc;
        private String shareTitle;
        private String shareUrl;
        //用户id
        private String userId;
        private String gameCardId;
        private int gender;
        //是否点赞
        private boolean hasLike;
        //图片地址
        private List<String> images;
        /**
         * Uses the nested LocationBean, not com.beltavex.wbhd.bean.common.Location, which
         * DynamicPublishBean holds.
         */
        private LocationBean location;
        /**
         * A separate string from avatar; nothing derives one from the other.
         */
        private String thumbAvatar;
        //缩略图地址
        private List<String> thumbImages;
        //话题列表
        private List<TopicsBean> topics;

        //本地图片，而非网络图片
        private List<String> localImages;

        public String getArea() {
            return area;
        }

        public List<AtListBean> getAtList() {
            return atList;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public List<CirclesBean> getCircles() {
            return circles;
        }

        public String getCommentNumStr() {
            return commentNumStr;
        }

        public String getContent() {
            return content;
        }

        public int getFollowState() {
            return followState;
        }

        public GameCarBean.ItemsBean getGameCard() {
            return gameCard;
        }

        public String getGameCardId() {
            return gameCardId;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list or null; thumbImages is a separate list, and nothing checks that
         * the two have the same length.
         */
        public List<String> getImages() {
            return images;
        }

        public String getLikeNumStr() {
            return likeNumStr;
        }

        /**
         * localImages sits beside images with no link; setting one leaves the other as it was.
         */
        public List<String> getLocalImages() {
            return localImages;
        }

        public LocationBean getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getThumbAvatar() {
            return thumbAvatar;
        }

        /**
         * Code pairing thumbnails with images by index must check both sizes, since each list is
         * set on its own and either may be null.
         */
        public List<String> getThumbImages() {
            return thumbImages;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Boolean getter uses the is prefix, giving isHasLike.
         */
        public boolean isHasLike() {
            return hasLike;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAtList(List<AtListBean> atList) {
            this.atList = atList;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCircles(List<CirclesBean> circles) {
            this.circles = circles;
        }

        public void setCommentNumStr(String commentNumStr) {
            this.commentNumStr = commentNumStr;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public void setGameCard(GameCarBean.ItemsBean gameCard) {
            this.gameCard = gameCard;
        }

        public void setGameCardId(String gameCardId) {
            this.gameCardId = gameCardId;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHasLike(boolean hasLike) {
            this.hasLike = hasLike;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setLikeNumStr(String likeNumStr) {
            this.likeNumStr = likeNumStr;
        }

        public void setLocalImages(List<String> localImages) {
            this.localImages = localImages;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setThumbAvatar(String thumbAvatar) {
            this.thumbAvatar = thumbAvatar;
        }

        public void setThumbImages(List<String> thumbImages) {
            this.thumbImages = thumbImages;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Mention entry with id, isExist and name; DynamicCommentBean.ItemsBean also uses this
         * type for its atList.
         */
        public static class AtListBean extends BaseModel {
            /**
             * id : string
             * isExist : true
             * name : string
             */

            private String id;
            /**
             * Accessors are isExist() and setExist(), not getIsExist(); false by default.
             */
            private boolean isExist;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isExist() {
                return isExist;
            }

            /**
             * Assigns without this. because the parameter name differs from the field.
             */
            public void setExist(boolean exist) {
                isExist = exist;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Same three fields as AtListBean and TopicsBean, but a distinct type, so a
         * List<CirclesBean> cannot be assigned to a List<AtListBean> without copying each entry.
         */
        public static class CirclesBean extends BaseModel {
            /**
             * id : string
             * isExist : true
             * name : string
             */

            private String id;
            private boolean isExist;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isExist() {
                return isExist;
            }

            public void setExist(boolean exist) {
                isExist = exist;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Third class with the id, isExist and name shape, kept separate from AtListBean and
         * CirclesBean.
         */
        public static class TopicsBean extends BaseModel {
            /**
             * id : string
             * isExist : true
             * name : string
             */

            private String id;
            private boolean isExist;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isExist() {
                return isExist;
            }

            public void setExist(boolean exist) {
                isExist = exist;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Same fields as com.beltavex.wbhd.bean.common.Location, but a different class with private
         * fields; converting between them means copying each field.
         */
        public static class LocationBean extends BaseModel {

            private String city;
            /**
             * Float keeps about 7 significant digits: near 116 degrees the gap between
             * neighbouring floats is 2^-17, about 0.0000076 degrees, so finer digits from a wider
             * source are rounded away.
             */
            private float lat;
            /**
             * Like lat, defaults to 0 when never set, so an unset location reads as 0, 0.
             */
            private float lon;
            private String name;

            public String getCity() {
                return city;
            }

            public float getLat() {
                return lat;
            }

            public float getLon() {
                return lon;
            }

            public String getName() {
                return name;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setLat(float lat) {
                this.lat = lat;
            }

            public void setLon(float lon) {
                this.lon = lon;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
