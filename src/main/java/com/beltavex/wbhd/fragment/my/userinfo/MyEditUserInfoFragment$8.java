/*
 * Update-result listener that writes the fragment's birthday string into the birthday row and
 * darkens its text, whatever state is reported.
 */
package com.beltavex.wbhd.fragment.my.userinfo;

import com.beltavex.wbhd.databinding.FragmentMyEditUserInfoBinding;
import com.beltavex.wbhd.utils.user.UpdataUserInfo;

class MyEditUserInfoFragment$8 implements UpdataUserInfo.onUpdataInfoListener {
    /**
     * Must be assigned before onResult runs, because it is dereferenced without a check.
     */
    MyEditUserInfoFragment fragment;

    @Override
    public void onResult(Boolean state) {
        ((FragmentMyEditUserInfoBinding) fragment.binding).changeBirthday.setRightText(fragment.birthday);
        ((FragmentMyEditUserInfoBinding) fragment.binding).changeBirthday.setRightColor("#1F1F1F");
    }
}
