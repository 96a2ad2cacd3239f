/*
 * Immutable record of one resolved resource ID and whether it was found in the skin package or the
 * host app, stored in EmojiResource's name cache.
 */
package com.beltavex.wbhd.emoji;

/**
 * 表情包缓存实体
 */
public class SkinResourceCacheBean {

    /** 资源 id */
    private final int resourceId;
    /** 资源类型 */
    private final TYPE type;

    public SkinResourceCacheBean(int resourceId, TYPE type) {
        this.resourceId = resourceId;
        this.type = type;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The output appears in EmojiResource's log line when an entry is cached.
     */
    @Override
    public String toString() {
        return "Cache{" +
                "resourceId=" + resourceId +
                ", type=" + type +
                '}';
    }

    /**
     * 资源类型
     */
    enum TYPE {
        /** 系统资源 */
        SYSTEM,
        /** 皮肤包资源 */
        SKIN
    }
}
