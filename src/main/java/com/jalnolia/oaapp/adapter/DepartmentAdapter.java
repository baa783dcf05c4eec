/*
 * Shows each department map as its "label" followed by "userNum" in ASCII parentheses, so label
 * "Sales" with userNum "5" reads "Sales(5)".
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class DepartmentAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public DepartmentAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.department_name,item.get("label")+"("+item.get("userNum")+")");
    }
}
