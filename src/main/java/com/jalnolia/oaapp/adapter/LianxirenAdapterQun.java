/*
 * Shows contacts grouped by letter. Each outer row sets its letter heading and builds a nested
 * vertical list from the JSON string in its "name" entry, using a fresh LianxirenAdapter1Qun.
 * Tapping a contact flips its "flag" between "1" and "2", posts a message with the contact's id,
 * name and image through SubjectManager, redraws the inner list and reports the position to the
 * Onclick callback. Tapping the avatar or the head text opens TongxunluInfoAty. Each inner list's
 * data is appended to memberLists, so callers can reach the flag state of every bound group.
 */
package com.jalnolia.oaapp.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.baseframework.util.Preferences;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.SubjectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LianxirenAdapterQun extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * Gains one entry per bind of an outer row, in bind order. Rebinding a row adds another entry
     * rather than replacing the earlier one, since nothing here removes items.
     */
    public List<List<Map<String,String>>> memberLists = new ArrayList<>();
    private List<Map<String, String>> id;

    public LianxirenAdapterQun(int layoutResId) {
        super(layoutResId);
    }

    public void setID(List<Map<String, String>> list) {
        this.id=list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        helper.setText(R.id.tv_letter,item.get("letter"));
        RecyclerView recy = helper.getView(R.id.recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);

        // A new inner adapter is made on every bind, so the selection state lives only in these
        // parsed maps, not in any adapter.
        ArrayList<Map<String, String>> mapArrayList1 = JSONUtils.parseKeyAndValueToMapList(item.get("name"));
        LianxirenAdapter1Qun lianxirenAdapter1 = new LianxirenAdapter1Qun(R.layout.item_lianxiren1);
        recy.setAdapter(lianxirenAdapter1);
        lianxirenAdapter1.setNewData(mapArrayList1);
        lianxirenAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Map<String, String>> data = lianxirenAdapter1.getData();
                ObserverDTO observerDTO = new ObserverDTO();
                // The message payload carries the contact's id, name and image taken from the
                // tapped inner row.
                observerDTO.setContent(data.get(position).get("companyUserID"));
                observerDTO.setName(data.get(position).get("companyUserName"));
                observerDTO.setImg(data.get(position).get("companyUserImg"));
                // A flag of "1" becomes "2" and message code 2 is sent; a flag of "2" sends code 1
                // and becomes "1". Any other value does nothing, and the callback is not called.
                // Example: a contact tapped once from "1" sends 2 and shows "2"; tapped again it
                // sends 1.
                if (data.get(position).get("flag").equals("1")){
                    data.get(position).put("flag","2");
                    SubjectManager.getInstance().sendMsg(2,observerDTO);
                    lianxirenAdapter1.notifyDataSetChanged();
                    // setOnclick must be called before any tap. The position is the index within
                    // this letter's inner list, not within the whole contact list.
                    onclick.click(position);
                }else if (data.get(position).get("flag").equals("2")){
                    SubjectManager.getInstance().sendMsg(1,observerDTO);
                    data.get(position).put("flag","1");
                    lianxirenAdapter1.notifyDataSetChanged();
                    onclick.click(position);
                }
            }
        });

        lianxirenAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.iv1:
                    case R.id.tv_tou:
                        Intent intent = new Intent(mContext, TongxunluInfoAty.class);
                        intent.putExtra("id",lianxirenAdapter1.getData().get(i).get("companyUserID"));
                        // The type is "1" when the tapped id equals the companyUserID stored in
                        // Preferences, and "2" otherwise. When nothing is stored, the literal
                        // "companyUserID" is the default.
                        if (lianxirenAdapter1.getData().get(i).get("companyUserID").equals(Preferences.getInstance().getString(mContext, "companyUserID", "companyUserID"))){
                            intent.putExtra("type","1");
                        }else {
                            intent.putExtra("type","2");
                        }
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        memberLists.add(lianxirenAdapter1.getData());

    }


    private Onclick onclick;

    /**
     * Callback for selection toggles; it receives the position inside the inner letter list.
     */
    public interface Onclick{
        void click(int pos);
    }

    public void setOnclick(Onclick onclick){
        this.onclick=onclick;
    }
}
