/*
 * Adapter delegate that draws a home-list item as one large picture with its name and a type bar
 * underneath. It claims items whose ownerResource is 3, or 19, or 4 when styleCode is 2. convert
 * then sizes the image, loads the first logo and passes the item as JSON to HomePageTypeBar.
 */
package com.elmevia.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * 大图展示
 */
public class OwnerResourceTypeOnePicBig implements ItemViewDelegate<HomeListEntity.ItemsBean> {
    @Override
    public boolean isForViewType(HomeListEntity.ItemsBean item, int position) {

        // Null items are left to another delegate.
        if (item == null) {
            return false;
        }
        int ownerResource = item.getOwnerResource();
        if (ownerResource == 3) {
            return true;
        } else if (ownerResource == 4
                && item.getStyleCode() == 2) {
            return true;
        } else return ownerResource == 19;
    }

    @Override
    public void convert(ViewHolder holder, HomeListEntity.ItemsBean item, int position) {
        if (item == null) {
            return;
        }

        // 图片尺寸缩放
        LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) holder.<ImageView>getView(R.id.img).getLayoutParams();
        // Only the height is changed. It comes from Utils.realUnlinkageOnePicHeight, and the width
        // stays as the layout defines it.
        vlp.height = Utils.realUnlinkageOnePicHeight(Utils.getContext());
        holder.<ImageView>getView(R.id.img).setLayoutParams(vlp);

        // 图片
        List<String> logos = item.getLogos();
        if (logos == null || logos.size() == 0) {
            // A single empty URL stands in when there are no logos, so get(0) below always has an
            // element and the loader shows its default image.
            logos = new ArrayList<>();
            logos.add("");
        }
        ImageLoad.displayDefaultImage(logos.get(0), holder.<ImageView>getView(R.id.img));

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
        return R.layout.itemcell_unlinkage_homepage_type_onepic_big;
    }
}
