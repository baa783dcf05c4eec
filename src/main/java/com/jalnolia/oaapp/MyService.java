/*
 * Receives chat traffic from the MIMC SDK and keeps the local conversation tables in step with it.
 * onCreate registers the service with the UserManager singleton, so every onHandle callback below
 * runs for incoming messages and group results. A one-to-one or group message is first stored in a
 * message table by chatMessage. It is then folded into a conversation-list row (SecondMesbean)
 * with an unread count, and rebroadcast inside the package as action "tongxun.jalnolia" with a
 * "type" code. A group message whose group has no row yet is held in waitingGroupMsgs until
 * onHandleQueryGroupInfo can build the row from the query reply.
 */
package com.jalnolia.oaapp;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.kongzue.baseframework.util.Preferences;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.common.MIMCConstant;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.utils.NotificationTools3;
import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;
import com.jalnolia.oaapp.xiaomi.bean.ChatXinxiQunBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesQunBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.xiaomi.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyService extends Service implements UserManager.OnHandleMIMCMsgListener {

    //等群信息的群消息（群还没有会话时）
    private final List<ChatMsg> waitingGroupMsgs = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; results leave this service only as package-scoped
        // broadcasts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default Service start behaviour; the real work is driven by the listener
        // callbacks, not by start requests.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Without this registration the message and group callbacks below are never invoked for
        // this instance.
        UserManager.getInstance().setHandleMIMCMsgListener(this);

    }

    //查询群信息
    public void qunInfo(String qunId){
        // The reply arrives asynchronously in onHandleQueryGroupInfo, which is also where queued
        // group messages get their conversation rows.
        UserManager.getInstance().queryGroupInfo(qunId);
    }

    //更新群
    public void updateQun(String qunId,String topicName,String extra,String notice,String joinType){
        // The outcome comes back in onHandleUpdateGroup and is rebroadcast with type "5".
        UserManager.getInstance().updateGroup(qunId,topicName,extra,notice,joinType);
    }

    //退出群
    public void quitGroup(String qunId){
        // The outcome comes back in onHandleQuitGroup and is rebroadcast with type "4".
        UserManager.getInstance().quitGroup(qunId);
    }

    //加入群
    public void joinGroup(String qunId,String msg){
        // The outcome comes back in onHandleJoinGroup and is rebroadcast with type "7".
        UserManager.getInstance().joinGroup(qunId,msg);
    }

    //群解散
    public void diss(String qunId){
        // The outcome comes back in onHandleDismissGroup and is rebroadcast with type "6".
        UserManager.getInstance().dismissGroup(qunId);
    }

    //创建群
    public void createQun(String topicName,String describe){
        // The new group id and success flag come back in onHandleCreateGroup and are rebroadcast
        // with type "8".
        UserManager.getInstance().createGroup(topicName,describe);
    }

    //群踢人
    public void kickGroup(String qunId,String userId){
        // The outcome comes back in onHandleKickGroup and is rebroadcast with type "9".
        UserManager.getInstance().kickGroup(qunId,userId);
    }


    // 单聊 接收消息
    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        Log.e("============myservice","=======1======");
        Log.e("=============chamd",chatMsg.toString());
        // Storage and the conversation-row update run before the broadcast is sent, so they have
        // already been attempted when receivers are notified.
        huancunDanliao(chatMsg,"USER");



        Intent intent = new Intent();
        // putExtra only accepts ChatMsg here because it is Serializable or Parcelable; type "1"
        // marks a one-to-one message, "2" a group one.
        intent.putExtra("chat", chatMsg);
        intent.putExtra("type", "1");
        // Restricting the package keeps delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);


        //返回false时才发送
        if (!chatMsg.getBizType().contains("TEXT_READ"))
        {
            // Read receipts (biz type containing "TEXT_READ") and the user's own messages raise no
            // notification; the user id comes from preference "companyUserID", which falls back to
            // that literal when unset.
            if (!chatMsg.getFromAccount().equals(Preferences.getInstance().getString(this,"companyUserID","companyUserID"))){

                Log.e("=========isback",""+isBackground(this));
                if (isBackground(this)){
                    NotificationTools3.getInstance(this).fullScreenNotification1(2,"https://www.baidu.com");
                }
            }
        }


    }


    /**
     * Looks for the process whose name equals the package name and reports background whenever its
     * importance is not IMPORTANCE_FOREGROUND; for example a VISIBLE process (200) counts as
     * background. If no process of that name is listed the method returns false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
/*
               BACKGROUND=400 EMPTY=500 FOREGROUND=100
               GONE=1000 PERCEPTIBLE=130 SERVICE=300 VISIBLE=200
*/
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }


    private void huancunDanliao(ChatMsg chatMsg,String chatType) {

        // The conversation list and contact cache are read once here; the contact cache supplies
        // display names and avatars to addHuihua and updateD.
        List<SecondMesbean> listMes = LiebiaoDao.querySecondMsg();
        List<TongxunCacheBean> tongxunLidtDao = LiebiaoDao.queryTongxunlu();
        String companyUserID = Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID");
        Log.e("=====*****111",LiebiaoDao.queryTongxunlu().toString()+"   "+LiebiaoDao.queryTongxunlu().size());

        // The raw message is stored whether or not a conversation row exists; the chatType
        // argument does not affect this call, which always passes "USER".
        chatMessage(chatMsg,"USER",this);


        Log.e("nnnnnnnnnnn",listMes.toString());
        Log.e("nnnnnnnnnnn",tongxunLidtDao.toString());

        if (listMes!=null){
            // With no rows at all addHuihua is called directly; it re-queries, finds nothing and
            // inserts.
            if (listMes.size()==0){
                //数据为空时
                addHuihua(chatMsg, companyUserID, tongxunLidtDao);
            }else {
                //数据不为空时做遍历处理
                boolean isSecondMes = false;
                SecondMesbean secondMesbean;
                Long id = null;
                int index = 0;
                secondMesbean = null;
                while (index<listMes.size()){
                    secondMesbean = listMes.get(index);
                    //会话的发送人和接收人与消息的发送人和接收人相同，或者正好相反
                    if (chatMsg.getFromAccount().equals(secondMesbean.getFromAccount())&&chatMsg.getToAppAccount().equals(secondMesbean.getToAccount())||
                    chatMsg.getFromAccount().equals(secondMesbean.getToAccount())&&chatMsg.getToAppAccount().equals(secondMesbean.getFromAccount())){
                        isSecondMes = true;
                        id = secondMesbean.getId();
                        //有相同数据时break
                        break;
                    }
                    index++;

                }
                // When nothing matched, secondMesbean still points at the last row examined, so
                // only the flag tells whether a match was found.
                if (isSecondMes==false){
                    addHuihua(chatMsg, companyUserID, tongxunLidtDao);

                }else if (isSecondMes==true){
                    //更新id为id的数据
                    updateD(secondMesbean, chatMsg, id, tongxunLidtDao, companyUserID);

                }
                Log.e("-----------------",listMes.toString());
            }

        }


    }

    //更新单聊
    private void updateD(SecondMesbean secondMesbean, ChatMsg chatMsg, Long id, List<TongxunCacheBean> tongxunLidtDao, String companyUserID) {
        // Refreshes the matched row with the latest time, biz type and payload, then recomputes
        // its unread count and writes it back through the DAO's update, which keys on the id set
        // below.
        secondMesbean.setTimestamp(""+chatMsg.getMsg().getTimestamp());



        secondMesbean.setId(id);

        secondMesbean.setBizType(chatMsg.getBizType());

        secondMesbean.setPayload(chatMsg.getMsg().getPayload());


        // Name and avatar are filled only when the row has none. The contact looked up is the
        // other party: the sender when the current user did not send the message, otherwise the
        // receiver. The loop does not stop at the first hit, so the last matching contact wins.
        if (secondMesbean.getUserName()==null){
            for (int a=0; a<tongxunLidtDao.size();a++){
                if (!companyUserID.equals(chatMsg.getFromAccount())){
                    if (tongxunLidtDao.get(a).getUserId().equals(chatMsg.getFromAccount())){
                        secondMesbean.setName(tongxunLidtDao.get(a).getUserName());
                        secondMesbean.setUserName(tongxunLidtDao.get(a).getUserName());
                        secondMesbean.setUserImg(tongxunLidtDao.get(a).getUserImg());
                    }
                }else if (!companyUserID.equals(chatMsg.getToAppAccount())){
                    if (tongxunLidtDao.get(a).getUserId().equals(chatMsg.getToAppAccount())){
                        secondMesbean.setName(tongxunLidtDao.get(a).getUserName());
                        secondMesbean.setUserName(tongxunLidtDao.get(a).getUserName());
                        secondMesbean.setUserImg(tongxunLidtDao.get(a).getUserImg());
                    }
                }
            }
        }else {
            secondMesbean.setName(secondMesbean.getUserName());
            secondMesbean.setUserName(secondMesbean.getUserName());
            secondMesbean.setUserImg(secondMesbean.getUserImg());
        }



        // The new count is the stored count plus one; for example a row with 3 unread becomes 4
        // unless one of the resets below applies.
        int redPoint = 0 ;
        if (secondMesbean!=null){
            redPoint = redPoint + secondMesbean.getRedPoint();
            redPoint = redPoint+1;
            Log.e("=============red","2222");
        }else {
            Log.e("=============red","1111");
            redPoint = redPoint+1;
        }

        //红点显示
        if (!chatMsg.getFromAccount().equals(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"))){

            // Preferences "from" and "to" hold an account pair. A message between that pair in
            // either direction sets the count to 0 instead of incrementing it.
            String from = Preferences.getInstance().getString(MyService.this,"from","from");
            String to = Preferences.getInstance().getString(MyService.this,"to","to");

            if (chatMsg.getFromAccount().equals(from)&&chatMsg.getToAppAccount().equals(to)||
                chatMsg.getFromAccount().equals(to)&&chatMsg.getToAppAccount().equals(from)){
                secondMesbean.setRedPoint(0);
            }else {
                //不一样和消息红点
                secondMesbean.setRedPoint(redPoint);
            }

        }else {
            // Messages sent by the current user always clear the unread count.
            secondMesbean.setRedPoint(0);
        }

        // Every row this service writes carries isDel "1", the same value addHuihua uses for new
        // rows.
        secondMesbean.setIsDel("1");

        //当前用户ID
        secondMesbean.setUserId(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"));

        secondMesbean.setQunId("");


        secondMesbean.setExtra("");

        // A fresh UUID is assigned on every update, so the row's UUID changes with each message.
        secondMesbean.setUUID(UUIDUtils.getUUID());


        secondMesbean.setUserType("USER");

        //发送人
        secondMesbean.setFromAccount(secondMesbean.getFromAccount());
        //接收人
        secondMesbean.setToAccount(secondMesbean.getToAccount());


        //更新第二个数据
        MyApplication.getDaoInstant().getSecondMesbeanDao().update(secondMesbean);

        // Logs every row's unread count; the loop only reads and changes no stored data.
        for (int a=0;a<MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().list().size();a++){
            Log.e("========redfpoint",""+MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().list().get(a).getRedPoint());
        }

    }


    /**
     * Re-reads the conversation list instead of trusting the caller's copy and repeats the
     * either-direction match. A match is handed to updateD; otherwise a new row is built and
     * inserted.
     */
    private void addHuihua(ChatMsg chatMsg, String companyUserID, List<TongxunCacheBean> tongxunLidtDao) {

        List<SecondMesbean> listMes = LiebiaoDao.querySecondMsg();

        boolean isSecondMes = false;
        SecondMesbean secondMesbean;
        Long id = null;
        int index = 0;
        secondMesbean = null;
        while (index<listMes.size()){
            secondMesbean = listMes.get(index);
            //会话的发送人和接收人与消息的发送人和接收人相同，或者正好相反
            if (chatMsg.getFromAccount().equals(secondMesbean.getFromAccount())&&chatMsg.getToAppAccount().equals(secondMesbean.getToAccount())||
                    chatMsg.getFromAccount().equals(secondMesbean.getToAccount())&&chatMsg.getToAppAccount().equals(secondMesbean.getFromAccount())){
                isSecondMes = true;
                id = secondMesbean.getId();
                //有相同数据时break
                break;
            }
            index++;

        }
        if (isSecondMes==false){

            int a = 0;
            int redPoint = 0 ;
            SecondMesbean newSecondMes = new SecondMesbean();
            // Same other-party contact lookup as in updateD; if no contact matches, the new row
            // has no name or avatar.
            for (a=0; a<tongxunLidtDao.size();a++){
                if (!companyUserID.equals(chatMsg.getFromAccount())){
                    if (tongxunLidtDao.get(a).getUserId().equals(chatMsg.getFromAccount())){
                        newSecondMes.setName(tongxunLidtDao.get(a).getUserName());
                        newSecondMes.setUserName(tongxunLidtDao.get(a).getUserName());
                        newSecondMes.setUserImg(tongxunLidtDao.get(a).getUserImg());
                    }
                }else if (!companyUserID.equals(chatMsg.getToAppAccount())){
                    if (tongxunLidtDao.get(a).getUserId().equals(chatMsg.getToAppAccount())){
                        newSecondMes.setName(tongxunLidtDao.get(a).getUserName());
                        newSecondMes.setUserName(tongxunLidtDao.get(a).getUserName());
                        newSecondMes.setUserImg(tongxunLidtDao.get(a).getUserImg());
                    }
                }

            }

            newSecondMes.setIsDel("1");
            //新会话：红点只算这条消息（secondMesbean 是列表里别的会话）
            redPoint = redPoint+1;
            // A new row always starts at 1 unread, even when the current user sent the message.
            newSecondMes.setRedPoint(redPoint);
            newSecondMes.setQunId("");
            newSecondMes.setUserId(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"));
            newSecondMes.setBizType(chatMsg.getBizType());
            newSecondMes.setPayload(chatMsg.getMsg().getPayload());
            newSecondMes.setExtra("");
            newSecondMes.setUUID(UUIDUtils.getUUID());
            newSecondMes.setTimestamp(""+chatMsg.getMsg().getTimestamp());

            newSecondMes.setUserType("USER");

            newSecondMes.setFromAccount(chatMsg.getFromAccount());
            // Accounts are stored in message order; later lookups match them in either order, so
            // which side is "from" does not matter for finding the row.
            newSecondMes.setToAccount(chatMsg.getToAppAccount());
            //保存到一级数据库内。
            LiebiaoDao.insertSecondMes(newSecondMes);

        }else if (isSecondMes==true){

            //更新id为id的数据
            updateD(secondMesbean, chatMsg, id, tongxunLidtDao, companyUserID);

        }

    }

    // 群聊 接收消息
    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {
        Log.e("============myservice","=======2======");
        Log.e("=============chamq",chatMsg.toString());
        // The group path mirrors the one-to-one path, but rows are matched by group id and missing
        // rows are created only after a group-info reply.
        huancunQunliao(chatMsg,"TOPIC");


        Intent intent = new Intent();
        intent.putExtra("chat", chatMsg);
        // Type "2" tells receivers the "chat" extra is a group message.
        intent.putExtra("type", "2");
        intent.setPackage(getPackageName());
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);

        //返回false时才发送
        if (!chatMsg.getBizType().contains("TEXT_READ"))
        {
            // Same rule as for one-to-one chats: no notification for read receipts or own
            // messages, and only while the app is not foreground.
            if (!chatMsg.getFromAccount().equals(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"))){

                if (isBackground(this)){
                    NotificationTools3.getInstance(this).fullScreenNotification1(2,"https://www.baidu.com");
                }
            }
        }

    }

    /**
     * Stores the raw message in the group table, then looks for the row whose qunId equals the
     * message's group id. One-to-one rows store qunId as "", so they match only an empty group id.
     */
    private void huancunQunliao(ChatMsg chatMsg,String chatType) {

        List<SecondMesbean> listMes = LiebiaoDao.querySecondMsg();

        chatMessage(chatMsg,"TOPIC",MyService.this);

        if (listMes!=null){
            if (listMes.size()==0){
                // Every access to waitingGroupMsgs locks on the list, matching the drain in
                // onHandleQueryGroupInfo; the row is created only once the group's member list is
                // known.
                synchronized (waitingGroupMsgs) { waitingGroupMsgs.add(chatMsg); }
                qunInfo(chatMsg.getGroupID());
            }else {
                //数据不为空时做遍历处理
                boolean isSecondMes = false;
                SecondMesbean secondMesbean = null;
                int index = 0;
                while (index<listMes.size()){
                    secondMesbean = listMes.get(index);
                    if (chatMsg.getGroupID().equals(secondMesbean.getQunId())){
                        isSecondMes = true;
                        //有相同数据时break
                        break;
                    }
                    index++;

                }
                if (isSecondMes==false){
                    Log.e("==============111","111");
                    // Example: two messages for a group with no row both queue and each sends a
                    // query. The first successful reply drains both. The first message makes the
                    // row through addHuihua1, and the second then finds that row and goes through
                    // updateQ, ending with unread 2.
                    synchronized (waitingGroupMsgs) { waitingGroupMsgs.add(chatMsg); }
                    qunInfo(chatMsg.getGroupID());


                }else if (isSecondMes==true){
                    Log.e("==============111","222");
                    //更新该群的数据
                    updateQ(secondMesbean,chatMsg);

                }
                Log.e("-----------------",listMes.toString());
            }

        }


    }




    /**
     * Builds a group conversation row from a group-info reply: name, id and extra come from the
     * topic info, and the member accounts become toAccount. It rescans first, so a row created by
     * an earlier queued message is updated instead of duplicated.
     */
    private void addHuihua1(ChatMsg chatMsg,ChatXinxiQunBean qunBean,boolean flag) {

        List<SecondMesbean> listMes = LiebiaoDao.querySecondMsg();

        boolean isSecondMes = false;
        SecondMesbean secondMesbean = null;
        int index = 0;
        while (index<listMes.size()){
            secondMesbean = listMes.get(index);
            if (chatMsg.getGroupID().equals(secondMesbean.getQunId())){
                isSecondMes = true;
                //有相同数据时break
                break;
            }
            index++;

        }
        if (isSecondMes==false){

            int redPoint = 0 ;
            SecondMesbean newSecondMes = new SecondMesbean();
            newSecondMes.setIsDel("1");
            //新会话：红点只算这条消息（secondMesbean 是列表里别的会话）
            redPoint = redPoint+1;
            // As with one-to-one rows, a new group row starts at 1 unread whatever the sender.
            newSecondMes.setRedPoint(redPoint);
            newSecondMes.setBizType(chatMsg.getBizType());
            newSecondMes.setPayload(chatMsg.getMsg().getPayload());


            //当前用户ID
            newSecondMes.setUserId(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"));
            newSecondMes.setQunName(qunBean.getData().getTopicInfo().getTopicName());
            newSecondMes.setQunId(qunBean.getData().getTopicInfo().getTopicId());
            newSecondMes.setExtra(qunBean.getData().getTopicInfo().getExtra());
            newSecondMes.setUUID(UUIDUtils.getUUID());
            newSecondMes.setTimestamp(""+chatMsg.getMsg().getTimestamp());
            newSecondMes.setUserType("TOPIC");

            //发送人
            newSecondMes.setFromAccount(chatMsg.getFromAccount());
            List<String> listQun = new ArrayList();
            for (int i = 0; i <qunBean.getData().getMembers().size(); i++) {
                listQun.add(qunBean.getData().getMembers().get(i).getAccount());
            }
            // Example: members a, b and c give "[a, b, c]"; stripping the brackets gives "a, b,
            // c", and removing spaces gives "a,b,c".
            newSecondMes.setToAccount(StringUtils.strip(listQun.toString(),"[]").replaceAll(" ",""));


            //保存到一级数据库内。
            LiebiaoDao.insertSecondMes(newSecondMes);


        }else if(isSecondMes == true){

            //更新该群的数据
            updateQ(secondMesbean,chatMsg);

        }

    }


    /**
     * Writes every received message to one of two tables. "USER" selects the one-to-one table with
     * an empty group id; any other type selects the group table.
     */
    public void chatMessage(ChatMsg message,String type,Context context)
    {

        if (type.equals("USER")){

            //保存到一级数据库内。
            SecondChatMessagesBean chatMessages = new SecondChatMessagesBean();
            // Concatenating with "" turns the numeric sequence into its decimal string, the form
            // the table stores; timestamps are converted the same way.
            chatMessages.setSequence(""+message.getSequence());
            chatMessages.setBizType(message.getBizType());
            chatMessages.setFromAccount(message.getFromAccount());
            chatMessages.setGroupID("");
            chatMessages.setMsgId(message.getMsg().getMsgId());

            chatMessages.setPayload(message.getMsg().getPayload());
            chatMessages.setToAccount(message.getToAppAccount());
            chatMessages.setTimestamp(""+message.getMsg().getTimestamp());

            chatMessages.setUserType(type);

            //保存到一级数据库内。
            LiebiaoDao.insertChatMessageDan(chatMessages);

        }else {

            //保存到一级数据库内。
            SecondChatMessagesQunBean chatMessages = new SecondChatMessagesQunBean();
            chatMessages.setSequence(""+message.getSequence());
            chatMessages.setBizType(message.getBizType());
            chatMessages.setFromAccount(message.getFromAccount());
            chatMessages.setGroupID(message.getGroupID());
            chatMessages.setMsgId(message.getMsg().getMsgId());

            chatMessages.setPayload(message.getMsg().getPayload());
            chatMessages.setToAccount(message.getToAppAccount());
            chatMessages.setTimestamp(""+message.getMsg().getTimestamp());

            chatMessages.setUserType(type);

            //保存到一级数据库内。
            LiebiaoDao.insertChatMessageQun(chatMessages);

        }



    }


    //更新群聊数据
    private void updateQ(SecondMesbean secondMesbean ,ChatMsg chatMsg) {

        // Updates a group row with the latest message, recomputes its unread count and saves it by
        // id through the DAO.
        Log.e("========9090",chatMsg.toString());

        secondMesbean.setId(secondMesbean.getId());
        secondMesbean.setIsDel("1");
        int redPoint = 0 ;
        if (secondMesbean!=null){
            // The new count is the stored count plus one, for example 2 becomes 3, unless one of
            // the resets below applies.
            redPoint = redPoint + secondMesbean.getRedPoint();
            redPoint = redPoint+1;
        }
        //红点显示
        if (!chatMsg.getFromAccount().equals(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"))){

            String topId = Preferences.getInstance().getString(MyService.this,"topid","topid");

            // A message for the group id stored in preference "topid" clears the count instead of
            // incrementing it.
            if (chatMsg.getGroupID().equals(topId)){
                secondMesbean.setRedPoint(0);
            }else {
                secondMesbean.setRedPoint(redPoint);
            }

        }else {
            secondMesbean.setRedPoint(0);
        }

        //当前用户ID
        secondMesbean.setUserId(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"));


        secondMesbean.setBizType(chatMsg.getBizType());


        secondMesbean.setPayload(chatMsg.getMsg().getPayload());
        secondMesbean.setTimestamp(""+chatMsg.getMsg().getTimestamp());

        // Invite and kick notices carry the new group name and member list in the payload. These
        // replace the stored values only when another user sent the notice.
        if (chatMsg.getBizType().equals("QUN_YAO_QING")||chatMsg.getBizType().equals("QUN_TI_REN")){

            if (!chatMsg.getFromAccount().equals(Preferences.getInstance().getString(MyService.this,"companyUserID","companyUserID"))){
                String payload = new String(chatMsg.getMsg().getPayload());
                // The payload is split on commas: field 2 is the group name and field 3 the member
                // list. For example "x,y,Team,a、b" gives name "Team" and toAccount "a,b".
                String[] parts = payload.split(",");
                Log.e("+=========aaaa",parts[2]+"    "+parts[3]);
                secondMesbean.setQunName(parts[2]);

                secondMesbean.setToAccount(parts[3].replaceAll("、",","));
            }else {
                secondMesbean.setQunName(secondMesbean.getQunName());
                secondMesbean.setToAccount(secondMesbean.getToAccount());

            }

        }else {
            secondMesbean.setQunName(secondMesbean.getQunName());
            secondMesbean.setToAccount(secondMesbean.getToAccount());

        }

        secondMesbean.setQunId(secondMesbean.getQunId());

        // For biz type QUN_XIN_XI the payload text replaces the stored extra; every other type
        // keeps the previous extra.
        if (chatMsg.getBizType().equals("QUN_XIN_XI")){

            secondMesbean.setExtra(new String(chatMsg.getMsg().getPayload()));

        }else {
            secondMesbean.setExtra(secondMesbean.getExtra());
        }



        // As with one-to-one rows, each update gets a new UUID, and fromAccount becomes the latest
        // sender.
        secondMesbean.setUUID(UUIDUtils.getUUID());
        secondMesbean.setUserType("TOPIC");

        //发送人

        secondMesbean.setFromAccount(chatMsg.getFromAccount());

        //保存到一级数据库内。
        MyApplication.getDaoInstant().getSecondMesbeanDao().update(secondMesbean);



    }

    // 连接状态变化
    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
        // This status callback, and the ack, history, timeout and unlimited-group callbacks below,
        // only log; nothing is stored or broadcast.
        Log.e("============myservice","=======3======");
    }

    // 服务器ack
    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {
        Log.e("============myservice","=======4======");
    }

    // 在线消息ack
    @Override
    public void onHandleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck) {
        Log.e("============myservice","=======5======");
    }

    // 创建群结果
    @Override
    public void onHandleCreateGroup(String topicId, boolean isSuccess) {
        Log.e("============myservice","=======6======");
        // Broadcasts the new group id with type "8" and the "issuccess" flag.
        Intent intent = new Intent();
        intent.putExtra("chat", topicId);
        intent.putExtra("type", "8");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);
    }

    // 查询群信息结果
    @Override
    public void onHandleQueryGroupInfo(String groupInfo, boolean isSuccess) {
        Log.e("============myservice",groupInfo);
        //各个回复各用各的群信息（回复可能同时到）
        ChatXinxiQunBean qunBean = new Gson().fromJson(groupInfo, ChatXinxiQunBean.class);
        Log.e("==============111","333");
        Intent intent = new Intent();
        intent.putExtra("chat", groupInfo);
        intent.putExtra("type", "3");
        intent.setPackage(getPackageName());

        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);

        //回复里的群的消息，按到达顺序建会话
        synchronized (waitingGroupMsgs) {
            Iterator<ChatMsg> waiting = waitingGroupMsgs.iterator();
            // Queued messages are drained only on success and only for the group in this reply.
            // Messages for other groups, or for a failed query, stay queued.
            while (isSuccess && waiting.hasNext()) {
                ChatMsg msg = waiting.next();
                if (msg.getGroupID().equals(qunBean.getData().getTopicInfo().getTopicId())) {
                    // Removing through the iterator keeps the traversal valid while the list
                    // shrinks.
                    waiting.remove();
                    addHuihua1(msg,qunBean,false);
                }
            }
        }


    }

    // 查询用户所在的群组列表结果
    @Override
    public void onHandleQueryGroupsOfAccount(String groupsOfAccount, boolean isSuccess) {
        Log.e("============myservice","=======8======");
    }

    // 加群
    @Override
    public void onHandleJoinGroup(String groupId, boolean isSuccess) {
        Log.e("============myservice","=======9======");

        // Broadcasts the join result with type "7".
        Intent intent = new Intent();
        intent.putExtra("chat", groupId);
        intent.putExtra("type", "7");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);
    }

    // 退群
    @Override
    public void onHandleQuitGroup(String groupinfo, boolean isSuccess) {
        Log.e("============myservice","=======10======");

        // Broadcasts the quit result with type "4".
        Intent intent = new Intent();
        intent.putExtra("chat", groupinfo);
        intent.putExtra("type", "4");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);

    }

    // 踢出群
    @Override
    public void onHandleKickGroup(String groupinfo, boolean isSuccess) {
        Log.e("============myservice","=======11======");
        // Broadcasts the kick result with type "9".
        Intent intent = new Intent();
        intent.putExtra("chat", groupinfo);
        intent.putExtra("type", "9");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);

    }

    // 更新群
    @Override
    public void onHandleUpdateGroup(String group, boolean isSuccess) {
        Log.e("============myservice","=======12======");
        // Broadcasts the update result with type "5".
        Intent intent = new Intent();
        intent.putExtra("chat", group);
        intent.putExtra("type", "5");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);

    }

    // 群解散
    @Override
    public void onHandleDismissGroup(String group, boolean isSuccess) {
        Log.e("============myservice","=======13======");

        // Broadcasts the dismiss result with type "6".
        Intent intent = new Intent();
        intent.putExtra("chat", group);
        intent.putExtra("type", "6");
        intent.setPackage(getPackageName());
        intent.putExtra("issuccess", isSuccess);
        intent.setAction("tongxun.jalnolia");
        sendBroadcast(intent);
    }

    // 拉取用户服务器点对点漫游消息回调
    @Override
    public void onHandlePullP2PHistory(String p2pHistory, boolean isSuccess) {
        Log.e("============myservice","=======14======");
    }

    // 拉取群组服务器端漫游消息回调
    @Override
    public void onHandlePullP2THistory(String p2THistory, boolean isSuccess) {
        Log.e("============myservice","=======15======");
    }

    // 消息单聊发送超时
    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {
        Log.e("============myservice","=======16======");
    }

    // 消息群聊发送超时
    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {
        Log.e("============myservice","=======17======");
    }

    // 申请加入无限大群回调
    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg) {
        Log.e("============myservice","=======18======");

    }

    // 申请退出无限大群回调
    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg) {
        Log.e("============myservice","=======19======");
    }

    /**
     * Empty bodies satisfy the listener interface; these events have no effect here.
     */
    @Override
    public void onHandleDismissUnlimitedGroup(String topicId, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String groupMember, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String topicId, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroups(String groupInfo, boolean isSuccess) {

    }

    @Override
    public void onPullNotification() {

    }
}
