/*
 * Handles the reply to a profile-change request. On failure it toasts the server's error message
 * before the base class handles the error. On success it toasts a confirmation, starts a profile
 * fetch tagged "editUser", and registers a listener for that fetch.
 */
package com.beltavex.wbhd.fragment.my.userinfo;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.Objects;

class MyEditUserInfoFragment$6 extends NoTipRequestSubscriber<Object> {

    @Override
    public void onError(ApiException e) {
        MyToastUtils.showToast(e.getMessage());
        // The toast is shown first, then the base subscriber's own error handling runs with the
        // same exception.
        super.onError(e);
    }

    @Override
    public void onSuccess(Object data) {
        MyToastUtils.showToast("提交成功");
        GetUserinfo getUserinfo = new GetUserinfo();
        GetUserinfo.fetchUserProfile("editUser");
        getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String contact) {
                // The listener reacts only to the "editUser" tag and ignores callbacks carrying
                // any other fetch tag.
                if (Objects.equals(contact, "editUser")) {
                    MyToastUtils.showToast("提交成功");
                }
            }
        });
    }
}
