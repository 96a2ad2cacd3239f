/*
 * Shows a full-height bottom sheet that locates the user with the AMap location client and lists
 * nearby POIs to pick from. Once both location permissions are held, a location fix stores the
 * city and coordinates and triggers a POI search, whose results refill the shared poiItems list
 * behind LocationNearAdapter. Typing in the search field reruns the search, and tapping a row sets
 * or clears selectedLocation. The complete button hands selectedLocation to callBack and
 * dismisses, and dismiss stops and destroys the location client. Without permissions a permission
 * layout is shown instead, and a never-ask-again denial routes through the app settings page and
 * back to refreshLocationState.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.permission.NimPermission
import com.beltavex.wbhd.base.permission.PermissionBuilder
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.databinding.DgLayoutSelectLocationBinding
import com.beltavex.wbhd.ui.widget.adapter.LocationNearAdapter
import com.beltavex.wbhd.utils.AmapUtils
import com.beltavex.wbhd.utils.MyObjectUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hyphenate.util.LatLng
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.widget.imageview.ImageLoader
import java.util.ArrayList
import kotlin.math.abs

// Bottom sheet that locates the user and lets them pick a nearby POI
class SelectDialogLocation : BottomSheetDialogFragment(), AMapLocationListener, PoiSearchV2.OnPoiSearchListener {

    companion object {}

    /**
     * Assigned in onCreateView; initView and every result handler touch it, so none of them may
     * run before the view exists.
     */
    lateinit var binding: DgLayoutSelectLocationBinding
    private var poiSearch: PoiSearchV2? = null
    /**
     * Null means no place chosen; this is the value the complete button passes to callBack.
     */
    private var selectedLocation: DynamicListBean.ItemsBean.LocationBean? = null
    private var nearAdapter: LocationNearAdapter? = null
    /**
     * Set only by handleLocationSuccess; while it is null, searchPois builds a query with no
     * search bound.
     */
    private var latLng: LatLng? = null
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Holds the absolute value of the last slide offset; the settling branch in onStart's callback
     * compares it with 0.1.
     */
    var slideOffset = 0f
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Captured in onAttach; most methods dereference it with !!, so they need the fragment to be
     * attached.
     */
    private var context: Context? = null
    var callBack: SelectCallBack? = null
    /**
     * Owned here and handed to the adapter; handleSearchResult clears and refills it in place.
     */
    private val poiItems: ArrayList<PoiItemV2> = ArrayList()
    private var keyword = ""
    /**
     * Filled from the last successful fix and used only by searches run with withCity true.
     */
    private var city = ""

    /**
     * A null location gets a generic message, and code 12 gets its own fixed text. Any other code
     * is mapped by AmapUtils. The spinner is hidden in every case.
     */
    private fun handleLocationError(location: AMapLocation?) {
        if (location == null) {
            MyToastUtils.show(StringUtils.getString(R.string.global_general_wrong_append))
        } else if (location.errorCode == 12) {
            MyToastUtils.show("定位服务没有开启，请在设置中打开定位服务开关")
        } else {
            MyToastUtils.show(AmapUtils.getErrorMessage(location.errorCode))
        }
        binding.imgLoading.visibility = View.GONE
    }

    private fun handleLocationSuccess(location: AMapLocation) {
        val latitude = location.latitude
        val longitude = location.longitude
        city = location.city
        latLng = LatLng(latitude, longitude)
        // The first search after a fix is limited to the located city and uses whatever keyword is
        // current.
        searchPois(true)
    }

    /**
     * The first call builds the adapter with its click delegate and attaches it to the list. Later
     * calls push poiItems into it. With scrollToTop, later calls also reset the selection to row 0
     * and clear selectedLocation, so a fresh result set never keeps a stale pick.
     */
    private fun updateAdapter(scrollToTop: Boolean) {
        val adapter = nearAdapter
        if (adapter == null) {
            nearAdapter = LocationNearAdapter(poiItems).apply {
                delegate = BaseRecyclerViewAdapter.BaseDelegate { item, position ->
                    if (nearAdapter!!.selectedPosition == position) return@BaseDelegate
                    val poiItem = item as PoiItemV2
                    nearAdapter!!.selectedPosition = position
                    // The first row is the "no location" placeholder
                    if (position == 0) {
                        selectedLocation = null
                    } else {
                        selectPoi(poiItem)
                    }
                    // Called with false so the rows redraw the new selection without resetting it
                    // to the top.
                    updateAdapter(false)
                }
            }

            binding.rySearch.adapter = nearAdapter
        } else {
            if (scrollToTop) {
                adapter.selectedPosition = 0
                selectedLocation = null
                binding.rySearch.smoothScrollToPosition(0)
            }
            adapter.setData(poiItems)
        }
    }

    /**
     * Both coarse and fine permission must be held before the list is shown and locating starts;
     * otherwise only the permission layout is visible.
     */
    private fun refreshLocationState() {
        if (NimPermission.hasPermission(context!!, ACCESS_COARSE_LOCATION) &&
            NimPermission.hasPermission(context!!, ACCESS_FINE_LOCATION)
        ) {
            binding.layoutPermission.visibility = View.GONE
            binding.imgLoading.visibility = View.GONE
            binding.rySearch.visibility = View.VISIBLE
            startLocationClient()
        } else {
            binding.layoutPermission.visibility = View.VISIBLE
            binding.imgLoading.visibility = View.GONE
            binding.rySearch.visibility = View.GONE
        }
    }

    private fun showSearchError(code: Int) {
        MyToastUtils.show(AmapUtils.getNetworkErrorMessage(code))
        binding.imgLoading.visibility = View.GONE
    }

    override fun onPoiItemSearched(poiItem: PoiItemV2?, rcode: Int) {
    }

    private fun handleSearchResult(result: PoiResultV2?) {
        poiItems.clear()
        // This empty placeholder keeps index 0 as the no-location row, so real POIs start at 1.
        // For example, 20 returned POIs give 21 rows, and a null or empty result leaves just the
        // placeholder.
        poiItems.add(0, PoiItemV2("", LatLonPoint(0.0, 0.0), "", ""))
        val pois = result?.pois
        if (!pois.isNullOrEmpty()) {
            poiItems.addAll(pois)
        }
        updateAdapter(true)
        binding.imgLoading.visibility = View.GONE
        // searchPois hides the list while loading, so it is shown again here.
        if (binding.rySearch.visibility == View.GONE) {
            binding.rySearch.visibility = View.VISIBLE
        }
    }

    private fun selectPoi(poiItem: PoiItemV2?) {
        if (poiItem == null) {
            return
        }
        val latLonPoint = poiItem.latLonPoint
        // The coordinates are converted first; the city name and title are then copied onto the
        // same bean.
        val bean = toLocationBean(latLonPoint)
        selectedLocation = bean
        bean.setCity(poiItem.cityName)
        selectedLocation!!.setName(poiItem.title)
    }

    private fun startLocating() {
        // Relies on startLocationClient having created the client.
        locationClient!!.startLocation()
        binding.imgLoading.visibility = View.VISIBLE
        ImageLoader.get().loadGifImage(binding.imgLoading, R.mipmap.ic_loading_more)
    }

    private fun requestLocationPermission() {
        // The context must be an Activity, or this cast throws.
        PermissionBuilder.with(context!! as Activity)
            .permissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
            .deniedMessage(context!!.getString(R.string.global_permission_location_define))
            .neverAskAgainMessage(context!!.getString(R.string.global_permission_location_set_dialog_title))
            .callback(object : NimPermission.Delegate {
                override fun onNeverAskAgain(data: Any?, requestCode: Int) {
                    // 273 is the request code that onActivityResult matches to re-check permission
                    // state.
                    openAppSettings(this@SelectDialogLocation, 273)
                }

                // A plain denial leaves the permission layout in place.
                override fun onDenied(data: Any?, requestCode: Int) {
                }

                override fun onGranted(data: Any?, requestCode: Int) {
                    refreshLocationState()
                }
            }).request()
    }

    private fun toLocationBean(point: LatLonPoint): DynamicListBean.ItemsBean.LocationBean {
        val bean = DynamicListBean.ItemsBean.LocationBean()
        // Latitude and longitude are narrowed from Double to Float.
        bean.setLat(point.latitude.toFloat())
        bean.setLon(point.longitude.toFloat())
        return bean
    }

    private fun initView() {
        binding.rySearch.layoutManager = LinearLayoutManager(context!!)
        binding.itemSearch.setHit(context!!.getString(R.string.hit_item_search_location))
        binding.itemSearch.setOnEditTextChangedListener { objs ->
            if (MyObjectUtils.isAllEmpty(*objs)) return@setOnEditTextChangedListener
            keyword = objs[0] as String
            // Searching happens only while the permission layout is hidden, that is, after
            // permissions were granted.
            if (binding.layoutPermission.visibility == View.GONE) {
                // Empty text searches within the located city; any other text searches without a
                // city limit.
                if (TextUtils.isEmpty(keyword)) {
                    searchPois(true)
                } else {
                    searchPois(false)
                }
            }
        }
        binding.tvOpen.setOnClickListener { requestLocationPermission() }
        refreshLocationState()
        binding.tvComplete.setOnClickListener {
            // May pass null when the placeholder row is selected or nothing was picked.
            callBack?.onLocationSelected(selectedLocation)
            dismiss()
        }
    }

    private fun toLatLonPoint(lng: LatLng): LatLonPoint {
        return LatLonPoint(lng.latitude, lng.longitude)
    }

    private fun searchPois(withCity: Boolean) {
        val ctx = context
        // The privacy flags are set before the PoiSearchV2 is constructed.
        ServiceSettings.updatePrivacyShow(ctx!!, true, true)
        ServiceSettings.updatePrivacyAgree(ctx, true)
        val searchCity = if (withCity) city else ""
        try {
            val searchKey = keyword
            // The query takes the current keyword, a pipe-separated list of POI type names, and
            // either the city or an empty string.
            val query = PoiSearchV2.Query(
                searchKey,
                "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息",
                searchCity
            )
            // Asks for the first page of up to 20 results.
            query.setPageSize(20)
            query.setPageNum(0)
            val search = PoiSearchV2(context!!, query)
            poiSearch = search
            if (latLng != null) {
                val point = toLatLonPoint(latLng!!)
                // Bounds the search to 3000 around the last fix, passing true as the bound's flag.
                search.setBound(PoiSearchV2.SearchBound(point, 3000, true))
                poiSearch?.searchPOIAsyn()
            }
        } catch (e: AMapException) {
            // If construction throws, poiSearch keeps whatever instance it held before, and the
            // calls below act on that instance.
            MyLogUtils.logException(e)
        }
        poiSearch?.setOnPoiSearchListener(this)
        poiSearch?.searchPOIAsyn()
        // The spinner is shown only if it is not already visible, and the list is hidden until
        // onPoiSearched answers.
        if (binding.imgLoading.visibility == View.GONE) {
            if (binding.rySearch.visibility == View.VISIBLE) {
                binding.rySearch.visibility = View.GONE
            }
            binding.imgLoading.visibility = View.VISIBLE
        }
    }

    private fun startLocationClient() {
        val ctx = context
        // The privacy flags must be set before the client is constructed.
        AMapLocationClient.updatePrivacyAgree(ctx!!, true)
        AMapLocationClient.updatePrivacyShow(ctx, true, true)
        // The client and its option are created once and reused; each later call just starts
        // locating again.
        if (locationClient == null) {
            locationClient = AMapLocationClient(context!!)
            locationOption = AmapUtils.createLocationOption()
            locationClient!!.setLocationOption(locationOption)
            locationClient!!.setLocationListener(this)
        }
        startLocating()
    }

    /**
     * The listener is unregistered and the client stopped and destroyed. The client is then
     * nulled, so a later startLocationClient builds a fresh one. The loading GIF is also cleared.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(binding.root)
        if (locationClient != null) {
            locationClient!!.unRegisterLocationListener(this)
            locationClient!!.stopLocation()
            locationClient!!.onDestroy()
        }
        binding.imgLoading.setImageDrawable(null)
        locationClient = null
        super.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the settings page opened with 273, the permission state is checked
        // again.
        if (requestCode == 273) {
            refreshLocationState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DgLayoutSelectLocationBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // Only error code 0 counts as a fix; a null location or any other code goes to
        // handleLocationError.
        if (location != null) { val errorCode = location.errorCode
            if (errorCode == 0) {
                handleLocationSuccess(location)
                return
            }
        }
        handleLocationError(location)
    }

    override fun onPoiSearched(result: PoiResultV2?, code: Int) {
        // 1000 is the only code routed to result handling; every other code shows a network error
        // message.
        if (code == 1000) {
            handleSearchResult(result)
        } else {
            showSearchError(code)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        // Forces the sheet to full screen height and starts it expanded.
        val bottomSheet = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val layoutParams = bottomSheet!!.layoutParams
        layoutParams.height = MyScreenUtils.getScreenHeight(context!!)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The earlier callback is removed first, so repeated onStart calls do not stack callbacks
        // on the behavior.
        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, offset: Float) {
                slideOffset = abs(offset)
                MyLogUtils.log("LocationSelectDialog:$slideOffset")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING ->
                        MyLogUtils.log("currentStatus: " + "BottomSheetBehavior.STATE_DRAGGING")
                    BottomSheetBehavior.STATE_SETTLING ->
                        MyLogUtils.log("currentStatus:BottomSheetBehavior.STATE_SETTLING").also {
                            // Settling after a slide of at least 0.1 closes the sheet. For
                            // example, an offset of -0.3 is stored as 0.3 and dismisses, while
                            // 0.05 does not.
                            if (slideOffset >= 0.1) dismiss()
                        }
                    BottomSheetBehavior.STATE_EXPANDED ->
                        MyLogUtils.log("currentStatus:BottomSheetBehavior.STATE_EXPANDED")
                    BottomSheetBehavior.STATE_COLLAPSED ->
                        MyLogUtils.log("currentStatus:BottomSheetBehavior.STATE_COLLAPSED")
                    BottomSheetBehavior.STATE_HIDDEN ->
                        MyLogUtils.log("currentStatus:BottomSheetBehavior.STATE_HIDDEN")
                }
            }
        }
        behavior.addBottomSheetCallback(sheetCallback!!)
    }

    /**
     * Opens this app's details page in system settings through a package URI. Any exception is
     * printed and then ignored.
     */
    fun openAppSettings(fragment: Fragment, requestCode: Int) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the chosen location, or null when no place was picked.
     */
    interface SelectCallBack {
        fun onLocationSelected(location: DynamicListBean.ItemsBean.LocationBean?)
    }
}
