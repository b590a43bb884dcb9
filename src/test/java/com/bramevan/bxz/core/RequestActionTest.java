/*
 * Sends requests through UserInfoManager to BackendServer and checks what arrives on each side.
 * The application is the plain Application class, so setUpRequests and login prepare the request
 * state before each test. The listeners record their outcome in one-element arrays that waitUntil
 * polls. BackendServer.lastParams shows what was sent, and a file from AppTestSupport.reply
 * replaces one answer while it exists.
 */
package com.bramevan.bxz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.im.UserInfoManager;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** RequestAction through HttpManager to the backend stand-in and back, as UserInfoManager uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestActionTest {

    /**
     * JUnit makes a new instance for each test, so both arrays start empty: no user and no
     * failure.
     */
    private final UserInfoEntity[] user = new UserInfoEntity[1];
    private final boolean[] failed = new boolean[1];

    @Before
    public void setUp() {
        AppTestSupport.setUpRequests();
        AppTestSupport.login();
    }

    private void getUserInfo(String id) {
        UserInfoManager.getInstance(ApplicationProvider.getApplicationContext()).getUserInfo(id, new UserInfoManager.OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfoEntity userInfoEntity) {
                user[0] = userInfoEntity;
            }

            @Override
            public void onUserInfoFailure() {
                failed[0] = true;
            }
        });
    }

    @Test
    public void replyReachesTheCallerWithTheSentParameters() {
        getUserInfo("13800000002");
        // Waiting for either outcome lets a failure end the wait, so the assertions report it
        // instead of waiting for a user that never comes.
        AppTestSupport.waitUntil(() -> user[0] != null || failed[0]);
        assertEquals("小红", user[0].getName());
        assertEquals("13800000002", user[0].getUserId());
        Map<String, String> sent = BackendServer.lastParams("GetUserInfo");
        assertEquals("13800000002", sent.get("id"));
        assertEquals("用户", sent.get("type"));
        // The login's account and random code are sent, even though getUserInfo is given only the
        // id.
        assertEquals(AppTestSupport.ACCOUNT, sent.get("账号"));
        assertEquals(AppTestSupport.RANDOM_CODE, sent.get("随机码"));
    }

    @Test
    public void errorStateReachesTheFailurePath() {
        // This id is answered with an error state, which must reach onUserInfoFailure and leave
        // user unset.
        getUserInfo("19900000000");
        AppTestSupport.waitUntil(() -> user[0] != null || failed[0]);
        assertTrue(failed[0]);
        assertNull(user[0]);
    }

    @Test
    public void aServerErrorPageReachesTheFailurePath() throws Exception {
        // A reply that is no JSON object makes the stand-in answer 500 with a plain-text error.
        File broken = AppTestSupport.reply("core", "group_selectflockDetails", "[]");
        try {
            UserInfoManager.getInstance(ApplicationProvider.getApplicationContext()).getGroupInfo(AppTestSupport.ACCOUNT, "20001_group", new UserInfoManager.OnGroupInfoListener() {
                @Override
                public void onGroupInfoSuccess(GroupEntity mGroupEntity) {
                }

                @Override
                public void onGroupInfoFailure() {
                    failed[0] = true;
                }
            });
            AppTestSupport.waitUntil(() -> failed[0]);
        } finally {
            // Deleting the file in finally restores the normal answer for later requests, even
            // when the wait fails.
            broken.delete();
        }
    }
}
