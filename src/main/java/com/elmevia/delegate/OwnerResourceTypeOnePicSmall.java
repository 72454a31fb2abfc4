/*
 * Adapter delegate that draws a home-list article with a small thumbnail, or a date block when
 * there is no usable picture. It claims items whose ownerResource is 4 with styleCode 1, 9 with
 * any styleCode except 3, or 22, 23 or 0. convert sets the thumbnail width, picks image or date,
 * then fills the name and the type bar.
 */
package com.elmevia.delegate;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.entity.HomeListEntity;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.elmevia.view.HomePageTypeBar;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 带有缩略图的文章
 */
public class OwnerResourceTypeOnePicSmall implements ItemViewDelegate<HomeListEntity.ItemsBean> {
    @Override
    public boolean isForViewType(HomeListEntity.ItemsBean item, int position) {
        // Unlike the large-picture delegate, this one claims null items; convert then leaves the
        // row unfilled.
        if (item == null) {
            return true;
        }
        int ownerResource = item.getOwnerResource();
        if (ownerResource == 4 && item.getStyleCode() == 1) {
            return true;
        }else if (ownerResource == 9 &&item.getStyleCode()!= 3){
            return true;
        }else if(ownerResource == 22||ownerResource == 23||ownerResource == 0){
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeListEntity.ItemsBean item, int position) {
        if (item == null) {
            return;
        }
        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) holder.<FrameLayout>getView(R.id.group_img).getLayoutParams();
        // The thumbnail takes one third of the screen width minus 30 dp. For example, on a 1080 px
        // screen where 30 dp is 90 px, that gives (1080 - 90) / 3 = 330 px.
        int itemW = (int) ((Utils.getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPixels(Utils.getContext(), 30)) / 3f);
        vlp.width = itemW;
        holder.<FrameLayout>getView(R.id.group_img).setLayoutParams(vlp);

        // 图片
        List<String> logos = item.getLogos();
        if (logos == null || logos.size() == 0) {
            logos = new ArrayList<>();
            logos.add("");
        }

        // 如果第一张图地址字符串不为空且结尾为图片类型，显示图片
        String firstUrl = logos.get(0);
        // The suffix check is case-sensitive. A URL ending in "PNG", or an image URL with a query
        // string, falls through to the date block.
        if (!TextUtils.isEmpty(firstUrl) && (firstUrl.endsWith("png") || firstUrl.endsWith("jpg") || firstUrl.endsWith("jpeg"))) {
            holder.setVisible(R.id.img, true);
            holder.setVisible(R.id.ll_date,false);
            ImageLoad.displayDefaultImage(logos.get(0), holder.<ImageView>getView(R.id.img));
        } else {
            holder.setVisible(R.id.img, false);
            holder.setVisible(R.id.ll_date,true);
            // The date block shows the day and the year-month separately, both taken from
            // createDate.
            holder.setText(R.id.tv_date, Utils.getSingleDay(item.getCreateDate()));
            holder.setText(R.id.tv_year_month, Utils.getYM(item.getCreateDate()));
        }

        holder.setText(R.id.tv_name, item.getName());

        try {
            // The page view count is written back into the item before it is serialized, so the
            // type bar reads the updated number.
            item.setPageView(Utils.getPageViewNum(item.getId(), item.getPageView()));
            HomePageTypeBar bar = holder.getView(R.id.view_typebar);
            bar.setData(new JSONObject(JsonUtil.toJson(item)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemcell_unlinkage_homepage_type_onepic_small;
    }
}
