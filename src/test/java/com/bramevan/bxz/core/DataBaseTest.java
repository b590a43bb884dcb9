/*
 * Checks that DataBase stores resources as name and data pairs. A second insertResource under the
 * same name replaces the data, and queryResourceData returns the latest data for a name, or an
 * empty string for a name never stored.
 */
package com.bramevan.bxz.core;

import static org.junit.Assert.assertEquals;

import com.bramevan.bxz.db.DataBase;
import com.bramevan.bxz.db.entity.ResourceEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local store of server resources that the tabs, start page and tiles are drawn from.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

    @Test
    public void storedResourcesAreFoundByNameAndANewerOneReplacesTheOld() {
        DataBase.getInstance().insertResource(Arrays.asList(
                new ResourceEntity("首页底部", "[{\"type\":\"首页\"}]"),
                new ResourceEntity("启动页'字体", "http://h/a.png")));
        // This name contains a single quote, and it is stored and found again like any other name.
        DataBase.getInstance().insertResource(Arrays.asList(new ResourceEntity("启动页'字体", "http://h/b.png")));

        assertEquals("[{\"type\":\"首页\"}]", DataBase.getInstance().queryResourceData("首页底部"));
        assertEquals("http://h/b.png", DataBase.getInstance().queryResourceData("启动页'字体"));
        assertEquals("", DataBase.getInstance().queryResourceData("没有的资源"));
    }
}
