// Stand-in for AndroidPicker (cn.qqtheme.framework): a third-level entry.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
