/*
 * Shows the list of area codes fetched from the server with an alphabetical side index, and
 * returns the chosen code to the previous page. initViews builds the adapter, decoration and
 * layout manager, wires the side bar, then starts requestCountryCodes. On success the response
 * becomes a list of AreaCountryCode, the four codes offered in the header are removed, and the
 * list is sorted by index tag and handed to the adapter and the decoration. A tap on a row or a
 * header code posts that code to the select_country LiveDataBus channel and pops back to the
 * previous page.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basicui.widght.SideIndexBar;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.AreaCountryCode;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentCountryCodeBinding;
import com.beltavex.wbhd.fragment.chat.contact.CommonUtil;
import com.beltavex.wbhd.fragment.chat.contact.SlideInOutLeftItemAnimator;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class CountryCodeFragment extends SupportFragment<FragmentCountryCodeBinding> {

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AreaCodeAdapter areaAdapter;
    private AreaDecoration areaDecoration;
    private CustomRequest request = XHttp.custom();
    /**
     * Replaced on each successful load. Row clicks and side-bar lookups read it, the decoration
     * holds this same list, and the adapter keeps its own copy.
     */
    List<AreaCountryCode> countryCodes = new ArrayList<>();


    /**
     * 应用Rxjava 传递数据
     * 发送请求
     */
    @SuppressLint("CheckResult")
    private void requestCountryCodes() {
        JsonObject param = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ilogin.class)
                        .getSmsCountries(param))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {//获取地域成功返回响应数据
                        Type type = new TypeToken<List<AreaCountryCode>>() {
                        }.getType();
                        // The response is serialized back to JSON and parsed with the TypeToken so
                        // that Gson returns a typed List<AreaCountryCode>.
                        String jsonObject = new Gson().toJson(response);
                        List<AreaCountryCode> countryCodes = new Gson().fromJson(jsonObject, type);
                        // Must be assigned before removeCountryByCode, which works on this field.
                        CountryCodeFragment.this.countryCodes = countryCodes;//赋值给全局列表
                        // These four codes already have their own buttons in the adapter's header
                        // row, so they are taken out of the list.
                        removeCountryByCode("+86");
                        removeCountryByCode("+852");
                        removeCountryByCode("+853");
                        removeCountryByCode("+886");

                        //数据传递
                        CommonUtil.sortByIndex(countryCodes);
                        // The adapter, the decoration and the side-bar search all work on this
                        // list after CommonUtil.sortByIndex has run on it.
                        areaAdapter.setData(countryCodes);
                        String tag = CommonUtil.getIndexTags(countryCodes);
                        areaDecoration.setData(countryCodes, tag);
                        //绘制索引项
                        binding.layoutSideBar.setIndexList(CommonUtil.getIndexList(countryCodes));
                        // The side bar becomes visible only once data has arrived.
                        binding.layoutSideBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("");
        return titleBar;
    }

    public void setupIndexBar() {
        // tvOval is given to the side bar as its overlay view.
        binding.layoutSideBar.setOverlayView(binding.tvOval);
        binding.layoutSideBar.setOnIndexTouchedChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
            @Override
            public void onIndexChanged(String index, int position) {
                // Touches on the side bar before the first load does nothing.
                if (countryCodes.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(index)) {
                    return;
                }
                if (!TextUtils.isEmpty(index)) {
                    for (int i = 0; i < countryCodes.size(); i++) {
                        if (index.equals(countryCodes.get(i).getIndexTag())) {
                            // The adapter shows countryCodes.get(p - 1) in row p, below the
                            // header row; the first row with the tag wins.
                            layoutManager.scrollToPositionWithOffset(i + 1, 0);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Removes entries whose code equals the argument; Objects.equals lets an entry with a null
     * code be compared without throwing.
     */
    public void removeCountryByCode(String code) {
        for (int i = 0; i < countryCodes.size(); i++) {
            if (Objects.equals(countryCodes.get(i).getCode(), code)) {
                XLogger.debug(countryCodes.get(i).getCountry());
                countryCodes.remove(i);
            }
        }
    }

    @Override
    @NonNull
    protected FragmentCountryCodeBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentCountryCodeBinding.inflate(inflater, parent, false);
    }

    private Context hostContext;

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        hostContext = getContext();
        //获取数据
        areaAdapter = new AreaCodeAdapter(hostContext);
        areaAdapter.setItemClickListener(new AreaCodeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLogger.debug("当前点击位置" + position);
                // position is the adapter row; row 0 is the header, so row p is list item p - 1.
                String code = countryCodes.get(position - 1).getCode();
                // Sends the code on the select_country channel, then closes this page.
                LiveDataBus.getInstance().getLiveData("select_country").postValue(code);
                popToBack();
            }
        });

        areaAdapter.setHeadClickListener(new AreaCodeAdapter.headClickListener() {
            @Override
            public void onHeadClick(String country) {
                LiveDataBus.getInstance().getLiveData("select_country").postValue(country);
                popToBack();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.code_recycle_view);
        layoutManager = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(layoutManager);
        areaDecoration = new AreaDecoration(hostContext);
        // The decoration reserves and paints the index bands beneath the rows.
        recyclerView.addItemDecoration(areaDecoration);
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
        recyclerView.setAdapter(areaAdapter);
        setupIndexBar();
        // Runs last, so its callback finds the adapter, decoration and side bar already set up.
        requestCountryCodes();
    }
}
