package com.beltavex.wbhd.emoji;

/**
 * 表情包设置
 */
public class emojiConfig {
}
