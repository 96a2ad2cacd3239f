/*
 * Shows a full-screen photo pager for one dynamic post, with a title bar and like, comment and
 * share actions around it. onCreate runs in a fixed order. It reads the extras, hosts
 * UIPrePhotoFragment with the thumbnail rectangle and image JSON, binds the post's fields, then
 * registers with MonitorUtils for like and comment updates. onDestroy removes those listeners
 * again. When no post arrives, the action views are hidden and only the pager and its position
 * label remain.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltavex.basic.model.FcFileDto
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.databinding.ActivityDynamicPhotoPreviewBinding
import com.beltavex.wbhd.ui.fragment.UIPrePhotoFragment
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.MonitorUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.luck.picture.custom.utils.FcImageUtil
import com.xuexiang.xpage.utils.GsonUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

class DynamicPhotoPreviewActivity : SupportActivity<ActivityDynamicPhotoPreviewBinding>(),
    MonitorUtils.DynamicLikeChange,
    MonitorUtils.DynamicCommendChange {

    private var photoFragment: UIPrePhotoFragment? = null
    private var dynamicItem: DynamicListBean.ItemsBean? = null
    /**
     * Pager start index, copied into the fragment arguments along with the four rectangle values
     * below; extras that are missing read as 0.
     */
    private var position = 0
    private var left = 0
    private var top = 0
    private var width = 0
    private var height = 0
    private var imageJson: String? = null
    private var imageFiles: LinkedHashMap<String, FcFileDto>? = null

    override fun createBinding(inflater: LayoutInflater?): ActivityDynamicPhotoPreviewBinding? {
        return ActivityDynamicPhotoPreviewBinding.inflate(inflater!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because showPhotoFragment copies these fields into the
        // fragment bundle and would otherwise send zeros and a null image JSON.
        readIntentExtras()
        initView();
        initData();
        initListener();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initListener so MonitorUtils stops calling back into
        // this finished activity.
        MonitorUtils.removeDynamicLikeChangeListener(this);
        MonitorUtils.removeDynamicCommendChangeListener(this);
    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 after finish switches off the default window transition when this screen
        // closes.
        this.overridePendingTransition(0, 0);
    }

    override fun onDynamicLikeChanged(like: Boolean, likeNumberStr: String, dynamicId: String) {
        // Events for other posts are ignored; with no post, dynamicItem?.id is null and never
        // equals the non-null dynamicId.
        if (dynamicId == dynamicItem?.id) {
            ViewUtils.setLikeNumberText(likeNumberStr, binding.tvLikeNumber);
            ViewUtils.setLikeIcon(like, binding.imgLike);
        }
    }

    override fun onDynamicCommendChanged(commendNumberStr: String, dynamicId: String) {
        if (dynamicId == dynamicItem?.id) {
            ViewUtils.setCommentNumberText(commendNumberStr, binding.tvCommentCount);
        }
    }

    private fun initView() {
        showPhotoFragment()
        var root: ViewGroup = binding.layoutRoot
        // The root must hold focus in touch mode, or key events would not reach the key listener
        // set below.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        // Releasing the back key lets the fragment play its exit animation
        root.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_UP
            ) {
                if (photoFragment != null) {
                    photoFragment?.exit();
                }
                // Only the back key's ACTION_UP is consumed; the down event and every other key
                // return false and get default handling.
                return@setOnKeyListener true;
            }
            return@setOnKeyListener false;
        }

    }

    private fun readIntentExtras() {
        var extras = intent.extras
        // The !! throws if the activity is started without extras.
        position = extras!!.getInt("position");
        top = extras.getInt("TOP");
        left = extras.getInt("LEFT");
        width = extras.getInt("WIDTH");
        height = extras.getInt("HEIGHT");

        imageJson = extras.getString("imageJsonArray");
        imageFiles = FcImageUtil.parseFileMap(imageJson);
        val dynamicString = extras.getString("dynamic");
        // dynamicItem stays null when the "dynamic" extra is absent or empty, which makes initData
        // hide the action views.
        if (!TextUtils.isEmpty(dynamicString)) {
            dynamicItem =
                GsonUtils.fromJson(dynamicString, DynamicListBean.ItemsBean::class.java)
        }
    }


    private fun initData() {
        // Copied into a local val so the nullable property can be smart-cast inside the block.
        val item = dynamicItem
        if (item != null) {
            ImageLoader.get()
                .loadImage(binding.imgTitleBarPortrait, item.avatar);
            binding.tvTitleBarPublisher.text = item.nickname;
            val likeNumber = item.likeNumStr;
            ViewUtils.setLikeNumberText(likeNumber, binding.tvLikeNumber);
            val like = item.isHasLike;
            ViewUtils.setLikeIcon(like, binding.imgLike);
            val commendNumber = item.commentNumStr
            ViewUtils.setCommentNumberText(commendNumber, binding.tvCommentCount);
            binding.layoutShare.setOnClickListener {
                // This bar button passes false to buildDynamicShareInfo, while imgShare below
                // passes true for the same post.
                ViewUtils.showShareDialog(
                    context,
                    BusinessUtils.buildDynamicShareInfo(dynamicItem, false)
                );
            }

            binding.imgShare.setOnClickListener {
                ViewUtils.showShareDialog(
                    context,
                    BusinessUtils.buildDynamicShareInfo(dynamicItem, true)
                );
            }
            binding.imgTitleBarPortrait.setOnClickListener {
                BusinessUtils.openUserFragment(
                    this@DynamicPhotoPreviewActivity,
                    item.userId
                )
            }
            binding.tvTitleBarPublisher.setOnClickListener {
                BusinessUtils.openUserFragment(
                    this@DynamicPhotoPreviewActivity,
                    item.userId
                )
            }
            binding.layoutComment.setOnClickListener {
                var intent =
                    Intent(this@DynamicPhotoPreviewActivity, DynamicDetailActivity::class.java);
                // Hands the same post to DynamicDetailActivity with from_comment set to true.
                intent.putExtra("dynamic", dynamicItem!!);
                intent.putExtra("from_comment", true);
                startActivity(intent);
            }

            binding.layoutLike.setOnClickListener {
                // No views change here; the like count and icon update only when MonitorUtils
                // calls onDynamicLikeChanged.
                BusinessUtils.dynamicLike(
                    dynamicItem
                )
            }
        }

        if (dynamicItem == null) {
            binding.layoutComment.visibility = View.GONE;
            binding.layoutLike.visibility = View.GONE;
            binding.layoutShare.visibility = View.GONE;
            binding.imgShare.visibility = View.GONE;
            val layoutParams =
                binding.tvPosition.layoutParams as ConstraintLayout.LayoutParams
            // Sets the end constraint to the same target as the start constraint, so the position
            // label is anchored on both sides and centred once the right-hand actions are gone.
            layoutParams.endToEnd = layoutParams.startToStart;
            binding.tvPosition.layoutParams = layoutParams;
        }
    }


    private fun initListener() {
        MonitorUtils.addDynamicLikeChangeListener(this);
        MonitorUtils.addDynamicCommendChangeListener(this);
    }

    private fun showPhotoFragment() {

        var fragmentTransaction = supportFragmentManager.beginTransaction()

        var bundle = Bundle()
        bundle.putInt("TOP", top);
        bundle.putInt("LEFT", left);
        bundle.putInt("WIDTH", width);
        bundle.putInt("HEIGHT", height);

        bundle.putString("imageJsonArray", imageJson);
        bundle.putInt("position", position);
        bundle.putBoolean("anim", true);
        // A new fragment is built on each call; only initView calls this, once per onCreate.
        photoFragment = UIPrePhotoFragment()
        photoFragment?.apply {
            arguments = bundle
        }

        photoFragment?.setDelegate(object : UIPrePhotoFragment.Delegate {
            override fun onPageChanged(position: Int, size: Int, fileName: String?) {
                // Prints whatever the fragment reports as "position/size", for example position 2
                // of size 5 gives "2/5".
                binding.tvPosition.text = String.format("%s/%s", position, size)
            }

            override fun onImageLongClick(position: Int, fileName: String?, path: String?) {
            }
        })

        // Places the fragment in fl_content; commit() is asynchronous, so the fragment attaches
        // after this method returns.
        fragmentTransaction.add(R.id.fl_content, photoFragment!!)
        fragmentTransaction.commit()
    }



    /**
     * Public setter that replaces the root layout's background with the given drawable.
     */
    fun setRootBackground(drawable: Drawable) {
        binding.layoutRoot.background = drawable
    }
}
