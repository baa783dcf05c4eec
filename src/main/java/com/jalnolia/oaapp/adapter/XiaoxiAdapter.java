/*
 * Binds nothing from the item map, because convert is empty, so each row shows its layout exactly
 * as inflated.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

public class XiaoxiAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public XiaoxiAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {   }
}
