/*
 * Tests the JSONUtlis readers against parsed replies. The cases cover present values, absent keys,
 * an explicit JSON null, numbers sent as text, and nested arrays or objects given either as real
 * JSON values or as JSON text. Every case expects a default rather than an exception: an empty
 * string, 0, false, or an empty array or object. That holds even for a null object, unparseable
 * text or null text.
 */
package com.selvonix.wlwsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Replies are read with defaults for whatever is missing or malformed, never an exception. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSONUtlisTest {

    @Test
    public void missingAndNullValuesGiveTheDefaults() throws Exception {
        JSONObject reply = new JSONObject("{\"状态\":\"成功\",\"msg\":null,\"页数\":\"3\",\"条数\":10,\"收藏\":\"true\"}");
        assertEquals("成功", JSONUtlis.getString(reply, "状态"));
        assertEquals("", JSONUtlis.getString(reply, "昵称"));
        // A JSON null reads as the empty-string default. The three-argument form returns the
        // supplied default instead, here null.
        assertEquals("", JSONUtlis.getString(reply, "msg"));
        assertNull(JSONUtlis.getString(reply, "msg", null));
        assertEquals("1", JSONUtlis.getString(reply, "people", "1"));
        // 页数 holds the string "3", so getInt converts text to a number, while 条数 is already
        // numeric.
        assertEquals(3, JSONUtlis.getInt(reply, "页数"));
        assertEquals(10, JSONUtlis.getInt(reply, "条数"));
        assertEquals(0, JSONUtlis.getInt(reply, "当前页数"));
        assertEquals(5, JSONUtlis.getInt(reply, "角色权限", 5));
        // The string "true" under 收藏 is read as true, while the absent needMoney gives false.
        assertTrue(JSONUtlis.getBoolean(reply, "收藏"));
        assertFalse(JSONUtlis.getBoolean(reply, "needMoney"));
        assertEquals("", JSONUtlis.getString((JSONObject) null, "状态"));
    }

    @Test
    public void arraysAndObjectsAreReadFromValuesOrText() throws Exception {
        JSONObject reply = new JSONObject("{\"list\":[{\"id\":1}],\"图片列表\":\"[\\\"a.jpg\\\",\\\"b.jpg\\\"]\",\"数据\":{\"id\":7},\"信息\":\"{\\\"id\\\":8}\"}");
        assertEquals(1, JSONUtlis.getJSONArray(reply, "list").length());
        // 图片列表 holds the array as escaped JSON text, which getJSONArray parses into a real array.
        // 信息 works the same way for getJSONObject below.
        assertEquals("b.jpg", JSONUtlis.getJSONArray(reply, "图片列表").getString(1));
        assertEquals(0, JSONUtlis.getJSONArray(reply, "群成员").length());
        assertEquals(7, JSONUtlis.getJSONObject(reply, "数据").getInt("id"));
        assertEquals(8, JSONUtlis.getJSONObject(reply, "信息").getInt("id"));
        assertEquals(0, JSONUtlis.getJSONObject(reply, "作者简介").length());
        // getString on an array value returns the array's compact JSON text.
        assertEquals("[{\"id\":1}]", JSONUtlis.getString(reply, "list"));
        // This overload takes raw JSON text and reads the key from it.
        assertEquals("url", JSONUtlis.getString("{\"url\":\"url\"}", "url"));
        assertEquals(0, JSONUtlis.getJSONObject("not json").length());
        assertEquals(0, JSONUtlis.getJSONArray((String) null).length());
    }
}
