/*
 * Holds a course string and a nested wxConfig object read from JSON; the nested type carries an
 * appId, a cropId and a list of strings read from the capitalized key CustomerService.
 */
package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configure extends BaseModel {

    public String getCourse() {
        return course;
    }

    public WxConfigDTO getWxConfig() {
        return wxConfig;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setWxConfig(WxConfigDTO wxConfig) {
        this.wxConfig = wxConfig;
    }

    /**
     * course : https://www.baidu.com/
     * wxConfig : {"cropId":"YOUR_CORP_ID","appId":"YOUR_WX_APP_ID","CustomerService":["..."]}
     */
    @SerializedName("course")
    private String course;
    /**
     * Stays null until set or filled from the wxConfig key; nothing here supplies a default.
     */
    @SerializedName("wxConfig")
    private WxConfigDTO wxConfig;

    public static class WxConfigDTO extends BaseModel {

        public String getAppId() {
            return appId;
        }

        public String getCropId() {
            return cropId;
        }

        public List<String> getCustomerService() {
            return customerService;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCropId(String cropId) {
            this.cropId = cropId;
        }

        public void setCustomerService(List<String> customerService) {
            this.customerService = customerService;
        }

        /**
         * cropId : YOUR_CORP_ID
         * appId : YOUR_WX_APP_ID
         */
        @SerializedName("cropId")
        private String cropId;
        @SerializedName("appId")
        private String appId;
        /**
         * The JSON key starts with a capital C while the Java field does not; the annotation is
         * the only link between them, so renaming either one breaks the mapping.
         */
        @SerializedName("CustomerService")
        private List<String> customerService;

    }
}
