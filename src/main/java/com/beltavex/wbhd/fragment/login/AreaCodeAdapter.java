/*
 * Binds a list of area codes into a RecyclerView and sends taps to two callbacks. setData replaces
 * the adapter's own list and rebinds everything, getItemCount adds one row for the header, and
 * getItemViewType marks row 0 so onCreateViewHolder inflates the header layout there. Taps on a
 * country row report the adapter row, not the list index. Taps on the header report a fixed code
 * string. The click handlers read the listener fields when tapped, but a row handler is attached
 * only if itemClickListener is already set when the row binds.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.http.entity.login.AreaCountryCode;
import com.beltavex.wbhd.fragment.chat.contact.ColorGenerator;
import com.beltavex.wbhd.fragment.chat.contact.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one header row at position 0 with four fixed area codes, followed by country rows; row p
 * binds countryCodes.get(p - 1).
 */
public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.MyRecycleHolder> {

    //设置颜色
    private ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
    //生成图标
    private TextDrawable.IBuilder textDrawableBuilder = TextDrawable.builder().build();

    //自定义布局 填充控件
    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView countryNameView;
        public final TextView countryCodeView;
        public final LinearLayout areaSelectView;
        /**
         * Stays null in country-row holders; only a holder built with isHeader true fills the four
         * code views, and bind touches them only at position 0.
         */
        public LinearLayout chinaCodeView;

        public LinearLayout hongKongCodeView;

        public LinearLayout macauCodeView;

        public LinearLayout taiwanCodeView;

        /**
         * isHeader comes from onCreateViewHolder, which passes true only for view type 0.
         */
        public MyRecycleHolder(View itemView, boolean isHeader) {
            super(itemView);
            //初始化控件
            countryNameView = (TextView) itemView.findViewById(R.id.area_name);
            countryCodeView = (TextView) itemView.findViewById(R.id.area_content);
            areaSelectView = (LinearLayout) itemView.findViewById(R.id.area_select);

            //初始化头部条目
            if (isHeader) {
                chinaCodeView = itemView.findViewById(R.id.select_china_code);
                hongKongCodeView = itemView.findViewById(R.id.select_china_code_HK);
                macauCodeView = itemView.findViewById(R.id.select_china_code_MO);
                taiwanCodeView = itemView.findViewById(R.id.select_china_code_TW);
            }
        }
    }

    //字段设置
    private List<AreaCountryCode> countryCodes;
    /**
     * Must be set before rows bind, because onBindViewHolder attaches a row handler only when this
     * is non-null.
     */
    private ItemClickListener itemClickListener;
    /**
     * Read inside the header tap handlers at tap time, so it can be set any time before the first
     * tap.
     */
    private headClickListener headListener;

    //上下文
    private Context context;

    //设置点击事件开始
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //设置头部条目点击事件
    public void setHeadClickListener(headClickListener headListener) {
        this.headListener = headListener;
    }

    //构造函数
    public AreaCodeAdapter(Context context) {
        this.context = context;
        //初始化数据
        countryCodes = new ArrayList<>();
    }

    /**
     * 构建数据
     */
    public void setData(List<AreaCountryCode> countryCodes) {
        //清除现有数据
        if (this.countryCodes.size() > 0) {
            // Clearing and then calling addAll copies the caller's entries into the adapter-owned
            // list, so later edits to the caller's list are not shown until setData runs again.
            this.countryCodes.clear();
        }
        //设置新数据
        this.countryCodes.addAll(countryCodes);
        //通知更新
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, @SuppressLint("RecyclerView") int position) {
        // An empty list returns before the header is bound, so the header gets no click handlers.
        // A position equal to the size still passes and binds the last item; e.g. with size 3 the
        // rows are 0 to 3, and row 3 binds index 2.
        if (countryCodes == null || countryCodes.size() == 0 || countryCodes.size() < position) {
            //防空处理
            return;
        }
        //对头部条目进行设置点击事件
        if (position == 0) {
            // Each header view reports its own fixed code string instead of a list entry.
            holder.chinaCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headListener.onHeadClick("+86");
                }
            });
            holder.hongKongCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headListener.onHeadClick("+852");
                }
            });

            holder.macauCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headListener.onHeadClick("+853");
                }
            });

            holder.taiwanCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headListener.onHeadClick("+886");
                }
            });
        }
        //设置普通条目
        if (position != 0) {
            AreaCountryCode countryCode = countryCodes.get(position - 1);
            // A null entry leaves whatever text the recycled holder showed before.
            if (countryCode != null) {
                holder.countryNameView.setText(countryCode.getCountry());
                holder.countryCodeView.setText(countryCode.getCode());
            }


            //点击事件传递
            if (itemClickListener != null) {
                // The handler reports the row position captured at bind time, which is one more
                // than the list index.
                holder.areaSelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }


    //返回相应布局类型
    @Override
    public int getItemViewType(int position) {
        // Only two types exist: 0 for the header and 1 for every country row, matching the branch
        // in onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            //创建头部视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_header_item_layout, parent, false);
            // true makes the holder look up the four header code views.
            return new MyRecycleHolder(view, true);
        } else {
            //创建item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item_layout, parent, false);
            return new MyRecycleHolder(view, false);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still gives a count of 1.
        return countryCodes.size() + 1;
    }

    /**
     * 点击事件接口
     */
    public interface ItemClickListener {
        /**
         * position counts the header row, so the list index is position - 1.
         */
        void onItemClick(int position);
    }

    /*
     * 头部地区的点击接口
     * */
    public interface headClickListener {
        /**
         * Receives one of the four fixed code strings, including its leading plus sign.
         */
        void onHeadClick(String country);
    }

}
