/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenAuthThemeConfig and its Builder): only the members this app calls. */
package com.cmic.gen.sdk.view;

import android.view.View;

/**
 * Look and listeners of the authorization page. GenLoginAuthActivity reads the texts, colours,
 * sizes, the custom content view and the listeners; the pixel offsets and image paths are kept
 * for the page but its simple layout stacks the parts instead of placing them by offset.
 */
public class GenAuthThemeConfig {
    public int statusBarColor;
    public boolean lightStatusBar;
    public boolean fitsSystemWindows;
    public View authContentView;
    public int clauseLayoutResId;
    public String clauseBackViewTag;
    public int navTextSize;
    public int navTextColor;
    public int navColor;
    public int numberSize;
    public boolean numberBold;
    public int numberColor;
    public int numFieldOffsetY;
    public String logBtnText = "本机号码一键登录";
    public int logBtnTextColor = 0xffffffff;
    public int logBtnTextSize = 15;
    public boolean logBtnTextBold;
    public int logBtnWidth;
    public int logBtnHeight;
    public String logBtnImgPath;
    public int logBtnOffsetYBottom;
    public int logBtnMarginLeft;
    public int logBtnMarginRight;
    public String checkTipText = "请勾选同意服务条款";
    public GenBackPressedListener backPressedListener;
    public GenLoginClickListener loginClickListener;
    public GenCheckBoxListener checkBoxListener;
    public GenCheckedChangeListener checkedChangeListener;
    public String checkedImgPath;
    public String uncheckedImgPath;
    public int checkBoxWidth;
    public int checkBoxHeight;
    public boolean privacyState;
    /** The privacy sentence; "$$运营商条款$$" marks where the carrier's own clause goes. */
    public String privacyText = "登录即同意$$运营商条款$$";
    /** Clause names and urls, in pairs: name1, url1, name2, url2, ... */
    public String[] clauses = new String[0];
    public int privacyTextSize = 12;
    public int privacyTextColor = 0xff959595;
    public int privacyClauseColor = 0xff67d1cf;
    public boolean privacyGravityCenter;
    public boolean privacyBold;
    public int privacyMarginLeft;
    public int privacyMarginRight;
    public int privacyOffsetYBottom;
    public int checkBoxLocation;
    public int appLanguageType;
    public boolean backButton = true;
    public boolean webDomStorage;
    public boolean privacyBookSymbol;

    public static class Builder {
        private final GenAuthThemeConfig config = new GenAuthThemeConfig();

        public Builder setStatusBar(int color, boolean lightColor) {
            config.statusBarColor = color;
            config.lightStatusBar = lightColor;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            config.fitsSystemWindows = fits;
            return this;
        }

        public Builder setAuthContentView(View view) {
            config.authContentView = view;
            return this;
        }

        public Builder setClauseLayoutResID(int layoutResId, String backViewTag) {
            config.clauseLayoutResId = layoutResId;
            config.clauseBackViewTag = backViewTag;
            return this;
        }

        public Builder setNavTextSize(int size) {
            config.navTextSize = size;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            config.numberSize = size;
            config.numberBold = bold;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        /**
         * The page stacks the number, button and privacy row in the centre and never reads this
         * offset. The real SDK places the number field this far from the top.
         */
        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            config.logBtnText = text;
            config.logBtnTextColor = color;
            config.logBtnTextSize = size;
            config.logBtnTextBold = bold;
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            config.logBtnWidth = width;
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        /**
         * The page never loads this image, which the real SDK uses as the button background. It
         * paints the button in the privacy clause colour instead.
         */
        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        /**
         * The page reads neither this offset nor the margins from setLogBtnMargin, so the button
         * sits just below the number. The real SDK uses them to position the button.
         */
        public Builder setLogBtnOffsetY_B(int offsetY) {
            config.logBtnOffsetYBottom = offsetY;
            return this;
        }

        public Builder setLogBtnMargin(int left, int right) {
            config.logBtnMarginLeft = left;
            config.logBtnMarginRight = right;
            return this;
        }

        public Builder setCheckTipText(String text) {
            config.checkTipText = text;
            return this;
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            config.backPressedListener = listener;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            config.loginClickListener = listener;
            return this;
        }

        public Builder setGenCheckBoxListener(GenCheckBoxListener listener) {
            config.checkBoxListener = listener;
            return this;
        }

        public Builder setGenCheckedChangeListener(GenCheckedChangeListener listener) {
            config.checkedChangeListener = listener;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        /**
         * The page shows a plain platform CheckBox. These images and sizes are stored but never
         * drawn, unlike in the real SDK.
         */
        public Builder setCheckBoxImgPath(String checkedPath, String uncheckedPath, int width, int height) {
            config.checkedImgPath = checkedPath;
            config.uncheckedImgPath = uncheckedPath;
            config.checkBoxWidth = width;
            config.checkBoxHeight = height;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        /**
         * Only the clause names are used, wrapped in book-title marks on the page. The urls are
         * kept, but no clause page ever opens, whereas the real SDK shows it in a web view.
         */
        public Builder setPrivacyAlignment(String text, String clause1, String url1, String clause2, String url2,
                                           String clause3, String url3, String clause4, String url4) {
            config.privacyText = text;
            config.clauses = new String[]{clause1, url1, clause2, url2, clause3, url3, clause4, url4};
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) {
            config.privacyTextSize = size;
            config.privacyTextColor = textColor;
            config.privacyClauseColor = clauseColor;
            config.privacyGravityCenter = gravityCenter;
            config.privacyBold = bold;
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            config.privacyTextColor = baseColor;
            config.privacyClauseColor = clauseColor;
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            config.privacyMarginLeft = left;
            config.privacyMarginRight = right;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            config.privacyOffsetYBottom = offsetY;
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            config.checkBoxLocation = location;
            return this;
        }

        public Builder setAppLanguageType(int type) {
            config.appLanguageType = type;
            return this;
        }

        public Builder setBackButton(boolean show) {
            config.backButton = show;
            return this;
        }

        public Builder setWebDomStorage(boolean enabled) {
            config.webDomStorage = enabled;
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            config.privacyBookSymbol = bookSymbol;
            return this;
        }

        public GenAuthThemeConfig build() {
            return config;
        }
    }
}
