/* Stand-in for the UpdateAppUtils library (model.UiConfig): only the members this app calls. */
package model;

/** Look of the update dialog: the type ("CUSTOM") and the app's own layout for it. */
public class UiConfig {
    private String uiType = "SIMPLE";
    private Integer customLayoutId;

    /** uiType */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    /** customLayoutId */
    public void setCustomLayoutId(Integer layoutId) {
        this.customLayoutId = layoutId;
    }

    public String getUiType() {
        return uiType;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }
}
