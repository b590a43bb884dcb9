/*
 * One shared in-memory cache of user and group profiles and of group types, each looked up by id;
 * every method locks the single instance, so any thread may read and write.
 */
package com.ts.chatsdk.chatui;

import com.ts.chatsdk.db.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中的用户、群资料（名字、头像）和群类型，按 id 存取。
 */
public class UserInfoCache {
    private static final UserInfoCache instance = new UserInfoCache();
    private final Map<String, UserInfoEntity> userInfos = new HashMap<>();
    private final Map<String, String> groupTypes = new HashMap<>();

    public static UserInfoCache getInstance() {
        return instance;
    }

    /**
     * Returns null for an id that was never cached.
     */
    public synchronized UserInfoEntity getUserInfo(String id) {
        return userInfos.get(id);
    }

    /**
     * Keyed by the entity's own userId, so a later entity with the same id replaces the earlier
     * one.
     */
    public synchronized void upDate(UserInfoEntity userInfoEntity) {
        userInfos.put(userInfoEntity.getUserId(), userInfoEntity);
    }

    public synchronized String getGroupType(String groupId) {
        return groupTypes.get(groupId);
    }

    public synchronized void upDateGroupType(String groupId, String groupType) {
        groupTypes.put(groupId, groupType);
    }
}
