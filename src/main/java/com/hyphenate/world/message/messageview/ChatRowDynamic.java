/*
 * Renders a shared-post card. addContent keeps the inflated binding, and onFindViewById caches the
 * views and sets up a horizontal photo list. onSetUpView deserializes the message's "data" param
 * into a post item with Gson. It then shows the author, the rich-text content, and either a game
 * card or up to three photos with a total count. A tap opens the post detail, and a long press
 * goes to the row's item click listener. The photo adapter is created once and later only given
 * new data.
 */
package com.hyphenate.world.message.messageview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.adapter.PhotosAdapter;
import com.beltavex.wbhd.bean.dynamic.DynamicListBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;
import com.beltavex.wbhd.databinding.LayoutChatRowDynamicBinding;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.RichParseUtil;
import com.beltavex.wbhd.utils.ViewUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.xuexiang.xpage.utils.GsonUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动态分享的 卡片
 *
 */

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowDynamic extends ChatRowGeneral {

    private ImageView mImgUser;
    private TextView mTvUser;
    private FaceView mTvContent;
    private TextView mTvPhotoCount;

    private View layoutOther;
    private RecyclerView ryPhotos;
    private View layoutParent;
    private PhotosAdapter mAdapter;
    private View layoutGameCard;

    /**
     * Kept from addContent because the game-card sub-layout is bound through it rather than looked
     * up by id.
     */
    private LayoutChatRowDynamicBinding binding;

    public ChatRowDynamic(Context context, boolean isSender) {
        super(context, isSender);
    }


    @Override
    public void addContent() {
        binding=LayoutChatRowDynamicBinding.inflate(inflater,bodyContainer,true);
    }

    @Override
    protected void onFindViewById() {

        mImgUser = findViewById(R.id.img_user);
        mTvUser = findViewById(R.id.tv_user);
        mTvContent = findViewById(R.id.tv_content);
        mTvPhotoCount = findViewById(R.id.tv_photo_count);
        layoutOther = findViewById(R.id.layout_other);
        ryPhotos = findViewById(R.id.ry_photos);
        layoutGameCard=findViewById(R.id.layout_game_card);
        // A horizontal linear layout puts the thumbnails in a single row, with the divider
        // drawable between items.
        ryPhotos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ryPhotos.addItemDecoration(new HorizontalItemDivider(context,R.drawable.rectangle_solid_white_height_4));
        layoutParent = findViewById(R.id.layout_parent);
        // Content may use the full 245 dp body width, unlike the narrower caps on the circle card.
        mTvContent.setMaxWidth(getMaxWidth());

    }

    @Override
    protected void onSetUpView() {
        // 重写以使其不显示背景
        bubbleLayout=null;

        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        String string = params.get("data");
        // With no payload the method returns here, before even the long-press listener is
        // attached.
        if (TextUtils.isEmpty(string)){
            return;
        }


        DynamicListBean.ItemsBean dynamic = GsonUtils.fromJson(string, DynamicListBean.ItemsBean.class);
        // If Gson yields null, the whole card body is skipped, but the long-press listener below
        // is still set.
        if (dynamic!=null){

            ImageLoader.get().loadImage(mImgUser, dynamic.getAvatar());
            mTvUser.setText(dynamic.getNickname());

            if (TextUtils.isEmpty(dynamic.getContent())) {
                mTvContent.setVisibility(GONE);
            } else {
                mTvContent.setVisibility(VISIBLE);
                // Content is passed through the rich-text parser to convert it from its server
                // form before display.
                mTvContent.setText(RichParseUtil.Companion.parseContentFromService(context, dynamic, false));
            }
            layoutParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessUtils.Companion.openDynamicDetail(context, dynamic.getId());
                }
            });




            List<String> images = dynamic.getImages();
            GameCarBean.ItemsBean finalGameCard = dynamic.getGameCard();
            String gameCardId = dynamic.getGameCardId();


            // The extra area shows when there is at least one image or a non-empty game card id;
            // otherwise the area and the count label are hidden.
            if ((images!=null && !images.isEmpty()) || !TextUtils.isEmpty(gameCardId)) {
                layoutOther.setVisibility(VISIBLE);

                // A game card id takes precedence over images: when both are present, only the
                // card shows, and the photo list and count are hidden.
                if (!TextUtils.isEmpty(gameCardId)){// 若游戏卡片不为空，就显示游戏卡片



                    layoutGameCard.setVisibility(VISIBLE);


                    ryPhotos.setVisibility(GONE);
                    mTvPhotoCount.setVisibility(GONE);

                    // Fills the card sub-layout through the kept binding, using the post's game
                    // card object.
                    ViewUtils.Companion.bindGameCard(finalGameCard, binding.layoutGameCard);

                    layoutGameCard.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail using the id of the card object captured when the
                            // row was bound.
                            BusinessUtils.Companion.openMyCardDetail(context, finalGameCard.getId());
                        }
                    });

                }else {// 否则显示  图片
                    layoutGameCard.setVisibility(GONE);

                    ryPhotos.setVisibility(VISIBLE);

                    // More than three images shows only the first three plus the total. For
                    // example, five images give three thumbnails and the label "5"; three or fewer
                    // show them all and hide the label.
                    if (images.size() > 3) {
                        position = 0;
                        List<String> urls = new ArrayList<>();
                        for (String image : images) {
                            urls.add(image);
                            // Counts the copied urls and stops after the third.
                            position++;
                            if (position >= 3) {
                                break;
                            }
                        }
                        notifyImageAdapter(urls);

                        mTvPhotoCount.setVisibility(VISIBLE);
                        mTvPhotoCount.setText(String.valueOf(images.size()));
                    } else {
                        mTvPhotoCount.setVisibility(GONE);
                        notifyImageAdapter(images);
                    }
                }

            } else {
                layoutOther.setVisibility(GONE);
                mTvPhotoCount.setVisibility(GONE);
            }


        }


        layoutParent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    return itemClickListener.onBubbleLongClick(v, message);
                }
                return false;
            }
        });
    }

    private void notifyImageAdapter(List<String> images) {
        if (mAdapter == null) {
            mAdapter = new PhotosAdapter(images);
            // Each thumbnail is a third of the body width minus 28 dp, about (245 − 28) / 3 ≈ 72
            // dp, so three fit across.
            mAdapter.setImageWidth((getMaxWidth() - MyScreenUtils.Companion.dp2px(context, 28f)) / 3);
            mAdapter.setSpanCount(2);
            ryPhotos.setAdapter(mAdapter);
        } else {
            // Later calls only swap the data; the image width set at creation stays as it was.
            mAdapter.setSpanCount(2);
            mAdapter.setData(images);
        }
    }

}
