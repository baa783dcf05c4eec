/*
 * Lists the friend applications returned by the IM SDK's friendship manager and lets the user open
 * or accept them. initPendency stores the SDK's result in friendApplicationList and passes that
 * list to the adapter. It runs from initViews and again in each onResume, so the list is reloaded
 * whenever the screen comes back to the front. Both click handlers read friendApplicationList by
 * adapter position, so they depend on the adapter holding the entries in the same order. Accepting
 * an application removes its entry at the tapped position and resets the adapter data.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.NewFriendAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.home.aty.AddFriendActivity;

import java.util.List;

@Layout(R.layout.activity_new_friend)
public class NewFriendActivity extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_frined)
    TextView tvAddFrined;
    @BindView(R.id.ry_new_friend)
    RecyclerView ryNewFriend;
    private NewFriendAdapter newFriendAdapter;
    /**
     * Last list delivered by getFriendApplicationList; it is null until the first successful fetch
     * and is shared by both click handlers and the accept callback.
     */
    private List<V2TIMFriendApplication> friendApplicationList;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryNewFriend.setLayoutManager(linearLayoutManager);
        newFriendAdapter = new NewFriendAdapter(R.layout.new_friend_item);
        ryNewFriend.setAdapter(newFriendAdapter);
        // The adapter shows this view whenever its data is empty, including while nothing has been
        // set yet.
        newFriendAdapter.setEmptyView(getviewMiyouhaoyou);

        // Fetch now so the list fills on first display; onResume fetches again.
        initPendency();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload on every return to this screen, so changes made on the detail screen show up when
        // the user comes back.
        initPendency();
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // A View keeps a single click listener, so this listener and the one the view binding
        // attaches for onViewClicked replace each other; whichever is set last handles the tap.
        tvAddFrined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(AddFriendActivity.class);
            }
        });

        newFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView agree = view.findViewById(R.id.agree);
                // Rows whose label still reads the waiting-for-verification text open nothing; any
                // other label is forwarded to the detail screen, which picks its action button
                // from it.
                if (!agree.getText().toString().equals("等待验证")){
                    // The detail screen reads these three keys: info supplies the user ID,
                    // nickname, wording and avatar, while agree and type decide which buttons it
                    // shows.
                    jump(NewFriendInFoActivity.class,new JumpParameter()
                    .put("info",friendApplicationList.get(position))
                    .put("agree",agree.getText().toString())
                    .put("type",newFriendAdapter.getData().get(position).getType())

                    );
                }
            }
        });

        newFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is the agree view itself, so this lookup matches its own id
                // and returns it.
                TextView agree = view.findViewById(R.id.agree);
                switch (view.getId()) {
                    case R.id.agree:
                        // Only the accept label triggers the call; any other label on the button
                        // does nothing here.
                        if (agree.getText().toString().equals("接受"))
                            // 1: accept and add the applicant back as a friend
                            V2TIMManager.getFriendshipManager().acceptFriendApplication(
                                    friendApplicationList.get(position),
                                    1,
                                    new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                                        @Override
                                        public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                                            // On success the button is restyled as already added,
                                            // then the entry at the position captured at tap time
                                            // is removed and the list is set again so the adapter
                                            // redraws.
                                            agree.setText("已添加");
                                            agree.setBackground(getResources().getDrawable(R.drawable.bai_yuanjiao4dp));
                                            agree.setTextColor(getResources().getColor(R.color.hei6666));
                                            friendApplicationList.remove(position);
                                            newFriendAdapter.setNewData(friendApplicationList);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                        }
                                    });
                        break;
                }
            }
        });
    }

    private void initPendency() {

        // The call is asynchronous; the list and adapter change only in onSuccess, and on error
        // the previous list stays as it was.
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                friendApplicationList = v2TIMFriendApplicationResult.getFriendApplicationList();
                // Skips the adapter refresh if the adapter has not been built yet; the list is
                // still stored.
                if (newFriendAdapter != null) {
                    newFriendAdapter.setNewData(friendApplicationList);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Back closes the screen; the add-friend case is empty here because navigation to
     * AddFriendActivity is wired in setEvents.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_frined})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_frined:
                break;
        }
    }
}
