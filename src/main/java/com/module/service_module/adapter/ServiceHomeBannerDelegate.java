/*
 * Renders home entries of type 0 as an auto-scrolling banner gallery with a page indicator. Each
 * bind copies the entry's banners into mBannerList. The selection and click listeners map gallery
 * positions back to banner indexes with a modulo. A click opens the banner's resource through
 * DataLoader.openResource.
 */
package com.module.service_module.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.common.entity.BannerEntity;
import com.common.http.DataLoader;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.AutoGallery;
import com.common.view.PageGuide;
import com.common.view.adapter.BannerAdapter;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.service_module.entity.ServiceHomeEntity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceHomeBannerDelegate implements ItemViewDelegate<ServiceHomeEntity> {
    /**
     * One list object shared by every listener this delegate creates. Each bind clears and refills
     * it, so listeners from earlier binds also see the latest banners.
     */
    private List<BannerEntity> mBannerList = new ArrayList<>();

    @Override
    public boolean isForViewType(ServiceHomeEntity item, int position) {
        return item.getType() == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public void convert(final ViewHolder holder, ServiceHomeEntity item, int position) {
        mBannerList.clear();
        mBannerList.addAll(item.getBannerList());
        final AutoGallery gallery = holder.getView(R.id.gallery);
        final PageGuide pageGuide = holder.getView(R.id.pageguide);
        gallery.setAdapter(new BannerAdapter(this.mBannerList));
        // The indicator gets the banner count plus 11 dp and 3 dp converted to pixels.
        pageGuide.setParams(this.mBannerList.size(), Utils.dipToPixels(holder.getContext(), 11), Utils.dipToPixels(holder.getContext(), 3));
        // The gallery starts far from 0. With 3 banners it starts at 3,000,000, which the modulo
        // below maps back to banner 0.
        gallery.setSelection(this.mBannerList.size() * 1000000);
        gallery.setLength(this.mBannerList.size());
        // Passes 4000 as the auto-scroll duration.
        gallery.setDuration(4 * 1000);
        gallery.setAutoScroll();
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This guard also prevents a modulo by zero when there are no banners.
                if (mBannerList == null || mBannerList.size() == 0) {
                    return;
                }
                // Gallery positions wrap onto banners: with 3 banners, position 3,000,004 becomes
                // 1.
                if (position >= mBannerList.size()) {
                    position = position % mBannerList.size();
                }
                pageGuide.setSelect(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mBannerList == null || mBannerList.size() == 0) {
                    return;
                }
                if (position >= mBannerList.size()) {
                    position = position % mBannerList.size();
                }
                BannerEntity bannerEntity = mBannerList.get(position);
                // The owner resource must be numeric text. Any other value makes Integer.parseInt
                // throw a NumberFormatException.
                DataLoader.getInstance().openResource(holder.getContext(), Integer.parseInt(bannerEntity.getOwnerResource()), JsonUtil.beanToJSONObject(bannerEntity));
            }
        });
    }

}
