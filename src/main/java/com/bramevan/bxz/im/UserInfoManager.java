/*
 * Fetches a user's or a group's details from the server and stores them in the chat SDK's local
 * cache and database. One instance, built with the context of its first getInstance call, sends
 * each request through RequestAction with itself as the OnDataListener, and tells replies apart by
 * request tag. Caller state lives in fields rather than per request: getGroupInfo overwrites myId,
 * groupId and the group listener, so a reply is handled with whatever the latest call left there.
 * A failure, a cancellation or a non-success status leads to the matching listener's failure
 * method when one is set.
 */
package com.bramevan.bxz.im;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.loopj.android.http.RequestHandle;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager implements OnDataListener {
    /**
     * Handles of issued requests; null, finished or cancelled ones are dropped before each new
     * request, so the list does not keep growing.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected RequestAction requestAction = new RequestAction();
    private static UserInfoManager instance;
    private OnGroupInfoListener onGroupInfoListener;
    private OnUserInfoListener onUserInfoListener;
    private Context context;
    /**
     * myId and groupId hold the values from the last getGroupInfo call and are read when the group
     * reply is parsed; groupId2 is the id that is actually sent.
     */
    private String myId;
    private String groupId;
    private String groupId2;

    private UserInfoManager(Context context) {
        this.context = context;
    }

    /**
     * The context is taken only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    /**
     * The listener goes into a shared field, so it replaces any earlier one that is still waiting
     * for a reply.
     */
    public void getUserInfo(String userId, OnUserInfoListener onUserInfoListener) {
        pruneFinishedRequests();
        requestHandleArrayList.add(requestAction.GetUserInfo(this, userId, "用户"));
        this.onUserInfoListener = onUserInfoListener;
    }

    public void getGroupInfo(String myId, String groupId, OnGroupInfoListener onGroupInfoListener) {
        this.myId = myId;
        this.groupId = groupId;
        try {
            // The server id is the part before the first "_", e.g. "g42_x" gives "g42", and an id
            // without "_" is used whole; the full groupId is still what gets stored locally.
            groupId2 = groupId.split("_")[0];
        } catch (Exception e) {
            groupId2 = groupId;
        }
        pruneFinishedRequests();
        requestHandleArrayList.add(requestAction.group_selectflockDetails(this, groupId2, -1));
        this.onGroupInfoListener = onGroupInfoListener;
    }

    /**
     * Sends the same request but leaves the listener as it is, so the cache update and broadcast
     * follow, plus a call to whichever user listener is still set.
     */
    public void getUserInfo(String userId) {
        pruneFinishedRequests();
        requestHandleArrayList.add(requestAction.GetUserInfo(this, userId, "用户"));
    }

    private void pruneFinishedRequests() {
        Iterator<RequestHandle> it = requestHandleArrayList.iterator();
        while (it.hasNext()) {
            RequestHandle handle = it.next();
            // Iterator.remove drops entries during the loop without causing a
            // ConcurrentModificationException.
            if (handle == null || handle.isFinished() || handle.isCancelled()) {
                it.remove();
            }
        }
    }

    @Override
    public void onStart(int requestTag, int taskId) {

    }

    /**
     * Tag 341 carries the group reply and tag 147 the user reply; any other tag is ignored.
     */
    @Override
    public void onSuccess(int requestTag, JSONObject data, int taskId) {
        L.e("requestTag: " + requestTag + " onSuccess:" + data);
        JSONArray jsonArray;
        switch (requestTag) {
            //群信息
            case 341:
                try {
                    String state = data.getString("状态");
                    if ("成功".equals(state)) {
                        JSONObject info = JSONUtlis.getJSONObject(data, "信息");
                        jsonArray = JSONUtlis.getJSONArray(data, "群成员");
                        GroupUserInfoEntity mUserInfoEntity;
                        List<GroupUserInfoEntity> mList = new ArrayList<>();
                        int num = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mUserInfoEntity = new Gson().fromJson(jsonArray.get(i).toString(), GroupUserInfoEntity.class);
                            String nickName = mUserInfoEntity.getNickName();
                            String pinYin = TextUtils.isEmpty(nickName) ? "" : Cn2Spell.getPinYin(nickName);
                            // The sort key is the upper-cased first letter of the pinyin, e.g.
                            // pinyin starting "li" gives "L"; an empty nickname or a non-letter
                            // start such as a digit gives "#".
                            String sort = TextUtils.isEmpty(pinYin) ? "#" : pinYin.substring(0, 1).toUpperCase();
                            if (!sort.matches("[A-Z]")) {
                                sort = "#";
                            }
                            // Owners and administrators get "☆" in place of that key and are
                            // counted toward the managed-member total.
                            if ("群主".equals(mUserInfoEntity.getType()) || "管理员".equals(mUserInfoEntity.getType())) {
                                sort = "☆";
                                num++;
                            }
                            // The full groupId, not groupId2, is stored on each member and used
                            // for the database insert.
                            mUserInfoEntity.setGroupId(groupId);
                            mUserInfoEntity.setSort(sort);
                            mList.add(mUserInfoEntity);
                        }
                        ChatDataBase.getInstance().insertGroupUserInfoList(groupId, mList);
                        GroupEntity mGroupEntity = new Gson().fromJson(info.toString(), GroupEntity.class);
                        mGroupEntity.setMyId(myId);
                        mGroupEntity.setGroupId(groupId);
                        // The count is the size of the returned array, e.g. 12 entries including 2
                        // owners or admins give "12" and "2".
                        mGroupEntity.setPeopleNum(String.valueOf(jsonArray.length()));
                        mGroupEntity.setManagePeopleNum(String.valueOf(num));
                        //更新本地资料
                        UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId, mGroupEntity.getName(), mGroupEntity.getPortrait()));
                        UserInfoCache.getInstance().upDateGroupType(groupId, mGroupEntity.getGroupType());
                        // The group row is updated in the database only when getMyType is
                        // non-empty.
                        if (!TextUtils.isEmpty(mGroupEntity.getMyType())) {
                            ChatDataBase.getInstance().updaGroupInfo(mGroupEntity);
                        }
                        if (this.onGroupInfoListener != null) {
                            this.onGroupInfoListener.onGroupInfoSuccess(mGroupEntity);
                        }

                    } else {
                        if (onGroupInfoListener != null) {
                            this.onGroupInfoListener.onGroupInfoFailure();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onGroupInfoListener != null) {
                        this.onGroupInfoListener.onGroupInfoFailure();
                    }
                }
                break;
            //用户资料
            case 147:
                try {
                    String state = data.getString("状态");
                    if ("成功".equals(state)) {
                        jsonArray = data.getJSONArray("userInfo");
                        // An empty userInfo array returns early, so nothing is cached and no
                        // listener is called.
                        if (jsonArray.length() == 0) {
                            return;
                        }
                        UserInfoEntity mUserInfoEntity = new UserInfoEntity();
                        JSONObject infoUser = (JSONObject) jsonArray.get(0);
                        mUserInfoEntity.setName(infoUser.getString("name"));
                        mUserInfoEntity.setUserId(infoUser.getString("id"));
                        mUserInfoEntity.setPortrait(infoUser.getString("icon"));
                        UserInfoCache.getInstance().upDate(mUserInfoEntity);
                        // Only the first element of userInfo is cached; the whole reply is then
                        // broadcast under B_GLOIOT_REFRESH_USERINFO.
                        BroadcastManager.getInstance(context).sendBroadcast("B_GLOIOT_REFRESH_USERINFO", data.toString());
                        if (this.onUserInfoListener!=null){
                            this.onUserInfoListener.onUserInfoSuccess(mUserInfoEntity);
                        }
                    } else {
                        if (this.onUserInfoListener != null) {
                            this.onUserInfoListener.onUserInfoFailure();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (this.onUserInfoListener != null) {
                        this.onUserInfoListener.onUserInfoFailure();
                    }
                }

                break;
        }
    }

    /**
     * A transport failure ends in the same failure callbacks as a non-success status.
     */
    @Override
    public void onFailure(int requestTag, JSONObject data, int taskId) {
        switch (requestTag) {
            case 147:
                if (onUserInfoListener != null) {
                    onUserInfoListener.onUserInfoFailure();
                }
                break;
            case 341:
                if (onGroupInfoListener != null) {
                    onGroupInfoListener.onGroupInfoFailure();
                }
                break;
        }
    }

    /**
     * Left empty; replies are handled in onSuccess.
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject data, int requestType) throws JSONException {
    }

    /**
     * A cancelled request is reported to the waiting listener as a failure.
     */
    @Override
    public void onCancel(int requestTag, int taskId) {
        switch (requestTag) {
            case 147:
                if (onUserInfoListener != null) {
                    onUserInfoListener.onUserInfoFailure();
                }
                break;
            case 341:
                if (onGroupInfoListener != null) {
                    onGroupInfoListener.onGroupInfoFailure();
                }
                break;
        }
    }

    /*群信息获取回调*/
    public interface OnGroupInfoListener {
        /**
         * On success the group listener receives the GroupEntity with member counts, myId and the
         * full groupId already set.
         */
        public void onGroupInfoSuccess(GroupEntity mGroupEntity);

        public void onGroupInfoFailure();

    }

    /*用户信息获取回调*/
    public interface OnUserInfoListener {
        /**
         * On success the user listener receives an entity holding only the name, id and portrait.
         */
        public void onUserInfoSuccess(UserInfoEntity mUserInfoEntity);

        public void onUserInfoFailure();

    }
}
